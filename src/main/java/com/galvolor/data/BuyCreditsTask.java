/*
 * Records a completed credit purchase with the web service on a background thread, then shows a
 * confirmation and refreshes fixture data on the main thread. The background step sends the
 * purchase reference with the session user's id, and its result list passes from doInBackground to
 * onPostExecute. The session and preferences are reached through the controller, and the shared
 * application context is the static one on BuyCreditsController.
 */
package com.galvolor.data;

import android.content.Context;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.WebServiceClient;

import java.util.ArrayList;

class BuyCreditsTask extends AsyncTask {
    final BuyCreditsController controller;
    String purchaseRefId;

    BuyCreditsTask(BuyCreditsController controller, String purchaseReferenceId) {
        this.controller = controller;
        this.purchaseRefId = purchaseReferenceId;
    }

    protected ArrayList savePurchasedCredit(Context... context) {
        ArrayList result = new ArrayList();


        try {

            // The same session user id fills both userID and createdBy in the request.
            String requestData = "{\"PurchaseRefID\":\"" + this.purchaseRefId + "\",\"userID\":\""
                    + this.controller.sessionManager.getUserId()
                    + "\",\"createdBy\":\""
                    + this.controller.sessionManager.getUserId() + "\"}";

            WebServiceClient serviceAdapter = new WebServiceClient();

            // If this call throws, the empty list created above is returned; if only the following
            // getPurchases call throws, the save response is still returned.
            result = serviceAdapter.requestList(BuyCreditsController.appContext,
                    "savePurchasedCredit", "1", requestData);
            // The user's purchases, the new one included, are read back into the Purchases table.
            serviceAdapter.requestList(BuyCreditsController.appContext, "getPurchases", "1",
                    "{\"userID\":\"" + this.controller.sessionManager.getUserId() + "\"}");
        } catch (Exception ex) {
            AppLogger.logError("BuyCreditsController", "performGetMyPurchasesTask", "", ex);
        }

        return result;
    }

    protected void onCreditsPurchased(ArrayList list) {
        try {

            ToastUtil.showToast(BuyCreditsController.appContext, "Credits purchased",
                    1);

            // The fixture request takes its arguments as one pipe-separated string, passed here as
            // fixed values.
            this.controller.preferences.fetchFixtures("getSchedulesWithUserId", "1|2|true|10" + "|-1");


        } catch (Exception ex) {
            AppLogger.logError("BuyCreditsController", "onPostExecute()", "", ex);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast only works when execute receives a Context array, as in execute(new
        // Context[]{...}); any other array type fails here with a ClassCastException.
        return savePurchasedCredit((Context[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        onCreditsPurchased((ArrayList) o);
    }

    @Override
    protected void onPreExecute() {
        try {
            super.onPreExecute();

        } catch (Exception ex) {
            AppLogger.logError("BuyCreditsController", "onPreExecute", "", ex);
        }
    }
}
