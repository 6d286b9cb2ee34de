/*
 * Reads and writes fantasy-team rows in the local Funteams table and that table's sync timestamp
 * in Last_sync_table. Each method builds SQL text from quoted values and runs it through
 * DataHelper. It logs and swallows any exception, returning an empty or default result. dbHelper
 * is static, so every instance shares the helper set by the most recent constructor.
 * getChallengePlayerNames also reads the challenges table to find the signed-in user's teams for a
 * fixture.
 */
package com.galvolor.data2;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.galvolor.common.App;
import com.galvolor.common.AppLogger;
import com.galvolor.common.DataHelper;
import com.galvolor.common.SyncQueries;
import com.galvolor.data.LoginController;

import java.util.ArrayList;

public class FunTeamsModel {

    /**
     * Static, so each new FunTeamsModel replaces the helper that every other instance uses.
     */
    static DataHelper dbHelper;
    private static String tag = "FunTeamsModel";
    Context context;

    public FunTeamsModel(Context context) {
        this.context = context;
        dbHelper = DataHelper.getInstance(context);
    }

    public ArrayList getDistinctTeamPlayerNames(String funteamID) {
        ArrayList names = new ArrayList();
        try {

            // DISTINCT keeps each player name once even if several rows for the team carry it.
            String selectRecords = "select DISTINCT PlayerName from Funteams";
            String orderBy = "";
            String where = "WHERE FunTeamID = " + quote(funteamID) + " COLLATE NOCASE";
            String groupBy = "";
            // The parts are passed in the order select, where, group by, order by and a final
            // clause, with the unused ones left empty.
            String select = SyncQueries.joinWithSpaces(selectRecords, where, groupBy, orderBy, "");
            Cursor p = dbHelper.query(select);

            while (p.moveToNext()) {
                names.add(p.getString(0));
            }

            p.close();
        } catch (Exception e) {
            AppLogger.logError(tag, "getDistinctTeamPlayerNamesByTeamIDs", "", e);
        }

        return names;
    }


    /**
     * Deletes every row carrying this team ID, matching the ID without regard to case.
     */
    public void deleteFromFunTeams(String FunTeamID, String FixtureID) {
        try {
            String query = "DELETE FROM Funteams WHERE FunTeamID = " + quote(FunTeamID) + "  COLLATE NOCASE ";
            dbHelper.execute(query);

        } catch (Exception e) {
            AppLogger.logError(tag, "deleteFromFunTeams", "", e);
        }
    }

    /**
     * The parameters are not in column order; userId, for example, is the second argument but goes
     * into the UserID column near the end of the list.
     */
    public void insertOrReplaceIntoFunTeams(String FixtureID, String userId, String PlayerJson, String FunTeamID, String createdby,
                                            String FunteamName, String FunTeamIcon, String PlayerID, String PlayerRoleID,
                                            String createdon, String FunteamSize, String PlayerName, String PlayerUniqueId, String PlayerNames) {
        try {

            String query = "insert OR REPLACE into Funteams " +
                    "(FixtureID ,PlayerJson ,FunTeamID ,createdby ,FunteamName ,FunTeamIcon ,PlayerID ,PlayerRoleID ," +
                    "createdon,FunteamSize, PlayerName, UserID,PlayerUniqueId, PlayerNames)  " +
                    "VALUES " +
                    "(" + quote(FixtureID) + "," + quote(PlayerJson) + "," + quote(FunTeamID) + "," + quote(createdby) + "," + quote(FunteamName)
                    + "," + quote(FunTeamIcon) + "," + quote(PlayerID) + "," + quote(PlayerRoleID) + "," + quote(createdon) + ","
                    + quote(FunteamSize) + "," + quote(PlayerName) + "," + quote(userId)
                    + "," + quote(PlayerUniqueId) + "," + quote(PlayerNames) + ")";

            // This local helper, taken from the application context, hides the static dbHelper
            // field inside this method.
            DataHelper dbHelper = DataHelper.getInstance(App.getContext());
            dbHelper.execute(query);

        } catch (Exception e) {
            AppLogger.logError(tag, "insertOrReplaceIntoFunTeams", "", e);
        }
    }

