/*
 * Posts the session user's id and a string of social user ids to the invitation web method on a
 * background thread. The controller supplies the user id, the shared application context comes
 * from FacebookInviteController, and the service response is handed to onPostExecute.
 */
package com.galvolor.data;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.galvolor.common.AppLogger;
import com.galvolor.common.SyncState;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.WebServiceClient;

import java.util.ArrayList;

public class FacebookInviteTask extends AsyncTask {
    String socialUserIds = "";
    Context context;
    final FacebookInviteController controller;

    public FacebookInviteTask(FacebookInviteController controller,
                              Context context, String socialUserIds) {
        this.controller = controller;
        this.context = context;
        this.socialUserIds = socialUserIds;
    }

    protected ArrayList postInvitations(Context... context) {
        ArrayList result = new ArrayList();


        try {
            if (SyncState.syncInProgress) {
                ToastUtil.showToast(FacebookInviteController.appContext, "before firing login request", Toast.LENGTH_SHORT);
            }
            // socialUserIds is inserted as one string value rather than a JSON array, so whatever
            // separator the caller used reaches the service unchanged.
            String requestData = "{\"userid\":\""
                    + controller.userSession.getUserId()
                    + "\",\"SocialUserIds\":\""
                    + this.socialUserIds
                    + "\"}";

            WebServiceClient serviceAdapter = new WebServiceClient();

            // Any exception while building or sending leaves the empty list created above as the
            // result.
            result = serviceAdapter.requestList(FacebookInviteController.appContext,
                    "setFBuserInvitaions", "1", requestData);
        } catch (Exception ex) {
            AppLogger.logError("GalvoLor", "performUserLoginTask", "", ex);

        }

        return result;
    }

    protected void onInvitationsSent(ArrayList list) {

    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Needs a Context array from execute, which sendInvitations supplies; any other array type
        // makes this cast fail.
        return postInvitations((Context[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        onInvitationsSent((ArrayList) o);
    }

    @Override
    protected void onPreExecute() {
        try {
            super.onPreExecute();

        } catch (Exception ex) {
            AppLogger.logError("funtasyCrcket, performUserLoginTask", "onPreExecute", "", ex);
        }
    }
}
