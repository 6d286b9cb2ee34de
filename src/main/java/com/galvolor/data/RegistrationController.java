/*
 * Singleton holding the current user's profile fields and passing them between the server and
 * RegistrationModel. login copies its arguments into the fields and starts a ProfileUpdateTask,
 * which reads them back through createInputJson to build the request body. parseLoginResponse
 * reads a setLogin reply, stores the user in RegistrationModel and caches the profile picture.
 * loadUserDetails refills the fields from RegistrationModel. pointBalance and loginType are
 * static, so they are shared class-wide and not held per instance.
 */
package com.galvolor.data;

import android.content.Context;

import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.UserSession;
import com.galvolor.common.WebServiceClient;
import com.galvolor.data2.RegistrationModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationController {

	private static RegistrationController instance;
	/**
	 * Application context shared with ProfileUpdateTask, which reads it directly.
	 */
	static Context appContext;

	public RegistrationModel userStore;

	ImagesController avatarLoader;

	public String username;
	public String password;
	public String email;

	public String firstName;
	public String lastName;
	public String userId;
	public String profilePic;
	public String homePhone;
	public String cellPhone;

	public String avatarName;
	public String miscInfo;
	static float pointBalance;
	public int roleId;
	static int loginType;

	private RegistrationController(Context context) {
		appContext = context;
		userStore = new RegistrationModel(appContext);
		avatarLoader = ImagesController.getInstance(context);
	}

	public static RegistrationController getInstance(Context context) {
		if (instance == null) {
			instance = new RegistrationController(context.getApplicationContext());
		}
		return instance;
	}

	/* Escapes a value for use inside a JSON string literal */
	private static String escapeJson(String value) {
		// quote wraps the escaped text in double quotes, which the substring removes: a"b becomes
		// a\"b, and a null value becomes the text null.
		String quoted = JSONObject.quote(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}

	/* This is used to create the input json for creating or registering the user */
	public String createInputJson() {
		String inputJson = "";
		try {
			// Each profile field passes through escapeJson, while numbers are written as text, so
			// a pointBalance of 150 appears as "150.0". SocialUserId is fixed at -1 and UserRoleID
			// at 0.
			inputJson = "{" + "\"SocialUserId\":\"-1\"" + "," + "\"UserID\":\"" + escapeJson(userId) + "\""
					+ "," + "\"Username\":\"" + escapeJson(username) + "\"" + "," + "\"Password\":\""
					+ escapeJson(password) + "\"" + "," + "\"Email\":\"" + escapeJson(email) + "\"" + "," + "\"WorkPhone\":\"\""
					+ "," + "\"HomePhone\":\"\"" + "," + "\"Cellphone\":\"" + escapeJson(cellPhone) + "\""
					+ "," + "\"ProfilePic\":\"" + escapeJson(profilePic) + "\"" + "," + "\"UserRoleID\":\"0\""
					+ "," + "\"pointBalance\":\"" + pointBalance + "\"" + "," + "\"createdby\":\"\""
					+ "," + "\"miscinfo\":\"\"" + "," + "\"firstname\":\"" + escapeJson(firstName) + "\"" + ","
					+ "\"lastname\":\"" + escapeJson(lastName) + "\"" + "," + "\"AvatarName\":\"" + escapeJson(avatarName)
					+ "\"" + "," + "\"DeviceXml\":\"" + CommonUtilities.getDeviceXml() + "\"" + ","
					+ "\"LoginTypeID\":\"" + loginType + "\"" + "}";
		} catch (Exception e) {
			AppLogger.logError("RegistrationController", "CreateInputJsonParameter", "", e);
		}
		// If building the string throws, the empty string is returned and used as the request
		// body.
		return inputJson;

	} // end of createInputJson

	public ArrayList parseLoginResponse(String result) {
		ArrayList registrationList = new ArrayList();
		HashMap valuesMap = new HashMap();
		String codeValue = "";
		String errorMsg = "";
		String successMsg = "";

		// These locals shadow the same-named fields, so parsing leaves the fields unchanged. Only
		// password is taken from the field when the user is stored.
		String email = "";
		String userId = "";
		String cellPhone = "";
		String homePhone = "";
		String workPhone = "";
		String loginTypeId = "";
		String pointsEarned = "";
		String profilePic = "";
		String userRoleId = "";
		String username = "";

		String firstName = "";
		String lastName = "";
		String avatarName = "";
		String miscInfo = "";
		String earnedPoints = "";

		String winchallenges = "";
		String losschallanges = "";

		try {
			JSONObject jsonOutput = null;
			JSONObject jsonObject = new JSONObject(result);
			// The setLoginResult value is parsed again from its string form into the object
			// holding Error, Code, Result and OutPut.
			jsonOutput = new JSONObject(jsonObject.getString("setLoginResult"));
			errorMsg = jsonOutput.getString("Error");
			codeValue = jsonOutput.getString("Code");
			successMsg = jsonOutput.getString("Result");

			if (codeValue.equalsIgnoreCase("0")) {
				JSONArray jsonArr = null;
				JSONObject json_data;

				jsonArr = new JSONArray(jsonOutput.getString("OutPut"));

				// With several rows, each row overwrites the previous values, so the last one is
				// stored. With no rows, the user is stored with every value empty.
				for (int i = 0; i < jsonArr.length(); i++) {
					json_data = jsonArr.getJSONObject(i);

					username = json_data.getString("Username");
					email = json_data.getString("Email");
					userId = json_data.getString("UserID");
					cellPhone = json_data.getString("Cellphone");
					homePhone = json_data.getString("HomePhone");
					workPhone = json_data.getString("WorkPhone");
					loginTypeId= json_data.getString("LoginTypeID");
					pointsEarned = json_data.getString("PointBalance");
					profilePic = json_data.getString("ProfilePic");
					userRoleId = json_data.getString("UserRoleID");
					firstName= json_data.getString("firstname");
					lastName= json_data.getString("lastname");
					avatarName = json_data.getString("Avatarname");
					winchallenges = json_data.getString("WinChallenges");
					losschallanges = json_data.getString("LossChallenges");
					
					// With WinChallenges 3 and LossChallenges 1, this gives "3 wins, 1 losses".
					miscInfo = winchallenges + " wins, "+losschallanges+" losses";
					earnedPoints = WebServiceClient.getTagValue("earnedPoints", "+200 points", json_data);
					UserSession.getInstance().setAvatarName(avatarName);
					
				} // end of for
			
				// This runs once after the loop and only for Code "0". Any other code skips
				// storage and image caching but still returns the status map.
				userStore.insertOrReplaceUser(appContext,username, email, userId, cellPhone,
						homePhone, workPhone, loginTypeId, pointsEarned, profilePic,
						userRoleId, firstName, lastName, password, avatarName, miscInfo ,earnedPoints);
				ArrayList urlList = new ArrayList();
				urlList.add(profilePic);
				// now download profile pic also
				for (int urlIndex = 0; urlIndex < urlList.size(); urlIndex++) {
					// getString returns the text "null" for a JSON null, so both that text and
					// empty strings are skipped before caching.
					if (!((String)urlList.get(urlIndex)).equalsIgnoreCase("")
							&& !((String)urlList.get(urlIndex)).equalsIgnoreCase("null")) {
						avatarLoader.cacheImage((String)urlList.get(urlIndex));
					}
				}
			}

		} // try
		catch (JSONException je) {
			AppLogger.logError("RegistrationController", "ParseJsonResponse", "", je);
		}

		// The status map is added whether or not parsing succeeded, so a returned list always
		// holds exactly one map. After a JSON error, the values not yet read stay empty.
		valuesMap.put("codeValue", codeValue);
		valuesMap.put("errorMsg", errorMsg);
		valuesMap.put("successMsg", successMsg);
		registrationList.add(valuesMap);

		return registrationList;

	} // end of parseLoginResponse

	public void login(String username, String password, String firstName, String lastName,
			String avatarName, String cellPhone, String profilePic, String userId, int loginType,
			float pointBalance) {
		this.username = username;
		this.password = password;
		// email is set from the username argument, so both fields hold the same value after login.
		this.email = username;
		this.cellPhone = cellPhone;
		this.profilePic = profilePic;
		this.avatarName= avatarName;
		this.userId = userId;
		this.firstName = firstName;
		this.lastName = lastName;
		this.pointBalance = pointBalance;
		this.loginType = loginType;

		ProfileUpdateTask task = new ProfileUpdateTask(this);

		task.execute(appContext);
	}

	public void loadUserDetails() {
		try {
			userStore.loadUserDetails();
			password = userStore.password;
			// Names differ across the two sides: username comes from the model's email, and email
			// from its emailAddress.
			username = userStore.email;
			email = userStore.emailAddress; 
			cellPhone = userStore.cellphone;
			firstName = userStore.firstName;
			lastName = userStore.lastName;
			avatarName = userStore.avatarName;
			profilePic = userStore.profilePic;
			userId = userStore.userId;
			roleId = userStore.loginTypeId;
			homePhone= userStore.pointsEarned; 
			miscInfo = userStore.record;
			
		} catch (Exception e) {
			AppLogger.logError("RegistrationController", "GetUserDetails", "", e);
		}
	}

}
