/*
 * Stores and reads challenge rows in the local database through DataHelper, and keeps one
 * Last_sync_table mark per challenge list kind for each user. Queries build their StatusID or id
 * lists with inList and args, so each comma separated value becomes its own bind argument behind
 * its own ? mark, in the same order. The load methods replace the public lists and loadUserDetails
 * fills the public profile fields, which callers read afterwards. updateLastSync also stamps an
 * in-memory syncedAt slot that isExpired compares with SyncState.lastSyncTime. The read helpers
 * log failures and return an empty or default value instead of throwing.
 */
package com.galvolor.data2;

import android.content.Context;
import android.database.Cursor;

import com.galvolor.common.AppLogger;
import com.galvolor.common.DataHelper;
import com.galvolor.common.SyncQueries;
import com.galvolor.common.SyncState;

import java.util.ArrayList;

/**
 * Challenges and their Last_sync_table marks. A challenge belongs to a user when the user issued
 * it, received it, or it is open (no recipient). Status lists such as "1,3" are StatusID values.
 */
public class ChallengeDatabase {
    // region Variables
    Context context;
    /**
     * The DataHelper instance that every statement in this class runs through.
     */
    DataHelper db;
    private static String TAG = "ChallengeDatabase";
    /**
     * Two ? marks, both bound to the same user id; the ifnull test also counts a null or empty
     * recipient as an open challenge that belongs to everyone.
     */
    private static final String MINE = "(ChallengerUserID = ? OR RecepientUserID = ? OR ifnull(RecepientUserID, '') = '')";
    /**
     * Set by loadUserDetails; they keep their earlier values, null at first, when no Users row is
     * found.
     */
    public String pointBalance, record, pointsEarned, firstName, avatarName, profilePic;
    /**
     * Each load method swaps in a new list rather than adding to the old one, so a list holds only
     * the latest query's rows.
     */
    public ArrayList upcomingChallenges = new ArrayList(), ongoingChallenges = new ArrayList(),
            openChallenges = new ArrayList(), finishedChallenges = new ArrayList();
    // when each ListChallenges status (0 to 7) last finished a sync, in device time
    private final long[] syncedAt = new long[8];
    // endregion

    // region Constructor
    public ChallengeDatabase(Context context) {
        this.context = context;
        db = DataHelper.getInstance(context);
    }
    // endregion

