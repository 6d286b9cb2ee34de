/*
 * Handles the result of the Facebook requests dialog. It collects recipient ids from the returned
 * bundle. When a request id is present, it sends them as one string through
 * SelectFriendActivity.dataManager and then calls postToUiThread. A null bundle is ignored, and
 * the error argument is never read.
 */
package com.galvolor.views;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;

class InviteCompleteListener implements WebDialog.OnCompleteListener {
    final InviteFriendsClickListener clickListener;

    InviteCompleteListener(InviteFriendsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onComplete(Bundle values,
                           FacebookException error) {
        if (values != null) {
            try {
                String requestId = values.getString("request");
                int i = 0;
                String requestRecipientId;
                ArrayList<String> requestRecipientIds = new ArrayList<String>();
                // Reads "to[0]", "to[1]" and onward until a lookup returns null. The do-while
                // guarantees "to[0]" is read; empty ids are skipped without ending the loop.
                do {
                    requestRecipientId = values.getString("to[" + i + "]");
                    if (!TextUtils.isEmpty(requestRecipientId)) {
                        requestRecipientIds.add(requestRecipientId);
                    }
                    i++;
                } while (requestRecipientId != null);
                if (null != requestId) {
                    // List.toString gives "[a, b]", and stripping the brackets leaves "a, b". For
                    // example, ids 11 and 22 become "11, 22".
                    String val = String.valueOf(requestRecipientIds);
                    String val1 = val.replaceAll("\\[", "");
                    String val2 = val1.replaceAll("\\]", "");
                    SelectFriendActivity.dataManager.sendInvitations(val2);
                    // Only reached when a request id came back, so a dialog without one sends no
                    // invitations.
                    SelectFriendActivity.postToUiThread("", "");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
