/*
 * On tap, opens a Facebook requests dialog on the active session, with its title and message from
 * string resources. InviteCompleteListener handles the result.
 */
package com.galvolor.views;

import android.view.View;

import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.galvolor.android.R;

class InviteFriendsClickListener implements View.OnClickListener {
    final SelectFriendActivity activity;

    InviteFriendsClickListener(SelectFriendActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {

            WebDialog.RequestsDialogBuilder requestsDialogBuilder = new WebDialog.RequestsDialogBuilder(
                    activity, Session.getActiveSession())
                    .setTitle(activity.getString(R.string.invite_dialog_title))
                    .setMessage(
                            activity.getString(R.string.invite_dialog_message))
                    .setOnCompleteListener(new InviteCompleteListener(this));

            // A non-null pendingStatus is passed to setTo as the dialog's recipients; otherwise
            // the builder keeps its own recipient setting.
            if (activity.pendingStatus != null) {
                requestsDialogBuilder.setTo(activity.pendingStatus);
            }

            WebDialog requestsDialog = requestsDialogBuilder.build();
            // Any exception while building or showing the dialog is printed, and the tap then has
            // no visible effect.
            requestsDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