    // region Challenges
    public void insertOrReplaceChallenge(String challengeId, String fixtureId, String fixtureDate, String fixtureLocation,
                                         String challengerUserId, String challengerUserName, String totalBetPoints, String noOfPlayers,
                                         String statusId, String status, String firstTeamName, String secondTeamName,
                                         String team1Picture, String team2Picture, String challengeTypeId, String challengeType,
                                         String displayFixtureDate, String recipientUserId, String funteamSize, String isRejected,
                                         String recipientUserName, String modifiedOn, String challengerPicture, String recipientPicture,
                                         String challengerFunteamId, String recipientFunteamId, String challengerPowerplayStart,
                                         String challengerPowerplayDuration, String recipientPowerplayStart, String recipientPowerplayDuration,
                                         String fixtureStartTime, String firstTeamId, String secondTeamId, String minPowerplayOver,
                                         String maxPowerplayOver, String powerplayDuration, String powerplayAdjustmentOver,
                                         String recipientInnings, String challengerInnings, String challengerFunScore,
                                         String recipientFunScore, String fixtureTypeId, String leagueName) {
        // OR REPLACE makes a row that clashes on a unique or primary key overwrite the stored one
        // instead of failing, so the same challenge can be saved again after it changes.
        try {
            String query = "insert OR REPLACE into Challenges (Challengeid, FixtureID, FixtureDate, FixtureLocation, ChallengerUserID, "
                    + "ChallengerUserName, TotalBetPoints, NoOfPlayers, StatusID, Status, FirstTeamName, SecondTeamName, Team1Picture, "
                    + "Team2Picture, challengetypeid, Challengetype, DisplayFixtureDate, RecepientUserID, FunteamSize, isRejected, "
                    + "RecipientUserName, modifiedon, ChallengerPicture, RecipientPicture, ChallengerFunteamId, RecipientFunteamId, "
                    + "ChallengerPowerplayStart, ChallengerPowerplayDuration, RecipientPowerplayStart, RecipientPowerplayDuration, "
                    + "fixturestarttime, FirstTeamId, SecondTeamId, minpowerplayover, maxpowerplayover, Powerplayduration, "
                    + "PowerplayAdjustmentOver, RecepientPowerplayInnings, ChallengerPowerplayInnings, ChallengerFunScore, "
                    + "RecipientFunScore, fixturetypeid, leagueName) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // The values must match the column list above one for one and in the same order; a
            // shift stores every later value under the wrong column.
            db.execute(query, new Object[]{challengeId, fixtureId, fixtureDate, fixtureLocation, challengerUserId,
                    challengerUserName, totalBetPoints, noOfPlayers, statusId, status, firstTeamName, secondTeamName, team1Picture,
                    team2Picture, challengeTypeId, challengeType, displayFixtureDate, recipientUserId, funteamSize, isRejected,
                    recipientUserName, modifiedOn, challengerPicture, recipientPicture, challengerFunteamId, recipientFunteamId,
                    challengerPowerplayStart, challengerPowerplayDuration, recipientPowerplayStart, recipientPowerplayDuration,
                    fixtureStartTime, firstTeamId, secondTeamId, minPowerplayOver, maxPowerplayOver, powerplayDuration,
                    powerplayAdjustmentOver, recipientInnings, challengerInnings, challengerFunScore,
                    recipientFunScore, fixtureTypeId, leagueName});
        } catch (Exception e) {
            // A failed write is only logged, and the caller is not told.
            AppLogger.logError(TAG, "insertOrReplaceChallenge", "", e);
        }
    }

    public Cursor queryChallengeById(String challengeId) {
        // The caller owns the returned cursor and must close it.
        return db.query("select * from Challenges where Challengeid = ?", new String[]{challengeId});
    }

    /**
     * The user's challenges on one fixture whose StatusID is in the given list, oldest first.
     */
    public Cursor queryChallengesForUser(String fixtureId, String statuses, String userId) {
        // With statuses "1,3" this runs "StatusID IN (?,?) AND FixtureID = ? AND (ChallengerUserID
        // = ? OR RecepientUserID = ? OR ...)" with the arguments ["1", "3", fixtureId, userId,
        // userId].
        return db.query("select * from Challenges where " + inList(statuses) + " AND FixtureID = ? AND " + MINE
                + " order by modifiedon", args(statuses, fixtureId, userId, userId));
    }

    /**
     * The user's upcoming challenges (accepted or issued), by fixture date and start time.
     */
    public Cursor queryChallengesByStatus(String userId) {
        // Same shape without the fixture filter: args("1,3", userId, userId) gives ["1", "3",
        // userId, userId].
        return db.query("select * from Challenges where " + inList("1,3") + " AND " + MINE
                + " order by FixtureDate, fixturestarttime", args("1,3", userId, userId));
    }

    /**
     * Issued challenges the user may accept: issued by someone else to the user or open.
     */
    public Cursor queryChallengesByUser(String userId) {
        // The first mark drops challenges the user issued, and the two MINE marks keep those sent
        // to the user or open, so three copies of the user id are bound.
        return db.query("select * from Challenges where StatusID = 3 AND ChallengerUserID <> ? AND " + MINE
                + " order by FixtureDate, fixturestarttime", new String[]{userId, userId, userId});
    }

    /**
     * Open challenges (type 1) issued by others that are still waiting for a taker.
     */
    public Cursor queryRejectedChallenges(String userId) {
        return db.query("select * from Challenges where StatusID = 3 AND challengetypeid = 1 AND ChallengerUserID <> ?"
                + " order by FixtureDate, fixturestarttime", new String[]{userId});
    }

