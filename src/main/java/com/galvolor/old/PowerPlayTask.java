/*
 * Runs the power-play request off the main thread through its owning ChallengeManager. If the
 * first reply row reports code 0, it requests challenge details and ongoing challenges and starts
 * a ChallengeListTask. doInBackground and onPostExecute only cast and delegate to runInBackground
 * and handleResult.
 */
package com.galvolor.old;

import android.content.Context;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.ChallengeListTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class PowerPlayTask extends AsyncTask {
    final ChallengeManager owner;
    ChallengeManager manager;
    /**
     * key holds the token and value the user id; both feed the challenge requests on success.
     */
    String key;
    String value;
    UserSession appData;


    public PowerPlayTask(ChallengeManager owner, String token, String userId, UserSession appData) {
        super();
        this.owner = owner;
        manager = new ChallengeManager(owner.context);
        this.key = token;
        this.value = userId;
        this.appData = appData;
    }


    /**
     * Uses the owner, not the separately built manager; any exception is printed and an empty list
     * is returned.
     */
    protected ArrayList runInBackground(Context... params) {
        ArrayList response = new ArrayList();
        try {
            response = owner.loadPowerPlayUsers(appData);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void handleResult(ArrayList result) {
        try {
            // Only the first row of the reply is read. An empty list, which runInBackground
            // returns after a failure, makes get(0) throw; the catch logs it, and no challenge
            // requests start.
            String errorCode = (String) ((HashMap) result.get(0)).get("codeValue");
            String errorMessage;
            if (errorCode.equalsIgnoreCase("0")) {
                ChallengeController challengeController = challengeController = ChallengeController.getInstance(owner.context);
                challengeController.getChallengeDetails(1, 10, key, true, false, value);


                // This call passes "1" where the details call above passes the user id.
                challengeController.getOngoingChallenges(1, 10, key, true, false, "1");

                ChallengeListTask challengeListTask = new ChallengeListTask(Objects.requireNonNull(challengeController), 1, 0);
                challengeListTask.execute(new Context[]{owner.context});
            } else {
                errorMessage = (String) ((HashMap) result.get(0)).get("errorMsg");
            }
        } catch (Exception e) {
            AppLogger.logError("LoginActivity", "performLogin()", "logintest", e);
        }
    }


    @Override
    protected Object doInBackground(Object... params) {
        return runInBackground((Context[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((ArrayList) result);
    }


    @Override
    protected void onPreExecute() {
        try {
            super.onPreExecute();
        } catch (Exception e) {
        }
    }
}
