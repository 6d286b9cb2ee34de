/*
 * Receives the result of a WebDialog request: when the returned bundle carries a request id, the
 * recipient ids are joined and passed to NewDashBoard.profileStore.sendInvitations, and then
 * NewDashBoard.postToUiThread is called.
 */
package com.galvolor.views;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;
import java.util.List;

class FacebookInviteListener implements WebDialog.OnCompleteListener{

    final NewDashBoard activity;

    FacebookInviteListener(NewDashBoard activity){
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values, FacebookException error) {
        // A null bundle ends handling at once; the error argument is not read.
        if (values != null)
            try {
                String requestId = values.getString("request");
                List<String> requstIDs = new ArrayList<String>();
                int i = 0;
                String requestRecipient;
                // Collect the invited ids from to[0], to[1], ... until a key is missing
                do {
                    requestRecipient = values.getString((new StringBuilder("to[")).append(i).append("]").toString());
                    // Empty ids are skipped without stopping the loop; only a null, a missing key,
                    // ends it.
                    if (!TextUtils.isEmpty(requestRecipient))
                        requstIDs.add(requestRecipient);
                    i++;
                } while (requestRecipient != null);
                if (requestId != null) {
                    // List.toString gives "[a, b]"; removing both brackets leaves "a, b", with ids
                    // separated by a comma and a space.
                    String facebookIds = requstIDs.toString();
                    facebookIds = facebookIds.replaceAll("\\[", "");
                    facebookIds = facebookIds.replaceAll("\\]", "");
                    NewDashBoard.profileStore.sendInvitations(facebookIds);
                    NewDashBoard.postToUiThread("", "");
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
    }
}
