/*
 * Sets the status of one row in the Challenges table, using the shared DataHelper obtained from
 * the application context. The class holds no instance state, and errors are logged through
 * AppLogger rather than thrown.
 */
package com.galvolor.data2;

import android.database.DatabaseUtils;

import com.galvolor.common.App;
import com.galvolor.common.AppLogger;
import com.galvolor.common.DataHelper;
import com.galvolor.common.SyncQueries;

public class SubmitChallengeModel {
    // region Variables
    private static String TAG = "SubmitChallengeModel";
    // endregion

    // region Methods
    public static void updateChallengeStatus(String challengeId, String statusId) {
        try {
            // Both values are written as quoted text, even when they are numeric: statusId "3"
            // becomes '3', and a null becomes 'null'. Every row with a matching Challengeid is
            // updated.
            String query = SyncQueries.joinWithSpaces(
                    "UPDATE Challenges SET statusid = " + DatabaseUtils.sqlEscapeString(String.valueOf(statusId)),
                    " where Challengeid = " + DatabaseUtils.sqlEscapeString(String.valueOf(challengeId)),"","","");
            DataHelper.getInstance(App.getContext()).execute(query);
        } catch (Exception e) {
            AppLogger.logError(TAG, "updateChallengeStatus", "", e);
        }
    }
    // endregion
}
