/*
 * Runs login and keeps the signed-in user's profile in LoginModel. login stores its arguments in
 * static fields, then starts FetchMenusTask and LoginTask on the application context.
 * parseLoginResponse turns the LoginResult reply into stored user rows, a cached profile picture
 * and a status map. The getter methods read the active user from the database on each call, while
 * loadUserDetails copies a snapshot into the public fields.
 */
package com.galvolor.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.UserSession;
import com.galvolor.common.WebServiceClient;
import com.galvolor.data2.LoginModel;
import com.galvolor.views.NewDashBoard;

import java.util.ArrayList;
import java.util.HashMap;

import org.brickred.customui.CustomUI;
import org.json.JSONArray;
import org.json.JSONObject;

public class LoginController {
	private static LoginController instance = null;
	public static String tag = "LoginController";
	public LoginModel loginDatabase;
	/**
	 * Static so that FetchMenusTask can reach it through its owner. It holds the application
	 * context from the first getInstance call.
	 */
	static Context appContext;
	ImagesController imagesController;
	ProgressDialog progressDialog;

	/**
	 * Login related parameters
	 */
	public String username2;
	/**
	 * The public profile fields here are set only by loadUserDetails and stay null until it has
	 * run.
	 */
	public String email2;
	public String userId;
	public String cellphone;
	public String homePhone;
	public String workPhone;
	public String loginTypeId;
	public String pointBalance;
	public String accessToken;

	/**
	 * Variables required for Login Web Service
	 */
	static int loginTypeCode;
	/**
	 * Last login arguments, kept static so they outlive the login call. parseLoginResponse stores
	 * password from here with each user row, so login must run before parsing.
	 */
	static String password;
	static String username;
	static String email="";
	static String profilePicUrl="";
	static String firstName="";
	static String lastName="";
	static String socialUserId="";


	/**
	 * Constructor of LoginController class
	 */
	private LoginController(Context argContext){
		LoginController.appContext = argContext;
		this.loginDatabase = new LoginModel(appContext);
		imagesController = ImagesController.getInstance(appContext);
	}

	/**
	 * Singleton method to retrieve the instance of LoginController class
	 */
	public static LoginController getInstance(Context argContext){
		if(instance == null){
			// Process-wide singleton on the application context; context arguments on later calls
			// are ignored.
			instance = new LoginController(argContext.getApplicationContext());
		}
		return instance;
	}

