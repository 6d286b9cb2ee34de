/*
 * Stores and reads one user's transaction history and that user's transaction sync timestamp in
 * the local database reached through DataHelper. Each method builds its SQL as a string: text
 * values go through sqlText as quoted literals and numeric ID columns through sqlNumber.
 * loadRecords rebuilds ten parallel public lists from the Transactions rows, newest first, so the
 * same index in each list describes the same transaction. Every public method catches its
 * exceptions and logs them through AppLogger, so a failure shows up as a default value or as
 * unchanged or partly filled lists.
 */
package com.galvolor.data2;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.galvolor.common.AppLogger;
import com.galvolor.common.DataHelper;

import java.util.ArrayList;

public class MyRecordModel {
    // region Variables
    public static String TAG = "MyRecordModel";
    /**
     * Kept only so the constructor can obtain the DataHelper instance.
     */
    Context context;
    DataHelper db;
    /**
     * The parallel result lists below are created only by loadRecords and stay null until it runs;
     * transactionTypeIds holds Integer values and the others hold String values.
     */
    public ArrayList pointBalances;
    public ArrayList oppositeUserNames;
    public ArrayList createdOnDates;
    public ArrayList oppositeUserPics;
    public ArrayList descriptions;
    public ArrayList transactionTypeIds;
    public ArrayList transactionTypeImages;
    public ArrayList credits;
    public ArrayList debits;
    public ArrayList teamNames;
    // endregion

    // region Constructor
    public MyRecordModel(Context appContext) {
        context = appContext;
        db = DataHelper.getInstance(context);
    }
    // endregion

    // region Methods
    public String getLastTransactionsSyncDate(String userId) {
        // Returned unchanged when the query throws; also chosen when the user has no sync row.
        String value = "1/1/1900";
        try {
            String query = "select TransactionsLastSync " +
                    "from Last_sync_table " +
                    "where UserID=" + sqlText(userId) + "; ";
            Cursor crs = db.query(query);
            // moveToFirst is false when no row matches, and only the first row's single column is
            // read.
            value = crs.moveToFirst() ? crs.getString(0) : "1/1/1900";
            crs.close();
        } catch (Exception e) {
            AppLogger.logError(TAG, "getLastSyncDateForTransactions", "", e);
        }
        return value;
    }

    /**
     * UPDATE only changes an existing row for the user; with no such row nothing is written, and
     * getLastTransactionsSyncDate keeps returning its default.
     */
    public void updateLastTransactionsSyncDate(String lastSync, String userId) {
        try {
            String query = "UPDATE Last_sync_table " +
                    "SET TransactionsLastSync = " + sqlText(lastSync) + " " +
                    "where UserID=" + sqlText(userId) + " ";
            db.execute(query);
        } catch (Exception e) {
            AppLogger.logError(TAG, "updateLastSyncDateForTransactions", "", e);
        }
    }

