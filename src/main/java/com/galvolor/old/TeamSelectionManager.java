/*
 * Process-wide singleton linking the player-selection screens, the local SquadStore and the
 * current-team web request. It answers player, role and squad queries from the store and validates
 * a three-player pick. Validation errors become popups. On refresh it either updates the screens
 * at once or starts a TeamLoadTask to fetch a missing squad. parseCurrentTeamResponse writes each
 * player in the server reply into the store. Most methods print and swallow exceptions instead of
 * throwing.
 */
package com.galvolor.old;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.PopupHelper;
import com.galvolor.common.UserSession;
import com.galvolor.data.SubmitChallengeController;
import com.galvolor.views.IssueChallengeCreateTeam;
import com.galvolor.views.ScheduleDetailsActivity;
import com.galvolor.views.ScheduleDetailsFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamSelectionManager
{
	private static TeamSelectionManager instance;
	Context context;
	SquadStore database;
	private TeamSelectionManager(Context context)
	{
		this.context = context;
		database = new SquadStore(context);
	}
	public static TeamSelectionManager getInstance(Context context)
	{
		if(instance == null)
		{
			// Keeps the application context so the singleton holds no activity; contexts passed on
			// later calls are ignored.
			instance = new TeamSelectionManager(context.getApplicationContext());
		}
		return instance;
	}
	public Cursor getTeamCursor(String teamMemberName)
	{
		// Returns null when the store query throws, so callers must handle a null cursor.
		Cursor cur = null;
		try {
			cur = database.queryPlayer(teamMemberName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cur;
	}
	public Cursor queryTeamPlayers(String fixtureId1, String fixtureId2, String teamName)
	{
		// Unlike most methods here, store errors propagate to the caller.
		return database.querySquad(fixtureId1,fixtureId2, teamName);

	}
	public Cursor queryTeamPlayersFiltered(String teamId, String leagueId, String roleId)
	{
		return database.queryByTeamAndRole(teamId,leagueId, roleId);

	}
	public String getRoleName(int roleId)
	{
		// Falls back to "bat" only when the store lookup throws.
		String roleName = "bat";
		try
		{
			roleName = database.getRoleName(roleId);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return roleName;
	}
	/**
	 * Returns newline-separated errors, or an empty string when the pick is valid. With onSubmit
	 * non-zero the total must be exactly 3; with 0, only a total above 3 is an error, so a partial
	 * pick passes.
	 */
	public String validateSelection(int batsMen, int bowler, int allRounder,
			int onSubmit) {
		String errorString = "";
		int teamCheckA = 0, teamCheckB = 0;

		try {
			if (onSubmit != 0) {
				if (batsMen + bowler + allRounder != 3) {
					errorString += "The no of selected players should be 3\n";
				}
			} else {
				if (batsMen + bowler + allRounder > 3) {
					errorString += "The no of selected players should be 3\n";
				}
	  			}
			// Only one role message is added, checked in the order batsman, bowler, then
			// WK/all-rounder; 2 batsmen and 2 bowlers yield only the batsman message.
			if (batsMen > 1 || bowler > 1 || allRounder > 1) {
                String warningMessage = "";
                if (batsMen > 1)
                    warningMessage = context.getResources().getString(
                            R.string.you_can_select_only_one_batsman) + "\n";
                else if (bowler > 1)
                    warningMessage = context.getResources().getString(
                            R.string.you_can_select_only_one_bowler) + "\n";
                else
                    warningMessage = context.getResources().getString(
                            R.string.you_can_select_only_one_wk_allrounder) + "\n";
                errorString += warningMessage;
			}
			// count the selected players per team of the fixture
			for (int i = 0; i < CommonUtilities.cachedTeamIds.size(); i++) {
				// Each id in cachedTeamIds is compared, ignoring case, with entries 0 and 1 of
				// cachedListCZ. An id matching neither is not counted.
				if (((String) CommonUtilities.cachedListCZ.get(0)).equalsIgnoreCase(
						(String) CommonUtilities.cachedTeamIds.get(i))) {
					teamCheckA++;
				} else if (((String) CommonUtilities.cachedListCZ.get(1))
						.equalsIgnoreCase((String) CommonUtilities.cachedTeamIds.get(i))) {
					teamCheckB++;
				}
			}
			// Three picks from one team give teamCheckA or teamCheckB a count of 3 and add this
			// message.
			if (teamCheckA > 2 || teamCheckB > 2) {
				errorString += "No more than 2 players can be selected from a team\n";

			}
			
			// Both branches enable the next button the same way, and the second matches any total
			// up to 3 even when errors exist; this method never disables it.
			if (errorString.equalsIgnoreCase("") && batsMen == 1 && bowler == 1 && allRounder == 1) {
			
				
				TeamPlayersActivity.next_btn.setTextColor(Color.WHITE);
				TeamPlayersActivity.next_btn_layout.setEnabled(true);
			
			}
			else if((batsMen + bowler + allRounder)<=3)
			{
				
				TeamPlayersActivity.next_btn.setTextColor(Color.WHITE);
				TeamPlayersActivity.next_btn_layout.setEnabled(true);
			} 
			

		} catch (Exception e) {
			e.printStackTrace();
		}
		// If an exception occurs, the errors gathered before it are still returned.
		return errorString;

	}

	/**
	 * Validates in non-submit mode and shows one popup for the first message matched: batsman,
	 * WK/all-rounder, bowler, then team limit. Returns true for any non-empty error string, even a
	 * count-over-3 error that has no popup.
	 */
	public boolean showSelectionErrors(int countBatsmen, int countBowler, int countAllRounder, Activity activity)
	{

		boolean isErrorShown=false;
		try
		{
			String errorMessage=validateSelection(countBatsmen, countBowler, countAllRounder, 0);
			if (!errorMessage
					.equalsIgnoreCase("")) {
				if (errorMessage
						.contains(activity.getResources()
								.getString(
										R.string.you_can_select_only_one_batsman))) {
					String title = "CAN'T SELECT MORE THAN ONE BATSMAN";
					String message = "Funtasy will not be FUN until you select One Batsman, Bowler, and WK or AllRounder";
                    PopupHelper.showMessagePopupWithOk(activity, title, message);

				} else if (errorMessage
						.contains(activity
								.getResources()
								.getString(
										R.string.you_can_select_only_one_wk_allrounder))) {
					String title = "CAN'T SELECT MORE THAN ONE WK/ALLROUNDER";
					String message = "Funtasy will not be FUN until you select One Batsman, Bowler, and WK or AllRounder";
                    PopupHelper.showMessagePopupWithOk(activity, title, message);
				} else if (errorMessage.contains(activity
						.getResources().getString(
								R.string.you_can_select_only_one_bowler))) {
					String title = "CAN'T SELECT MORE THAN ONE BOWLER";
					String message = "Funtasy will not be FUN until you select One Batsman, Bowler, and WK or AllRounder";
                    PopupHelper.showMessagePopupWithOk(activity, title, message);
				} else if (errorMessage.contains("No more than 2 players can be selected from a team")) {
					String title = "CAN'T SELECT ALL THREE 3 PLAYERS FROM ONE TEAM";
					String message = "Funtasy will not be FUN until you select players from both teams...";
                    PopupHelper.showMessagePopupWithOk(activity, title, message);
				}
				isErrorShown=true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return isErrorShown;

	}
	public String getTeamIdForPlayer(String teamMemberName)
	{

		// Stays empty if the store lookup throws; getRoleIdForPlayer below behaves the same way.
		String teamId = "";
		try {
			teamId = database.getTeamIdForPlayer(teamMemberName);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return teamId;

	}
	public String getRoleIdForPlayer(String teamMember)
	{


		String roleId = "";
		try {
			roleId = database.getRoleIdForPlayer(teamMember);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return roleId;

	}
	/**
	 * If the store already has this fixture's squad, the open player screens are refreshed now.
	 * Otherwise a TeamLoadTask gets fixtureId as its team id and leagueId as its team name,
	 * fetches the squad and then does the same refreshes.
	 */
	public void refreshTeam(String fixtureId, String leagueId, boolean allowPrefetch, UserSession session)
	{
		try {
			if(database.hasFixtureSquad(fixtureId)){
				TeamPlayersActivity.refreshIfActive();
                ScheduleDetailsFragment.refreshPlayers();
                ScheduleDetailsActivity.postRefreshIfEnabled();
                if (IssueChallengeCreateTeam.activity != null) {
                    IssueChallengeCreateTeam.loadPlayers();
                }
			}
			else
			{
                new TeamLoadTask(this, fixtureId, leagueId, allowPrefetch, session).execute(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void removeEntry(String otherTeamMembers)
	{

		try {
			database.deleteFixtureSquad(otherTeamMembers);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	public void clearEntry(String values)
	{
		try {
			database.deleteLeagueSquad(values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Sends "getCurrenTeam" and "1" with the session and SubmitChallengeController's lastCount;
	 * fixtureId, sessionId and allowPrefetch are not passed on.
	 */
	public void fetchCurrentTeam(String fixtureId, String sessionId, boolean allowPrefetch, UserSession session)
	{
		try {
            WebServiceClient webClient = new WebServiceClient();
			SubmitChallengeController dataCtrl= SubmitChallengeController.getInstance(context);
			webClient.fireWebRequest(context,
					"getCurrenTeam",
					"1",
                    session,
					dataCtrl.lastCount);
		} catch (Exception e) {
			e.printStackTrace();

		}

	}
	/**
	 * Expects getCurrenTeamResult to be a string that holds a JSON object with Error, Code and
	 * Result. Returns a one-map list of those three values, or an empty list if any JSON step
	 * fails.
	 */
	public ArrayList parseCurrentTeamResponse(String result)
	{

		ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();

		try
		{
			JSONObject jsonObject = new JSONObject(result);
			String outputValue = jsonObject
					.getString("getCurrenTeamResult");
			String codeValue="";
			String errorMsg="";
			String successMsg = "";

			JSONObject object = new JSONObject(outputValue);

			errorMsg = object.getString("Error");
			codeValue = object.getString("Code");
			successMsg = object.getString("Result");

			// With Code "0", OutPut is a string holding a JSON array of player rows, each inserted
			// into the store in turn.
			if (codeValue.equalsIgnoreCase("0")) {

				String outPut = object.getString("OutPut");

				JSONArray jsonArray = new JSONArray(outPut);

				for (int k = 0; k < jsonArray.length(); k++) {

					JSONObject jsonObj  = jsonArray.getJSONObject(k);
					String fixtureId="";
					String playersName="";
					String playerIcon="";
					String roleId="";
					String teamId="";
					String teamName="";
					String teamIcon="";
					String playerId="";
					String fixturedate="";
					String venue="";
					String leagueId="";
					String leagueName="";
					String seriesId="";
					String seriesName="";
					String fixtueName="";

					fixtureId=jsonObj.getString("fixtureID");
					playersName=jsonObj.getString("FirstName");
					String lastName=jsonObj.getString("LastName");
					// For example, FirstName "A" and LastName "B" give "A B".
					playersName=playersName+" "+lastName;
					playerIcon=jsonObj.getString("PlayerIcon");
					roleId=jsonObj.getString("RoleID");
					teamId=jsonObj.getString("TeamID");
					teamName=jsonObj.getString("TeamName");
					teamIcon=jsonObj.getString("TeamIcon");
					playerId=jsonObj.getString("PlayerID");
					fixturedate=jsonObj.getString("Scheduledate");
					venue=jsonObj.getString("Location");
					seriesId=jsonObj.getString("TournamentID");
					seriesName=jsonObj.getString("TournamentName");
					leagueId=jsonObj.getString("LeagueId");
					leagueName=jsonObj.getString("LeagueName");
					fixtueName=jsonObj.getString("id");
					String opponentUesrId = jsonObj.getString("opponentUesrID");
					// Rows inserted before a JSONException in a later row stay in the store, even
					// though an empty list is returned.
					SquadStore.insertSquad(playerId, playersName, playerIcon, roleId, teamId, teamName, teamIcon, fixtureId,
							fixturedate,venue,seriesId,seriesName,leagueId,leagueName, opponentUesrId,fixtueName);

				}

			}
			else if (codeValue.equalsIgnoreCase("1")) {
				// the result of this check is not used; errorMsg keeps the server text
				object.getString("Error").equalsIgnoreCase("Data Not Found");

			}
			// Added for any Code value, including ones other than 0 or 1, once the three header
			// fields have parsed.
			map.put("codeValue", codeValue);
			map.put("errorMsg",errorMsg);
			map.put("successMsg",successMsg);
			dataList.add(map);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}

		return dataList;

	}
}