	/*
	 * Method to parse data received in the JSON object
	 */
	public ArrayList parseLoginResponse(final String argResponse)
	{
		ArrayList responseList=new ArrayList(); 
		final String UserName="Username";
		final String Email="Email";
		final String UserID="UserID";
		final String CellPhone="Cellphone";
		final String HomePhone="HomePhone";
		final String WorkPhone="WorkPhone";
		final String LoginTypeID="LoginTypeID";
		final String PointBalance="PointBalance";
		final String ProfilePic="ProfilePic";
		final String UserRoleID="UserRoleID";
		final String firstname="firstname";
		final String lastname="lastname";
		final String Avatarname="Avatarname";
		final String WinChallenges="WinChallenges";
		final String LossChallenges="LossChallenges";

		final String loginResult="LoginResult";
		final String Error="Error";
		final String Result="Result";
		final String Code="Code";

		String response="";
		final String OUTPUT_KEY="OutPut";
		String loginResultCode="";
		String loginResultError="";
		String loginResultResult="";

		String uName="";
		String email="";
		String userId="";
		String cellPhone="";
		String homePhone="";
		String workPhone="";
		String loginTypeId="";
		String pointBalance="";
		String profilePic="";
		String userRoleID="";

		String firstName="";
		String lastName="";

		String avatarName = "";

		String winsLoss = "";
		String wins = "";
		String losses = "";
		String pointsEarned = "";


		HashMap hashMapUserRecord=new HashMap();
		try {
			JSONObject jResponse = new JSONObject(argResponse);
			// LoginResult carries a JSON string, so it is parsed again to read Error, Code, Result
			// and OutPut.
			response=jResponse.getString(loginResult);

			JSONObject jResultObject = new JSONObject(response);
			loginResultError=jResultObject.getString(Error);
			loginResultCode=jResultObject.getString(Code);
			loginResultResult=jResultObject.getString(Result);
			if(loginResultCode.equalsIgnoreCase("0"))
			{
				JSONArray array = new JSONArray(jResultObject.getString(OUTPUT_KEY));
				for(int i=0; i<array.length(); i++){

					JSONObject object = array.getJSONObject(i);


					// The locals email, firstName and lastName shadow the static login fields. The
					// stored values therefore come from the reply, while password comes from the
					// static field set by login.
					uName = object.getString(UserName);
					email = object.getString(Email);
					userId = object.getString(UserID);
					cellPhone = object.getString(CellPhone);
					homePhone  = object.getString(HomePhone);
					workPhone = object.getString(WorkPhone);
					loginTypeId = object.getString(LoginTypeID);
					pointBalance = object.getString(PointBalance);
					profilePic = object.getString(ProfilePic);
					userRoleID = object.getString(UserRoleID);
					firstName  = object.getString(firstname);

					lastName = object.getString(lastname);
					avatarName = object.getString(Avatarname);
					wins = object.getString(WinChallenges);
					losses = object.getString(LossChallenges);
					// WinChallenges "3" and LossChallenges "1" give "3 wins, 1 losses".
					winsLoss = wins + " wins, "+losses+" losses";
					pointsEarned = WebServiceClient.getTagValue("EarnedPoints","+200 points", object);
					
					UserSession.getInstance().setAvatarName(avatarName);
					ArrayList imageList = new ArrayList();
					
					imageList.add(profilePic);
					
					for (int i2 = 0; i2 < imageList.size(); i2++) {
						// Skips pictures that are already recorded, as well as "" or "null"
						// values; getString turns a JSON null into "null".
						if(!imagesController.isImageCached(appContext,(String)imageList.get(i2)) && !((String)imageList.get(i2)).equalsIgnoreCase("") && !((String)imageList.get(i2)).equalsIgnoreCase("null"))
							imagesController.cacheImage((String)imageList.get(i2));
					}

					// Runs once per OutPut object, so with several objects each one is stored and
					// the last one's details end up in CommonUtilities.
					loginDatabase.insertOrReplaceIntoUsers(appContext, uName, email, userId, cellPhone, homePhone, workPhone, loginTypeId, pointBalance, profilePic, userRoleID, firstName, lastName, password, avatarName, winsLoss, pointsEarned);
					CommonUtilities.setUserDetails(uName, password, firstName);



					loginDatabase.updateLastSyncOnTable();

				}
			}
			// Reached only when parsing succeeds, and then the list holds exactly one map. Any
			// exception leaves the returned list empty.
			hashMapUserRecord.put("codeValue", loginResultCode);
			hashMapUserRecord.put("errorMsg", loginResultError);
			hashMapUserRecord.put("successMsg", loginResultResult);

			responseList.add(hashMapUserRecord);
		} catch(Exception argException) {
			AppLogger.logError(tag, "ParseJsonResponse", "", argException);
		}
		return responseList;

	}

	/**
	 * Method to clear user session
	 */
	public void clearSession(){
		try
		{
			loginDatabase.deleteUsers();
		}
		catch (Exception argException) 
		{
			argException.printStackTrace();
		}

	}	

