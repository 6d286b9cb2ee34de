/*
 * Shows a confirmation popup after a friend invite is sent, using the static
 * SelectFriendActivity.activity, which must be set before run is called. run inflates the feedback
 * layout and fills in the placeholder image, the invite-sent message and the title. It then wraps
 * the layout in an untitled AlertDialog with a transparent background and wires the OK layout to
 * DismissDialogListener3. Because it creates and shows views, it must run on the UI thread.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.old.RoundedImageView;

class InviteSentPopupRunnable implements Runnable {
	@Override
	public void run() {
		try {
			LayoutInflater li = SelectFriendActivity.activity.getLayoutInflater();
			View promptsView = li.inflate(R.layout.sucessfull_feedback_popup_layout, null);
			LinearLayout mainOkButtonLayout = (LinearLayout)promptsView.findViewById(R.id.next_btn_layout);
			TextView title_txt=(TextView) promptsView.findViewById(R.id.popup_title_txt);
			TextView replyBoxText=(TextView) promptsView.findViewById(R.id.challenge_popup_message_txt);
			RoundedImageView imgView=(RoundedImageView)promptsView.findViewById(R.id.action_image_view);
			imgView.setImageResource(R.drawable.placeholder);
			replyBoxText.setText(SelectFriendActivity.activity.getResources().getString(R.string.fb_invite_sent_message));
			title_txt.setText("CONGRATULATION");
			mainOkButtonLayout.setVisibility(View.VISIBLE);

			final AlertDialog alertDialog;
			// The themed two-argument builder exists from API 11; this check uses it only on
			// levels above Honeycomb, and older devices get the default theme.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
				alertDialog = new AlertDialog.Builder(SelectFriendActivity.activity, R.style.NewDialog).create();
			else
				alertDialog = new AlertDialog.Builder(SelectFriendActivity.activity).create();
			alertDialog.setView(promptsView);
			// requestWindowFeature has to be called before show(), because show() creates the
			// dialog content and a later call throws.
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			alertDialog.show();
			// The listener is attached after show(); it only needs the dialog reference to dismiss
			// it.
			mainOkButtonLayout.setOnClickListener(new DismissDialogListener3(this,alertDialog));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
};