    /**
     * The upcoming challenges stored for one fixture.
     */
    public Cursor queryDeletedChallenges(String fixtureId) {
        // There is no user filter: every stored upcoming challenge of the fixture is returned,
        // whoever issued or received it.
        return db.query("select * from Challenges where " + inList("1,3") + " AND FixtureID = ? order by modifiedon",
                args("1,3", fixtureId));
    }

    /**
     * True when any challenge of the user has a StatusID in the list.
     */
    public boolean isChallengeRejected(String userId, String statuses) {
        // limit 1 stops at the first match, since exists only tests whether any row came back.
        return exists("select 1 from Challenges where " + inList(statuses) + " AND " + MINE + " limit 1",
                args(statuses, userId, userId));
    }

    /**
     * True while this ListChallenges status is current: synced after the last background sync
     * ended, so the lists are drawn from here. The next alarm tick fetches the new and changed
     * challenges again.
     */
    public boolean isExpired(int status) {
        // If a status was marked at 1000 ms and the last sync ended at 900 ms, 1000 > 900 gives
        // true; a later sync ending at 1200 ms makes it false until that status is marked again.
        // The slots start at 0 for each instance, so a status never marked through this instance
        // reads false.
        return syncedAt[status] > SyncState.lastSyncTime;
    }

    /**
     * True when the challenge is stored.
     */
    public boolean isChallengeExpired(String challengeId) {
        // Presence alone decides the answer; the challenge's status is not checked.
        return exists("select 1 from Challenges where Challengeid = ? limit 1", new String[]{challengeId});
    }

    public String getRecipientUsername(String challengeId) {
        // Through column(), this returns "" when the challenge isn't stored.
        return column("RecipientUserName", challengeId);
    }

    public String getRecipientId(String challengeId) {
        return column("RecepientUserID", challengeId);
    }

    public String getRecipientPicture(String challengeId) {
        return column("RecipientPicture", challengeId);
    }

    /**
     * Removes the challenges of a fixture.
     */
    public void removeChallenge(String fixtureId) {
        // Every challenge of the fixture goes, whatever its status or owner.
        db.execute("DELETE FROM Challenges WHERE FixtureID = ?", new Object[]{fixtureId});
    }

    /**
     * The server lists these challenges (comma separated ids) as started or deleted: they leave
     * the stored lists, and the combined request's mark moves on.
     */
    public void markChallengesSynced(String challengeIds, String lastSyncOn, String userId) {
        // The ids are bound one per mark: "12,15" gives "Challengeid IN (?,?)" with ["12", "15"].
        // Unlike args(), nothing is trimmed, so a space after a comma stays part of the id. The
        // rejected mark moves only after the delete statement has returned.
        db.execute("DELETE FROM Challenges WHERE " + inList(challengeIds, "Challengeid"), challengeIds.split(","));
        updateRejectedLastSync(lastSyncOn, userId);
    }

    /**
     * Ids of the user's challenges that are accepted or issued.
     */
    public void loadUpcomingChallenges(String userId) {
        // Unlike the fixture lists below, this holds challenge ids, one per challenge, in no set
        // order.
        upcomingChallenges = strings("select Challengeid from Challenges where " + inList("1,3") + " AND " + MINE,
                args("1,3", userId, userId));
    }

    public void loadOngoingChallenges(String userId, String statuses) {
        // Holds fixture ids, one per fixture however many of the user's challenges it has.
        ongoingChallenges = fixtureIds(userId, statuses);
    }

    public void loadOpenChallenges(String userId, String statuses) {
        ongoingChallenges = fixtureIds(userId, statuses);
    }

    public void loadFinishedChallenges(String userId, String statuses) {
        finishedChallenges = fixtureIds(userId, statuses);
    }

