/*
 * Maps remote image URLs to local file paths in ImageTable. insertLocalImage adds a URL with an
 * empty LocalPath, updateLocalPath fills in the path later, and getImagePathFromURL reads it back.
 * checkIfImageAlreadyExists reports whether a URL already has a row. Every method catches and logs
 * its own exceptions.
 */
package com.galvolor.data2;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.galvolor.common.AppLogger;
import com.galvolor.common.DataHelper;
import com.galvolor.common.SyncQueries;

public class ImagesModel {

    private static String tag = "ImagesModel";
    Context context;
    DataHelper dbHelper;

    public ImagesModel(Context context) {
        this.context = context;
        dbHelper = DataHelper.getInstance(context);
    }

    /**
     * Static so it can be called without an instance; it takes its own DataHelper from the given
     * context. An empty URL skips the query and yields "". A null URL throws inside the try block,
     * so the error is logged and "" is returned.
     */
    public static String getImagePathFromURL(Context context, String imageURL) {
        String localPath = "";
        try {
            DataHelper dbHelper = DataHelper.getInstance(context);
            if (!imageURL.equalsIgnoreCase("")) {

                String select = "SELECT LocalPath FROM ImageTable";
                String where = "WHERE ImageURL = " + quote(imageURL);
                String query = SyncQueries.joinWithSpaces(select, where, "", "", "");
                Cursor p = dbHelper.query(query);
                // An existing row still yields "" until updateLocalPath has stored a path for it.
                if (p.moveToFirst()) {
                    localPath = p.getString(p.getColumnIndex("LocalPath"));
                }
                p.close();

            }
        } catch (Exception e) {
            AppLogger.logError(tag, "getImagePathFromURL", "", e);
        }

        return localPath;
    }

    public void insertLocalImage(String ImageURL, String LastAccessedOn) {
        try {
            // Unlike the OR REPLACE inserts in the other models, this is a plain INSERT with
            // LocalPath set to ''. checkIfImageAlreadyExists lets a caller avoid adding a second
            // row for the same URL.
            String VerifyUser = "insert into ImageTable (ImageURL ,LocalPath ,LastAccessedOn) " +
                    " VALUES (" + quote(ImageURL) + ",''," + quote(LastAccessedOn) + ")";
            dbHelper.execute(VerifyUser);
        } catch (Exception e) {
            AppLogger.logError(tag, "insertLocalImage", "FuntasyError", e);
        }
    }


    /**
     * True as soon as any row matches the URL; a failed query leaves the result false.
     */
    public boolean checkIfImageAlreadyExists(String image_path) {
        boolean exists = false;

        try {
            String query = "SELECT * FROM ImageTable";
            String where = "WHERE ImageURL = " + quote(image_path);
            String select = SyncQueries.joinWithSpaces(query, where, "", "", "");

            Cursor cursor = dbHelper.query(select);
            if (cursor.moveToFirst())
                exists = true;
            cursor.close();
        } catch (Exception e) {
            AppLogger.logError(tag, "checkIfImageAlreadyExists", "", e);
        }
        return exists;
    }


    public void updateLocalPath(String ImageURl, String LocalPath) {
        try {

            // Updates every row whose ImageURL equals the given URL exactly, and changes nothing
            // if there is none.
            String query = "UPDATE ImageTable SET LocalPath = " + quote(LocalPath) + " WHERE ImageURL = " + quote(ImageURl) + " ";
            dbHelper.execute(query);

        } catch (Exception e) {
            AppLogger.logError(tag, "updateLocalPath", "", e);
        }
    }

    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

}
