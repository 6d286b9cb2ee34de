/*
 * Performs LoginController's login request on a background thread. onPreExecute replaces any
 * showing progress dialog with a new one on the given activity. doInBackground builds the login
 * JSON from LoginController's static fields and sends it as the "Login" request. onPostExecute
 * dismisses the dialog and calls the owner's onLoginSuccess or showLoginFailure. Both ends of the
 * task read and write the dialog through the owner's progressDialog field.
 */
package com.galvolor.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.SyncState;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.WebServiceClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class LoginTask extends AsyncTask<Context, Integer, ArrayList> {

	/**
	 * Global Variables
	 */
	Activity activity;
	final LoginController owner;

	public LoginTask(LoginController argLoginController,Activity argActivity) 
	{
		this.owner = argLoginController;
		this.activity=argActivity;

	}

	@Override
	protected ArrayList doInBackground(Context... argContext) 
	{
		ArrayList arrListResponse = new ArrayList();
		try
		{
			if(SyncState.syncInProgress){
				ToastUtil.showToast(LoginController.appContext, "before firing login request", Toast.LENGTH_SHORT);
			}

			JSONObject loginJson = new JSONObject();
			// String.valueOf turns each LoginController value into text, so every value is sent as
			// a JSON string whatever its field type.
			loginJson.put("SocialUserId", String.valueOf(LoginController.socialUserId));
			loginJson.put("Username", String.valueOf(LoginController.username));
			loginJson.put("Password", String.valueOf(LoginController.password));
			loginJson.put("Email", String.valueOf(LoginController.email));
			loginJson.put("WorkPhone", "");
			loginJson.put("HomePhone", "");
			loginJson.put("Cellphone", "");
			loginJson.put("ProfilePic", String.valueOf(LoginController.profilePicUrl));
			loginJson.put("LoginTypeID", String.valueOf(LoginController.loginTypeCode));
			loginJson.put("firstname", String.valueOf(LoginController.firstName));
			loginJson.put("lastname", String.valueOf(LoginController.lastName));


			loginJson.put("createdby", "");
			loginJson.put("miscinfo", "");
			loginJson.put("DeviceXml", String.valueOf(CommonUtilities.getDeviceXml()));

			WebServiceClient webService = new WebServiceClient();
			// If the call throws, the catch below leaves the empty list, which onPostExecute
			// reports as "Unable to complete login request".
			arrListResponse = webService.requestList(LoginController.appContext, "Login", "1", loginJson.toString());

		}
		catch (Exception argException) 
		{
			AppLogger.logError(LoginController.tag, "performUserLoginTask", "", argException);
		}

		return arrListResponse;

	}

	@Override
	protected void onPostExecute(final ArrayList argResultList) 
	{
		try
		{
			if(owner.progressDialog!=null && owner.progressDialog.isShowing())
				owner.progressDialog.dismiss();

			if(SyncState.syncInProgress){
				ToastUtil.showToast(LoginController.appContext, "in response of login request", Toast.LENGTH_SHORT);
			}
			// Only the first map in the list is read. A codeValue of "0" means success, and any
			// other value shows that map's errorMsg.
			if (argResultList.size() >= 1) 
			{
				// The "0" default is overwritten at once. A map with no codeValue gives null, so
				// the comparison throws and the catch logs it without calling either owner method.
				String loginResultCode="0";
				loginResultCode=(String) ((HashMap) argResultList.get(0)).get("codeValue");
				if(loginResultCode.equalsIgnoreCase("0"))
					owner.onLoginSuccess();
				else
				{
					owner.showLoginFailure((String) ((HashMap) argResultList.get(0)).get("errorMsg"));
				}
			}
			else
			{
				owner.showLoginFailure("Unable to complete login request");
			}
		}
		catch (Exception e) 
		{
			AppLogger.logError(LoginController.tag + ", " + "performUserLoginTask", "onPostExecute", "", e);
		}

	}

	@Override
	protected void onPreExecute() 
	{
		try
		{
			if(owner.progressDialog!=null && owner.progressDialog.isShowing())
				owner.progressDialog.dismiss();
			// The dialog is shown on the activity passed at construction and stored on the owner,
			// so onPostExecute or a later task can dismiss it.
			owner.progressDialog=ProgressDialog.show(activity,"",activity.getResources().getString(R.string.please_wait_dots));
			super.onPreExecute();
		}
		catch (Exception e) 
		{
			AppLogger.logError(LoginController.tag + ", " + "performUserLoginTask", "onPreExecute", "", e);
		}
	}
}
