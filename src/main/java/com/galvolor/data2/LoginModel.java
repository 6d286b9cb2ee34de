/*
 * Keeps the signed-in user's profile in the local Users table. insertOrReplaceIntoUsers writes a
 * row stamped with lastlogin = datetime('now'), and the "active user" is the row with the latest
 * lastlogin. loadUserDetails copies that row into the public fields. dbHelper and context are
 * static, so each constructor (and each insert) overwrites them for every instance. All failures
 * are logged and swallowed, leaving defaults such as "" or false.
 */
package com.galvolor.data2;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.galvolor.common.AppLogger;
import com.galvolor.common.DataHelper;
import com.galvolor.common.SyncQueries;

public class LoginModel {

    /**
     * Static, shared by all instances; the most recent constructor decides which helper is used.
     */
    static DataHelper dbHelper;
    static Context context;
    private static String tag = "LoginModel";
    /**
     * These fields stay null until loadUserDetails finds a row, and they keep their old values if
     * it finds none.
     */
    public String pointsEarned;
    public String record;
    public String email;
    public String avatarName;
    public String profilePic;
    public String pointBalance;

    public String firstName;
    public String lastName;

    public LoginModel(Context _context) {
        this.context = _context;
        dbHelper = DataHelper.getInstance(_context);
    }

    public void deleteUsers() {
        try {
            String query = "DELETE FROM Users";
            dbHelper.execute(query);
        } catch (Exception e) {
            AppLogger.logError(tag, "deleteUserRowInUserTable", "",  e);
        }
    }

    /**
     * If Cellphone is blank, it takes WorkPhone, or Homephone when WorkPhone is blank too. For
     * example, Cellphone "", WorkPhone "  " and Homephone "H" store "H" as Cellphone. A null
     * WorkPhone or Cellphone throws on trim, so nothing is written.
     */
    public void insertOrReplaceIntoUsers(Context applicationContext, String Username, String Email, String UserID,
                                         String Cellphone, String Homephone, String WorkPhone,
                                         String LoginTypeID, String PointBalance, String ProfilePic,
                                         String UserRoleID, String firstname, String lastname,
                                         String password, String AvatarName, String Record, String PointsEarned
                                         ) {
        try {
            String phoneNumber = "";
            // Assigns the static context, so the change is seen by every instance.
            this.context = applicationContext;
            if (WorkPhone.trim().equalsIgnoreCase(""))
                phoneNumber = Homephone;
            else
                phoneNumber = WorkPhone;
            if (Cellphone.trim().equalsIgnoreCase("")) {
                Cellphone = phoneNumber;
            }
            // lastlogin is set by SQLite to the current UTC time, which makes this row the active
            // user, and FunscoreSettingID is always written as '0'.
            String query = "insert or replace into Users " +
                    "(Username, Email, UserID, Cellphone, Homephone, Workphone, LoginTypeID, PointBalance, " +
                    "ProfilePic, UserRoleID, firstname, lastname, lastlogin, password, AvatarName, FunscoreSettingID, Record, PointsEarned)  " +
                    "VALUES (" + quote(Username) + "," + quote(Email) + "," + quote(UserID) + "," + quote(Cellphone) + "," + quote(Homephone) +
                    "," + quote(WorkPhone) + "," + quote(LoginTypeID) + "," + quote(PointBalance) + "," + quote(ProfilePic) + "," + quote(UserRoleID) + ","
                    + quote(firstname) + "," + quote(lastname) + ",datetime('now')," + quote(password) + "," + quote(AvatarName) + ",'0'," + quote(Record) + "," + quote(PointsEarned) +
                    ")";
            dbHelper.execute(query);

        } catch (Exception e) {
            AppLogger.logError(tag, "insertOrReplaceIntoUsers", "",  e);
        }
    }

    public void updateBetPoints(String points) {
        try {
            String query = "UPDATE Users SET PointBalance = " + quote(points);
            // The WHERE clause targets the active user, found by a separate query before the
            // update runs.
            String where = "WHERE UserID =" + quote(getUserIDForActiveUser());
            String select = SyncQueries.joinWithSpaces(query, where, "", "", "");

            dbHelper.execute(select);
        } catch (Exception e) {
            AppLogger.logError(tag, "updateAvailableBetPoints", "",  e);
        }
    }

