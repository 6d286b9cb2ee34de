/*
 * Posts the user's free-text feedback to the web service in the background, then hides the
 * feedback screen's progress indicator. The controller supplies the user session, and
 * FeedbackController.appContext is the context used for both the request and the toast. The
 * service response is collected into a list, but showFeedbackResult does not read it. Failures are
 * logged and produce an empty list.
 */
package com.galvolor.data;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.galvolor.common.AppLogger;
import com.galvolor.common.SyncState;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.WebServiceClient;
import com.galvolor.views.FeedbackActivity;

import org.json.JSONObject;

import java.util.ArrayList;

public class FeedbackTask extends
        AsyncTask {
    String feedbackText = "";
    Context context;
    final FeedbackController controller;

    public FeedbackTask(FeedbackController controller,
                        Context context, String feedback) {

        this.controller = controller;
        this.context = context;
        this.feedbackText = feedback;
    }

    /**
     * Builds the JSON body by hand and sends it as a setFeedback request. It returns the service's
     * list, or the empty list if anything throws.
     */
    protected ArrayList postFeedback(Context... context) {
        ArrayList result = new ArrayList();


        try {
            // A toast appears while SyncState.syncInProgress is set, and the request is still sent
            // either way.
            if (SyncState.syncInProgress) {
                ToastUtil.showToast(FeedbackController.appContext, "before firing login request", Toast.LENGTH_SHORT);
            }
            // the feedback is free text, so it is quoted and escaped as a JSON string
            String requestData = "{\"userid\":\""
                    + controller.userSession.getUserId()
                    + "\",\"feedback\":"
                    + JSONObject.quote(this.feedbackText)
                    + "}";

            WebServiceClient serviceAdapter = new WebServiceClient();

            result = serviceAdapter.requestList(FeedbackController.appContext,
                    "setFeedback", "1", requestData);
        } catch (Exception ex) {
            AppLogger.logError("GalvoLor", "performUserLoginTask", "", ex);

        }

        return result;
    }

    /**
     * Runs on the UI thread and hides both static progress views of FeedbackActivity whatever the
     * result. A failure here only prints a stack trace.
     */
    protected void showFeedbackResult(ArrayList list) {
        try {


            FeedbackActivity.progressDrawable.setVisible(false, false);
            FeedbackActivity.progressImage.setVisibility(View.GONE);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    protected Object doInBackground(Object[] params) {
        return postFeedback((Context[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showFeedbackResult((ArrayList) o);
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