    public void loadRejectedChallenges(String userId, String statuses) {
        openChallenges = fixtureIds(userId, statuses);
    }

    /**
     * The comma separated fun team ids of the user's challenges that have no Funteams rows yet.
     */
    public String getSyncToken(String userId) {
        // Stays "" when the query returns no row or a null value, as when every fun team of the
        // user is already stored.
        String value = "";
        try {
            // The shared query text marks the user as '@u'; replace swaps every one for a bind
            // mark, and the user id is bound three times, so the text must hold exactly three such
            // marks.
            Cursor cursor = db.query(SyncQueries.missingFunteamIdsQuery.replace("'@u'", "?"), new String[]{userId, userId, userId});
            if (cursor.moveToFirst() && cursor.getString(0) != null)
                value = cursor.getString(0);
            cursor.close();
        } catch (Exception e) {
            AppLogger.logError(TAG, "getSyncToken", "", e);
        }
        return value;
    }

    /**
     * The signed-in user's row: records, points earned, name, avatar name and picture.
     */
    public void loadUserDetails() {
        try {
            // The row with the latest lastlogin is taken as the signed-in user; the other rows are
            // ignored.
            Cursor cursor = db.query("SELECT * FROM Users order by lastlogin desc limit 1");
            if (cursor.moveToFirst()) {
                pointBalance = cursor.getString(cursor.getColumnIndex("PointBalance"));
                record = cursor.getString(cursor.getColumnIndex("Record"));
                pointsEarned = cursor.getString(cursor.getColumnIndex("PointsEarned"));
                firstName = cursor.getString(cursor.getColumnIndex("firstname"));
                avatarName = cursor.getString(cursor.getColumnIndex("AvatarName"));
                profilePic = cursor.getString(cursor.getColumnIndex("ProfilePic"));
            }
            cursor.close();
        } catch (Exception e) {
            AppLogger.logError(TAG, "loadUserDetails", "", e);
        }
    }
    // endregion

    // region Last sync, one mark per ListChallenges status
    public String getOngoingLastSync(String userId) { return getLastSync("ongoingChallengesLastSync", userId); }
    public String getUpcomingLastSync(String userId) { return getLastSync("upcomingChallengesLastSync", userId); }
    public String getIssuedByMeLastSync(String userId) { return getLastSync("issuedByMeChallengesLastSync", userId); }
    public String getFriendLastSync(String userId) { return getLastSync("friendChallengesLastSync", userId); }
    public String getOpenLastSync(String userId) { return getLastSync("openChallengesLastSync", userId); }
    public String getRejectedLastSync(String userId) { return getLastSync("rejectedChallengesLastSync", userId); }
    public String getDeletedLastSync(String userId) { return getLastSync("deletedChallengesLastSync", userId); }
    public String getEndedLastSync(String userId) { return getLastSync("endedChallengesLastSync", userId); }

    /**
     * Each setter passes the syncedAt slot of its ListChallenges status, 0 for ongoing through 7
     * for ended; the getters above read the same columns.
     */
    public void updateOngoingLastSync(String date, String userId) { updateLastSync(0, "ongoingChallengesLastSync", date, userId); }
    public void updateUpcomingLastSync(String date, String userId) { updateLastSync(1, "upcomingChallengesLastSync", date, userId); }
    public void updateIssuedByMeLastSync(String date, String userId) { updateLastSync(2, "issuedByMeChallengesLastSync", date, userId); }
    public void updateFriendLastSync(String date, String userId) { updateLastSync(3, "friendChallengesLastSync", date, userId); }
    public void updateOpenLastSync(String date, String userId) { updateLastSync(4, "openChallengesLastSync", date, userId); }
    public void updateRejectedLastSync(String date, String userId) { updateLastSync(5, "rejectedChallengesLastSync", date, userId); }
    public void updateDeletedLastSync(String date, String userId) { updateLastSync(6, "deletedChallengesLastSync", date, userId); }
    public void updateEndedLastSync(String date, String userId) { updateLastSync(7, "endedChallengesLastSync", date, userId); }