    public void insertOrReplaceIntoTransactions(
            String transactionId,
            String userId,
            String userName,
            String oppUserId,
            String oppUserName,
            String credit,
            String debit,
            String description,
            String purchaseRefId,
            String transactionDesc,
            String createdBy,
            String createdOn,
            String modifiedBy,
            String fixtureId,
            String challengeId,
            String userProfilePic,
            String opUserProfilePic,
            String transactionTypeId,
            String pointBalance,
            String challengesStatusId,
            String challengesStatus,
            String modifiedOn,
            String totalBetPoints,
            String transactionUpdationTypeId,
            String transactionUpdationType,
            String challengeTypeId,
            String challengeType,
            String transactionTypeImage,
            String teamNames) {
        try {
            // The column list and the VALUES list are matched by position, so adding or reordering
            // a column means changing both in step. Only the four ID columns use sqlNumber and go
            // in unquoted when numeric; credit, debit, pointBalance and totalBetPoints are stored
            // as quoted text. With INSERT OR REPLACE, a row that clashes on a unique key is
            // deleted and this one is inserted in its place.
            String query = "insert OR REPLACE into Transactions (TransactionID,UserID, userName, oppositeUserId," +
                    "oppositeUserName, Credit,Debit, Description, PurcahseRefID,TransactionDesc, createdby, createdon," +
                    "modifiedby, Fixtureid,Challengeid, UserProfilePic," +
                    "oppositeUserProfilePic, TransactionTypeID,pointBalance, challengesStatusID, challengesStatus," +
                    "modifiedOn, TotalBetPoints," +
                    "transactionUpdationTypeId, transactionUpdationType," +
                    "ChallengeTypeID, ChallengeType, TransactionTypeImage,TeamNames) " +
                    " VALUES ("
                    + sqlText(transactionId) + ","
                    + sqlText(userId) + ","
                    + sqlText(userName) + ","
                    + sqlText(oppUserId) + ","
                    + sqlText(oppUserName) + ","
                    + sqlText(credit) + ","
                    + sqlText(debit) + ","
                    + sqlText(description) + ","
                    + sqlText(purchaseRefId) + ","
                    + sqlText(transactionDesc) + ","
                    + sqlText(createdBy) + ","
                    + sqlText(createdOn) + ","
                    + sqlText(modifiedBy) + ","
                    + sqlText(fixtureId) + ","
                    + sqlText(challengeId) + ","
                    + sqlText(userProfilePic) + ","
                    + sqlText(opUserProfilePic) + ","
                    + sqlNumber(transactionTypeId) + ","
                    + sqlText(pointBalance) + ","
                    + sqlNumber(challengesStatusId) + ","
                    + sqlText(challengesStatus) + ","
                    + sqlText(modifiedOn) + ","
                    + sqlText(totalBetPoints) + ","
                    + sqlNumber(transactionUpdationTypeId) + ","
                    + sqlText(transactionUpdationType) + ","
                    + sqlNumber(challengeTypeId) + ","
                    + sqlText(challengeType) + ", "
                    + sqlText(transactionTypeImage) + ","
                    + sqlText(teamNames) + ")";

            db.execute(query);
        } catch (Exception e) {
            AppLogger.logError(TAG, "insertOrReplaceIntoTransactions", "", e);
        }
    }

    public void loadRecords(String userId) {
        try {
            // Fresh lists on every call mean results are replaced, not appended, when loadRecords
            // runs again.
            pointBalances = new ArrayList<String>();
            oppositeUserNames = new ArrayList<String>();
            oppositeUserPics = new ArrayList<String>();
            createdOnDates = new ArrayList<String>();
            transactionTypeIds = new ArrayList<Integer>();
            descriptions = new ArrayList<String>();
            transactionTypeImages = new ArrayList<String>();
            credits = new ArrayList<String>();
            debits = new ArrayList<String>();
            teamNames = new ArrayList<String>();

            // Rows are sorted descending on createdon as stored, which fixes the index order that
            // all the lists share.
            String query = "select * from Transactions where UserID=" + sqlText(userId) + " order by createdon desc";

            Cursor cursor = db.query(query);
            // The cursor starts before the first row, so moveToNext visits every row; with zero
            // rows every list stays empty.
            while (cursor.moveToNext()) {
                pointBalances.add(cursor.getString(cursor.getColumnIndex("pointBalance")));
                // Columns are looked up by name, so their position in the table does not matter.
                transactionTypeIds.add(cursor.getInt(cursor.getColumnIndex("TransactionTypeID")));
                oppositeUserNames.add(cursor.getString(cursor.getColumnIndex("oppositeUserName")));
                oppositeUserPics.add(cursor.getString(cursor.getColumnIndex("oppositeUserProfilePic")));
                createdOnDates.add(cursor.getString(cursor.getColumnIndex("createdon")));
                descriptions.add(cursor.getString(cursor.getColumnIndex("Description")));
                transactionTypeImages.add(cursor.getString(cursor.getColumnIndex("TransactionTypeImage")));
                credits.add(cursor.getString(cursor.getColumnIndex("Credit")));
                debits.add(cursor.getString(cursor.getColumnIndex("Debit")));
                teamNames.add(cursor.getString(cursor.getColumnIndex("TeamNames")));
            }
            cursor.close();
        } catch (Exception e) {
            // When this catch runs partway through the loop, the lists hold only the rows read
            // before the failure.
            AppLogger.logError(TAG, "GetMyRecords", "", e);
        }

    }

    /**
     * String.valueOf turns null into the text "null", so a null argument is stored as the string
     * 'null', not SQL NULL. sqlEscapeString wraps the value in single quotes and doubles any inner
     * quote, so O'Neil becomes 'O''Neil'.
     */
    private static String sqlText(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * A null value becomes bare SQL NULL. A trimmed value that is an optionally negative integer
     * or decimal, or the word null in any case, is inserted bare. For example " 42 " gives 42,
     * "-3.5" gives -3.5 and "NULL" gives NULL. Anything else, such as "1e3" or "", is escaped from
     * the untrimmed original as '1e3' or ''.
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