	/**
	 * Method to call the LoginTask web service
	 */
	public void login(Activity argActivity, int argLoginType, String argSocialUserId, String argPassword, String argUsername, String argEmail, String argProfilePictureUrl, String argFirstName, String argLastName) 
	{
		try 
		{
			loginTypeCode = argLoginType;
			socialUserId = argSocialUserId; 
			password = argPassword;
			username = argUsername;
			email = argEmail;
			profilePicUrl = argProfilePictureUrl;
			firstName = argFirstName;
			lastName = argLastName;

			/**
			 *  Performing login task
			 */
			FetchMenusTask perform = new FetchMenusTask(this);
			// Menus and login are started as two separate AsyncTasks, and neither one waits for
			// the other.
			perform.execute(appContext);

			LoginTask login = new LoginTask(this,argActivity);
			login.execute(appContext);
		}
		catch (Exception argException) 
		{
			argException.printStackTrace();
		}

	}

	/**
	 * Method to update Bet Points
	 */
	public void updateAvailableBetPoints(String argWinsLoss, String argPointsEarned){
		try
		{
			loginDatabase.updateRecordAndPointsEarned(getUserId(),argWinsLoss,argPointsEarned);
		}
		catch (Exception argException) 
		{
			AppLogger.logError(tag, "updateAvailableBetPoints", "", argException);
		}

	}

	/**
	 * Method to clear user cache
	 */
	public void clearUserCache(){
		try
		{
			loginDatabase.deleteChallenges();
		}
		catch (Exception argException) 
		{
			argException.printStackTrace();
		}

	}

	/**
	 * Method to update bet points in the database
	 */
	public void updateBetPoints(String argBetPoints){
		try
		{
			loginDatabase.updateBetPoints(argBetPoints);
		}
		catch (Exception argException) 
		{
			AppLogger.logError(tag, "updateAvailableBetPoints", "", argException);
		}

	}

	/**
	 * Method to call upon login success 
	 */
	public void onLoginSuccess(){
		try
		{

			ToastUtil.showToast(appContext, "Successful Login", Toast.LENGTH_SHORT);
			// Closes the social login screen, if one is open, before the dashboard is shown.
			if(CustomUI.class_instance != null)
			{
				CustomUI.class_instance.finish();
			}

			Intent inAppLogin = new Intent(appContext,NewDashBoard.class);
			// Needed because the activity is started from the application context rather than from
			// an Activity.
			inAppLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			appContext.startActivity(inAppLogin);
		}
		catch (Exception argException) 
		{
			AppLogger.logError(tag, "onLoginSuccess", "", argException);
		}
	}

	/**
	 * Method to check whether user is logged in or not
	 */
	public boolean isLoggedIn(){
		return loginDatabase.isUserLoggedIn();

	}

	/**
	 * Method to show login failure messages
	 */
	public void showLoginFailure(final String argMessage){
		try
		{

			ToastUtil.showToast(appContext, argMessage, Toast.LENGTH_SHORT);
		}
		catch (Exception argException) 
		{
			AppLogger.logError(tag, "onLoginFailed", "", argException);
		}

	}

	/**
	 * Method to get User ID
	 */
	public String getUserId(){
		// Reads from the database on every call; no copy is cached.
		return loginDatabase.getUserIDForActiveUser();
	}

	/**
	 * Method to get Login Token
	 */
	public String getSavedToken(){
		// Returns the stored login type of the active user.
		return loginDatabase.getLoginTypeForActiveUser();
	}

	/**
	 * Method to get Bet points of the user
	 */
	public String getCellphone(){
		// Returns the active user's bet points.
		return loginDatabase.getBetPointsForActiveUser();
	}

	/**
	 * Method to get user details from database
	 */
	public void loadUserDetails(){
		try {
			// Must run first, because the model fields read below are set only by this call. On
			// failure, the public fields keep their earlier values.
			loginDatabase.loadUserDetails();

			username2=loginDatabase.pointBalance;
			email2=loginDatabase.record;
			userId= loginDatabase.pointsEarned;
			cellphone= loginDatabase.email;
			homePhone=loginDatabase.avatarName;
			workPhone=loginDatabase.profilePic;
			loginTypeId=loginDatabase.firstName;
			pointBalance= loginDatabase.lastName;
		} catch (Exception argException) {
			AppLogger.logError(tag, "getUserDetails", "FuntasyError", argException);
		}

	}
}
