/*
 * Caches match fixtures in the local Fixture table and keeps three schedule sync timestamps
 * (upcoming, ongoing, finished) on the Last_sync_table row whose UserID is '-1', a row shared by
 * all users. getFixtureDetailsByFixtureID copies one fixture into the public fields for callers to
 * read afterwards. The getters fall back to "0" or "1/1/1900" when no row is found or the query
 * fails. dbHelper is static and is reset by every constructor.
 */
package com.galvolor.data2;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.galvolor.common.AppLogger;
import com.galvolor.common.DataHelper;
import com.galvolor.common.SyncQueries;

public class MatchCenterModel {
   /**
    * Static, so the helper from the latest constructor is shared by all instances.
    */
   static DataHelper dbHelper;
    /**
     * Filled by getFixtureDetailsByFixtureID; a lookup that finds nothing leaves the values from
     * any earlier call in place.
     */
    public String firstTeamId;
    public String secondTeamId;
    public int fixtureStatusId;
    public String scheduleDate;
    public String note;
    public String firstTeamName;
    public String secondTeamName;
    public String location;
    public String firstTeamPicture;
     public String secondTeamPicture;
    public String fixtureStartTime;

    public static String tag = "MatchCenterModel";
    Context context;

    public MatchCenterModel(Context _context) {
        this.context = _context;
        dbHelper = DataHelper.getInstance(_context);
    }

    public String getFixtureStatusByFixtureID(String fixtureId) {

        // "0" is returned when the fixture has no row or the query throws.
        String status = "0";
        try {

            String select = "select fixturestatusid from Fixture";
            // The statement terminator sits inside the where part, so nothing passed after it can
            // extend the query.
            String where = "WHERE FixtureID = " + quote(fixtureId) + "  COLLATE NOCASE; ";
            String query = SyncQueries.joinWithSpaces(select, where, "", "", "");

            // Takes a helper from the instance context instead of using the static dbHelper field.
            Cursor cursor = DataHelper.getInstance(context).query(query);
            if (cursor.moveToFirst())
                status = cursor.getString(0);
            cursor.close();

        } catch (Exception e) {
            AppLogger.logError(tag, "getFixtureStatusByFixtureID", "", e);
        }

        return status;
    }

    public void getFixtureDetailsByFixtureID(String fixitureID) {
        try {
            String select = "select * from Fixture";
            String where = "WHERE FixtureID = " + quote(fixitureID) + "  COLLATE NOCASE; ";
            String query = SyncQueries.joinWithSpaces(select, where, "", "", "");
            Cursor p = dbHelper.query(query);
            if (p.moveToFirst()) {
                // The status is read as an int here, while getFixtureStatusByFixtureID returns the
                // same column as a string.
                fixtureStatusId = p.getInt(p.getColumnIndex("fixturestatusid"));
                scheduleDate = p.getString(p.getColumnIndex("ScheduleDate"));
                firstTeamName = p.getString(p.getColumnIndex("FirstTeamName"));
                secondTeamName = p.getString(p.getColumnIndex("SecondTeamName"));
                note = p.getString(p.getColumnIndex("note"));
                location = p.getString(p.getColumnIndex("Location"));
                firstTeamPicture = p.getString(p.getColumnIndex("FirstTeamPicture"));
                this.secondTeamPicture = p.getString(p.getColumnIndex("SecondTeamPicture"));
                this.firstTeamId = p.getString(p.getColumnIndex("FirstTeamID"));
                this.secondTeamId = p.getString(p.getColumnIndex("SecondTeamID"));
                fixtureStartTime = p.getString(p.getColumnIndex("fixturestarttime"));
            }
            p.close();
        } catch (Exception e) {
            AppLogger.logError(tag, "getFixtureDetailsByFixtureID", "", e);
        }
    }

    /**
     * Reads from the shared '-1' row. It returns "1/1/1900" when that row is missing or the read
     * fails, and null when the column is NULL.
     */
    public String getLastSyncDateForUpcomingSchedules() {
        String sDate = "1/1/1900";
        try {
            String select = "select upcomingFixturesLastSync from Last_sync_table where UserID='-1' ; ";

            Cursor cursor = dbHelper.query(select);
            if (cursor.moveToFirst()) {
                sDate = cursor.getString(0);
            } else {
                sDate = "1/1/1900";
            }
            cursor.close();
        } catch (Exception e) {
            AppLogger.logError(tag, "getLastSyncDateForUpcomingSchedules", "FuntasyError", e);
        }

        return sDate;
    }

    /**
     * Works the same way as the upcoming-schedule getter, but reads the ongoing-fixtures column.
     */
    public String getLastSyncDateForOngoingSchedules() {
        String sDate = "1/1/1900";
        try {
            String select = "select ongoingFixturesLastSync from Last_sync_table where UserID='-1' ; ";

            Cursor cursor = dbHelper.query(select);
            if (cursor.moveToFirst()) {
                sDate = cursor.getString(0);
            } else {
                sDate = "1/1/1900";
            }
            cursor.close();
        } catch (Exception e) {
            AppLogger.logError(tag, "getLastSyncDateForOngoingSchedules", "FuntasyError", e);
        }

        return sDate;
    }

