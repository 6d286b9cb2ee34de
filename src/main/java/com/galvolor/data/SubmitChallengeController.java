/*
 * Singleton that submits a user's challenges together with a team id to the web service through
 * the old WebServiceClient. The request runs on the calling thread, so a caller must not invoke it
 * from the main thread. It keeps the application context from first creation.
 */
package com.galvolor.data;

import android.content.Context;

import com.galvolor.common.AppLogger;
import com.galvolor.common.UserSession;
import com.galvolor.old.WebServiceClient;

import java.util.ArrayList;

public class SubmitChallengeController {
    private static String tag = "SubmitChallengeController";
    private static SubmitChallengeController instance = null;
    public int lastCount;
    Context context;

    private SubmitChallengeController(Context context) {
        this.context = context;
    }

    /**
     * Only the first call builds the instance; the application context is kept so no activity is
     * held.
     */
    public static SubmitChallengeController getInstance(Context context) {
        if (instance == null) {
            instance = new SubmitChallengeController(context
                    .getApplicationContext());
        }
        return instance;
    }

    public ArrayList submitChallenges(UserSession userSession, int teamId) {

        // Delegates directly; the result is the service response list, or an empty list on
        // failure.
        ArrayList userData = performSubmitChallenge(userSession, teamId);

        return userData;
    }

    // Post your challenges along with the team

    public ArrayList performSubmitChallenge(UserSession user, int teamId) {
        ArrayList plyrData = new ArrayList();

        try {

            WebServiceClient ServiceAdapter = new WebServiceClient();

            // Any exception is logged and the empty list created above is returned.
            plyrData = ServiceAdapter.fireWebRequest(context, "SubmitChallengeswithPowerplay", "1", user, teamId);
        } catch (Exception e) {
            AppLogger.logError(tag, "performWebRequestToSubmitChallenge",
                    "", e);

        }

        return plyrData;
    }

}