    /**
     * "1/1/1900" (everything) when the user has no row yet.
     */
    private String getLastSync(String column, String userId) {
        // This default also reaches the caller when the query fails or the stored value is null.
        String sDate = "1/1/1900";
        try {
            // The column name is joined into the SQL because identifiers can't be bound; only the
            // fixed names from the getters above reach here.
            Cursor cursor = db.query("select " + column + " from Last_sync_table where UserID = ?", new String[]{userId});
            if (cursor.moveToFirst() && cursor.getString(0) != null)
                sDate = cursor.getString(0);
            cursor.close();
        } catch (Exception e) {
            AppLogger.logError(TAG, "getLastSync " + column, "", e);
        }
        return sDate;
    }

    private void updateLastSync(int status, String column, String date, String userId) {
        // The in-memory stamp is taken before the UPDATE and whether or not the user has a
        // Last_sync_table row, and an UPDATE that matches no row changes nothing.
        syncedAt[status] = System.currentTimeMillis();
        db.execute("UPDATE Last_sync_table SET " + column + " = ? where UserID = ?", new Object[]{date, userId});
    }
    // endregion

    // region Helpers
    private ArrayList fixtureIds(String userId, String statuses) {
        // group by folds a fixture's challenges into one id, and the fixtures are ordered by their
        // earliest date, then by their earliest start time.
        return strings("select FixtureID from Challenges where " + inList(statuses) + " AND " + MINE
                + " group by FixtureID order by min(FixtureDate), min(fixturestarttime)", args(statuses, userId, userId));
    }

    private String column(String column, String challengeId) {
        ArrayList values = strings("select " + column + " from Challenges where Challengeid = ?", new String[]{challengeId});
        // The first row's value, or "" when no row matches.
        return values.isEmpty() ? "" : (String) values.get(0);
    }

    private ArrayList strings(String query, String[] args) {
        ArrayList values = new ArrayList();
        try {
            Cursor cursor = db.query(query, args);
            // Starting before the first row, moveToNext visits every row; only column 0 is read.
            while (cursor.moveToNext())
                values.add(cursor.getString(0));
            cursor.close();
        } catch (Exception e) {
            AppLogger.logError(TAG, "strings", "", e);
        }
        // After an error this returns whatever was collected before it, which may be an empty
        // list.
        return values;
    }

    private boolean exists(String query, String[] args) {
        boolean found = false;
        try {
            Cursor cursor = db.query(query, args);
            // moveToFirst is true exactly when the query returned at least one row.
            found = cursor.moveToFirst();
            cursor.close();
        } catch (Exception e) {
            AppLogger.logError(TAG, "exists", "", e);
        }
        return found;
    }

    private static String inList(String values) {
        return inList(values, "StatusID");
    }

    /**
     * "column IN (?,?)" with one mark per comma separated value.
     */
    private static String inList(String values, String column) {
        StringBuilder marks = new StringBuilder();
        // "1,3" splits into 2 parts, giving "?,?" and so "StatusID IN (?,?)"; split drops trailing
        // empty parts, so "1,3," also gives 2 marks.
        for (int i = 0; i < values.split(",").length; i++)
            marks.append(i == 0 ? "?" : ",?");
        return column + " IN (" + marks + ")";
    }

    /**
     * The trimmed list values followed by the other arguments, in statement order.
     */
    private static String[] args(String values, String... rest) {
        // The list is split the same way as in inList, so the number of values matches the number
        // of marks; trim makes "1, 3" bind "1" and "3".
        String[] list = values.split(",");
        String[] all = new String[list.length + rest.length];
        for (int i = 0; i < list.length; i++)
            all[i] = list[i].trim();
        // The other arguments follow the list values, which fits statements that put the IN list
        // before every other mark.
        System.arraycopy(rest, 0, all, list.length, rest.length);
        return all;
    }
    // endregion
}
