/*
 * Singleton that starts credit purchases and parses the server's purchase list. getInstance builds
 * one instance on the application context, wiring in BuyCreditsModel for storage along with the
 * LoginController and MatchRepository singletons. purchaseCredits hands this controller and its
 * criteria to a BuyCreditsTask run with the application context. parsePurchases turns a server
 * reply into BuyCreditsModel rows and a status list.
 */
package com.galvolor.data;

import android.content.Context;

import com.galvolor.common.AppLogger;
import com.galvolor.data2.BuyCreditsModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyCreditsController {

	private static BuyCreditsController instance;
	static Context appContext;
	public static String logTag = "BuyCreditsController";

	BuyCreditsModel purchaseDb;

	LoginController sessionManager;
	MatchRepository preferences;

	private BuyCreditsController(Context context) {
		appContext = context;
		purchaseDb = new BuyCreditsModel(appContext);
		sessionManager = LoginController.getInstance(appContext);
		preferences = MatchRepository.getInstance(appContext);
	}

	public static BuyCreditsController getInstance(Context context) {
		if (instance == null) {
			// The application context is kept in place of the caller's, so the long-lived static
			// instance holds no Activity; later calls ignore their context argument.
			instance = new BuyCreditsController(context.getApplicationContext());
		}
		return instance;
	}

	int defaultCount = 1;

	public void purchaseCredits(String criteria) {
		try {
			BuyCreditsTask task = new BuyCreditsTask(this, criteria);

			task.execute(new Context[] { appContext });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ArrayList parsePurchases(String result) {
		ArrayList purchaseList = new ArrayList();
		try {
			HashMap valuesMap = new HashMap();
			String codeValue = "";
			String errorMsg = "";
			String successMsg = "";
			String lastSyncOn = "";
			try {
				JSONObject jsonOutput = null;
				JSONObject jsonObject = new JSONObject(result);
				// The getPurchasesResult value is parsed again from its string form into an object
				// holding Error, Code, Result, LastSyncOn and OutPut.
				jsonOutput = new JSONObject(jsonObject.getString("getPurchasesResult"));
				
				// If one of these four keys is missing, a JSONException is thrown and the catch
				// logs it. The values not yet read stay empty, so a reply without Code returns an
				// empty list.
				errorMsg = jsonOutput.getString("Error");
				codeValue = jsonOutput.getString("Code");
				successMsg = jsonOutput.getString("Result");
				lastSyncOn = jsonOutput.getString("LastSyncOn");

				if (codeValue.equalsIgnoreCase("0")) {
					JSONArray jsonArr = null;
					JSONObject json_data;

					jsonArr = new JSONArray(jsonOutput.getString("OutPut"));

					for (int i = 0; i < jsonArr.length(); i++) {
						json_data = jsonArr.getJSONObject(i);

						String purchaseRefId = json_data.getString("PurchaseRefID");
						String credit = json_data.getString("credit");
						String amount = json_data.getString("amount");
						String status = json_data.getString("status");
						String description = json_data.getString("description");
						String modifiedBy = json_data.getString("modifiedBy");
						String modifiedOn = json_data.getString("modifiedOn");
						
						// Rows are written one at a time, so if a later row lacks a field the
						// earlier rows stay stored while the catch ends parsing.
						purchaseDb.insertOrReplacePurchase(purchaseRefId, credit,
								amount, status, description, modifiedBy,
								modifiedOn);

					} // end of for

					int returnedSize = jsonArr.length();
				} else if (codeValue.equalsIgnoreCase("1")) {
					if (errorMsg.equalsIgnoreCase("Data Not Found")) {
					}
				}

			} catch (JSONException je) {
				AppLogger.logError("BuyCreditsController", "ParseJsonResponse", "", je);
			}

			valuesMap.put("codeValue", codeValue);
			valuesMap.put("errorMsg", errorMsg);
			valuesMap.put("successMsg", successMsg);

			// The status map is returned only for Code "1"; a Code "0" reply returns an empty list
			// once its rows are stored.
			if (codeValue.equalsIgnoreCase("1")) {
				purchaseList.add(valuesMap);
			}

		} catch (Exception e) {
			AppLogger.logError("BuyCreditsController", "ParseJsonResponse", "", e);
		}
		return purchaseList;

	} // end of parsePurchases

	public ArrayList emptyResult(String criteria) {
		ArrayList purchaseList = new ArrayList();
		try {
			HashMap valuesMap = new HashMap();
			String codeValue = "";
			String errorMsg = "";
			String successMsg = "";

			valuesMap.put("codeValue", codeValue);
			valuesMap.put("errorMsg", errorMsg);
			valuesMap.put("successMsg", successMsg);

			// codeValue is always empty here, so the list returned by this method is always empty.
			if (codeValue.equalsIgnoreCase("1")) {
				purchaseList.add(valuesMap);
			}

		} catch (Exception e) {
			AppLogger.logError("BuyCreditsController", "ParseJsonResponse", "", e);
		}
		return purchaseList;

	} // end of emptyResult

}
