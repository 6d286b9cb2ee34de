/*
 * Stand-in for the Facebook Android SDK 3 WebDialog, part of a sign-in service that can't be had
 * here: shown, a dialog completes on the main looper with what stubs/data/facebook.json holds. A
 * requests dialog sends to the friends named by setTo (ids, comma separated) or else to all
 * friends, and answers "request" and "to[0]", "to[1]"...; a feed dialog puts its parameters on the
 * wall (StubAccount.posts) and answers a new "post_id".
 * Without an open session it completes with a FacebookException.
 */
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.StubAccount;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Not a Dialog here, and it completes without user input, unlike the SDK's WebDialog.
 */
public class WebDialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	private final Session session;
	private final List<String> to;
	private final boolean feed;
	private final OnCompleteListener listener;
	private Bundle parameters;

	WebDialog(Session session, List<String> to, boolean feed, OnCompleteListener listener) {
		this.session = session;
		this.to = to;
		this.feed = feed;
		this.listener = listener;
	}

	public void show() {
		StubAccount.post(new Runnable() {
			public void run() {
				complete();
			}
		});
	}

	private void complete() {
		if (listener == null) {
			return;
		}
		if (session == null || !session.isOpened()) {
			listener.onComplete(null, new FacebookException("The session is not open"));
			return;
		}
		try {
			Bundle values = new Bundle();
			if (feed) {
				StubAccount.posts.add(parameters == null ? new Bundle() : parameters);
				values.putString("post_id", StubAccount.user().getString("id") + "_" + System.currentTimeMillis());
			} else {
				values.putString("request", String.valueOf(System.currentTimeMillis()));
				JSONArray friends = StubAccount.friends();
				int n = 0;
				for (int i = 0; i < friends.length(); i++) {
					String id = friends.getJSONObject(i).getString("id");
					if (to == null || to.contains(id)) {
						values.putString("to[" + n++ + "]", id);
					}
				}
			}
			listener.onComplete(values, null);
		} catch (Exception e) {
			listener.onComplete(null, new FacebookException(e.getMessage()));
		}
	}

	public static class RequestsDialogBuilder {
		private final Session session;
		private List<String> to;
		private OnCompleteListener listener;

		public RequestsDialogBuilder(Context context, Session session) {
			this.session = session;
		}

		/**
		 * Title and message are dropped here, where the SDK passes them to the dialog as
		 * parameters.
		 */
		public RequestsDialogBuilder setTitle(String title) {
			return this;
		}

		public RequestsDialogBuilder setMessage(String message) {
			return this;
		}

		public RequestsDialogBuilder setTo(String ids) {
			to = new ArrayList<String>();
			for (String id : ids.split(",")) {
				to.add(id.trim());
			}
			return this;
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(session, to, false, listener);
		}
	}

	public static class FeedDialogBuilder {
		private final Session session;
		private final Bundle parameters;
		private OnCompleteListener listener;

		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			this.session = session;
			this.parameters = parameters;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			WebDialog dialog = new WebDialog(session, null, true, listener);
			dialog.parameters = parameters;
			return dialog;
		}
	}
}
