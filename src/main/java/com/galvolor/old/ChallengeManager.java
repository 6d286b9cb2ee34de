/*
 * Keeps one process-wide manager that calls the web service for power-play users and starts the
 * PowerPlayTask that acts on the reply. The singleton holds the application context and builds a
 * ServiceHolder from it on construction.
 */
package com.galvolor.old;

import android.content.Context;

import com.galvolor.common.UserSession;
import com.galvolor.data.SubmitChallengeController;

import java.util.ArrayList;

public class ChallengeManager {


    ServiceHolder serviceHolder;
    Context context;

    private static ChallengeManager instance;


    ChallengeManager(Context context) {
        this.context = context;
        serviceHolder = new ServiceHolder(context);
    }

    /**
     * Created on the first call; later calls return the same instance and ignore the context they
     * pass.
     */
    public static ChallengeManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChallengeManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Sends the setUsersPowerPlay request with the stake from SubmitChallengeController.lastCount;
     * on any exception it prints the trace and returns an empty list.
     */
    public ArrayList loadPowerPlayUsers(UserSession appData) {
        ArrayList recipients = new ArrayList();
        try {
            WebServiceClient ws = new WebServiceClient();
            SubmitChallengeController balance = SubmitChallengeController.getInstance(context);
            recipients = ws.fireWebRequest(context, "setUsersPowerPlay", "0", appData, balance.lastCount);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return recipients;
    }

    /**
     * Runs the request in a PowerPlayTask with this manager as owner, so the reply is handled
     * there.
     */
    public void refreshPowerPlay(String token, String userId, UserSession appData) {
        PowerPlayTask powerPlayTask = new PowerPlayTask(this, token, userId, appData);
        powerPlayTask.execute(new Context[]{context});
    }
}
