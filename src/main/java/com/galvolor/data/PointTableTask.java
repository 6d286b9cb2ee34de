/*
 * Runs a point-table request off the UI thread. doInBackground passes its arguments to
 * fetchPointTable, which calls WebServiceClient.requestList with "GetPointtable", "1" and the
 * context held statically by PositionSortController. On the UI thread, onPostExecute passes the
 * result to onFetchResult. fetchPointTable returns the empty string whether or not the request
 * succeeds.
 */
package com.galvolor.data;

import android.content.Context;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;
import com.galvolor.common.WebServiceClient;

import java.util.ArrayList;

public class PointTableTask extends AsyncTask {
    final PositionSortController api;

    public PointTableTask(PositionSortController webservicecontroller) {
        super();
        api = webservicecontroller;
    }

    protected String fetchPointTable(Context... acontext) {
        ArrayList arraylist = new ArrayList();
        try {
            WebServiceClient webserviceclien = new WebServiceClient();
            // The request is made with PositionSortController.context, not with the contexts
            // passed to the task.
            webserviceclien.requestList(PositionSortController.context, "GetPointtable", "1", "");
        } catch (Exception e) {
            // A failed request is logged and the task still finishes normally.
            AppLogger.logError("GalvoLor", "performUserLoginTask", "", e);
        }
        return "";
    }

    protected void onFetchResult(String s) {
    }

    @Override
    protected Object doInBackground(Object... aobj) {
        return fetchPointTable((Context[]) aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        onFetchResult((String) obj);
    }

    @Override
    protected void onPreExecute() {

        try {
            super.onPreExecute();
        } catch (Exception e) {
            AppLogger.logError("funtasyCrcket, performUserLoginTask", "onPreExecute", "", e);
        }

    }
}
