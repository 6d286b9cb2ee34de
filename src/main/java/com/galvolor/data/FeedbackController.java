/*
 * Singleton that submits user feedback through a background FeedbackTask and parses the service
 * reply, notifying FeedbackActivity when the submission succeeded. The application context and
 * login session are stored when the instance is first created and are shared with the task.
 */
package com.galvolor.data;

import android.content.Context;

import com.galvolor.views.FeedbackActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class FeedbackController {
    private static FeedbackController instance = null;
    static Context appContext;
    LoginController userSession;

    private FeedbackController(Context context) {
        FeedbackController.appContext = context;
        userSession = LoginController.getInstance(
                FeedbackController.appContext);
    }

    public static FeedbackController getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackController(context.getApplicationContext());
        }
        return instance;
    }

    public void submitFeedback(String feedback) {
        try {
            FeedbackTask SubmitFeedback = new FeedbackTask(
                    FeedbackController.this, FeedbackController.appContext,
                    feedback);
            SubmitFeedback.execute(new Context[]{FeedbackController.appContext});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The reply is nested: setFeedbackResult holds a JSON string that is parsed again to read
     * Error, Code and Result. A missing key or malformed JSON throws, is printed and skips the
     * notification, and the returned list is not filled here.
     */
    public ArrayList parseFeedbackResponse(String feedbackData) {

        ArrayList result = new ArrayList();
        HashMap<String, String> feedbackInfo = new HashMap<>();
        try {

            JSONObject mainJsonOfCategories = new JSONObject(feedbackData);

            String feedbackOutput = mainJsonOfCategories.getString("setFeedbackResult");

            JSONObject mainJson = new JSONObject(feedbackOutput);
            String error = mainJson.getString("Error");
            String httpCode = mainJson.getString("Code");
            String resultText = mainJson.getString("Result");
            // Success is matched ignoring case, so SUCCESS or success also notify the activity.
            if (resultText.equalsIgnoreCase("Success")) {

                FeedbackActivity.postFeedbackToUi("","");

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

}