    /**
     * Works the same way, but reads the finished-fixtures column.
     */
    public String getLastSyncDateForFinishedSchedules() {
        String sDate = "1/1/1900";
        try {

            String select = "select finishedFixturesLastSync from Last_sync_table where UserID='-1' ; ";


            Cursor cursor = dbHelper.query(select);
            if (cursor.moveToFirst()) {
                sDate = cursor.getString(0);
            } else {
                sDate = "1/1/1900";
            }
            cursor.close();
        } catch (Exception e) {
            AppLogger.logError(tag, "getLastSyncDateForFinishedSchedules", "FuntasyError", e);
        }

        return sDate;
    }

    /**
     * Like the other two updaters, this only changes an existing '-1' row; if there is none,
     * nothing is written.
     */
    public void updateLastSyncDateForOngoingSchedules(String sDate) {
        try {
            String query = "UPDATE Last_sync_table SET ongoingFixturesLastSync = " + quote(sDate) + "  where UserID='-1'  ";
            dbHelper.execute(query);
        } catch (Exception e) {
            AppLogger.logError(tag, "updateLastSyncDateForOngoingSchedules", "FuntasyError",  e);
        }
    }

    public void updateLastSyncDateForUpcomingSchedules(String sDate) {
        try {
            String query = "UPDATE Last_sync_table SET upcomingFixturesLastSync =" + quote(sDate) + "  where UserID='-1'  ";
            dbHelper.execute(query);
        } catch (Exception e) {
            AppLogger.logError(tag, "updateLastSyncDateForUpcomingSchedules", "FuntasyError", e);
        }
    }

    public void updateLastSyncDateForFinishedSchedules(String sDate) {
        try {

            String query = "UPDATE Last_sync_table SET finishedFixturesLastSync = " + quote(sDate) + "  where UserID='-1' ";
            dbHelper.execute(query);
        } catch (Exception e) {
            AppLogger.logError(tag, "updateLastSyncDateForFinishedSchedules", "FuntasyError", e);
        }
    }


    /**
     * The 27 arguments fill 28 columns. fixturestatusid is written as an unquoted number, and
     * scorecard_json_path is set to '' on every call, so replacing a fixture clears any scorecard
     * path stored for it.
     */
    public void insertOrReplaceIntoFixture(String FixtureID, String TournamentID, String TournamentName, String LeagueID, String LeagueName,
                                           String FirstTeamID, String FirstTeamName, String FirstTeamPicture, String SecondTeamID,
                                           String SecondTeamName, String SecondTeamPicture, String ScheduleDate, String Location,
                                           String DisplayScheduleDate, String FixtureStartTime, String venueCity, String venueCountry,
                                           String umpire1, String umpire2, String tvumpire, String referee, int fixturestatusid,
                                           String winner, String tosswin, String tossdecision, String note, String FixtureType) {
        try {
            String QueryToInsertFixture = "insert OR REPLACE into Fixture (FixtureID ,TournamentID ,TournamentName ," +
                    "LeagueID ,LeagueName ,FirstTeamID ,FirstTeamName ,FirstTeamPicture ,SecondTeamID ," +
                    "SecondTeamName ,SecondTeamPicture ,ScheduleDate ,Location ,DisplayScheduleDate," +
                    "fixturestarttime,venuecity,venuecountry,umpire1,umpire2,tvumpire,referee,fixturestatusid,Winner,TossWin,TossDecision,note,scorecard_json_path,FixtureType)  VALUES " +
                    "(" + quote(FixtureID) + "," + quote(TournamentID) + "," + quote(TournamentName) + "," + quote(LeagueID) + "," + quote(LeagueName) + "," + quote(FirstTeamID) + "," + quote(FirstTeamName) + "," +
                    quote(FirstTeamPicture) + "," + quote(SecondTeamID) + "," + quote(SecondTeamName) + "," + quote(SecondTeamPicture) + "," + quote(ScheduleDate) + "," +
                    quote(Location) + "," + quote(DisplayScheduleDate) + "," + quote(FixtureStartTime) + "," + quote(venueCity) + "," + quote(venueCountry) + "," +
                    quote(umpire1) + "," + quote(umpire2) + "," + quote(tvumpire) + "," + quote(referee) + ", " + fixturestatusid + "," +
                    quote(winner) + "," + quote(tosswin) + "," + quote(tossdecision) + "," + quote(note) + ",''," + quote(FixtureType) + ")";

            dbHelper.execute(QueryToInsertFixture);
        } catch (Exception e) {
            AppLogger.logError(tag, "insertOrReplaceIntoFixture", "", e);
        }
    }

    /**
     * null becomes the quoted text 'null', and inner single quotes are doubled, so that a value
     * can't end the SQL string literal early.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

}
