/*
 * Fetches, caches and parses live match scorecards (innings, batting, bowling, fall of wickets,
 * fantasy scores) for one fixture at a time, and tells the screens that show them to refresh.
 * fetchMatchData builds a JSON request from a pipe-separated argument. processScorecardRequest
 * writes a non-empty reply to a per-fixture file, records its path through ScorecardModel, then
 * calls refreshScreens. parseLiveScorecard turns the nested reply into one map per fixture, filed
 * under the fixture id in scorecardCache and CommonUtilities.cachedHashMap. It also resets and
 * refills many static CommonUtilities fields, so each parse replaces what the previous one left
 * there, whichever fixture that was for.
 */
package com.galvolor.data;

import android.content.Context;
import android.database.Cursor;

import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.UserSession;
import com.galvolor.common.WebServiceClient;
import com.galvolor.data2.ScorecardModel;
import com.galvolor.old.MatchCenterActivity;
import com.galvolor.views.ChallengeDetails;
import com.galvolor.views.DashboardActivity;
import com.galvolor.views.FullScoreCardActivity;
import com.galvolor.views.LiveScoreCardDetails;
import com.galvolor.views.OngoingChallengesActivity;
import com.galvolor.views.RecentChallengeDetails;
import com.galvolor.views.ScorecardActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazy singleton: the constructor is private and getInstance hands out the one instance, so
 * scorecardCache and matchData are shared by every caller in the process.
 */
