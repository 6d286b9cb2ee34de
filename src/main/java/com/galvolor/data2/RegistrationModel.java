/*
 * Writes the signed-in user's profile to the Users table and reads it back into public fields.
 * insertOrReplaceUser stamps each row's lastlogin with the current time, and loadUserDetails reads
 * the row with the newest lastlogin, so the user written most recently is the one loaded. context
 * and db are static: they are shared by all instances and reassigned both by the constructor and
 * by insertOrReplaceUser. Failures are logged through AppLogger, not thrown.
 */
package com.galvolor.data2;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.galvolor.common.AppLogger;
import com.galvolor.common.DataHelper;

public class RegistrationModel {
    // region Variables

    static Context context;
    /**
     * Filled only by loadUserDetails; they stay null, and loginTypeId stays 0, until a row is
     * found. email and emailAddress both receive the Email column.
     */
    public String record, pointsEarned, profilePic, userId, firstName, lastName, avatarName, cellphone, email,
            password, emailAddress;
    public int loginTypeId;
    static DataHelper db;
    private static String TAG = "RegistrationModel";
    // endregion

    // region Constructor
    public RegistrationModel(Context appContext) {
        context = appContext;
        db = DataHelper.getInstance(context);
    }
    // endregion

    // region Methods
    public void loadUserDetails() {
        try {
            // Sorting on lastlogin descending with limit 1 selects the latest login.
            // datetime('now') text such as 2000-01-31 08:00:00 sorts in time order.
            String query = "SELECT * FROM Users  order by lastlogin desc limit 1";

            Cursor cursor = db.query(query);
            // With no rows the fields keep whatever values they held before.
            if (cursor.moveToFirst()) {
                password = cursor.getString(cursor.getColumnIndex("password"));
                email = cursor.getString(cursor.getColumnIndex("Email"));
                emailAddress = cursor.getString(cursor.getColumnIndex("Email"));
                cellphone = cursor.getString(cursor.getColumnIndex("Cellphone"));
                firstName = cursor.getString(cursor.getColumnIndex("firstname"));
                lastName = cursor.getString(cursor.getColumnIndex("lastname"));
                avatarName = cursor.getString(cursor.getColumnIndex("AvatarName"));
                profilePic = cursor.getString(cursor.getColumnIndex("ProfilePic"));
                pointsEarned = cursor.getString(cursor.getColumnIndex("PointsEarned"));
                record = cursor.getString(cursor.getColumnIndex("Record"));
                userId = cursor.getString(cursor.getColumnIndex("UserID"));
                loginTypeId = cursor.getInt(cursor.getColumnIndex("LoginTypeID"));
            }
            cursor.close();
        } catch (Exception e) {
            AppLogger.logError(TAG, "GetUserDetails", "", e);
        }
    }

    public void insertOrReplaceUser(final Context appContext, final String username,
                                    final String email,
                                    final String userId,
                                    String cellphone,
                                    final String homephone,
                                    final String workphone,
                                    final String loginTypeId,
                                    final String pointBalance,
                                    final String profilePic,
                                    final String userRoleId,
                                    final String firstName,
                                    final String lastName,
                                    final String password,
                                    final String avatarName,
                                    final String record,
                                    final String pointsEarned) {
        try {
            // Repoints the shared static context and DataHelper to the caller's context before
            // writing.
            context = appContext;
            db = DataHelper.getInstance(context);
            // The fallback number is workphone when it is not blank, otherwise homephone, even if
            // homephone is blank too. Cellphone is replaced by the fallback only when it is blank:
            // cellphone "", workphone "W", homephone "H" stores W. A null workphone or cellphone
            // makes trim throw, which the catch logs, and no row is written.
            String phonenumber = cellphone;
            if (!(workphone.trim()).equalsIgnoreCase("")) {
                phonenumber = workphone;
            } else {
                phonenumber = homephone;
            }
            if (cellphone.trim().equalsIgnoreCase("")) {
                cellphone = phonenumber;
            }
            // lastlogin comes from SQLite's datetime('now') in UTC, and FunscoreSettingID is
            // always written as '0'. loginTypeId, pointBalance and userRoleId go through
            // sqlNumber; the rest are quoted text, with null stored as 'null'.
            String query = "insert or replace into Users (Username, Email, UserID, Cellphone, Homephone, Workphone, LoginTypeID, PointBalance, ProfilePic, UserRoleID, firstname," +
                    " lastname, lastlogin, password, AvatarName, FunscoreSettingID, Record, PointsEarned)  VALUES ("
                    + sqlText(username) + ","
                    + sqlText(email) + ","
                    + sqlText(userId) + ","
                    + sqlText(cellphone) + ","
                    + sqlText(homephone) + ","
                    + sqlText(workphone) + ","
                    + sqlNumber(loginTypeId) + ","
                    + sqlNumber(pointBalance) + ","
                    + sqlText(profilePic) + ","
                    + sqlNumber(userRoleId) + ","
                    + sqlText(firstName) + ","
                    + sqlText(lastName)
                    + "," + "datetime('now')"
                    + "," + sqlText(password)
                    + "," + sqlText(avatarName)
                    + "," + "'0'"
                    + "," + sqlText(record)
                    + "," + sqlText(pointsEarned)
                    + ")";
            db.execute(query);
        } catch (Exception e) {
            AppLogger.logError(TAG, "insertOrReplaceIntoUsers", "", e);
        }
    }

    /**
     * String.valueOf maps null to "null", which is then quoted and stored as text.
     */
    private static String sqlText(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Same number-or-quoted rule as the other models: " 5 " gives 5, while "abc" gives 'abc'.
     */
    private static String sqlNumber(String value) {
        if (value == null) {
            return "null";
        }
        String trimmed = value.trim();
        return trimmed.matches("(?i)-?\\d+(\\.\\d+)?|null") ? trimmed : DatabaseUtils.sqlEscapeString(value);
    }
    // endregion
}
