/*
 * Saves a credit purchase as one row of the local Purchases table through the DataHelper
 * singleton. Every value is escaped and quoted by quote before it is put into the SQL text. With
 * INSERT OR REPLACE, a row that clashes with an existing one on a unique key replaces that row.
 */
package com.galvolor.data2;

import android.content.Context;
import android.database.DatabaseUtils;

import com.galvolor.common.AppLogger;
import com.galvolor.common.DataHelper;

public class BuyCreditsModel {

    public static String tag = "BuyCreditsModel";
    Context context;
    DataHelper dbHelper;

    public BuyCreditsModel(Context context) {
        this.context = context;
        dbHelper = DataHelper.getInstance(context);
    }

    public void insertOrReplacePurchase(String PurchaseRefID, String Credit, String Amount, String Status, String Description, String ModifiedBy, String ModifiedOn) {

        try {

            String query = "insert OR REPLACE into Purchases (PurchaseRefID,credit, amount, status,description, ModifiedBy,ModifiedOn)  " +
                    "VALUES (" + quote(PurchaseRefID) + "," + quote(Credit) + "," + quote(Amount) + "," + quote(Status) + "," + quote(Description) + "," +
                    quote(ModifiedBy) + "," + quote(ModifiedOn) + ")";
            // SQL errors are logged and swallowed, so the caller can't tell whether the row was
            // written.
            dbHelper.execute(query);
        } catch (Exception e) {
            AppLogger.logError("MyRecordModel", "insertOrReplaceIntoTransactions", "", e);
        }
    }

    /**
     * String.valueOf turns null into the text null, and sqlEscapeString wraps the value in single
     * quotes and doubles any inner quotes, so O'Neil becomes 'O''Neil'.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