    public void updateRecordAndPointsEarned(String user_id, String action, String record) {
        try {

            // The action argument is stored in the PointsEarned column.
            String update = "update Users set PointsEarned=" + quote(action) + ",Record=" + quote(record) + " where UserID=" + quote(user_id);
            dbHelper.execute(update);

        } catch (Exception e) {
            AppLogger.logError(tag, "updateAvailableBetPoints", "",  e);
        }
    }


    public void deleteChallenges() {
        try {
            String query = "DELETE FROM challenges";
            dbHelper.execute(query);
        } catch (Exception e) {
            AppLogger.logError(tag, "deleteUserRowInUserTable", "",  e);
        }
    }

    /**
     * True when Users holds any row at all, whichever user it belongs to.
     */
    public boolean isUserLoggedIn() {
        boolean isLoggedIn = false;
        try {
            String query = "SELECT * FROM Users";
            Cursor p = dbHelper.query(query);
            if (p.moveToFirst())
                isLoggedIn = true;
            p.close();
        } catch (Exception e) {
            AppLogger.logError("LoginModel", "isUserLoggedIn", "",  e);
        }
        return isLoggedIn;
    }

    public String getUserIDForActiveUser() {

        String UserId = "";
        try {
            // datetime('now') text in the form YYYY-MM-DD HH:MM:SS sorts in time order, so the
            // latest login comes first.
            String query = "SELECT UserID FROM Users order by lastlogin desc limit 1";
            Cursor p = dbHelper.query(query);
            if (p.moveToFirst())
                UserId = p.getString(0);
            p.close();
        } catch (Exception e) {
            AppLogger.logError("LoginModel", "getUserIDForActiveUser", "",  e);
        }
        return UserId;
    }

    /**
     * Returns the active user's LoginTypeID, even though the local variable is named UserId.
     */
    public String getLoginTypeForActiveUser() {

        String UserId = "";
        try {
            String query = "SELECT LoginTypeID FROM Users order by lastlogin desc limit 1";
            Cursor p = dbHelper.query(query);
            if (p.moveToFirst())
                UserId = p.getString(0);
            p.close();
        } catch (Exception e) {
            AppLogger.logError("LoginModel", "getUserIDForActiveUser", "",  e);
        }
        return UserId;
    }

    public String getBetPointsForActiveUser() {
        String betPoints = "";
        try {
            // With no lastlogin ordering, this reads PointBalance from whichever row the query
            // yields first.
            String query = "SELECT PointBalance FROM Users";
            Cursor pCur = dbHelper.query(query);
            if (pCur.moveToFirst())
                betPoints = pCur.getString(0);
            pCur.close();
        } catch (Exception e) {
            AppLogger.logError("LoginModel", "getBetPtsForActiveUser", "",  e);
        }
        return betPoints;
    }


    public void loadUserDetails() {

        try {

            String selectRecords = "SELECT * FROM  Users";
            String orderBy = "order by lastlogin desc";
            String where = "";
            String groupBy = "";
            String select = SyncQueries.joinWithSpaces(selectRecords, where, groupBy, orderBy, "limit 1");
            Cursor p = dbHelper.query(select);

            if (p.moveToFirst()) {
                // The balance is read as a float and turned back into text, so a stored "150"
                // becomes "150.0".
                pointBalance = String.valueOf(p.getFloat(p.getColumnIndex("PointBalance")));
                record = p.getString(p.getColumnIndex("Record"));
                pointsEarned = p.getString(p.getColumnIndex("PointsEarned"));
                email = p.getString(p.getColumnIndex("Email"));
                avatarName = p.getString(p.getColumnIndex("AvatarName"));
                profilePic = p.getString(p.getColumnIndex("ProfilePic"));
                firstName = p.getString(p.getColumnIndex("firstname"));
                lastName = p.getString(p.getColumnIndex("lastname"));
            }
            p.close();
        } catch (Exception e) {
            AppLogger.logError(tag, "getUserDetails", "FuntasyError",  e);
        }
    }

    public void updateLastSyncOnTable() {

        try {
            String USER_LAST_SYNC_INSERT_QUERY = SyncQueries.userLastSyncInsertQuery;
            String replaced = USER_LAST_SYNC_INSERT_QUERY.replaceAll("@UserID", getUserIDForActiveUser());
            dbHelper.execute(replaced);
        } catch (Exception e) {
            AppLogger.logError(tag, "insertOrReplaceintoLastSyncOnTable", "",  e);
        }
    }

    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