    /**
     * Returns "1/1/1900" when the user has no Last_sync_table row or the query throws. A NULL
     * stored in funteamLastSync comes back as null.
     */
    public String getLastSyncDateForFunTeams(String UserID) {
        String sDate = "1/1/1900";

        try {
            String select = "select funteamLastSync from Last_sync_table where UserID=" + quote(UserID) + " ; ";
            Cursor cursor = dbHelper.query(select);

            if (cursor.moveToFirst()) {
                sDate = cursor.getString(0);
            } else {
                sDate = "1/1/1900";
            }
            cursor.close();
        } catch (Exception e) {
            AppLogger.logError(tag, "getLastSyncDateForFunTeams", "", e);
        }

        return sDate;
    }


    /**
     * Only changes a row that already exists; when the user has no Last_sync_table row, the UPDATE
     * changes nothing and no row is created.
     */
    public void updateLastSyncDateForFunteams(String sDate, String UserID) {
        try {
            DataHelper dbHelper = DataHelper.getInstance(App.getContext());
            String query = "UPDATE Last_sync_table SET funteamLastSync = " + quote(sDate) + " where UserID=" + quote(UserID);
            dbHelper.execute(query);
        } catch (Exception e) {
            AppLogger.logError(tag, "updateLastSyncDateForFunteams", "", e);
        }
    }


    public String getFunTeamNameByID(String FunTeamID) {

        String teamName = "";
        try {

            String selectRecords = "SELECT FunteamName FROM Funteams";
            String orderBy = "";
            String where = "WHERE FunTeamID = " + quote(FunTeamID) + " COLLATE NOCASE";
            // Grouping by FunTeamID folds the team's player rows into one, so at most one name is
            // read.
            String groupBy = "group by FunTeamID";
            String select = SyncQueries.joinWithSpaces(selectRecords, where, groupBy, orderBy, "");

            Cursor p = dbHelper.query(select);
            if (p.moveToFirst())
                teamName = p.getString(p.getColumnIndex("FunteamName"));
            p.close();
        } catch (Exception e) {
            AppLogger.logError(tag, "getFunTeamNameByID", "FuntasyError", e);
        }
        return teamName;
    }


    /**
     * Returns the cursor still open, so the caller must close it. The result is null if building
     * or running the query throws.
     */
    public Cursor getTeamPlayersByTeamID(String FunTeamID) {
        Cursor p = null;
        try {

            String selectRecords = "select * from Funteams";
            String orderBy = "";
            String where = "WHERE FunTeamID = " + quote(FunTeamID) + " COLLATE NOCASE";
            String groupBy = "";
            String select = SyncQueries.joinWithSpaces(selectRecords, where, groupBy, orderBy, "");

            p = dbHelper.query(select);
        } catch (Exception e) {
            AppLogger.logError(tag, "getTeamPlayersByTeamID", "FuntasyError", e);
        }
        return p;
    }


    public ArrayList getChallengePlayerNames(String FixtureID) {
        ArrayList names = new ArrayList();

        try {

            LoginController mLoginController = LoginController.getInstance(context);

            String fixtureId = quote(FixtureID);
            String userId = quote(mLoginController.getUserId());

            // The UNION joins the teams the user entered as challenger with those the user entered
            // as recipient for the fixture, and it drops repeated (playerId, PlayerName) pairs.
            // RecepientUserID is cast to text so that it compares with the quoted user ID.
            String CHALLENEGE_PLAYERNAMES_QUERY = "select  FR.playerId,FR.Playername as PlayerName from challenges  CT join Funteams FR on CT.ChallengerFunteamId=FR.FunteamId where  CT.ChallengerUserID  =" + userId + "  and ct.fixtureid=" + fixtureId +
                    " UNION select  FR.playerId,FR.Playername as PlayerName from challenges CT join " +
                    "Funteams  FR on CT.RecipientFunteamId=FR.FunteamId where cast(CT.RecepientUserID as varchar(250))=" + userId + "  and ct.FixtureID=" + fixtureId;

            String select = SyncQueries.joinWithSpaces(CHALLENEGE_PLAYERNAMES_QUERY, "", "", "", "");

            Cursor p = dbHelper.query(select);

            while (p.moveToNext()) {

                names.add(p.getString(p.getColumnIndex("PlayerName")));

            }
            p.close();
        } catch (Exception e) {
            // Unlike the other methods, this one prints the error instead of logging it. Names
            // already collected before the failure are still returned.
            e.printStackTrace();
        }
        return names;
    }

    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

}