public class ScorecardController {
	/**
	 * Persists the fixture-id to scorecard-file-path link that writeScorecardFile records and that
	 * getScorecardJsonPath and queryScorecard read back.
	 */
	ScorecardModel storage;
	/**
	 * Set in the constructor and fetched again from MatchRepository.getInstance in getScorecard
	 * just before the live task is started.
	 */
	MatchRepository session;
	NotificationSettingsController matches;
	FunTeamsController challenges;
	/**
	 * Supplies the user id that fetchMatchData sends as the tournament name for the single fixture
	 * id it compares against.
	 */
	LoginController tournaments;
	/**
	 * Replaced by a new map at the start of every parseLiveScorecard call and filled in place. The
	 * finished map is stored by reference in both caches, so a new map per parse keeps each
	 * fixture's cached entry separate.
	 */
	HashMap matchData;
	Context context;
	/**
	 * Tag passed as the first argument of every AppLogger call in this class.
	 */
	public static String logTag = "ScorecardController";
	/**
	 * Fixture id to parsed match map. It is created in parseLiveScorecard only when null or empty,
	 * and that method returns it whole, so callers receive every fixture parsed so far, not just
	 * the last one.
	 */
	public HashMap scorecardCache;
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static ScorecardController instance;
	/**
	 * Receives the application context from getInstance and wires up the other controllers through
	 * their own getInstance methods, so all of them share that one context.
	 */
	private ScorecardController(Context context) {
		this.context = context;
		storage = new ScorecardModel(context);
		session = MatchRepository.getInstance(context);
		matches = NotificationSettingsController.getInstance(context);
		challenges = FunTeamsController.getInstance(context);
		tournaments = LoginController.getInstance(context);
	}
	/**
	 * Passes getApplicationContext() rather than the caller's context, so the long-lived singleton
	 * does not hold on to an Activity. Later calls ignore their context argument and return the
	 * existing instance.
	 */
	public static ScorecardController getInstance(Context context) {
		if (instance == null) {
			instance = new ScorecardController(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Turns the keys in array into the JSONObjects they name in respObj. The list is sorted with
	 * JsonOrderComparator only when every entry has an "ordr" key. Example: names ["p1","p2"]
	 * where both objects carry "ordr" are sorted by that comparator; if p2 lacks "ordr", the
	 * result is [p1, p2] in the order the names came in. A null array gives an empty JSONArray.
	 */
	public static JSONArray sortByOrder(JSONArray array, JSONObject respObj) {
		List jsonValues = new ArrayList();
		try {
			// The null check sits in the loop condition, so a null names() result, which
			// JSONObject.names() returns for an empty object, skips the loop and yields an empty
			// array.
			for (int i = 0; array != null && i < array.length(); i++) {
				jsonValues.add(respObj.getJSONObject(array.optString(i)));
			}
			// Every entry must carry "ordr" before sorting. One missing key leaves the whole list
			// in its incoming order rather than sorting only part of it.
			boolean orderKeyFound = true;
			for (int i = 0; i < jsonValues.size(); i++) {
				if (!((JSONObject) jsonValues.get(i)).has("ordr")) {
					orderKeyFound = false;
					break;
				}
			}
			// Collections.sort reorders jsonValues in place, and the same list is wrapped into the
			// JSONArray returned at the end of the method.
			if (orderKeyFound) {
				Collections
						.sort(jsonValues, new JsonOrderComparator());
			} else return new JSONArray(jsonValues);

		} catch (JSONException e) {
			// If a name maps to something that is not an object, getJSONObject throws and the loop
			// stops. The method still returns the entries gathered before that point. Example:
			// names [a,b,c] with b not an object returns only [a].
			e.printStackTrace();
		}

		return new JSONArray(jsonValues);
	}

	/**
	 * Pushes a redraw to every scorecard-related screen through static hooks on those classes. The
	 * fixture id argument is not passed on, so every screen refreshes whichever fixture it shows.
	 */
	public static void refreshScreens(String strfixtureid) {
		try {
			AppLogger.logDebug(logTag, "refreshScreensForScoreCard", "refreshScore", "before calling refresh screen");
			// Only when the match centre screen is not visible is either the dashboard or the
			// ongoing-challenges screen refreshed: the dashboard if it reports itself active,
			// otherwise the ongoing list.
			if (!MatchCenterActivity.isVisible()) {
				if (DashboardActivity.isActive()) {
					DashboardActivity.refreshScreen();
				} else {
					OngoingChallengesActivity.refreshScreen();
				}
			}
			// Ends the pull-to-refresh gesture on the challenge details view, but only when that
			// static view reference has been set.
			if (ChallengeDetails.pullToRefreshScrollView != null) ChallengeDetails.pullToRefreshScrollView.onRefreshComplete();
			// These calls run in sequence inside one try block. An exception from any of them
			// skips the ones after it, and is printed rather than rethrown.
			ScorecardActivity.postUiTask();
			FullScoreCardActivity.refreshScoreCard();
			RecentChallengeDetails.postScoreCardRefresh();
			ChallengeDetails.refreshFullScore();
			LiveScoreCardDetails.refreshScoreCardUi();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the whole text of the file at filePath, or an empty string when the path is blank,
	 * the file is missing or reading fails. filePath must not be null, because trim() is called on
	 * it first.
	 */
	public String readFile(String filePath) {
		String textContent = "";
		// A blank or whitespace-only path returns at once, without touching the file system.
		if (filePath.trim().equalsIgnoreCase("")) return textContent;
		File scorecardFile;
		try {
			scorecardFile = new File(filePath);
			StringBuilder stringBuilder = new StringBuilder();
			String line = "";
			BufferedReader in = null;
			in = new BufferedReader(new FileReader(scorecardFile));
			while ((line = in.readLine()) != null) stringBuilder.append(line).append('\n');
			// The text is assigned only after the loop finishes, so an IOException partway through
			// returns an empty string, not a partial file.
			textContent = stringBuilder.toString();
		} catch (FileNotFoundException e) {
			// FileReader uses the platform default charset. A missing file is logged here and the
			// method falls through to return the empty string.
			AppLogger.logError(logTag, "parseScorecardDetails", "", e);
		} catch (IOException e) {
			AppLogger.logError(logTag, "parseScorecardDetails", "", e);
		}
		return textContent;
	}

	/**
	 * Builds the JSON request body from arg and sends it through WebServiceClient.requestList. arg
	 * is split on '|' and fields 1 to 4 are read as date, team 1, team 2 and fixture id. Example:
	 * "x|d|A|B|F|1" sends
	 * {"LeageName":"","TournamentName":"","date":"d","team1":"A","team2":"B","FixtureId":"F"}.
	 */
	public ArrayList fetchMatchData(String action, String arg) {
		ArrayList liRetMatch = new ArrayList();
		WebServiceClient wsClient = new WebServiceClient();
		// The backslashes escape '|' as a regex literal. An arg with fewer than five fields throws
		// ArrayIndexOutOfBoundsException, which this method does not catch.
		String[] split = arg.split("\\|");
		String strTournamentId        = "";
		String strDate        = split[1];
		String strTeam1       = split[2];
		String strTeam2       = split[3];
		String strFixtureId   = split[4];
		// Only for this one fixture id is the tournament name filled in. For every other fixture
		// it stays empty in the request body.
		if (strFixtureId.equalsIgnoreCase("de153d84-f258-4863-b681-838576b2b0d1")) // demo match
		{
			String strUserId = tournaments.getUserId();
			// Uses the logged-in user's id when there is one, otherwise the literal "demo".
			strTournamentId = (strUserId.equalsIgnoreCase("")) ? "demo" : strUserId;
		}
		// The body is assembled by string concatenation in a fixed key order, with each value
		// inserted as it came from arg.
		String strParam = "{\"LeageName\":\"\",\"TournamentName\":\"" + strTournamentId + "\",\"date\":\"" + strDate + "\",\"team1\":\"" + strTeam1 + "\",\"team2\":\"" + strTeam2 + "\",\"FixtureId\":\"" + strFixtureId + "\"}";
		// The raw arg is passed along with the JSON body, so requestList receives both the
		// pipe-separated form and the built request.
		liRetMatch = wsClient.requestList(context, action, arg, strParam);
		return liRetMatch;
	}


	/**
	 * Handles a scorecard reply for the fixture described by split, where index 4 is the fixture
	 * id and index 5 an integer recent-fixture flag. The returned list always holds one map with
	 * empty "codeValue", "errorMsg" and "successMsg", whether or not the save succeeded.
	 */
	public ArrayList processScorecardRequest(String response, String[] split)
	{
		ArrayList liRetMatch = new ArrayList();
		HashMap<String,String> hmMatchData = new HashMap<String,String>();
		try {

			String strFixtureId   = split[4];
			// A non-numeric split[5] or a split shorter than six entries throws here. The catch
			// below logs it and nothing is written or refreshed.
			final int intIsRecentFixture = Integer.parseInt(split[5]);
			// An empty response skips both the file write and the screen refresh, leaving any
			// earlier file for this fixture untouched.
			if(!response.equalsIgnoreCase("")){
				// Save Scorecard File and Call Update Screen
				writeScorecardFile(context, strFixtureId, response, intIsRecentFixture);
				// The refresh comes after the write, so screens that reload from the fixture file
				// see the new reply.
				refreshScreens(strFixtureId);
			}
		} catch (Exception e) {
			AppLogger.logError(logTag, "parseScorecardDetails", "", e);
		}
		// These three keys are always blank, so callers cannot tell success from failure through
		// this result.
		hmMatchData.put("codeValue", "");
		hmMatchData.put("errorMsg", "");
		hmMatchData.put("successMsg", "");

		liRetMatch.add(hmMatchData);
		return liRetMatch;
	}

	/**
	 * Stores value under key, but stores "" instead when value is null or its text, trimmed,
	 * equals "null" in any case. Returns the same map for chaining. Example: " Null " and null
	 * both become "", while Integer 0 and any list are stored as given, by reference.
	 */
	public HashMap putSafe(HashMap hm, String key, Object value) {
		if (value == null || String.valueOf(value).trim().equalsIgnoreCase("null")) {
			hm.put(key, "");
		} else {
			hm.put(key, value);
		}
		return hm;
	}

	/**
	 * Refreshes the screens straight away, then starts a ScorecardLoadTask built from this
	 * controller and the given arguments. Only exceptions thrown while starting are logged here.
	 */
	public void performGetScoreCard(int isRecentFixture, String strFixtureId, boolean isLiveMatch, ArrayList liJoinedTeam, String strLeagueId, final UserSession userSession) {
		try {
			// The refresh runs before the task is started, so screens redraw from whatever data
			// they already have before the new load is under way.
			refreshScreens(strFixtureId);
			new ScorecardLoadTask(this,
					context, isRecentFixture, strFixtureId, isLiveMatch, liJoinedTeam, strLeagueId, userSession).execute(context);
		} catch (Exception e) {
			AppLogger.logError(logTag, "performGetScoreCard", "", e);
		}
	}

	/**
	 * Writes response to <app cache dir>/FixtureScoreFile/<fixture id>.txt and records that path
	 * through ScorecardModel, but only when intIsRecentFixture is 1 or 2. Any other value, for
	 * example 0, writes nothing and records no path. An existing file is emptied and overwritten.
	 */
	public void writeScorecardFile(Context context, String strfixtureid, String response, int intIsRecentFixture){
		// Save Scorecard File for Only Live or Recent Matches

		if(intIsRecentFixture==1 || intIsRecentFixture==2){
			try {
				File scorecardFolder = null;
				String scorecardFilePath = "";

				scorecardFolder = new File("");

				// The scorecard folder sits under the directory returned by
				// CommonUtilities.getAppCacheDir, which this code treats as never null.
				scorecardFolder = CommonUtilities.getAppCacheDir(context);

				new File("");

				// All scorecard files live in one subfolder named FixtureScoreFile.
				scorecardFolder = new File(scorecardFolder.getAbsolutePath() + File.separator + "FixtureScoreFile");

				// mkdirs returns false when the folder already exists, so success is judged by
				// exists() below rather than by its return value.
				scorecardFolder.mkdirs();

				if (scorecardFolder.exists()) {
					// The fixture id is used as the file name unchanged, so one fixture always
					// maps to one file and a later reply replaces the earlier one.
					scorecardFilePath = scorecardFolder.getAbsolutePath()
							+ File.separator + strfixtureid + ".txt";

					File scorecardFile = new File(scorecardFilePath);
					// The path is recorded before the content is written, so the stored path can
					// point at a file whose write then failed.
					storage.updateScorecardJsonPath(scorecardFile.getAbsolutePath(), strfixtureid);
					// A new file is created first and then written through a FileOutputStream.
					if (!scorecardFile.exists()) {

						scorecardFile.createNewFile();

						FileOutputStream out = new FileOutputStream(scorecardFile);

						// OutputStreamWriter without a charset encodes with the platform default,
						// the same default FileReader uses in readFile.
						OutputStreamWriter writer = new OutputStreamWriter(out);
						String scorecardText="";
						scorecardText = response;
						writer.write(scorecardText);
						writer.flush();
						writer.close();

					} else {

						// setLength(0) empties the existing file before the new content is
						// written.
						RandomAccessFile raf = new RandomAccessFile(scorecardFile, "rw");
						raf.setLength(0);

						FileOutputStream out = new FileOutputStream(scorecardFile);

						OutputStreamWriter writer = new OutputStreamWriter(out);
						String scorecardText="";
						scorecardText = response;
						writer.write(scorecardText);
						writer.flush();
						writer.close();
					}

				}

			} catch (IOException e) {
				// IO and other exceptions are only logged. An OutOfMemoryError while handling a
				// large reply is caught too, with no logging, so the method returns silently in
				// all three cases.
				AppLogger.logError(logTag, "createUpdateScorecardFile", "FuntasyError", e);
			} catch (Exception e) {
				AppLogger.logError(logTag, "createUpdateScorecardFile", "FuntasyError", e);
			} catch (OutOfMemoryError e) {
			}
		}

	}
	/**
	 * Fetches the MatchRepository instance again, then starts a LiveScoreCardTask for the fixture
	 * with the given flags, joined teams, league id and session. Exceptions thrown while starting
	 * are logged, not rethrown.
	 */
	public void getScorecard(String strFixtureId, boolean flag, boolean isLiveMatch, ArrayList liJoinedTeam, String strLeagueId,
			final UserSession userSession)
	{
		try
		{
			session   = MatchRepository.getInstance(context);
			// The task receives this controller, so work it does later can call back into the same
			// singleton and its caches.
			new LiveScoreCardTask(this,
					flag, strFixtureId, isLiveMatch, liJoinedTeam, strLeagueId, userSession).execute(context);
		}
		catch(Exception e)
		{
			AppLogger.logError(logTag, "getScorecard", "", e);
		}
	}
	/**
	 * Parses a live scorecard reply into matchData and files it in scorecardCache and
	 * CommonUtilities.cachedHashMap under the reply's FixtureId. Static CommonUtilities fields are
	 * rebuilt along the way. Any exception is logged and the cache is returned without this
	 * fixture's entry updated. The static fields keep whatever was filled before the failure, so
	 * after a failure they can hold a partial parse.
	 */
	public HashMap parseLiveScorecard(String response) {

		try {
			// These maps are local to one parse and keyed by trimmed player name, holding id,
			// total, batting, bowling, fielding and power-play scores. A name that appears twice,
			// in either team, keeps the value parsed last.
			HashMap playerNameList = new HashMap();
			HashMap PowerPlayHashMap = new HashMap();
			HashMap playerFuntasyScoreHashmap = new HashMap();
			HashMap playerBattingFuntasyScoreHashmap = new HashMap();
			HashMap playerBowlingFuntasyScoreHashmap = new HashMap();
			HashMap playerFieldingFuntasyScoreHashmap = new HashMap();
			// The cache is created only when missing or empty, so entries for other fixtures
			// survive across parses.
			if(scorecardCache==null ||scorecardCache.isEmpty()){
				scorecardCache =new HashMap();
			}
			if(CommonUtilities.cachedHashMap==null || CommonUtilities.cachedHashMap.isEmpty()){
				CommonUtilities.cachedHashMap=new HashMap();
			}
			// A new map every call means the map already cached for an earlier fixture is never
			// changed by this parse.
			matchData =new HashMap();
			// Every static field is reset before the response is checked, so even an empty or
			// broken response clears what screens read from CommonUtilities.
			CommonUtilities.cachedStringC3 = "";
			CommonUtilities.cachedStringD3 = "";
			CommonUtilities.cachedStringE2 = "";
			CommonUtilities.cachedStringF2 = "";
			CommonUtilities.cachedStringG2 = "";
			CommonUtilities.cachedStringH2 = "";
			CommonUtilities.cachedStringI2 = "";
			CommonUtilities.cachedStringJ2 = "";
			CommonUtilities.cachedStringM2 = "";
			CommonUtilities.cachedStringN2 = "";
			CommonUtilities.cachedStringO2 = "";
			CommonUtilities.cachedStringP2 = "";
			CommonUtilities.cachedStringQ2 = "";
			CommonUtilities.cachedStringR2 = "";
			CommonUtilities.cachedStringS2 = "";
			CommonUtilities.cachedStringT2 = "";
			// New lists are allocated rather than cleared. Maps cached for earlier fixtures keep
			// references to their own older lists, which this parse no longer touches.
			CommonUtilities.team1BattingPlayerIdList = new ArrayList();
			CommonUtilities.team1BattingPlayerNameList = new ArrayList();
			CommonUtilities.team1Batting4sList = new ArrayList();
			CommonUtilities.team1Batting6sList = new ArrayList();
			CommonUtilities.team1BattingRunsList = new ArrayList();
			CommonUtilities.team1BattingBallsList = new ArrayList();
			CommonUtilities.cachedListBc = new ArrayList();
			CommonUtilities.cachedListBc = new ArrayList();
			CommonUtilities.team1BattingWicketBowlerIdList = new ArrayList();
			CommonUtilities.team1BattingWicketBowlerNameList = new ArrayList();
			CommonUtilities.team1BattingWicketCatchIdList = new ArrayList();
			CommonUtilities.team1BattingWicketCatchNameList = new ArrayList();
			CommonUtilities.team1BattingWicketTypeIdList = new ArrayList();
			CommonUtilities.team1BattingWicketTypeNameList = new ArrayList();
			CommonUtilities.team1BattingWicketTypeNameList = new ArrayList();
			CommonUtilities.team1FallOfWicketOverList = new ArrayList();
			CommonUtilities.team1FallOfWicketScoreList = new ArrayList();
			CommonUtilities.team1FallOfPlayerNameList = new ArrayList();
			CommonUtilities.team2BattingPlayerIdList = new ArrayList();
			CommonUtilities.team2BattingPlayerNameList = new ArrayList();
			CommonUtilities.team2Batting4sList = new ArrayList();
			CommonUtilities.team2Batting6sList = new ArrayList();
			CommonUtilities.team2BattingRunsList = new ArrayList();
			CommonUtilities.team2BattingBallsList = new ArrayList();
			CommonUtilities.team2BattingWicketBowlerIdList = new ArrayList();
			CommonUtilities.team2BattingWicketBowlerNameList = new ArrayList();
			CommonUtilities.team2BattingWicketCatchIdList = new ArrayList();
			CommonUtilities.team2BattingWicketCatchNameList = new ArrayList();
			CommonUtilities.team2BattingWicketCatchNameList = new ArrayList();
			CommonUtilities.team2BattingWicketTypeIdList = new ArrayList();
			CommonUtilities.team2BattingWicketTypeNameList = new ArrayList();
			CommonUtilities.team2FallOfWicketOverList = new ArrayList();
			CommonUtilities.team2FallOfWicketScoreList = new ArrayList();
			CommonUtilities.team2FallOfPlayerNameList = new ArrayList();
			CommonUtilities.team3BattingPlayerIdList = new ArrayList();
			CommonUtilities.team3BattingPlayerNameList = new ArrayList();
			CommonUtilities.team3Batting4sList = new ArrayList();
			CommonUtilities.team3Batting6sList = new ArrayList();
			CommonUtilities.team3BattingRunsList = new ArrayList();
			CommonUtilities.team3BattingBallsList = new ArrayList();
			CommonUtilities.team3BattingWicketBowlerIdList = new ArrayList();
			CommonUtilities.team3BattingWicketBowlerNameList = new ArrayList();
			CommonUtilities.team3BattingWicketCatchIdList = new ArrayList();
			CommonUtilities.team3BattingWicketCatchNameList = new ArrayList();
			CommonUtilities.team3BattingWicketCatchNameList = new ArrayList();
			CommonUtilities.team3BattingWicketTypeIdList = new ArrayList();
			CommonUtilities.team3BattingWicketTypeNameList = new ArrayList();
			CommonUtilities.team3FallOfWicketOverList = new ArrayList();
			CommonUtilities.team3FallOfWicketScoreList = new ArrayList();
			CommonUtilities.team3FallOfPlayerNameList = new ArrayList();
			CommonUtilities.team1FuntasyPlayerNameList = new ArrayList();
			CommonUtilities.team2FuntasyPlayerNameList = new ArrayList();
			CommonUtilities.team1FuntasyPlayerScoreList = new ArrayList();
			CommonUtilities.team2FuntasyPlayerScoreList = new ArrayList();
			CommonUtilities.team1FuntasyBattingScoreList = new ArrayList();
			CommonUtilities.team1PowerPlayScoreList = new ArrayList();
			CommonUtilities.team1FuntasyBowlingScoreList = new ArrayList();
			CommonUtilities.team1FuntasyFieldingScoreList = new ArrayList();
			CommonUtilities.team1FuntasyPlayerIdList = new ArrayList();
			CommonUtilities.team2FuntasyBattingScoreList = new ArrayList();
			CommonUtilities.team2FuntasyBowlingScoreList = new ArrayList();
			CommonUtilities.team2FuntasyFieldingScoreList = new ArrayList();
			CommonUtilities.team2FuntasyPlayerIdList = new ArrayList();
			CommonUtilities.team2PowerPlayScoreList = new ArrayList();
			CommonUtilities.team4BattingPlayerIdList = new ArrayList();
			CommonUtilities.team4BattingPlayerNameList = new ArrayList();
			CommonUtilities.team4Batting4sList = new ArrayList();
			CommonUtilities.team4Batting6sList = new ArrayList();
			CommonUtilities.team4BattingRunsList = new ArrayList();
			CommonUtilities.team4BattingBallsList = new ArrayList();
			CommonUtilities.team4BattingWicketBowlerIdList = new ArrayList();
			CommonUtilities.team4BattingWicketBowlerNameList = new ArrayList();
			CommonUtilities.team4BattingWicketCatchIdList = new ArrayList();
			CommonUtilities.team4BattingWicketCatchNameList = new ArrayList();
			CommonUtilities.team4BattingWicketCatchNameList = new ArrayList();
			CommonUtilities.team4BattingWicketTypeIdList = new ArrayList();
			CommonUtilities.team4BattingWicketTypeNameList = new ArrayList();
			CommonUtilities.team4FallOfWicketOverList = new ArrayList();
			CommonUtilities.team4FallOfWicketScoreList = new ArrayList();
			CommonUtilities.team4FallOfPlayerNameList = new ArrayList();
			CommonUtilities.team1BowlingPlayerIdList = new ArrayList();
			CommonUtilities.team1BowlingPlayerNameList = new ArrayList();
			CommonUtilities.team1BowlingOversList = new ArrayList();
			CommonUtilities.team1BowlingMaidenList = new ArrayList();
			CommonUtilities.team1BowlingRunsList = new ArrayList();
			CommonUtilities.team1BowlingWktList = new ArrayList();
			CommonUtilities.cachedListCl = new ArrayList();
			CommonUtilities.cachedListCm = new ArrayList();
			CommonUtilities.team1BowlingWideList = new ArrayList();
			CommonUtilities.team1BowlingNoBallList = new ArrayList();
			CommonUtilities.team2BowlingPlayerIdList = new ArrayList();
			CommonUtilities.team2BowlingPlayerNameList = new ArrayList();
			CommonUtilities.team2BowlingOversList = new ArrayList();
			CommonUtilities.team2BowlingMaidenList = new ArrayList();
			CommonUtilities.team2BowlingRunsList = new ArrayList();
			CommonUtilities.team2BowlingWktList = new ArrayList();
			CommonUtilities.cachedListCv = new ArrayList();
			CommonUtilities.cachedListCw = new ArrayList();
			CommonUtilities.team2BowlingWideList = new ArrayList();
			CommonUtilities.team2BowlingNoBallList = new ArrayList();
			CommonUtilities.team3BowlingPlayerIdList = new ArrayList();
			CommonUtilities.team3BowlingPlayerNameList = new ArrayList();
			CommonUtilities.team3BowlingOversList = new ArrayList();
			CommonUtilities.team3BowlingMaidenList = new ArrayList();
			CommonUtilities.team3BowlingRunsList = new ArrayList();
			CommonUtilities.team3BowlingWktList = new ArrayList();
			CommonUtilities.cachedListCF = new ArrayList();
			CommonUtilities.cachedListCG = new ArrayList();
			CommonUtilities.team3BowlingWideList = new ArrayList();
			CommonUtilities.team3BowlingNoBallList = new ArrayList();
			CommonUtilities.team4BowlingPlayerIdList = new ArrayList();
			CommonUtilities.team4BowlingPlayerNameList = new ArrayList();
			CommonUtilities.team4BowlingOversList = new ArrayList();
			CommonUtilities.team4BowlingMaidenList = new ArrayList();
			CommonUtilities.team4BowlingRunsList = new ArrayList();
			CommonUtilities.team4BowlingWktList = new ArrayList();
			CommonUtilities.cachedListCP = new ArrayList();
			CommonUtilities.cachedListCQ = new ArrayList();
			CommonUtilities.team4BowlingWideList = new ArrayList();
			CommonUtilities.team4BowlingNoBallList = new ArrayList();
			CommonUtilities.team1YetToBatPlayerNameList = new ArrayList();
			CommonUtilities.team2YetToBatPlayerNameList = new ArrayList();
			CommonUtilities.team3YetToBatPlayerNameList = new ArrayList();
			CommonUtilities.team4YetToBatPlayerNameList = new ArrayList();
			// Team names for the four innings become null. Innings missing from this reply keep
			// that null, so readers can tell which innings were present.
			CommonUtilities.inning3BattingTeamName = null;
			CommonUtilities.inning4BattingTeamName = null;
			CommonUtilities.inning2BattingTeamName = null;
			CommonUtilities.inning1BattingTeamName = null;
			CommonUtilities.matchNote = "";
			// last parsed fall-of-wicket over per innings, kept for batsmen without one
			double inning1FOF_Over = 0.0;
			// Each innings keeps its own carried fall-of-wicket over, so a value from one innings
			// never leaks into another.
			double inning2FOF_Over = 0.0;
			double inning3FOF_Over = 0.0;
			double inning4FOF_Over = 0.0;
			// An empty response returns the cache unchanged, but only after all the static fields
			// above have been reset.
			if(response.equalsIgnoreCase("")) return scorecardCache;
			// The reply is unwrapped level by level. Each level is read as text with getString and
			// parsed again: outer result, then FixtureId and Data, then list, Sport, "14" and
			// Match. Every getString on a missing key throws JSONException and ends the parse.
			JSONObject jObject = new JSONObject(response);
			String responseJSONStr;
			responseJSONStr = jObject.getString("getLiveScoreCardWithFixtureIdResult");
			JSONObject scoreObj = new JSONObject(responseJSONStr);

			String strFixtureId="";
			// The fixture id falls back to "" when the key is absent. That value is also the cache
			// key used at the end of the method.
			if(scoreObj.has("FixtureId")) strFixtureId= scoreObj.getString("FixtureId");
			responseJSONStr="";
			// When Data is absent the text stays empty, and the JSONObject constructor below
			// throws on it, so the fixture is left out of the cache.
			if(scoreObj.has("Data")) responseJSONStr = scoreObj.getString("Data");

			JSONObject obj = new JSONObject(responseJSONStr);

			// Without a "list" key nothing is parsed or cached, and the method returns the cache
			// as it was.
			if (obj.has("list")) {
				responseJSONStr = obj.getString("list");
				JSONObject listObj = new JSONObject(responseJSONStr);
				// start detail data block
				responseJSONStr = listObj.getString("Sport");
				listObj = new JSONObject(responseJSONStr);
				responseJSONStr = listObj.getString("14");
				obj = new JSONObject(responseJSONStr);
				String matchobj = "",id="", hid="";
				// id and hid are required keys here. A missing one throws and aborts the parse
				// even though neither value is kept.
				id = obj.getString("id");
				hid = obj.getString("hid");
				responseJSONStr=obj.getString("Match");
				matchobj=responseJSONStr;
				JSONObject fixtureObj=new JSONObject(matchobj);
				String matchDate="";
				// Each Match field read with getString is required. Of these, only statustype is
				// written into matchData.
				matchDate = fixtureObj.getString("ct");
				id=fixtureObj.getString("id");
				String lastPeriod="";
				lastPeriod= fixtureObj.getString("lastPeriod");
				String leagueCode="";
				leagueCode=fixtureObj.getString("leagueCode");
				String leagueSort="";
				leagueSort=fixtureObj.getString("leagueSort");
				String leagueType="";
				leagueType=fixtureObj.getString("leagueType");
				String startTime="";
				startTime=fixtureObj.getString("startTime");
				String status="";
				status=fixtureObj.getString("status");
				String statusType="";
				statusType=fixtureObj.getString("statustype");
				// putSafe turns a literal "null" status into "", so readers of "statustype" see an
				// empty string rather than the word null.
				matchData = putSafe(matchData, "statustype", statusType);
				String type="";
				type=fixtureObj.getString("type");
				String visible="";
				visible=fixtureObj.getString("visible");
				String lineups="";
				lineups=fixtureObj.getString("lineups");
				// Venue and Officials are required objects, and each field read from them must
				// exist or the parse stops.
				responseJSONStr= fixtureObj.getString("Venue");
				String matchVenue=responseJSONStr;
				JSONObject venueObj=new JSONObject(matchVenue);
				id=venueObj.getString("id");
				String venue_name="";
				venue_name= venueObj.getString("name");
				String venue_city="";
				venue_city=venueObj.getString("venue_city");
				String venue_country="";
				venue_country=venueObj.getString("venue_country");
				String venue_capacity="";
				venue_capacity=venueObj.getString("venue_capacity");
				responseJSONStr= fixtureObj.getString("Officials");
				matchobj=responseJSONStr;
				JSONObject officialsobj=new JSONObject(matchobj);
				// match umpires
				String umpire1="";
				umpire1=officialsobj.getString("umpire1");
				String umpire2="";
				umpire2=officialsobj.getString("umpire2");
				String tv_umpire="";
				tv_umpire=officialsobj.getString("tv_umpire");
				String referee="";
				referee= officialsobj.getString("referee");
				// The home team object is required. Its lineups array is optional.
				responseJSONStr= fixtureObj.getString("Home");
				matchobj=responseJSONStr;
				JSONObject homeobj=new JSONObject(matchobj);
				id=homeobj.getString("id");
				String homename="";
				homename=homeobj.getString("name");
				String homestanding="";
				homestanding=homeobj.getString("standing");
				if(homeobj.has("lineups")){
					responseJSONStr= homeobj.getString("lineups");
					JSONArray array = new JSONArray(responseJSONStr);
					// team1 player details
					String playerid="";
					String playername="";
					String funscore="";
					String functrunscore="";
					String functBscore="";
					String functfieldingscore="";
					String PowerPlay="";
					// Per player, name, total score and id are always appended, but the batting,
					// bowling and fielding lists only grow when that key exists. Example: three
					// players where the second has no FunBattingScore give three names but two
					// batting scores, so those lists are not aligned by index.
					for (int j = 0; j < array.length(); j++) {
						JSONObject jobject = array.getJSONObject(j);
						playerid = jobject.getString("id");
						playername = jobject.getString("name");
						CommonUtilities.team1FuntasyPlayerNameList.add(playername.trim());

						// FunScore is required for every lineup entry. A player without it throws
						// and aborts the whole parse.
						funscore = jobject.getString("FunScore");
						CommonUtilities.team1FuntasyPlayerScoreList.add(funscore);
						playerFuntasyScoreHashmap.put(playername.trim(), funscore);
						if(jobject.has("FunBattingScore")){
							functrunscore  = jobject.getString("FunBattingScore");
							playerBattingFuntasyScoreHashmap.put(playername.trim(), functrunscore);
							CommonUtilities.team1FuntasyBattingScoreList.add(functrunscore.trim());
						}
						if(jobject.has("FunBowlingScore")){
							functBscore = jobject.getString("FunBowlingScore");
							playerBowlingFuntasyScoreHashmap.put(playername.trim(), functBscore);
							CommonUtilities.team1FuntasyBowlingScoreList.add(functBscore.trim());
						}
						if(jobject.has("FunFieldingScore")){
							functfieldingscore = jobject.getString("FunFieldingScore");
							playerFieldingFuntasyScoreHashmap.put(playername.trim(), functfieldingscore);
							CommonUtilities.team1FuntasyFieldingScoreList.add(functfieldingscore.trim());
						}
						// A missing PowerPlayScore is stored as "-", so the power-play list always
						// stays the same length as the name list.
						if(jobject.has("PowerPlayScore")){
							PowerPlay = jobject.getString("PowerPlayScore");
							PowerPlayHashMap.put(playername.trim(), PowerPlay);
							CommonUtilities.team1PowerPlayScoreList.add(PowerPlay.trim());
						}else{
							PowerPlayHashMap.put(playername.trim(), "-");
							CommonUtilities.team1PowerPlayScoreList.add("-");
						}
						// Maps trimmed name to player id. Home and away share this map, so a name
						// repeated across teams keeps the away id.
						playerNameList.put(playername.trim(), playerid);
						CommonUtilities.team1FuntasyPlayerIdList.add(playerid.trim());
					}
				}
				// Hashmap fixture details for homeTeam Player Details
				matchData = putSafe(matchData, "Team1FuntasyPlayerNameList", CommonUtilities.team1FuntasyPlayerNameList);
				// Lists go into matchData by reference. Items added to them later in this parse
				// would also be visible through matchData.
				matchData = putSafe(matchData, "Team1FuntasyPlayerScoreList", CommonUtilities.team1FuntasyPlayerScoreList);
				matchData = putSafe(matchData, "Team1FuntasyBattingScoreList", CommonUtilities.team1FuntasyBattingScoreList);
				matchData = putSafe(matchData, "Team1FuntasyBowlingScoreList", CommonUtilities.team1FuntasyBowlingScoreList);
				matchData = putSafe(matchData, "Team1PowerPlayScoreList", CommonUtilities.team1PowerPlayScoreList);
				matchData = putSafe(matchData, "Team1FuntasyFieldingScoreList", CommonUtilities.team1FuntasyFieldingScoreList);
				matchData = putSafe(matchData, "Team1FuntasyPlayerIDList", CommonUtilities.team1FuntasyPlayerIdList);

				// The five shared per-player maps are stored now and stored again under the same
				// keys after the away team is added, and both times it is the same map object.
				matchData = putSafe(matchData, "playerFuntasyScoreHashmap", playerFuntasyScoreHashmap);
				matchData = putSafe(matchData, "playerBattingFuntasyScoreHashmap", playerBattingFuntasyScoreHashmap);
				matchData = putSafe(matchData, "playerBowlingFuntasyScoreHashmap", playerBowlingFuntasyScoreHashmap);
				matchData = putSafe(matchData, "playerFieldingFuntasyScoreHashmap", playerFieldingFuntasyScoreHashmap);
				matchData = putSafe(matchData, "playerFuntasyPlayerIDHashmap", playerNameList);
				// AwayTeam Players
				responseJSONStr= fixtureObj.getString("Away");
				matchobj=responseJSONStr;
				JSONObject awayobj=new JSONObject(matchobj);
				id=awayobj.getString("id");
				String awayname="";
				awayname=awayobj.getString("name");
				String awaystanding="";
				awaystanding=awayobj.getString("standing");
				if(awayobj.has("lineups")){
					responseJSONStr= awayobj.getString("lineups");
					JSONArray array = new JSONArray(responseJSONStr);
					// team2 player details
					String playerid="";
					String playername="";
					String funscore="";
					String functrunscore="";
					String functBscore="";
					String functfieldingscore="";
					String PowerPlay="";
					for (int j = 0; j < array.length(); j++) {
						JSONObject jobject = array.getJSONObject(j);
						playerid = jobject.getString("id");
						playername = jobject.getString("name");
						CommonUtilities.team2FuntasyPlayerNameList.add(playername.trim());
						funscore = jobject.getString("FunScore");
						CommonUtilities.team2FuntasyPlayerScoreList.add(funscore);
						// Away values go into the same maps as home values, so a trimmed name
						// shared by both teams ends up with the away player's scores.
						playerFuntasyScoreHashmap.put(playername.trim(), funscore);
						if(jobject.has("FunBattingScore")){
							functrunscore  = jobject.getString("FunBattingScore");
							playerBattingFuntasyScoreHashmap.put(playername.trim(), functrunscore);
							CommonUtilities.team2FuntasyBattingScoreList.add(functrunscore.trim());
						}
						if(jobject.has("FunBowlingScore")){
							functBscore = jobject.getString("FunBowlingScore");
							playerBowlingFuntasyScoreHashmap.put(playername.trim(), functBscore);
							CommonUtilities.team2FuntasyBowlingScoreList.add(functBscore.trim());
						}
						if(jobject.has("FunFieldingScore")){
							functfieldingscore = jobject.getString("FunFieldingScore");
							playerFieldingFuntasyScoreHashmap.put(playername.trim(), functfieldingscore);
							CommonUtilities.team2FuntasyFieldingScoreList.add(functfieldingscore.trim());
						}
						if(jobject.has("PowerPlayScore")){
							PowerPlay = jobject.getString("PowerPlayScore");
							PowerPlayHashMap.put(playername.trim(), PowerPlay);
							CommonUtilities.team2PowerPlayScoreList.add(PowerPlay.trim());
						}else{
							PowerPlayHashMap.put(playername.trim(), "-");
							CommonUtilities.team2PowerPlayScoreList.add("-");
						}
						playerNameList.put(playername.trim(), playerid);
						CommonUtilities.team2FuntasyPlayerIdList.add(playerid.trim());
					}
				}
				// Hashmap fixture details for GuestTeam Player Details
				matchData = putSafe(matchData, "Team2FuntasyPlayerNameList", CommonUtilities.team2FuntasyPlayerNameList);
				// The team2 lists are stored the same way as team1, under keys prefixed Team2.
				matchData = putSafe(matchData, "Team2FuntasyPlayerScoreList", CommonUtilities.team2FuntasyPlayerScoreList);
				matchData = putSafe(matchData, "Team2FuntasyBattingScoreList", CommonUtilities.team2FuntasyBattingScoreList);
				matchData = putSafe(matchData, "Team2FuntasyBowlingScoreList", CommonUtilities.team2FuntasyBowlingScoreList);
				matchData = putSafe(matchData, "Team2FuntasyFieldingScoreList", CommonUtilities.team2FuntasyFieldingScoreList);
				matchData = putSafe(matchData, "Team2PowerPlayScoreList", CommonUtilities.team2PowerPlayScoreList);
				matchData = putSafe(matchData, "Team2FuntasyPlayerIDList", CommonUtilities.team2FuntasyPlayerIdList);
				matchData = putSafe(matchData, "playerFuntasyScoreHashmap", playerFuntasyScoreHashmap);
				matchData = putSafe(matchData, "playerBattingFuntasyScoreHashmap", playerBattingFuntasyScoreHashmap);
				matchData = putSafe(matchData, "playerBowlingFuntasyScoreHashmap", playerBowlingFuntasyScoreHashmap);
				matchData = putSafe(matchData, "playerFieldingFuntasyScoreHashmap", playerFieldingFuntasyScoreHashmap);
				matchData = putSafe(matchData, "playerFuntasyPlayerIDHashmap", playerNameList);

				// Results is optional. When it is present, its entries "1", "2", "3" and Period
				// with its "1" are all required.
				if(fixtureObj.has("Results")){
					responseJSONStr=fixtureObj.getString("Results");
					JSONObject resultobj=new JSONObject(responseJSONStr);

					// Each result object must have id, name and value. The names and values are
					// read, but none of them is added to matchData.
					responseJSONStr=resultobj.getString("1");
					JSONObject homeresultobj=new JSONObject(responseJSONStr);
					id=homeresultobj.getString("id");
					String homeresultname="";
					homeresultname=homeresultobj.getString("name");
					String homeresultvalue="";
					homeresultvalue=homeresultobj.getString("value");
					responseJSONStr=resultobj.getString("2");
					JSONObject awayresultobj=new JSONObject(responseJSONStr);
					id=awayresultobj.getString("id");
					String awayresultname="";
					awayresultname=awayresultobj.getString("name");
					String awayresultvalue="";
					awayresultvalue=awayresultobj.getString("value");

					responseJSONStr=resultobj.getString("3");
					JSONObject Drawresultobj=new JSONObject(responseJSONStr);
					id=Drawresultobj.getString("id");
					String Drawresultname="";
					Drawresultname=Drawresultobj.getString("name");
					String Drawresultvalue="";
					Drawresultvalue=Drawresultobj.getString("value");
					// The Period object replaces resultobj from here on, so the "2", "3" and "4"
					// checks below look at periods, not results.
					responseJSONStr=resultobj.getString("Period");
					resultobj=new JSONObject(responseJSONStr);
					responseJSONStr=resultobj.getString("1");
					JSONObject firstPeriodobj=new JSONObject(responseJSONStr);
					id=firstPeriodobj.getString("id");
					String firstPeriodname="";
					firstPeriodname=firstPeriodobj.getString("name");
					responseJSONStr=firstPeriodobj.getString("detail");

					JSONArray firsttTpArray = new JSONArray(responseJSONStr);
					String firstPeriodNametmp="";
					String firstPeriodValuetmp="";

					// Each loop pass overwrites the temporary name and value, and every detail
					// entry must have both keys or the parse stops.
					for (int j = 0; j < firsttTpArray.length(); j++) {
						JSONObject jobject = firsttTpArray.getJSONObject(j);
						firstPeriodNametmp = jobject.getString("name");
						firstPeriodValuetmp = jobject.getString("value");
					}
					// Periods "2" to "4" are optional, and each one present is read with the same
					// required keys as period "1".
					if(resultobj.has("2")){
						responseJSONStr=resultobj.getString("2");
						firstPeriodobj=new JSONObject(responseJSONStr);
						id=firstPeriodobj.getString("id");
						firstPeriodname="";
						firstPeriodname=firstPeriodobj.getString("name");
						responseJSONStr=firstPeriodobj.getString("detail");

						JSONArray SecondTpArray = new JSONArray(responseJSONStr);

						for (int j = 0; j < SecondTpArray.length(); j++) {
							JSONObject jobject = SecondTpArray.getJSONObject(j);
							firstPeriodNametmp = jobject.getString("name");
							firstPeriodValuetmp = jobject.getString("value");
						}
					}
					if(resultobj.has("3")){

						responseJSONStr=resultobj.getString("3");

						firstPeriodobj=new JSONObject(responseJSONStr);

						id=firstPeriodobj.getString("id");
						firstPeriodname="";
						firstPeriodname=firstPeriodobj.getString("name");
						responseJSONStr=firstPeriodobj.getString("detail");

						JSONArray ThirdTpArray = new JSONArray(responseJSONStr);

						for (int j = 0; j < ThirdTpArray.length(); j++) {
							JSONObject jobject = ThirdTpArray.getJSONObject(j);
							firstPeriodNametmp = jobject.getString("name");
							firstPeriodValuetmp = jobject.getString("value");
						}
					}
					if(resultobj.has("4")){

						responseJSONStr=resultobj.getString("4");

						firstPeriodobj=new JSONObject(responseJSONStr);

						id=firstPeriodobj.getString("id");
						firstPeriodname="";
						firstPeriodname=firstPeriodobj.getString("name");
						responseJSONStr=firstPeriodobj.getString("detail");

						JSONArray ThirdTpArray = new JSONArray(responseJSONStr);

						for (int j = 0; j < ThirdTpArray.length(); j++) {
							JSONObject jobject = ThirdTpArray.getJSONObject(j);
							firstPeriodNametmp = jobject.getString("name");
							firstPeriodValuetmp = jobject.getString("value");
						}
					}

					// Overs are read only inside the Results branch, so a reply without Results
					// never produces an "overs" entry in matchData.
					if(fixtureObj.has("Overs")){
						matchobj = fixtureObj.getString("Overs");
						JSONObject oversObj = new JSONObject(matchobj);
						JSONArray oversArray = new JSONArray();

						// names() returns null for an empty Overs object, and then no "overs"
						// entry is stored.
						oversArray = oversObj.names();
						if (oversArray != null) {
							HashMap oversMap = new HashMap();

							// The map built here is keyed by over key, and each value is a map
							// from trimmed player name to that player's stat map for that over.
							for (int k = 0; k < oversArray.length(); k++) {
								// overs
								JSONObject overObj = new JSONObject();
								overObj = new JSONObject(oversObj.getString(oversArray.optString(k)));
								// Each over must have a Players array. Every field read from each
								// player below is required, and putSafe turns a literal "null"
								// into "".
								JSONArray playersArr = new JSONArray(overObj.getString("Players"));
								HashMap HomeTeam = new HashMap();

								for (int j = 0; j < playersArr.length(); j++) {

									JSONObject playerObj = playersArr.getJSONObject(j);
									HashMap hm = putSafe(new HashMap(), "id", playerObj.getString("id"));
									hm = putSafe(hm, "name", playerObj.getString("name"));
									hm = putSafe(hm, "score", playerObj.getString("score"));
									hm = putSafe(hm, "balls", playerObj.getString("balls"));
									hm = putSafe(hm, "s4", playerObj.getString("s4"));
									hm = putSafe(hm, "s6", playerObj.getString("s6"));
									hm = putSafe(hm, "str", playerObj.getString("str"));
									hm = putSafe(hm, "catches", playerObj.getString("catches"));
									hm = putSafe(hm, "hatrick", playerObj.getString("hatrick"));
									hm = putSafe(hm, "runout", playerObj.getString("runout"));
									hm = putSafe(hm, "stumping", playerObj.getString("stumping"));
									hm = putSafe(hm, "overs", playerObj.getString("overs"));
									hm = putSafe(hm, "mdn", playerObj.getString("mdn"));
									hm = putSafe(hm, "run", playerObj.getString("run"));
									hm = putSafe(hm, "wkt", playerObj.getString("wkt"));
									hm = putSafe(hm, "wide", playerObj.getString("wide"));
									hm = putSafe(hm, "noball", playerObj.getString("noball"));
									hm = putSafe(hm, "funtasyscore", playerObj.getString("funtasyscore"));

									// A name repeated within one over keeps only the last player's
									// stats.
									HomeTeam = putSafe(HomeTeam, playerObj.getString("name").trim() ,hm);
								}

								oversMap = putSafe(oversMap, oversArray.optString(k), HomeTeam);
							}
							matchData = putSafe(matchData, "overs", oversMap);
						}
					}
				} // end of result obj
				// Innings
				matchobj = fixtureObj.getString("Innings");
				// Information is read before any innings is parsed, so a reply without it aborts
				// before the innings statics are filled. Innings and its entry "1" are required
				// too.
				String information = fixtureObj.getString("Information");
				JSONObject inningsObj = new JSONObject(matchobj);
				responseJSONStr = inningsObj.getString("1");
				JSONObject firstInningObj = new JSONObject(responseJSONStr);

				{
					// The first innings is written to static CommonUtilities fields first, then
					// the same values are written into matchData below. Every key is required.
					CommonUtilities.inning1BattingTeamId = firstInningObj.getString("batting_team_id");
					CommonUtilities.inning1BattingTeamName = firstInningObj.getString("batting_team_name");
					CommonUtilities.inning1BowlingTeamId = firstInningObj.getString("bowling_team_id");
					CommonUtilities.inning1BowlingTeamName = firstInningObj.getString("bowling_team_name");
					CommonUtilities.inning1Score = firstInningObj.getString("score");
					CommonUtilities.inning1Wickets = firstInningObj.getString("wickets");
					CommonUtilities.inning1Overs = firstInningObj.getString("overs");
					CommonUtilities.inning1Extra = firstInningObj.getString("extra");
					CommonUtilities.inning1Wide = firstInningObj.getString("wide");
					CommonUtilities.inning1NoBall = firstInningObj.getString("noball");
					CommonUtilities.inning1Bye = firstInningObj.getString("bye");
					CommonUtilities.inning1LegBye = firstInningObj.getString("legbye");
				}
				// matchData keys follow the pattern Inning_<n>_<field>, and readers look values up
				// by these exact strings.
				matchData = putSafe(matchData, "Inning_1_batting_team_id", firstInningObj.getString("batting_team_id"));
				matchData = putSafe(matchData, "Inning_1_batting_team_name", firstInningObj.getString("batting_team_name"));
				strFixtureId.equalsIgnoreCase("de153d84-f258-4863-b681-838576b2b0d1");
				{
					// The remaining first-innings totals are stored the same way. Penalty,
					// declaration and current batsman and bowler ids below must exist, but none of
					// them is stored.
					matchData = putSafe(matchData, "Inning_1_bowling_team_id", firstInningObj.getString("bowling_team_id"));
					matchData = putSafe(matchData, "Inning_1_bowling_team_name", firstInningObj.getString("bowling_team_name"));
					matchData = putSafe(matchData, "Inning_1_score", firstInningObj.getString("score"));
					matchData = putSafe(matchData, "Inning_1_wicket", firstInningObj.getString("wickets"));
					matchData = putSafe(matchData, "Inning_1_over", firstInningObj.getString("overs"));
					matchData = putSafe(matchData, "Inning_1_Extra", firstInningObj.getString("extra"));
					matchData = putSafe(matchData, "Inning_1_wide", firstInningObj.getString("wide"));
					matchData = putSafe(matchData, "Inning_1_no_ball", firstInningObj.getString("noball"));
					matchData = putSafe(matchData, "Inning_1_bye", firstInningObj.getString("bye"));
					matchData = putSafe(matchData, "Inning_1_leg_bye", firstInningObj.getString("legbye"));
					String penalty="";
					penalty=firstInningObj.getString("penalty");
					String is_inning_declare="";
					is_inning_declare= firstInningObj.getString("is_inning_declare");
					String current_batsman_id="";
					current_batsman_id=firstInningObj.getString("current_batsman_id");
					String current_bowler_id="";
					current_bowler_id=firstInningObj.getString("current_bowler_id");
				}
				// The first innings BattingLine is optional. When present, its entries come back
				// from sortByOrder in comparator order, or in key order if any entry lacks "ordr".
				if(firstInningObj.has("BattingLine")){
					String BattingLine = firstInningObj.getString("BattingLine");
					JSONObject BattingLineObj = new JSONObject(BattingLine);
					JSONArray jArray = new JSONArray();

					jArray = sortByOrder(BattingLineObj.names(), BattingLineObj);

					for (int k = 0; k < jArray.length(); k++) {

						BattingLineObj = new JSONObject();
						BattingLineObj = jArray.getJSONObject(k);
						// Every batting field read here is required, including both fow_score and
						// fow_over.
						String batsmanId = BattingLineObj.getString("id");

						String batsmanName = BattingLineObj.getString("name").trim();

						String runsScored = BattingLineObj.getString("score");

						String ballsPlayed = BattingLineObj.getString("balls");
						String numberOfFours = BattingLineObj.getString("s4");
						String numberOfSix = BattingLineObj.getString("s6");
						String wicketTypeId = BattingLineObj.getString("wicket_type_id");
						String wicketType = BattingLineObj.getString("wicket_type_name");
						String wicketBallerId = BattingLineObj.getString("wicket_bolwer_id");
						String wicketBallerName = BattingLineObj.getString("wicket_bolwer_name");
						String wicketCatchId = BattingLineObj.getString("wicket_catch_id");
						String wicketCatchName = BattingLineObj.getString("wicket_catch_name");
						String wicketFOF_Score = BattingLineObj.getString("fow_score");
						// A blank fow_over keeps the previous batsman's over. A non-numeric value
						// throws NumberFormatException, which aborts the whole parse.
						if (!BattingLineObj.getString("fow_over").equalsIgnoreCase("")) {
							inning1FOF_Over = Double.parseDouble(BattingLineObj.getString("fow_over"));
						}

						// An entry with wicket type id "21" goes only to the yet-to-bat name list.
						// Every other entry appends to all twelve batting lists, which therefore
						// stay aligned by index.
						if(!wicketTypeId.equalsIgnoreCase("21")){

							CommonUtilities.team1BattingPlayerIdList.add(batsmanId);
							CommonUtilities.team1BattingPlayerNameList.add(batsmanName);
							CommonUtilities.team1Batting4sList.add(numberOfFours);
							CommonUtilities.team1Batting6sList.add(numberOfSix);
							CommonUtilities.team1BattingRunsList.add(runsScored);
							CommonUtilities.team1BattingBallsList.add(ballsPlayed);
							CommonUtilities.team1BattingWicketBowlerIdList.add(wicketBallerId);
							CommonUtilities.team1BattingWicketBowlerNameList.add(wicketBallerName);
							CommonUtilities.team1BattingWicketTypeIdList.add(wicketTypeId);
							CommonUtilities.team1BattingWicketTypeNameList.add(wicketType);
							CommonUtilities.team1BattingWicketCatchIdList.add(wicketCatchId);
							CommonUtilities.team1BattingWicketCatchNameList.add(wicketCatchName);

						}else{//yetToBat
							CommonUtilities.team1YetToBatPlayerNameList.add(batsmanName);
						}
						// A fall of wicket is recorded only for a fow_score other than "" or "0".
						// Innings 1 has no duplicate-over check. Example: A with score "12" and
						// over "3.2", then B with "30" and a blank over, records (12, 3.2) and
						// (30, 3.2).
						if (!wicketFOF_Score.equalsIgnoreCase("") && !wicketFOF_Score.equalsIgnoreCase("0")) {

							CommonUtilities.team1FallOfWicketScoreList.add(wicketFOF_Score);
							CommonUtilities.team1FallOfWicketOverList.add(inning1FOF_Over);
							CommonUtilities.team1FallOfPlayerNameList.add(batsmanName);

						}
					}


					// The first innings batting lists are stored under Team1 keys, so innings 1 is
					// filed as team 1 whichever side batted.
					matchData = putSafe(matchData, "Team1BattingPlayerIDList", CommonUtilities.team1BattingPlayerIdList);
					matchData = putSafe(matchData, "Team1BattingPlayerNameList", CommonUtilities.team1BattingPlayerNameList);
					matchData = putSafe(matchData, "Team1Batting4sList", CommonUtilities.team1Batting4sList);
					matchData = putSafe(matchData, "Team1Batting6sList", CommonUtilities.team1Batting6sList);
					matchData = putSafe(matchData, "Team1BattingRunsList", CommonUtilities.team1BattingRunsList);
					matchData = putSafe(matchData, "Team1BattingBallsList", CommonUtilities.team1BattingBallsList);
					matchData = putSafe(matchData, "Team1BattingWicketBowlerIDList", CommonUtilities.team1BattingWicketBowlerIdList);
					matchData = putSafe(matchData, "Team1BattingWicketBowlerNameList", CommonUtilities.team1BattingWicketBowlerNameList);
					matchData = putSafe(matchData, "Team1BattingWicketTypeIDList", CommonUtilities.team1BattingWicketTypeIdList);
					matchData = putSafe(matchData, "Team1BattingWicketTypeNameList", CommonUtilities.team1BattingWicketTypeNameList);
					matchData = putSafe(matchData, "Team1BattingWicketCatchIDList", CommonUtilities.team1BattingWicketCatchIdList);
					matchData = putSafe(matchData, "Team1BattingWicketCatchNameList", CommonUtilities.team1BattingWicketCatchNameList);
					matchData = putSafe(matchData, "Team1YetToBatPlayerNameList", CommonUtilities.team1YetToBatPlayerNameList);

					matchData = putSafe(matchData, "Team1FallOfWicketScoreList", CommonUtilities.team1FallOfWicketScoreList);
					matchData = putSafe(matchData, "Team1FallOfWicketOverList", CommonUtilities.team1FallOfWicketOverList);
					matchData = putSafe(matchData, "Team1FallOfPlayerNameList", CommonUtilities.team1FallOfPlayerNameList);
				}

				// BowlingLine is optional. Its entries are sorted the same way as the batting
				// line.
				if(firstInningObj.has("BowlingLine")){
					String BowlingLine = firstInningObj.getString("BowlingLine");

					JSONObject bobw = new JSONObject(BowlingLine);
					JSONArray jArray = new JSONArray();

					jArray = sortByOrder(bobw.names(), bobw);

					for (int k = 0; k < jArray.length(); k++) {
						bobw = new JSONObject();
						bobw = jArray.getJSONObject(k);
						String bowlerId = bobw.getString("id");
						String bowlerName = bobw.getString("name").trim();
						String bowlerMaiden = bobw.getString("mdn");
						String bowlerOver = bobw.getString("over");
						String bowlerRun = bobw.getString("run");
						String bowlerWicket = bobw.getString("wkt");
						String bowlerWide = bobw.getString("wide");
						String bowlerNoBall = bobw.getString("noball");

						// All eight bowling lists receive one item per bowler, so they stay
						// aligned by index.
						CommonUtilities.team1BowlingPlayerIdList.add(bowlerId);
						CommonUtilities.team1BowlingPlayerNameList.add(bowlerName);
						CommonUtilities.team1BowlingOversList.add(bowlerOver);
						CommonUtilities.team1BowlingMaidenList.add(bowlerMaiden);
						CommonUtilities.team1BowlingRunsList.add(bowlerRun);
						CommonUtilities.team1BowlingWktList.add(bowlerWicket);
						CommonUtilities.team1BowlingWideList.add(bowlerWide);
						CommonUtilities.team1BowlingNoBallList.add(bowlerNoBall);
					}
					matchData = putSafe(matchData, "Team1BowlingPlayerIDList", CommonUtilities.team1BowlingPlayerIdList);
					matchData = putSafe(matchData, "Team1BowlingPlayerNameList", CommonUtilities.team1BowlingPlayerNameList);
					matchData = putSafe(matchData, "Team1BowlingOversList", CommonUtilities.team1BowlingOversList);
					matchData = putSafe(matchData, "Team1BowlingMaidenList", CommonUtilities.team1BowlingMaidenList);
					matchData = putSafe(matchData, "Team1BowlingRunsList", CommonUtilities.team1BowlingRunsList);
					matchData = putSafe(matchData, "Team1BowlingWktList", CommonUtilities.team1BowlingWktList);
					matchData = putSafe(matchData, "Team1BowlingWideList", CommonUtilities.team1BowlingWideList);
					matchData = putSafe(matchData, "Team1BowlingNoBallList", CommonUtilities.team1BowlingNoBallList);
				}
				// Innings 2
				if(inningsObj.has( "2" )){
					// The second innings is optional. Its batting lists fill the Team2 keys, and
					// its fall-of-wicket entries are de-duplicated by over.
					responseJSONStr = inningsObj.getString("2");

					CommonUtilities.inning2Status = 0;
					matchData = putSafe(matchData, "Inning_2_status", Integer.valueOf(CommonUtilities.inning2Status));
					// getString does not return null, so this branch runs, and the static flag
					// becomes 1, whenever key "2" exists.
					if(responseJSONStr!=null){
						CommonUtilities.inning2Status = 1;
						JSONObject secondInningObj = new JSONObject(responseJSONStr);

						{
							CommonUtilities.inning2BattingTeamId = secondInningObj.getString("batting_team_id");
							CommonUtilities.inning2BattingTeamName = secondInningObj.getString("batting_team_name");
							CommonUtilities.inning2BowlingTeamId = secondInningObj.getString("bowling_team_id");
							CommonUtilities.inning2BowlingTeamName = secondInningObj.getString("bowling_team_name");
							CommonUtilities.inning2Score = secondInningObj.getString("score");
							CommonUtilities.inning2Wickets = secondInningObj.getString("wickets");
							CommonUtilities.inning2Wide = secondInningObj.getString("wide");
							CommonUtilities.inning2Overs = secondInningObj.getString("overs");
							CommonUtilities.inning2Extra = secondInningObj.getString("extra");
							CommonUtilities.inning2NoBall = secondInningObj.getString("noball");
							CommonUtilities.inning2Bye = secondInningObj.getString("bye");
							CommonUtilities.inning2LegBye = secondInningObj.getString("legbye");
						}
						matchData = putSafe(matchData, "Inning_2_batting_team_id", secondInningObj.getString("batting_team_id"));
						matchData = putSafe(matchData, "Inning_2_batting_team_name", secondInningObj.getString("batting_team_name"));
						{
							matchData = putSafe(matchData, "Inning_2_bowling_team_id", secondInningObj.getString("bowling_team_id"));
							matchData = putSafe(matchData, "Inning_2_bowling_team_name", secondInningObj.getString("bowling_team_name"));
							matchData = putSafe(matchData, "Inning_2_score", secondInningObj.getString("score"));
							matchData = putSafe(matchData, "Inning_2_wicket", secondInningObj.getString("wickets"));
							matchData = putSafe(matchData, "Inning_2_over", secondInningObj.getString("overs"));
							matchData = putSafe(matchData, "Inning_2_Extra", secondInningObj.getString("extra"));
							matchData = putSafe(matchData, "Inning_2_wide", secondInningObj.getString("wide"));
							matchData = putSafe(matchData, "Inning_2_no_ball", secondInningObj.getString("noball"));
							matchData = putSafe(matchData, "Inning_2_bye", secondInningObj.getString("bye"));
							matchData = putSafe(matchData, "Inning_2_leg_bye", secondInningObj.getString("legbye"));
							String penalty="";
							penalty=secondInningObj.getString("penalty");
							String is_inning_declare="";
							is_inning_declare= secondInningObj.getString("is_inning_declare");

							String current_batsman_id="";
							current_batsman_id=secondInningObj.getString("current_batsman_id");
							String current_bowler_id="";
							current_bowler_id=secondInningObj.getString("current_bowler_id");
						}
						// BattingLine stays optional for the second innings, as in the first.
						if(secondInningObj.has("BattingLine")){
							String BattingLine = secondInningObj.getString("BattingLine");
							JSONObject BattingLineObj = new JSONObject(BattingLine);
							JSONArray jArray = new JSONArray();

							jArray = sortByOrder(BattingLineObj.names(), BattingLineObj);

							for (int k = 0; k < jArray.length(); k++) {

								BattingLineObj = new JSONObject();
								BattingLineObj = jArray.getJSONObject(k);
								String batsmanId = BattingLineObj.getString("id");

								String batsmanName = BattingLineObj.getString("name").trim();

								String runsScored = BattingLineObj.getString("score");

								String ballsPlayed = BattingLineObj.getString("balls");
								String numberOfFours = BattingLineObj.getString("s4");
								String numberOfSix = BattingLineObj.getString("s6");
								String wicketTypeId = BattingLineObj.getString("wicket_type_id");
								String wicketType = BattingLineObj.getString("wicket_type_name");
								String wicketBallerId = BattingLineObj.getString("wicket_bolwer_id");
								String wicketBallerName = BattingLineObj.getString("wicket_bolwer_name");
								String wicketCatchId = BattingLineObj.getString("wicket_catch_id");
								String wicketCatchName = BattingLineObj.getString("wicket_catch_name");
								String wicketFOF_Score = BattingLineObj.getString("fow_score");
								// The over carry rule matches innings 1, and a blank fow_over
								// reuses the previous value in this innings.
								if (!BattingLineObj.getString("fow_over").equalsIgnoreCase("")) {
									inning2FOF_Over = Double.parseDouble(BattingLineObj.getString("fow_over"));
								}

								if(!wicketTypeId.equalsIgnoreCase("21")){

									CommonUtilities.team2BattingPlayerIdList.add(batsmanId);
									CommonUtilities.team2BattingPlayerNameList.add(batsmanName);
									CommonUtilities.team2Batting4sList.add(numberOfFours);
									CommonUtilities.team2Batting6sList.add(numberOfSix);
									CommonUtilities.team2BattingRunsList.add(runsScored);
									CommonUtilities.team2BattingBallsList.add(ballsPlayed);

									CommonUtilities.team2BattingWicketBowlerIdList.add(wicketBallerId);
									CommonUtilities.team2BattingWicketBowlerNameList.add(wicketBallerName);

									CommonUtilities.team2BattingWicketTypeIdList.add(wicketTypeId);
									CommonUtilities.team2BattingWicketTypeNameList.add(wicketType);
									CommonUtilities.team2BattingWicketCatchIdList.add(wicketCatchId);
									CommonUtilities.team2BattingWicketCatchNameList.add(wicketCatchName);

								}else{//yetToBat
									CommonUtilities.team2YetToBatPlayerNameList.add(batsmanName);
								}
								if (!wicketFOF_Score.equalsIgnoreCase("")&& !wicketFOF_Score.equalsIgnoreCase("0")) {

									// Unlike innings 1, a fall of wicket whose over is already
									// listed is skipped. Example: after (12, 3.2), a later batsman
									// with fow_score "30" and a blank over carries 3.2 and is not
									// added.
									if(!CommonUtilities.team2FallOfWicketOverList.contains(inning2FOF_Over)){
										CommonUtilities.team2FallOfWicketScoreList.add(wicketFOF_Score);
										CommonUtilities.team2FallOfWicketOverList.add(inning2FOF_Over);
										CommonUtilities.team2FallOfPlayerNameList.add(batsmanName);
									}

								}
							}

							// Team2 lists are stored only when the second innings has a
							// BattingLine.
							matchData = putSafe(matchData, "Team2BattingPlayerIDList", CommonUtilities.team2BattingPlayerIdList);
							matchData = putSafe(matchData, "Team2BattingPlayerNameList", CommonUtilities.team2BattingPlayerNameList);
							matchData = putSafe(matchData, "Team2Batting4sList", CommonUtilities.team2Batting4sList);
							matchData = putSafe(matchData, "Team2Batting6sList", CommonUtilities.team2Batting6sList);
							matchData = putSafe(matchData, "Team2BattingRunsList", CommonUtilities.team2BattingRunsList);
							matchData = putSafe(matchData, "Team2BattingBallsList", CommonUtilities.team2BattingBallsList);
							matchData = putSafe(matchData, "Team2BattingWicketBowlerIDList", CommonUtilities.team2BattingWicketBowlerIdList);
							matchData = putSafe(matchData, "Team2BattingWicketBowlerNameList", CommonUtilities.team2BattingWicketBowlerNameList);
							matchData = putSafe(matchData, "Team2BattingWicketTypeIDList", CommonUtilities.team2BattingWicketTypeIdList);
							matchData = putSafe(matchData, "Team2BattingWicketTypeNameList", CommonUtilities.team2BattingWicketTypeNameList);
							matchData = putSafe(matchData, "Team2BattingWicketCatchIDList", CommonUtilities.team2BattingWicketCatchIdList);
							matchData = putSafe(matchData, "Team2BattingWicketCatchNameList", CommonUtilities.team2BattingWicketCatchNameList);
							matchData = putSafe(matchData, "Team2YetToBatPlayerNameList", CommonUtilities.team2YetToBatPlayerNameList);

							matchData = putSafe(matchData, "Team2FallOfWicketScoreList", CommonUtilities.team2FallOfWicketScoreList);
							matchData = putSafe(matchData, "Team2FallOfWicketOverList", CommonUtilities.team2FallOfWicketOverList);
							matchData = putSafe(matchData, "Team2FallOfPlayerNameList", CommonUtilities.team2FallOfPlayerNameList);

						}
						// The second innings bowling is parsed the same way into the team2 bowling
						// lists.
						if(secondInningObj.has("BowlingLine")){
							String BowlingLine = secondInningObj.getString("BowlingLine");

							JSONObject bobw = new JSONObject(BowlingLine);
							JSONArray jArray = new JSONArray();

							jArray = sortByOrder(bobw.names(), bobw);

							for (int k = 0; k < jArray.length(); k++) {
								bobw = new JSONObject();
								bobw = jArray.getJSONObject(k);
								String bowlerId = bobw.getString("id");
								String bowlerName = bobw.getString("name").trim();
								String bowlerMaiden = bobw.getString("mdn");
								String bowlerOver = bobw.getString("over");
								String bowlerRun = bobw.getString("run");
								String bowlerWicket = bobw.getString("wkt");
								String bowlerWide = bobw.getString("wide");
								String bowlerNoBall = bobw.getString("noball");

								CommonUtilities.team2BowlingPlayerIdList.add(bowlerId);
								CommonUtilities.team2BowlingPlayerNameList.add(bowlerName);
								CommonUtilities.team2BowlingOversList.add(bowlerOver);
								CommonUtilities.team2BowlingMaidenList.add(bowlerMaiden);
								CommonUtilities.team2BowlingRunsList.add(bowlerRun);
								CommonUtilities.team2BowlingWktList.add(bowlerWicket);
								CommonUtilities.team2BowlingWideList.add(bowlerWide);
								CommonUtilities.team2BowlingNoBallList.add(bowlerNoBall);

							}
							matchData = putSafe(matchData, "Team2BowlingPlayerIDList", CommonUtilities.team2BowlingPlayerIdList);
							matchData = putSafe(matchData, "Team2BowlingPlayerNameList", CommonUtilities.team2BowlingPlayerNameList);
							matchData = putSafe(matchData, "Team2BowlingOversList", CommonUtilities.team2BowlingOversList);
							matchData = putSafe(matchData, "Team2BowlingMaidenList", CommonUtilities.team2BowlingMaidenList);
							matchData = putSafe(matchData, "Team2BowlingRunsList", CommonUtilities.team2BowlingRunsList);
							matchData = putSafe(matchData, "Team2BowlingWktList", CommonUtilities.team2BowlingWktList);
							matchData = putSafe(matchData, "Team2BowlingWideList", CommonUtilities.team2BowlingWideList);
							matchData = putSafe(matchData, "Team2BowlingNoBallList", CommonUtilities.team2BowlingNoBallList);
						}
					}
				}
				// Innings 3
				if(inningsObj.has( "3" )){
					// The third innings fills the team3 lists and flags. Its parsing rules follow
					// innings 2.
					responseJSONStr = inningsObj.getString("3");
					CommonUtilities.inning3Status = 0;
					matchData = putSafe(matchData, "Inning_3_status", Integer.valueOf(CommonUtilities.inning3Status));
					if(responseJSONStr!=null){
						CommonUtilities.inning3Status = 1;
						JSONObject thirdInningObj = new JSONObject(responseJSONStr);

						{
							CommonUtilities.inning3BattingTeamId = thirdInningObj.getString("batting_team_id");
							CommonUtilities.inning3BattingTeamName = thirdInningObj.getString("batting_team_name");
							CommonUtilities.inning3BowlingTeamId = thirdInningObj.getString("bowling_team_id");
							CommonUtilities.inning3BowlingTeamName = thirdInningObj.getString("bowling_team_name");
							CommonUtilities.inning3Score = thirdInningObj.getString("score");
							CommonUtilities.inning3Wickets = thirdInningObj.getString("wickets");
							CommonUtilities.inning3Wide = thirdInningObj.getString("wide");
							CommonUtilities.inning3Overs = thirdInningObj.getString("overs");
							CommonUtilities.inning3Extra = thirdInningObj.getString("extra");
							CommonUtilities.inning3NoBall = thirdInningObj.getString("noball");
							CommonUtilities.inning3Bye = thirdInningObj.getString("bye");
							CommonUtilities.inning3LegBye = thirdInningObj.getString("legbye");
						}
						matchData = putSafe(matchData, "Inning_3_batting_team_id", thirdInningObj.getString("batting_team_id"));
						matchData = putSafe(matchData, "Inning_3_batting_team_name", thirdInningObj.getString("batting_team_name"));
						{
							matchData = putSafe(matchData, "Inning_3_bowling_team_id", thirdInningObj.getString("bowling_team_id"));
							matchData = putSafe(matchData, "Inning_3_bowling_team_name", thirdInningObj.getString("bowling_team_name"));
							matchData = putSafe(matchData, "Inning_3_score", thirdInningObj.getString("score"));
							matchData = putSafe(matchData, "Inning_3_wicket", thirdInningObj.getString("wickets"));
							matchData = putSafe(matchData, "Inning_3_over", thirdInningObj.getString("overs"));
							matchData = putSafe(matchData, "Inning_3_Extra", thirdInningObj.getString("extra"));
							matchData = putSafe(matchData, "Inning_3_wide", thirdInningObj.getString("wide"));
							matchData = putSafe(matchData, "Inning_3_no_ball", thirdInningObj.getString("noball"));
							matchData = putSafe(matchData, "Inning_3_bye", thirdInningObj.getString("bye"));
							matchData = putSafe(matchData, "Inning_3_leg_bye", thirdInningObj.getString("legbye"));
							String penalty="";
							penalty=thirdInningObj.getString("penalty");
							String is_inning_declare="";
							is_inning_declare= thirdInningObj.getString("is_inning_declare");

							String current_batsman_id="";
							current_batsman_id=thirdInningObj.getString("current_batsman_id");
							String current_bowler_id="";
							current_bowler_id=thirdInningObj.getString("current_bowler_id");
						}

						// For innings 3, BattingLine is read without a has check, so its absence
						// throws and aborts the parse.
						String BattingLine = thirdInningObj.getString("BattingLine");

						JSONObject BattingLineObj = new JSONObject(BattingLine);

						JSONArray jArray = new JSONArray();

						jArray = sortByOrder(BattingLineObj.names(), BattingLineObj);

						for (int k = 0; k < jArray.length(); k++) {

							BattingLineObj = new JSONObject();
							BattingLineObj = jArray.getJSONObject(k);
							String batsmanId = BattingLineObj.getString("id");
							String batsmanName = BattingLineObj.getString("name").trim();
							String runsScored = BattingLineObj.getString("score");

							String ballsPlayed = BattingLineObj.getString("balls");
							String numberOfFours = BattingLineObj.getString("s4");
							String numberOfSix = BattingLineObj.getString("s6");
							String wicketTypeId = BattingLineObj.getString("wicket_type_id");
							String wicketType = BattingLineObj.getString("wicket_type_name");
							String wicketBallerId = BattingLineObj.getString("wicket_bolwer_id");
							String wicketBallerName = BattingLineObj.getString("wicket_bolwer_name");
							String wicketCatchId = BattingLineObj.getString("wicket_catch_id");
							String wicketCatchName = BattingLineObj.getString("wicket_catch_name");
							String wicketFOF_Score = BattingLineObj.getString("fow_score");
							// The carried over is per innings. A blank first value stays at 0.0
							// until a numeric over appears.
							if (!BattingLineObj.getString("fow_over").equalsIgnoreCase("")) {
								inning3FOF_Over = Double.parseDouble(BattingLineObj.getString("fow_over"));
							}
							if(!wicketTypeId.equalsIgnoreCase("21")){

								CommonUtilities.team3BattingPlayerIdList.add(batsmanId);
								CommonUtilities.team3BattingPlayerNameList.add(batsmanName);
								CommonUtilities.team3Batting4sList.add(numberOfFours);
								CommonUtilities.team3Batting6sList.add(numberOfSix);
								CommonUtilities.team3BattingRunsList.add(runsScored);
								CommonUtilities.team3BattingBallsList.add(ballsPlayed);

								CommonUtilities.team3BattingWicketBowlerIdList.add(wicketBallerId);
								CommonUtilities.team3BattingWicketBowlerNameList.add(wicketBallerName);

								CommonUtilities.team3BattingWicketTypeIdList.add(wicketTypeId);
								CommonUtilities.team3BattingWicketTypeNameList.add(wicketType);
								CommonUtilities.team3BattingWicketCatchIdList.add(wicketCatchId);
								CommonUtilities.team3BattingWicketCatchNameList.add(wicketCatchName);

							}else{//yetToBat
								CommonUtilities.team3YetToBatPlayerNameList.add(batsmanName);
							}
							if (!wicketFOF_Score.equalsIgnoreCase("") && !wicketFOF_Score.equalsIgnoreCase("0")) {
								// Duplicate overs are skipped here, as in innings 2.
								if(!CommonUtilities.team3FallOfWicketOverList.contains(inning3FOF_Over))	{
									CommonUtilities.team3FallOfWicketScoreList.add(wicketFOF_Score);
									CommonUtilities.team3FallOfWicketOverList.add(inning3FOF_Over);
									CommonUtilities.team3FallOfPlayerNameList.add(batsmanName);
								}
							}
						}


						// The Team3 keys are written whenever innings 3 exists, because the
						// batting line is required for it.
						matchData = putSafe(matchData, "Team3BattingPlayerIDList", CommonUtilities.team3BattingPlayerIdList);
						matchData = putSafe(matchData, "Team3BattingPlayerNameList", CommonUtilities.team3BattingPlayerNameList);
						matchData = putSafe(matchData, "Team3Batting4sList", CommonUtilities.team3Batting4sList);
						matchData = putSafe(matchData, "Team3Batting6sList", CommonUtilities.team3Batting6sList);
						matchData = putSafe(matchData, "Team3BattingRunsList", CommonUtilities.team3BattingRunsList);
						matchData = putSafe(matchData, "Team3BattingBallsList", CommonUtilities.team3BattingBallsList);
						matchData = putSafe(matchData, "Team3BattingWicketBowlerIDList", CommonUtilities.team3BattingWicketBowlerIdList);
						matchData = putSafe(matchData, "Team3BattingWicketBowlerNameList", CommonUtilities.team3BattingWicketBowlerNameList);
						matchData = putSafe(matchData, "Team3BattingWicketTypeIDList", CommonUtilities.team3BattingWicketTypeIdList);
						matchData = putSafe(matchData, "Team3BattingWicketTypeNameList", CommonUtilities.team3BattingWicketTypeNameList);
						matchData = putSafe(matchData, "Team3BattingWicketCatchIDList", CommonUtilities.team3BattingWicketCatchIdList);
						matchData = putSafe(matchData, "Team3BattingWicketCatchNameList", CommonUtilities.team3BattingWicketCatchNameList);
						matchData = putSafe(matchData, "Team3YetToBatPlayerNameList", CommonUtilities.team3YetToBatPlayerNameList);

						matchData = putSafe(matchData, "Team3FallOfWicketScoreList", CommonUtilities.team3FallOfWicketScoreList);
						matchData = putSafe(matchData, "Team3FallOfWicketOverList", CommonUtilities.team3FallOfWicketOverList);
						matchData = putSafe(matchData, "Team3FallOfPlayerNameList", CommonUtilities.team3FallOfPlayerNameList);

						//Bowling
						if(thirdInningObj.has("BowlingLine")){
							// Bowling for innings 3 stays optional and fills the team3 bowling
							// lists.
							String BowlingLine = thirdInningObj.getString("BowlingLine");

							JSONObject bobw = new JSONObject(BowlingLine);
							JSONArray bowlingArray = new JSONArray();

							bowlingArray = sortByOrder(bobw.names(), bobw);

							for (int k = 0; k < bowlingArray.length(); k++) {
								bobw = new JSONObject();

								bobw = bowlingArray.getJSONObject(k);
								String bowlerId = bobw.getString("id");
								String bowlerName = bobw.getString("name").trim();
								String bowlerMaiden = bobw.getString("mdn");
								String bowlerOver = bobw.getString("over");
								String bowlerRun = bobw.getString("run");
								String bowlerWicket = bobw.getString("wkt");
								String bowlerWide = bobw.getString("wide");
								String bowlerNoBall = bobw.getString("noball");

								CommonUtilities.team3BowlingPlayerIdList.add(bowlerId);
								CommonUtilities.team3BowlingPlayerNameList.add(bowlerName);
								CommonUtilities.team3BowlingOversList.add(bowlerOver);
								CommonUtilities.team3BowlingMaidenList.add(bowlerMaiden);
								CommonUtilities.team3BowlingRunsList.add(bowlerRun);
								CommonUtilities.team3BowlingWktList.add(bowlerWicket);

								CommonUtilities.team3BowlingWideList.add(bowlerWide);
								CommonUtilities.team3BowlingNoBallList.add(bowlerNoBall);

							}
							matchData = putSafe(matchData, "Team3BowlingPlayerIDList", CommonUtilities.team3BowlingPlayerIdList);
							matchData = putSafe(matchData, "Team3BowlingPlayerNameList", CommonUtilities.team3BowlingPlayerNameList);
							matchData = putSafe(matchData, "Team3BowlingOversList", CommonUtilities.team3BowlingOversList);
							matchData = putSafe(matchData, "Team3BowlingMaidenList", CommonUtilities.team3BowlingMaidenList);
							matchData = putSafe(matchData, "Team3BowlingRunsList", CommonUtilities.team3BowlingRunsList);
							matchData = putSafe(matchData, "Team3BowlingWktList", CommonUtilities.team3BowlingWktList);
							matchData = putSafe(matchData, "Team3BowlingWideList", CommonUtilities.team3BowlingWideList);
							matchData = putSafe(matchData, "Team3BowlingNoBallList", CommonUtilities.team3BowlingNoBallList);
						}
					}
				}
				// Innings 4
				if(inningsObj.has( "4" )){
					// Innings 4 sets its static flag but, unlike innings 2 and 3, writes no
					// Inning_4_status entry into matchData.
					responseJSONStr = inningsObj.getString("4");
					CommonUtilities.inning4Status = 0;
					if(responseJSONStr!=null){
						CommonUtilities.inning4Status = 1;

						JSONObject fourthInningObj = new JSONObject(responseJSONStr);

						{

							CommonUtilities.inning4BattingTeamId = fourthInningObj.getString("batting_team_id");
							CommonUtilities.inning4BattingTeamName = fourthInningObj.getString("batting_team_name");
							CommonUtilities.inning4BowlingTeamId = fourthInningObj.getString("bowling_team_id");
							CommonUtilities.inning4BowlingTeamName = fourthInningObj.getString("bowling_team_name");
							CommonUtilities.inning4Score = fourthInningObj.getString("score");
							CommonUtilities.inning4Wickets = fourthInningObj.getString("wickets");
							CommonUtilities.inning4Wide = fourthInningObj.getString("wide");
							CommonUtilities.inning4Overs = fourthInningObj.getString("overs");
							CommonUtilities.inning4Extra = fourthInningObj.getString("extra");
							CommonUtilities.inning4NoBall = fourthInningObj.getString("noball");
							CommonUtilities.inning4Bye = fourthInningObj.getString("bye");
							CommonUtilities.inning4LegBye = fourthInningObj.getString("legbye");
						}
						matchData = putSafe(matchData, "Inning_4_batting_team_id", fourthInningObj.getString("batting_team_id"));
						matchData = putSafe(matchData, "Inning_4_batting_team_name", fourthInningObj.getString("batting_team_name"));
						{
							matchData = putSafe(matchData, "Inning_4_bowling_team_id", fourthInningObj.getString("bowling_team_id"));
							matchData = putSafe(matchData, "Inning_4_bowling_team_name", fourthInningObj.getString("bowling_team_name"));
							matchData = putSafe(matchData, "Inning_4_score", fourthInningObj.getString("score"));
							matchData = putSafe(matchData, "Inning_4_wicket", fourthInningObj.getString("wickets"));
							matchData = putSafe(matchData, "Inning_4_over", fourthInningObj.getString("overs"));
							matchData = putSafe(matchData, "Inning_4_Extra", fourthInningObj.getString("extra"));
							matchData = putSafe(matchData, "Inning_4_wide", fourthInningObj.getString("wide"));
							matchData = putSafe(matchData, "Inning_4_no_ball", fourthInningObj.getString("noball"));
							matchData = putSafe(matchData, "Inning_4_bye", fourthInningObj.getString("bye"));
							matchData = putSafe(matchData, "Inning_4_leg_bye", fourthInningObj.getString("legbye"));
							String penalty="";
							penalty=fourthInningObj.getString("penalty");
							String is_inning_declare="";
							is_inning_declare= fourthInningObj.getString("is_inning_declare");

							String current_batsman_id="";
							current_batsman_id=fourthInningObj.getString("current_batsman_id");
							String current_bowler_id="";
							current_bowler_id=fourthInningObj.getString("current_bowler_id");
						}

						// As in innings 3, BattingLine is required here, and its absence aborts
						// the parse.
						String BattingLine = fourthInningObj.getString("BattingLine");

						JSONObject BattingLineObj = new JSONObject(BattingLine);

						JSONArray jArray = new JSONArray();

						jArray = sortByOrder(BattingLineObj.names(), BattingLineObj);

						for (int k = 0; k < jArray.length(); k++) {

							BattingLineObj = new JSONObject();
							BattingLineObj = jArray.getJSONObject(k);
							String batsmanId = BattingLineObj.getString("id");
							String batsmanName = BattingLineObj.getString("name").trim();
							String runsScored = BattingLineObj.getString("score");

							String ballsPlayed = BattingLineObj.getString("balls");
							String numberOfFours = BattingLineObj.getString("s4");
							String numberOfSix = BattingLineObj.getString("s6");
							String wicketTypeId = BattingLineObj.getString("wicket_type_id");
							String wicketType = BattingLineObj.getString("wicket_type_name");
							String wicketBallerId = BattingLineObj.getString("wicket_bolwer_id");
							String wicketBallerName = BattingLineObj.getString("wicket_bolwer_name");
							String wicketCatchId = BattingLineObj.getString("wicket_catch_id");
							String wicketCatchName = BattingLineObj.getString("wicket_catch_name");
							String wicketFOF_Score = BattingLineObj.getString("fow_score");
							if (!BattingLineObj.getString("fow_over").equalsIgnoreCase("")) {
								inning4FOF_Over = Double.parseDouble(BattingLineObj.getString("fow_over"));
							}
							if(!wicketTypeId.equalsIgnoreCase("21")){

								CommonUtilities.team4BattingPlayerIdList.add(batsmanId);
								CommonUtilities.team4BattingPlayerNameList.add(batsmanName);
								CommonUtilities.team4Batting4sList.add(numberOfFours);
								CommonUtilities.team4Batting6sList.add(numberOfSix);
								CommonUtilities.team4BattingRunsList.add(runsScored);
								CommonUtilities.team4BattingBallsList.add(ballsPlayed);
								CommonUtilities.team4BattingWicketBowlerIdList.add(wicketBallerId);
								CommonUtilities.team4BattingWicketBowlerNameList.add(wicketBallerName);

								CommonUtilities.team4BattingWicketTypeIdList.add(wicketTypeId);
								CommonUtilities.team4BattingWicketTypeNameList.add(wicketType);
								CommonUtilities.team4BattingWicketCatchIdList.add(wicketCatchId);
								CommonUtilities.team4BattingWicketCatchNameList.add(wicketCatchName);

							}else{//yetToBat
								CommonUtilities.team4YetToBatPlayerNameList.add(batsmanName);
							}
							if (!wicketFOF_Score.equalsIgnoreCase("") && !wicketFOF_Score.equalsIgnoreCase("0")) {
								// De-duplication by over applies in innings 4 too.
								if(!CommonUtilities.team4FallOfWicketOverList.contains(inning4FOF_Over))	{
									CommonUtilities.team4FallOfWicketScoreList.add(wicketFOF_Score);
									CommonUtilities.team4FallOfWicketOverList.add(inning4FOF_Over);
									CommonUtilities.team4FallOfPlayerNameList.add(batsmanName);
								}
							}
						}


						// The team4 batting lists are stored under Team4 keys.
						matchData = putSafe(matchData, "Team4BattingPlayerIDList", CommonUtilities.team4BattingPlayerIdList);
						matchData = putSafe(matchData, "Team4BattingPlayerNameList", CommonUtilities.team4BattingPlayerNameList);
						matchData = putSafe(matchData, "Team4Batting4sList", CommonUtilities.team4Batting4sList);
						matchData = putSafe(matchData, "Team4Batting6sList", CommonUtilities.team4Batting6sList);
						matchData = putSafe(matchData, "Team4BattingRunsList", CommonUtilities.team4BattingRunsList);
						matchData = putSafe(matchData, "Team4BattingBallsList", CommonUtilities.team4BattingBallsList);
						matchData = putSafe(matchData, "Team4BattingWicketBowlerIDList", CommonUtilities.team4BattingWicketBowlerIdList);
						matchData = putSafe(matchData, "Team4BattingWicketBowlerNameList", CommonUtilities.team4BattingWicketBowlerNameList);
						matchData = putSafe(matchData, "Team4BattingWicketTypeIDList", CommonUtilities.team4BattingWicketTypeIdList);
						matchData = putSafe(matchData, "Team4BattingWicketTypeNameList", CommonUtilities.team4BattingWicketTypeNameList);
						matchData = putSafe(matchData, "Team4BattingWicketCatchIDList", CommonUtilities.team4BattingWicketCatchIdList);
						matchData = putSafe(matchData, "Team4BattingWicketCatchNameList", CommonUtilities.team4BattingWicketCatchNameList);

						matchData = putSafe(matchData, "Team4YetToBatPlayerNameList", CommonUtilities.team4YetToBatPlayerNameList);

						matchData = putSafe(matchData, "Team4FallOfWicketScoreList", CommonUtilities.team4FallOfWicketScoreList);
						matchData = putSafe(matchData, "Team4FallOfWicketOverList", CommonUtilities.team4FallOfWicketOverList);
						matchData = putSafe(matchData, "Team4FallOfPlayerNameList", CommonUtilities.team4FallOfPlayerNameList);
						//Bowling
						if(fourthInningObj.has("BowlingLine")){
							// Bowling for innings 4 is optional and is stored under Team4 keys.
							String BowlingLine = fourthInningObj.getString("BowlingLine");

							JSONObject bobw = new JSONObject(BowlingLine);
							JSONArray bowlingArray = new JSONArray();

							bowlingArray = sortByOrder(bobw.names(), bobw);

							for (int k = 0; k < bowlingArray.length(); k++) {
								bobw = new JSONObject();

								bobw = bowlingArray.getJSONObject(k);
								String bowlerId = bobw.getString("id");
								String bowlerName = bobw.getString("name").trim();
								String bowlerMaiden = bobw.getString("mdn");
								String bowlerOver = bobw.getString("over");
								String bowlerRun = bobw.getString("run");
								String bowlerWicket = bobw.getString("wkt");
								String bowlerWide = bobw.getString("wide");
								String bowlerNoBall = bobw.getString("noball");

								CommonUtilities.team4BowlingPlayerIdList.add(bowlerId);
								CommonUtilities.team4BowlingPlayerNameList.add(bowlerName);
								CommonUtilities.team4BowlingOversList.add(bowlerOver);
								CommonUtilities.team4BowlingMaidenList.add(bowlerMaiden);
								CommonUtilities.team4BowlingRunsList.add(bowlerRun);
								CommonUtilities.team4BowlingWktList.add(bowlerWicket);

								CommonUtilities.team4BowlingWideList.add(bowlerWide);
								CommonUtilities.team4BowlingNoBallList.add(bowlerNoBall);

							}
							matchData = putSafe(matchData, "Team4BowlingPlayerIDList", CommonUtilities.team4BowlingPlayerIdList);
							matchData = putSafe(matchData, "Team4BowlingPlayerNameList", CommonUtilities.team4BowlingPlayerNameList);
							matchData = putSafe(matchData, "Team4BowlingOversList", CommonUtilities.team4BowlingOversList);
							matchData = putSafe(matchData, "Team4BowlingMaidenList", CommonUtilities.team4BowlingMaidenList);
							matchData = putSafe(matchData, "Team4BowlingRunsList", CommonUtilities.team4BowlingRunsList);
							matchData = putSafe(matchData, "Team4BowlingWktList", CommonUtilities.team4BowlingWktList);
							matchData = putSafe(matchData, "Team4BowlingWideList", CommonUtilities.team4BowlingWideList);
							matchData = putSafe(matchData, "Team4BowlingNoBallList", CommonUtilities.team4BowlingNoBallList);
						}
					}
				}

				// Information is parsed only after all innings. Its season, country,
				// parentCompetition, rootCompetition and league objects, and each of their ids and
				// names, are required.
				JSONObject  informationobj=new JSONObject(information);
				responseJSONStr=informationobj.getString("season");
				JSONObject resultobj=new JSONObject(responseJSONStr);
				id=resultobj.getString("id"); // seasonID
				String seasonName="";
				seasonName=resultobj.getString("name");

				responseJSONStr=informationobj.getString("country"); // Country
				resultobj=new JSONObject(responseJSONStr);
				id=resultobj.getString("id");  // Country ID
				String countryName="";
				countryName=resultobj.getString("name");

				responseJSONStr=informationobj.getString("parentCompetition"); //Parent Competition
				resultobj=new JSONObject(responseJSONStr);
				id=resultobj.getString("id");
				String parentCompetitionName="";
				parentCompetitionName=resultobj.getString("name");

				responseJSONStr=informationobj.getString("rootCompetition"); //Root Competition
				resultobj=new JSONObject(responseJSONStr);
				id=resultobj.getString("id");
				String rootCompetitionName="";
				rootCompetitionName=resultobj.getString("name");

				responseJSONStr=informationobj.getString("league");
				resultobj=new JSONObject(responseJSONStr);
				id=resultobj.getString("id");
				String leagueName="";
				leagueName=resultobj.getString("name");

				String shortName="";
				shortName=informationobj.getString("shortName");
				String round="";
				round=informationobj.getString("round"); //round

				// The match note is stored both in a static field and in matchData. A literal
				// "null" note stays "null" in the static field but becomes "" in the map.
				CommonUtilities.matchNote=informationobj.getString("note"); // note

				String bitArray="";
				// bitArray and timestamp must exist, or the parse aborts before the map is cached.
				bitArray=informationobj.getString("bitArray");
				String timestamp="";
				timestamp=informationobj.getString("timestamp");
				matchData = putSafe(matchData, "Match_note", CommonUtilities.matchNote);

				// The match map reaches the caches only here, after every required key has parsed,
				// so any earlier exception leaves the previous cached entry for this fixture in
				// place.
				scorecardCache.put(strFixtureId, matchData);
				// Both caches receive the same map object. Changing the map through one cache
				// changes it in the other.
				CommonUtilities.cachedHashMap.put(strFixtureId, matchData);
				AppLogger.logDebug(logTag, "refreshScreensForScoreCard", "refreshScore","after updating hashmap variable");
			}
		} catch (NumberFormatException e) {
			// Reached mainly when a fow_over value is not a number. The static lists then hold
			// only what was parsed before it.
			AppLogger.logError(logTag, "parseScorecardDetailsFromParser", "", e);

		} catch (JSONException e) {
			// A missing required key or malformed JSON at any level ends here, with the cache
			// unchanged for this fixture.
			AppLogger.logError(logTag, "parseScorecardDetailsFromParser", "", e);

		} catch(Exception e){
			AppLogger.logError(logTag, "parseScorecardDetailsFromParser", "", e);
		}

		// Every path returns the cache, so callers look up their fixture id in it. A null cache is
		// not possible here because it was created at the top.
		return scorecardCache;

	}
	/**
	 * Returns the stored scorecard file path for fixtureId, or "" if the lookup throws. A path
	 * recorded by writeScorecardFile can be handed to readFile.
	 */
	public String getScorecardJsonPath(String fixtureId){
		String path = "";
		try {
			path =storage.getScorecardJsonPath(fixtureId);
		} catch (Exception e) {
			AppLogger.logError(logTag, "getScorecardJSONFilePathByFixtureID", "", e);

		}
		return path;
	}
	/**
	 * Returns the ScorecardModel cursor for the fixture as is. As with any Cursor, the caller owns
	 * it and must close it.
	 */
	public Cursor queryScorecard(String fixtureId) {
		return storage.getEventNotificationCursor(fixtureId);
	}

}
