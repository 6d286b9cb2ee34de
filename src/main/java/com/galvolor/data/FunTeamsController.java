/*
 * Fetches fun-team rosters from a web service, stores each player row in the local FunTeamsModel
 * and fills the CommonUtilities first and second team name lists. getFunTeams starts a
 * FunTeamsTask. fireWebRequest builds the JSON request from a pipe-separated
 * "pageNo|teamId|fixtureId|pageSize|userId" string, and parseFunTeamsResponse reads a reply using
 * the same fields split into an array. With no team id, parsing requests the next page after each
 * successful one; with a team id, that team's stored rows are replaced in one pass.
 * loginController is assigned only in getFunTeams, which must run before the other two.
 */
package com.galvolor.data;

import android.content.Context;
import android.database.Cursor;

import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.UserSession;
import com.galvolor.common.WebServiceClient;
import com.galvolor.data2.FunTeamsModel;
import com.galvolor.views.DashboardActivity;
import com.galvolor.views.ScorecardActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FunTeamsController {

	/**
	 * Single process-wide instance, created by the first getInstance call and bound to the
	 * application context; context arguments on later calls are ignored.
	 */
	private static FunTeamsController instance = null;
	FunTeamsModel teamDatabase;
	Context context;
	static String tag = "FunTeamsController";
	static ImagesController imagesController;
	LoginController loginController;

	UserSession userSession;
	
	/**
	 * Constructor of FunTeamsController class
	 */
	private FunTeamsController(Context argContext) {
		this.context = argContext;
		this.teamDatabase = new FunTeamsModel(context);
	}

	/**
	 * Singleton method to retrieve the instance
	 */
	public static FunTeamsController getInstance(Context c) {

		if (instance == null ) {
			instance = new FunTeamsController(c.getApplicationContext());
		}

		return instance;
	}

	/**
	 * Method to reload the dashboard page 
	 */
	final void reloadDashboard(){
		DashboardActivity.refreshScreen();
	}

	/**
	 * Method to retrieve players belong to the funteam with given team ID
	 */
	public Cursor getTeamPlayers(String argTeamID) {
		Cursor playerList = null;
		try {
			// Returns null when the query throws, so callers must check the cursor before using
			// it.
			playerList = teamDatabase.getTeamPlayersByTeamID(argTeamID);
		} catch (Exception argException) {
			AppLogger.logError(tag, "getTeamPlayersByTeamID", "", argException);
		}

		return playerList;
	}


	/**
	 * Method to place the FunTeamsResult web service call to get all the players who belongs to the funteam
	 */
	public ArrayList fireWebRequest(final String argWebServiceName,final String argRespTeamInfo) {
		ArrayList response=new ArrayList();
		String getFunTeamsRequest = null;
		String teamId = null ;
		String fixtureId = null;
		String pageNo ="" ;
		int pageSize = 0;
		String userID = "";
		String lastSyncOn ="";
		try{

			// Fields by position are 0 page number, 1 team id, 2 fixture id, 3 page size and 4
			// user id. Fewer than five fields throws an ArrayIndexOutOfBoundsException, which is
			// not caught here. A non-numeric page size is logged and the empty list is returned.
			String[] teamsInfo = argRespTeamInfo.split("\\|");
			teamId  = teamsInfo[1];
			fixtureId = teamsInfo[2];
			pageNo = teamsInfo[0];
			pageSize = Integer.parseInt(teamsInfo[3]);
			userID = teamsInfo[4];
			// Needs loginController, which only getFunTeams assigns.
			lastSyncOn = teamDatabase.getLastSyncDateForFunTeams(loginController.getUserId());
			
			// An empty team id or "-1" means a sync of all teams since the stored date. A concrete
			// id resets the date to "1/1/1900" so the whole team comes back. For "1|-1|42|10|7",
			// FunteamId is sent as "" together with the stored sync date.
			if(teamId==null || teamId.equalsIgnoreCase("-1") || teamId.equalsIgnoreCase("")){
				teamId="";
			}
			else{
				lastSyncOn = "1/1/1900";
			}
			JSONObject requestJson = new JSONObject();
			requestJson.put("fixtureID", String.valueOf(fixtureId));
			requestJson.put("UserID", String.valueOf(userID));
			requestJson.put("lastSyncon", String.valueOf(lastSyncOn));
			requestJson.put("pageSize", String.valueOf(pageSize));
			requestJson.put("pageNo", String.valueOf(pageNo));
			requestJson.put("FunteamId", String.valueOf(teamId));
			getFunTeamsRequest = requestJson.toString();

			WebServiceClient webService = new WebServiceClient();
			response = webService.requestList(context, argWebServiceName,argRespTeamInfo, getFunTeamsRequest);

		}
		catch(NumberFormatException argNumberException){
			AppLogger.logError(tag, "fireWebRequest", "", argNumberException);
		}
		catch(JSONException argJSONException){
			AppLogger.logError(tag, "fireWebRequest", "", argJSONException);
		}

		return response;
	}

	/**
	 * Method to parse the response of FunTeamsResult web service and extract the players belongs to a funteam. 
	 */
	public ArrayList parseFunTeamsResponse(final String argResponse,final String[] arrRespTeamsInfo){

		ArrayList responseList=new ArrayList(); 
		try{
			userSession = UserSession.getInstance();
			imagesController = ImagesController.getInstance(context);
			// Replaces a null active team id with "" so that later comparisons see a string.
			if(userSession.getActiveFunteamId()==null)
				userSession.setActiveFunteamId("");

			/**
			 * Assign Variables
			 */
			JSONArray outputarray;
			final String playersList="PlayerJson";
			final String playerID="PlayerID";
			final String playerRoleId="PlayerRoleID";
			final String funTeamName="FunteamName";
			final String funTeamIcon="FunTeamIcon";
			final String funTeamID="FunTeamID"; 
			final String playerName="playerName"; 
			final String createdon="createdon"; 
			final String createdby="createdby"; 
			String userId="";

			final String playerUniqueId="PlayerUniqueId"; 
			final String playerNames="PlayerNames"; 

			String fixtureId = "";

			String playersList_V="";
			String playerID_V="";
			String playerRoleId_V="";
			String funTeamName_V="";
			String funTeamIcon_V="";
			String funTeamID_V=""; 
			String playerName_V=""; 
			String createdon_V=""; 
			String createdby_V=""; 
			final String getFunTeamsResult="getFunTeamsResult";
			final String Error="Error";
			final String Code="Code";
			final String Result="Result";
			final String LAST_SYNC_ON="LastSyncOn";

			String funTeamResultLastSync="";

			String response = "";
			final String OUTPUT_KEY="OutPut";



			// A reply for one of the challenge's two fun teams keeps the other team's names
			// (the scorecard asks for the first team, then the second).
			if(!arrRespTeamsInfo[1].equalsIgnoreCase(userSession.getChallengerFunteamId()))
				CommonUtilities.secondTeamPlayerNames=new ArrayList<>();
			// Example: a reply for the challenger team keeps secondTeamPlayerNames and clears
			// firstTeamPlayerNames. The loop below then refills that list from the rows carrying
			// the challenger id.
			if(!arrRespTeamsInfo[1].equalsIgnoreCase(userSession.getRecipientFunteamId()))
				CommonUtilities.firstTeamPlayerNames=new ArrayList<>();

			HashMap hashMapTeamsRecord=new HashMap();

			/**
			 * Assign Values
			 */

			String teamId=arrRespTeamsInfo[1];
			// Uses the same positional layout as fireWebRequest. A non-numeric page number throws
			// outside the inner try, so the outer handler logs it and an empty list is returned.
			int currPageNo=Integer.parseInt(arrRespTeamsInfo[0]);
			String pageSize=arrRespTeamsInfo[3];

			/**
			 * Initializing 'Code','Error' & 'Result'
			 */
			String messsage = "";
			String error = "";
			String code = "";
			String userRole=String.valueOf(3);
			try {
				JSONObject jResponse = new JSONObject(argResponse);

				// getFunTeamsResult holds a JSON string, so it is parsed a second time to reach
				// Error, Code, Result and LastSyncOn.
				response = jResponse.getString(getFunTeamsResult);

				JSONObject jResultObject = new JSONObject(response);

				error = jResultObject.getString(Error);
				code = jResultObject.getString(Code);
				messsage = jResultObject.getString(Result);

				funTeamResultLastSync = jResultObject.getString(LAST_SYNC_ON);

				if (code.equalsIgnoreCase("0")) {
					outputarray = new JSONArray(jResultObject.getString(OUTPUT_KEY));


					/**
					 * Delete the existing data if the funteam ID is not empty
					 */
					if (teamId!=null && !teamId.equalsIgnoreCase("")) {

						// Clears the team's stored rows so that the inserts below replace the
						// roster instead of adding to it.
						teamDatabase.deleteFromFunTeams(teamId, "");

					}

					for (int i = 0; i < outputarray.length(); i++) {
						JSONObject obj = outputarray.getJSONObject(i);


						// The value is unused, but a row without "row" throws, and the rest of the
						// page is then skipped.
						obj.getString("row");

						fixtureId = obj.getString("FixtureID");
						userId = obj.getString("UserID");



						playersList_V=obj.getString(playersList);
						playerID_V=obj.getString(playerID);
						funTeamID_V=obj.getString(funTeamID);

						createdby_V=obj.getString(createdby);

						funTeamName_V=obj.getString(funTeamName);
						funTeamIcon_V=obj.getString(funTeamIcon);
						playerRoleId_V=obj.getString(playerRoleId);
						createdon_V=obj.getString(createdon);

						playerName_V=obj.getString(playerName).trim();

						String playerUniqueId_V=WebServiceClient.getTagValue(playerUniqueId,"", obj);
						String playerNames_V=WebServiceClient.getTagValue(playerNames,"", obj);


						// Rows for a team that is neither the challenger nor the recipient are
						// stored but are added to neither name list.
						if(funTeamID_V.equalsIgnoreCase(userSession.getChallengerFunteamId())) {
							CommonUtilities.firstTeamPlayerNames.add(playerName_V);
							CommonUtilities.firstTeamName=funTeamName_V;
						}
						else if(funTeamID_V.equalsIgnoreCase(userSession.getRecipientFunteamId())) {
							CommonUtilities.secondTeamPlayerNames.add(playerName_V.trim());
							CommonUtilities.secondTeamName=funTeamName_V;
						}

						if (!teamId.equalsIgnoreCase("")) {

							// Runs once per row, and only for a single-team request.
							ScorecardActivity.postUiMessage(context, teamId);
						}

						/**
						 * Storing FunTeams Data In The Funtasy Table 
						 * Starting here
						 */

						teamDatabase.insertOrReplaceIntoFunTeams(fixtureId, userId, playersList_V, funTeamID_V, createdby_V, funTeamName_V, funTeamIcon_V, playerID_V, playerRoleId_V, createdon_V, userRole, playerName_V.trim(), playerUniqueId_V, playerNames_V);

						ArrayList imageList = new ArrayList();

						imageList.add(funTeamIcon_V);

						for (int j = 0; j < imageList.size(); j++) {
							// The icon is cached only when it is not already recorded and is
							// neither "" nor "null". getString turns a JSON null into the text
							// "null".
							if(!imagesController.isImageCached(context,(String)imageList.get(j)) && !((String)imageList.get(j)).equalsIgnoreCase("") && !((String)imageList.get(j)).equalsIgnoreCase("null"))
								imagesController.cacheImage((String)imageList.get(j));
						}
					}

					if (teamId.equalsIgnoreCase("")) {
						// fixtureId and userId come from the last row handled, or stay "" for an
						// empty page. From page 2 with size 10 this builds "3||42|10|7", and the
						// empty team id keeps the next request on the paged all-teams path.
						String signature=(currPageNo+1)+"|"+teamId+"|"+fixtureId+"|"+pageSize+"|"+userId;
						fireWebRequest("getFunTeams", signature);
					}

				}
				else if (code.equalsIgnoreCase("1")) {

					// Only the "Data Not Found" error stores the server's LastSyncOn, so the next
					// all-teams request asks only for changes after that date.
					if (error.equalsIgnoreCase("Data Not Found")) {
						teamDatabase.updateLastSyncDateForFunteams(funTeamResultLastSync,loginController.getUserId());
					}

				}


			} catch (JSONException argJSONException) {
				AppLogger.logError(tag, "parseResponse", "", argJSONException);

			}

			// The map is added even when the inner JSON parsing fails, holding whatever code,
			// error and result were read and "" for the rest. Other exceptions leave the list
			// empty.
			hashMapTeamsRecord.put("codeValue", code);
			hashMapTeamsRecord.put("errorMsg", error);
			hashMapTeamsRecord.put("successMsg", messsage);
			responseList.add(hashMapTeamsRecord);

		}
		catch(Exception argException){
			AppLogger.logError(tag, "parseResponse", "", argException);

		}
		return responseList;
	}


	/**
	 * Method to get Fun Teams.
	 */
	public void getFunTeams(String argFixtureId, String argTeamId,String argPlayerNames, boolean argHighPriority, String argPageNo, int argPageSize, String argAction)
	{
		try{
			loginController = LoginController.getInstance(context);
			// An empty team id starts no task.
			if (!argTeamId.equalsIgnoreCase("")) {
				// The task receives the logged-in user's id and a page size of 10.
				FunTeamsTask task = new  FunTeamsTask(this,context,loginController.getUserId(), argTeamId, argPlayerNames, argHighPriority, argPageNo, 10, argAction);
				task.execute(context);
			}
		}
		catch(Exception argException){
			AppLogger.logError(tag, "getFunTeams", "", argException);
		}	

	}

	/**
	 * Method to get the funteam name by funteam ID
	 */
	public String getFunTeamName(String argTeamId) {

		String funTeamName = "";

		try {

			// Returns "" when the lookup throws.
			funTeamName = teamDatabase.getFunTeamNameByID(argTeamId);


		} catch (Exception argException) {
			AppLogger.logError(tag, "getFunTeamNameByID", "FuntasyError", argException);
			funTeamName = "";
		}
		return funTeamName;

	}
	/**
	 * Method to get the funteam player name by funteam ID
	 */
	public ArrayList getFunTeamList(String argTeamId){
		ArrayList funTeamName=new ArrayList();
		try{
			// An exception leaves the empty list in place as the result.
			funTeamName=teamDatabase.getChallengePlayerNames(argTeamId);
		}catch (Exception argException) {
			argException.printStackTrace();
		}
		return funTeamName;
	}

}
