/*
 * Downloads a menu definition from a fixed URL on a background thread, splits it into per-menu
 * fields and publishes them as four parallel lists through CommonUtilities setters. The
 * LoginController that starts it supplies the application context. The task result is always an
 * empty string, and onPostExecute only hands off to onMenusFetched, which writes a debug log.
 */
package com.galvolor.data;

import android.content.Context;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Fetches the menu list from a URL
 * Getting menu item list at once 
 */

class FetchMenusTask extends AsyncTask<Context, Integer, String> 
{

	/**
	 * Global Variables
	 */
	final LoginController owner;


	FetchMenusTask(LoginController argPerformUserLoginController) {
		this.owner = argPerformUserLoginController;
	}

	@Override
	protected String doInBackground(Context... url) {
		try 
		{
			/**
			 * Downloading The Content
			 */
			String menuStr = "";
			String urlStr = "";

			urlStr = "http://menus.example/menus/Funtasy_Menus_New.txt";

			// owner.appContext is LoginController's static application context, so it is set once
			// any LoginController has been created.
			menuStr = CommonUtilities.fetchUrlContent(owner.appContext, urlStr);

			/*
			 * Splitting the Menu Items 
			 */

			JSONObject jResponse = new JSONObject(menuStr);
			// The menus arrive as one comma-separated string under "FuntasyMenus", not as a JSON
			// array.
			String funtasyMenuString = jResponse.getString("FuntasyMenus");
			funtasyMenuString = funtasyMenuString.trim();

			/*
			 * Splitting multiple menus 
			 */

			String[] menuItems = funtasyMenuString.split(",");

			String[] menuFields;

			ArrayList menuNames = new ArrayList();
			ArrayList menuIds = new ArrayList();
			ArrayList menuVisibility = new ArrayList();
			ArrayList menuOrders = new ArrayList();

			/**
			 * Splitting fields such as order,name,visibility and id
			 */

			for(int i = 0 ; i<menuItems.length ; i++){

				// Each entry holds order|name|visibility|id, and the pipe is escaped because split
				// takes a regex. After trimming, " 2 | Scores | 1 | 9 " gives order "2", name
				// "Scores", visibility "1" and id "9". An entry with fewer than four fields
				// throws, the catch below logs it, and none of the setters run.
				menuFields = menuItems[i].split("\\|");

				menuNames.add(menuFields[1].trim()); 
				menuIds.add(menuFields[3].trim());
				menuVisibility.add(menuFields[2].trim());
				menuOrders.add(menuFields[0].trim());

			}

			// The four lists share indexes, so position i in each one describes the same menu.
			CommonUtilities.setFuntasyMenuNames(menuNames);
			CommonUtilities.setFuntasyMenuId(menuIds);
			CommonUtilities.setFuntasyMenuVisibility(menuVisibility);
			CommonUtilities.setFuntasyMenuOrder(menuOrders);

			return "";


		} 


		catch (Exception e) {

			AppLogger.logError(LoginController.tag, "performGetMyPurchasesTask", "", e);
		}
		return "";
	}

	/**
	 * Called once the menus have been loaded
	 */
	protected void onMenusFetched(final String argMenuItems){
		try{
			super.onPostExecute(argMenuItems);

			AppLogger.logDebug(LoginController.tag, "onPostExecute", "funtasyloading", "onPostExecute");

		}
		catch(Exception argException){
			AppLogger.logError(LoginController.tag, "onPostExecute()", "", argException);
		}
	}
	@Override
	protected void onPostExecute(String arrMenuItems) {
		onMenusFetched(arrMenuItems);
	}

	@Override
	protected void onPreExecute() {

		try {
			super.onPreExecute();

		} catch (Exception e) {
			AppLogger.logError("BuyCreditsController", "onPreExecute", "", e);
		}

	}

}
