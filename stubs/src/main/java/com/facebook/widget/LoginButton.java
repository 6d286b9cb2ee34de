/*
 * Stand-in for the Facebook Android SDK 3 LoginButton, part of a sign-in service that can't be had
 * here: a Button that, when clicked, opens the active session (with its publish permissions) for
 * the account in stubs/data/facebook.json, fetches the user ("me") and hands it to the
 * UserInfoChangedCallback. Clicked while signed in, it closes the session (user null).
 */
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.HttpMethod;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {

	public interface UserInfoChangedCallback {
		void onUserInfoFetched(GraphUser user);
	}

	private List<String> publishPermissions = new ArrayList<String>();
	private UserInfoChangedCallback userInfoChangedCallback;

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Log in with Facebook");
		setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Session session = Session.getActiveSession();
				// Signs out at once; the SDK's button first asks in a confirmation dialog.
				if (session != null && session.isOpened()) {
					session.closeAndClearTokenInformation();
					setText("Log in with Facebook");
					if (userInfoChangedCallback != null) {
						userInfoChangedCallback.onUserInfoFetched(null);
					}
				} else {
					Session.openActiveSession((Activity) getContext(), true, new OpenCallback());
				}
			}
		});
	}

	public void setPublishPermissions(List<String> permissions) {
		publishPermissions = new ArrayList<String>(permissions);
	}

	public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
		userInfoChangedCallback = callback;
	}

	/** Once the session is open, asks for the publish permissions still missing, then fetches the user. */
	private class OpenCallback implements Session.StatusCallback {
		public void call(Session session, SessionState state, Exception exception) {
			if (!state.isOpened()) {
				session.removeCallback(this);
				return;
			}
			List<String> missing = new ArrayList<String>(publishPermissions);
			missing.removeAll(session.getPermissions());
			if (!missing.isEmpty() && state == SessionState.OPENED) {
				session.requestNewPublishPermissions(new Session.NewPermissionsRequest((Activity) getContext(), missing));
				return;
			}
			session.removeCallback(this);
			setText("Log out");
			new Request(session, "me", null, HttpMethod.GET, new Request.Callback() {
				public void onCompleted(Response response) {
					if (userInfoChangedCallback != null && response.getGraphObject() != null) {
						userInfoChangedCallback.onUserInfoFetched(new GraphUser(response.getGraphObject().getInnerJSONObject()));
					}
				}
			}).executeAsync();
		}
	}
}
