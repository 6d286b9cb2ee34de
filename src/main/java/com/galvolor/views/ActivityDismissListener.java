/*
 * Dialog button handler that asks the select-friend activity to request the friends permission and
 * then closes the dialog.
 */
package com.galvolor.views;

import android.app.AlertDialog;
import android.view.View;

class ActivityDismissListener implements View.OnClickListener{

	private final AlertDialog dialog;
	final SelectFriendActivity activity;

	ActivityDismissListener(final SelectFriendActivity activ,AlertDialog dialog){
		this.activity = activ;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		try {
			// If this call throws, the dismiss below is skipped and the dialog stays open.
			activity.requestFriendsPermission();
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
};
