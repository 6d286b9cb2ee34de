/*
 * Keeps each fixture's scorecard JSON file path in the Fixture table and manages the
 * EventNotification table. The scorecard path methods match FixtureID case-insensitively.
 * loadEventNotification copies the first EventNotification row into the public fields. The other
 * event methods insert a row, delete rows by type and time, test whether any row exists, or return
 * a cursor over one fixture's rows. db is static and is reassigned by every constructor call.
 */
package com.galvolor.data2;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.galvolor.common.AppLogger;
import com.galvolor.common.DataHelper;
import com.galvolor.common.SyncQueries;

public class ScorecardModel {
    // region Variables
    Context context;
    static DataHelper db;
    private static String TAG = "ScorecardModel";
    /**
     * notificationText starts as ""; the other fields stay null until loadEventNotification finds
     * a row.
     */
    public String notificationText = "", notificationType, notificationTime, notificationId, notificationName;
    // endregion

    // region Constructor
    public ScorecardModel(Context globalApplicationContext) {
        context = globalApplicationContext;
        db = DataHelper.getInstance(context);
    }
    // endregion

    // region Methods
    public String getScorecardJsonPath(String fixtureId) {
        String value = "";
        try {
            String query = SyncQueries.joinWithSpaces(
                    "select scorecard_json_path from Fixture",
                    "WHERE FixtureID = " + sqlText(fixtureId) + "  COLLATE NOCASE; ",
                    "",
                    "",
                    ""
            );

            Cursor cursor = db.query(query);
            // "" is returned when no fixture matches or when the query throws.
            value = cursor.moveToFirst() ? cursor.getString(0) : "";
            cursor.close();
        } catch (Exception e) {
            AppLogger.logError(TAG, "getScorecardJSONFilePathByFixtureID", "", e);
        }
        return value;
    }

    /**
     * Takes the first row of the whole table, from any fixture and with no ordering. There is no
     * catch here, so a database error reaches the caller.
     */
    public void loadEventNotification() {
        String query = "select * from EventNotification";
        Cursor cursor = db.query(query);
        if (cursor.moveToFirst()) {
            notificationTime = cursor.getString(cursor.getColumnIndex("NotificationTime"));
            notificationType = cursor.getString(cursor.getColumnIndex("NotificationType"));
            notificationText = cursor.getString(cursor.getColumnIndex("NotificationText"));
            notificationId = cursor.getString(cursor.getColumnIndex("NotificationID"));
            notificationName = cursor.getString(cursor.getColumnIndex("NotificationName"));
        }
    }

    public void updateScorecardJsonPath(String filePath, String fixtureId) {
        try {
            String query = SyncQueries.joinWithSpaces(
                    "UPDATE Fixture SET scorecard_json_path = " + sqlText(filePath),
                    "WHERE FixtureID = " + sqlText(fixtureId) + "  COLLATE NOCASE; ",
                    "",
                    "",
                    ""
            );
            // Uses DataHelper.getInstance with this instance's context rather than the static db
            // field.
            DataHelper.getInstance(context).execute(query);
        } catch (Exception e) {
            AppLogger.logError(TAG, "updateScorecardDetailsForFixtures", "", e);
        }
    }

    public void insertOrReplaceEventNotification(String notificationText, String notificationType, String notificationTime, int notificationId, String notificationName, String fixtureId) {
        try {
            String query = "insert OR REPLACE into EventNotification (NotificationText, NotificationType, NotificationTime, NotificationID, NotificationName," +
                    "FixtureID) " +
                    " VALUES ("
                    + sqlText(notificationText) + ","
                    + sqlText(notificationType) + ","
                    + sqlText(notificationTime) + ","
                    + notificationId + ","
                    + sqlText(notificationName) + ","
                    + sqlText(fixtureId) + ")";
            db.execute(query);
        } catch (Exception e) {
            AppLogger.logError(TAG, "insertOrReplaceIntoUsers", "", e);
        }
    }

    /**
     * Returns an open cursor the caller must close, or null when the query throws.
     */
    public Cursor getEventNotificationCursor(String fixtureId) {
        Cursor cursor = null;
        try {
            String query = "select * from EventNotification where FixtureID=" + sqlText(fixtureId);
            cursor = db.query(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public void deleteEventNotification(String notificationTime, String notificationType) {
        try {

            // Deletes every row matching both values. The COLLATE NOCASE is attached to the time
            // literal, so only the NotificationTime comparison ignores case.
            String query = "DELETE FROM EventNotification" +
                    " WHERE NotificationType = " + sqlText(notificationType) +
                    " AND NotificationTime = " + sqlText(notificationTime) + "  COLLATE NOCASE";
            db.execute(query);

        } catch (Exception e) {
            AppLogger.logError(TAG, "deleteFromFunTeams", "", e);
        }
    }

    /**
     * True when the table has at least one row for any fixture.
     */
    public boolean isEventNotificationDataExist() {
        Boolean entriesExist = false;
        try {
            String query = "select * from EventNotification";
            Cursor crs = db.query(query);
            entriesExist = crs.moveToFirst();
            crs.close();
        } catch (Exception e) {
            AppLogger.logError(TAG, "isEventNotificationDataExist", "", e);
        }
        return entriesExist;
    }

    /**
     * null becomes the quoted text 'null'; inner single quotes are doubled.
     */
    private static String sqlText(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    // endregion
}
