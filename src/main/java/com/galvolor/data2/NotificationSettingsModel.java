/*
 * Reads and changes the UserRelSettings table, where each row carries an IsSelected flag (0 or 1)
 * identified by SettingId and grouped by SettingTypeId. Some methods return a single flag or count
 * and close their cursor themselves; the get...Cursor methods instead return an open Cursor, or
 * null when the query throws, and the caller must close it. The DataHelper is static, so every
 * instance shares it, and each constructor call replaces it. Numeric values are written through
 * sqlNumber, and text values are escaped with DatabaseUtils.sqlEscapeString.
 */
package com.galvolor.data2;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.galvolor.common.App;
import com.galvolor.common.AppLogger;
import com.galvolor.common.DataHelper;
import com.galvolor.common.SyncQueries;

public class NotificationSettingsModel {
    Context context;
    /**
     * Static and shared, and always taken from App.getContext() rather than from the context
     * passed to the constructor.
     */
    static DataHelper db;
    private static String TAG = "NotificationSettingsModel";

    public NotificationSettingsModel(Context activityContext) {
        db = DataHelper.getInstance(App.getContext());
        context = activityContext;
    }

    /**
     * Returns 0 when no row has SettingID 1 or the query fails. The cursor is closed before returning.
     */
    public int getBraggingNotificationSetting() {
        int value = 0;
        Cursor cursor = null;
        try {
            String query = SyncQueries.joinWithSpaces(
                    "select * from UserRelSettings",
                    "WHERE SettingID = 1 ; ",
                    "",
                    "",
                    ""
            );
            cursor = db.query(query);
            if (cursor.moveToFirst()) {
                // IsSelected is read as an int from the first matching row only.
                value = cursor.getInt(cursor.getColumnIndex("IsSelected"));
            }
        } catch (Exception e) {
            AppLogger.logError(TAG, "getFBBraggingNotificationSetting", "FuntasyError", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return value;
    }

    /**
     * Sets IsSelected to 0 on every row with this SettingId; when no row matches, nothing changes.
     */
    public void setNotificationUnselected(String settingId) {
        try {
            String query = "UPDATE UserRelSettings SET IsSelected = 0 " +
                    "WHERE SettingId = " + sqlNumber(settingId);
            db.execute(query);
        } catch (Exception e) {
            AppLogger.logError(TAG, "updateNotificationSettingToUnselected", "", e);
        }
    }

    public void insertOrReplaceUserRelSettings(
            String userId,
            String settingId,
            String settingName,
            String settingTypeId,
            String isSelected) {
        try {
            // userId and settingName are passed through String.valueOf first, so a null one is
            // stored as the text 'null'. settingId, settingTypeId and isSelected go through
            // sqlNumber, so a numeric string is stored as a number.
            String query = "insert OR REPLACE into UserRelSettings (UserID " +
                    ",SettingId" +
                    ",SettingTypeId" +
                    ", SettingName " +
                    ",IsSelected) " +
                    "VALUES (" + DatabaseUtils.sqlEscapeString(String.valueOf(userId)) +
                    "," + sqlNumber(settingId) +
                    "," + sqlNumber(settingTypeId) +
                    "," + DatabaseUtils.sqlEscapeString(String.valueOf(settingName)) +
                    "," + sqlNumber(isSelected) + ")";
            db.execute(query);
        } catch (Exception e) {
            AppLogger.logError(TAG, "insertOrReplaceUserRelSettings", "FuntasyError", e);
        }
    }

    /**
     * Mirror of setNotificationUnselected: sets IsSelected to 1 on every row with this SettingId.
     */
    public void setNotificationSelected(String settingId) {
        try {
            String query = "UPDATE UserRelSettings SET IsSelected = 1 " +
                    "WHERE SettingId = " + sqlNumber(settingId);
            db.execute(query);
        } catch (Exception e) {
            AppLogger.logError(TAG, "updateNotificationSettingToSelected", "", e);
        }
    }

    public boolean doesNotificationSettingExist() {
        Boolean entriesExist = false;
        try {
            // IS compares like = but treats NULL as an ordinary value, so rows whose SettingTypeId
            // is NULL do not match.
            String query = "select * from UserRelSettings " +
                    "WHERE SettingTypeId is 0";
            Cursor crs = db.query(query);
            entriesExist = crs.moveToFirst();
            crs.close();
        } catch (Exception e) {
            AppLogger.logError(TAG, "doesNotificationSettingEntriesExist", "FuntasyError", e);
        }
        return entriesExist;
    }

    /**
     * Returns an open cursor over settings 1 and 2 that the caller must close, or null when the
     * query throws.
     */
    public Cursor getNotificationSettingCursor() {
        Cursor cursor = null;
        try {
            String query = "select * from UserRelSettings " +
                    "WHERE settingId in (1,2)";
            cursor = db.query(query);
        } catch (Exception e) {
            AppLogger.logError(TAG, "getNotificationSettingCursor", "", e);
        }
        return cursor;
    }

    public boolean isSetting3Selected(String notificationId)
    {
        // Defaults to selected when no row exists or the query fails
        Boolean isNotificationSelected = true;
        Cursor cursor = null;
        try {
            String query = SyncQueries.joinWithSpaces("select IsSelected from UserRelSettings",
                    "where SettingId = @SettingId".replaceAll("@SettingId",String.valueOf(3)),"","","");
            cursor = db.query(query);
            if(cursor.moveToFirst())
            {
                // Any stored value other than 1, including 0, yields false.
                isNotificationSelected = cursor.getInt(0)==1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A query failure also reports the setting as selected.
            return true;
        }
        // Closing sits in its own try so that a close error cannot change the result already read.
        try{cursor.close();}
        catch (Exception e){e.printStackTrace();}
        return isNotificationSelected;
    }

    /**
     * Returns an open cursor over every setting except 1, 2, 6 and 11; the caller closes it, and
     * null comes back on failure.
     */
    public Cursor getOtherNotificationSettingCursor() {
        Cursor cursor = null;
        try {
            String query = "select * from UserRelSettings " +
                    "WHERE settingId not in (1,2,11,6)";
            cursor = db.query(query);
        } catch (Exception e) {
            AppLogger.logError(TAG, "getNotificationSettingCursor", "", e);
        }
        return cursor;
    }

    /**
     * Uses the same SettingTypeId filter as doesNotificationSettingExist but returns the rows; the
     * caller closes the cursor.
     */
    public Cursor getTypeZeroNotificationSettingCursor() {
        Cursor cursor = null;
        try {
            String query = "select * from UserRelSettings " +
                    "WHERE SettingTypeId is 0";
            cursor = db.query(query);
        } catch (Exception e) {
            AppLogger.logError(TAG, "getNotificationSettingCursor", "", e);
        }
        return cursor;
    }


    /**
     * Reads the same SettingId 1 row as getBraggingNotificationSetting, but a missing row or a
     * failure gives true here, while that method gives 0.
     */
    public boolean isSetting1Selected() {
        // Defaults to selected when no row exists or the query fails
        Boolean isNotificationSelected = true;
        Cursor cursor = null;
        try {
            String query = SyncQueries.joinWithSpaces("select IsSelected from UserRelSettings",
                    "where SettingId = @SettingId".replaceAll("@SettingId",String.valueOf(1)),"","","");
            cursor = db.query(query);
            if(cursor.moveToFirst())
            {
                isNotificationSelected = cursor.getInt(0)==1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        try{cursor.close();}
        catch (Exception e) {e.printStackTrace();}
        return isNotificationSelected;
    }

    /**
     * null gives bare SQL NULL. A trimmed integer, decimal or "null" goes in bare, for example " 7
     * " gives 7. Anything else is escaped from the original text as a quoted literal.
     */
    private static String sqlNumber(String value) {
        if (value == null) {
            return "null";
        }
        String trimmed = value.trim();
        return trimmed.matches("(?i)-?\\d+(\\.\\d+)?|null") ? trimmed : DatabaseUtils.sqlEscapeString(value);
    }
}
