/*
 * Keeps one shared controller that syncs the logged-in user's challenges between a remote list
 * service, a local ChallengeDatabase and per-status text files in the app cache, and hands the
 * stored rows to screens. The get*Challenges methods call shouldFetch and, when it passes, start a
 * FilteredChallengesTask; otherwise they refresh the screens from what is already stored.
 * fetchChallenges turns a pipe-separated request of the form
 * "page|status|challengeId|isScheduler|pageSize" into a JSON body, and parseChallengeResponse
 * reads the reply to that same request. It stores the rows, caches pictures, refreshes screens,
 * moves the per-status last-sync markers and asks for further pages. The load* methods copy lists
 * and profile strings out of the database into public fields, so those fields are only current
 * after the matching load call.
 */
package com.galvolor.data;

import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.DataHelper;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.WebServiceClient;
import com.galvolor.data2.ChallengeDatabase;
import com.galvolor.old.MyChallengesFragment;
import com.galvolor.old.OpenChallengesFragment;
import com.galvolor.old.UpcomingChallengeFragment;
import com.galvolor.views.DashboardActivity;
import com.galvolor.views.OngoingChallengesActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.DOMException;

public class ChallengeController
{
	/**
	 * Tag passed to AppLogger for every error this class logs.
	 */
	static String logTag = "DashboardController";

	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static ChallengeController instance = null;

	/**
	 * Both parse methods replace this with a new map for each row, so after a parse it holds only
	 * the last row's entries; the returned lists hold every row's map.
	 */
	public HashMap fixtureMap;

	/**
	 * getInstance always passes the application context, so this static singleton does not hold on
	 * to an Activity.
	 */
	Context context;

	NotificationSettingsController fbSettings;

	ScorecardController fixtureManager;

	static DataHelper preferences;

	/**
	 * Holds every stored challenge row and the per-status last-sync markers; the load* methods
	 * read its public fields right after calling it.
	 */
	ChallengeDatabase database;

	/**
	 * Set by fetchChallenges and read by parseChallengeResponse, so a response parsed before any
	 * fetch in this process finds it null, and the picture step throws into the outer catch.
	 */
	static ImagesController pictureCache;

	FunTeamsController syncStore;

	/**
	 * Supplies the user id for every query and request body; several methods fetch it again from
	 * LoginController before use.
	 */
	LoginController session;

	/**
	 * Copied from the database by loadUserDetails; they stay null until that has run once.
	 */
	public String pointBalance, record, pointsEarned, firstName, avatarName, profilePic;

	/**
	 * Filled only by the load* methods, which each copy one list from the database (see each
	 * loader for which field it writes).
	 */
	public ArrayList upcomingChallenges, ongoingChallenges, openChallenges, finishedChallenges;

	/**
	 * Private so that getInstance is the only way to build the controller and its database.
	 */
	private ChallengeController(Context context)
	{
		this.context = context;
		database = new ChallengeDatabase(context);
		session = LoginController.getInstance(context);
		syncStore = FunTeamsController.getInstance(context);
	}

	public static ChallengeController getInstance(Context ctx)
	{
		if (instance == null)
		{
			// Only the first caller's context is used; later calls ignore the ctx argument.
			instance = new ChallengeController(ctx.getApplicationContext());
		}

		return instance;
	}

	/**
	 * Returns null when the query throws, so callers must check for null; a non-null cursor
	 * belongs to the caller, who must close it.
	 */
	public Cursor getChallengeById(String challengeId)
	{
		Cursor c = null;
		try
		{
			c = database.queryChallengeById(challengeId);
		}
		catch (Exception e)
		{
			AppLogger.logError(logTag, "getChallengeDetailsByChallengeID", "FuntasyError", e);
		}
		return c;
	}

	/**
	 * The logged-in user's challenges on a fixture whose status is in the list (e.g. "1,3").
	 */
	public Cursor queryChallenges(String fixtureId, String statuses)
	{
		// The user id is read from the session at call time, so rows belong to whoever is logged
		// in now.
		return database.queryChallengesForUser(fixtureId, statuses, session.getUserId());
	}

	/**
	 * Returns the text of one cached status file, with each line ending in "\n", including the
	 * last. A missing file or a read error is swallowed and gives back whatever was read, which is
	 * "" when the file could not be opened.
	 */
	public String readChallengeFile(int status)
	{
		// Get the text file
		BufferedInputStream buf = null;
		StringBuilder sb = new StringBuilder();
		try
		{
			File file = null;
			String fileText = "";
			File cacheDir = CommonUtilities.getAppCacheDir(context);
			// Status 0 reads the upcoming file, 1 the ongoing file and any other value the
			// finished file; writeScorecardFile uses the same names but writes the finished file
			// only for 2.
			if (status == 0)
				fileText = cacheDir.getAbsolutePath() + File.separator + "upcoming_challenges.txt";
			else if (status == 1)
				fileText = cacheDir.getAbsolutePath() + File.separator + "ongoing_challenges.txt";
			else
				fileText = cacheDir.getAbsolutePath() + File.separator + "finished_challenges.txt";

			file = new File(fileText);

			buf = new BufferedInputStream(new FileInputStream(file));
			// create the buffered stream.
			BufferedReader reader = new BufferedReader(new InputStreamReader(buf));
			String line;

			sb = new StringBuilder();
			// Example: a file holding "a", a newline and "b" with no final newline comes back as
			// "a\nb\n".
			while ((line = reader.readLine()) != null)
			{
				sb.append(line + "\n");
			}
		}
		catch (MalformedURLException ex)
		{
		}
		catch (IOException e)
		{
		}
		return sb.toString();
	}

	/**
	 * Parses request as "page|status|challengeId|isScheduler|pageSize" and needs at least five
	 * fields, since index 4 is read. Fewer fields, or a non-numeric page or size, are logged and
	 * give an empty list. Example: "0|7|-1|false|10" sends page 1, status 7, an empty challenge
	 * id, page size 10, the ended-sync marker and pastchallenges 1.
	 */
	public ArrayList fetchChallenges(Context cntx, final String reqType, final String request)
	{
		ArrayList list = new ArrayList();
		try
		{
			pictureCache = ImagesController.getInstance(cntx);

			// String.split drops trailing empty fields, so a request ending in "|" has too few
			// parts and fails at index 4.
			String[] reqParams = request.split("\\|");
			int pageNo = Integer.parseInt(reqParams[0]);

			// Page 0 is sent as page 1, so the first page can be asked for either way.
			if (pageNo == 0)
				pageNo = 1;

			WebServiceClient client = new WebServiceClient();
			int status = 0;
			// A comma list such as "5,6" leaves status at 0, so the branch below first reads the
			// ongoing marker; the "5,6" case then replaces it with the rejected marker.
			if (!reqParams[1].contains(","))
			{
				status = Integer.parseInt(reqParams[1]);
			}
			String statusTxt = reqParams[1];
			String challengeId = reqParams[2];
			int pageSize = Integer.parseInt(reqParams[4]);
			int showPastChallenges = 0;

			// Kept only when status falls outside 0 to 7, so the server gets no stored marker for
			// such a status.
			String lastSync = "1/1/1900";

			if (challengeId.equalsIgnoreCase("-1"))
				challengeId = "";

			// Each status has its own last-sync marker per user, and the server is asked only for
			// changes since that marker; only status 7 sets pastchallenges to 1.
			if (status == 0)
			{
				lastSync = database.getOngoingLastSync(session.getUserId());
			}
			else if (status == 1)
			{
				lastSync = database.getUpcomingLastSync(session.getUserId());
			}
			else if (status == 2)
			{
				lastSync = database.getIssuedByMeLastSync(session.getUserId());
			}
			else if (status == 3)
			{
				lastSync = database.getFriendLastSync(session.getUserId());
			}
			else if (status == 4)
			{
				lastSync = database.getOpenLastSync(session.getUserId());
			}
			else if (status == 5)
			{
				lastSync = database.getRejectedLastSync(session.getUserId());
			}
			else if (status == 6)
			{
				lastSync = database.getDeletedLastSync(session.getUserId());
			}
			else if (status == 7)
			{
				lastSync = database.getEndedLastSync(session.getUserId());
				showPastChallenges = 1;
			}

			// The markers above were read with the session held before this line; the request body
			// below uses the session obtained from cntx.
			session = LoginController.getInstance(cntx);

			String data = "";

			// The "5,6" request always sends pastchallenges 1 and the status as a quoted string,
			// while single statuses are sent as a bare number.
			if (statusTxt.equalsIgnoreCase("5,6"))
			{
				lastSync = database.getRejectedLastSync(session.getUserId());
				// Values are joined into the JSON text without escaping, so user and challenge ids
				// must not contain quotes or backslashes for the body to stay valid JSON.
				data = "{\"userid\":\"" + session.getUserId() + "\",\"lastSyncon\":\"" + lastSync
						+ "\",\"pageSize\":" + pageSize + ",\"pageNo\":" + pageNo + ",\"pastchallenges\":" + 1
						+ ",\"status\":\"5,6\",\"challengeId\":\"" + challengeId
						+ "\",\"fixtureid\":\"\"}";
			}
			else
			{
				data = "{\"userid\":\"" + session.getUserId() + "\",\"lastSyncon\":\"" + lastSync + "\",\"pageSize\":" + pageSize
						+ ",\"pageNo\":" + pageNo + ",\"pastchallenges\":" + showPastChallenges + ",\"status\":" + status
						+ ",\"challengeId\":\"" + challengeId + "\",\"fixtureid\":\"\"}";
			}

			// The original pipe string goes along with the JSON body, so whatever handles the
			// reply can rebuild the same request fields.
			list = client.requestList(cntx, reqType, request, data);
		}
		catch (NumberFormatException e)
		{
			AppLogger.logError(logTag, "fireWebRequest",
					"FuntasyError", e);
		}
		catch (Exception e)
		{
			AppLogger.logError(logTag, "fireWebRequest",
					"FuntasyError", e);
		}

		return list;
	}

	/**
	 * Reads a ListChallenges reply for the split request fields (page, status, challengeId,
	 * isScheduler, pageSize). It returns a one-map list only when the server code is "1", holding
	 * the code, messages and the status to fetch next; on code "0" it stores rows and returns an
	 * empty list. Every failure is logged and also gives an empty list.
	 */
	public ArrayList parseChallengeResponse(final String strResponse, final String[] request)
	{
		int currStatus = 0;
		ArrayList list = new ArrayList();
		try
		{
			// A comma-separated status such as "5,6" is handled as status 5 throughout the rest of
			// this method.
			if (!request[1].contains(","))
			{
				currStatus = Integer.parseInt(request[1]); // status_id is at index 1
			}
			else
			{
				currStatus = 5;
			}
			// Replies for statuses 0 and 7 are not stored or paged here at all; the empty list is
			// returned at once.
			if (currStatus == 0 || currStatus == 7)
				return list;

			String challengeId = request[2];
			int page = Integer.parseInt(request[0]);
			String statusType = request[1];

			if (challengeId.trim().equalsIgnoreCase("-1"))
				challengeId = "";

			// Boolean.parseBoolean gives false for anything other than "true" in any case, so a
			// missing or garbled flag counts as a user-driven call.
			boolean isScheduler = Boolean.parseBoolean(request[3]);

			preferences = DataHelper.getInstance(context);
			// An empty reply only shows a toast when the app is in front and the call is
			// user-driven; parsing still goes on, fails on the empty JSON, and the method returns
			// an empty list.
			if (strResponse.trim().equalsIgnoreCase(""))
			{
				if (CommonUtilities.isAppForeground(context) && !isScheduler)
				{
					ToastUtil.showToast(context, context.getResources().getString(R.string.network_unavailable), Toast.LENGTH_SHORT);
				}
			}

			try
			{
				HashMap hashMap = new HashMap();
				String code = "";
				String errorMsg = "";
				String result = "";
				String challengerFunScore = "";
				String recipientFunScore = "";

				try
				{
					JSONObject json = new JSONObject(strResponse);

					// The page size is parsed here only to be copied into any follow-up page
					// request built below.
					int reqParam = Integer.parseInt(request[4]);

					String str = json.getString("ListChallengesResult");
					JSONObject responseJson = new JSONObject(str);
					errorMsg = responseJson.getString("Error");
					code = responseJson.getString("Code");
					result = responseJson.getString("Result");
					String lastSyncOn = responseJson.getString("LastSyncOn");

					// Code "0" with a single status carries an array of challenge rows under
					// OutPut; the "5,6" request instead carries an object listing challenge ids.
					if (code.equalsIgnoreCase("0")) /* i.e. data is found */
					{
						if (!statusType.equalsIgnoreCase("5,6"))
						{
							String output = responseJson.getString("OutPut");
							JSONArray outputRows = new JSONArray(output);

							// Each getString below throws if its key is absent, which ends the
							// loop: rows already stored stay in the database, and no further rows
							// are read.
							for (int j = 0; j < outputRows.length(); j++)
							{
								JSONObject row = outputRows.getJSONObject(j);
								// The value is discarded; the call only requires every row to
								// carry a "row" key.
								row.getString("row");
								String challengeid = row.getString("Challengeid");
								String fixtureId = row.getString("FixtureID");
								String fixtureDate = row.getString("FixtureDate");
								String fixtureLoc = row.getString("FixtureLocation");
								String challengerUserId = row.getString("ChallengerUserID");
								String challengerUserName = row.getString("ChallengerUserName");

								String totalBetPoints = row.getString("TotalBetPoints");
								String noOfPlayers = row.getString("NoOfPlayers");
								String sId = row.getString("StatusID");
								String sType = row.getString("Status");
								String firstTeamName = row.getString("FirstTeamName");
								String secondTeamName = row.getString("SecondTeamName");
								String team1_img_path = row.getString("Team1Picture");
								String team2_img_path = row.getString("Team2Picture");

								String challengeType_id = row.getString("challengetypeid");
								String challengeType = row.getString("Challengetype");
								String display_fixture_date = row.getString("DisplayFixtureDate");
								String recipientUserID = row.getString("RecipientUserID");
								String funteamSize = row.getString("FunteamSize");
								String isRejected = row.getString("isRejected");
								String recipientUserName = row.getString("RecipientUserName");
								String modifiedon = row.getString("modifiedon");
								String fixtureStartTime = row.getString("fixturestarttime");

								String ChallengerPicture = row.getString("ChallengerPicture");
								String RecipientPicture = row.getString("RecipientPicture");

								String champlengerfunteamid = row.getString("ChallengerFunteamId");
								// org.json renders a JSON null as the text "null", which is stored
								// as an empty funteam id; the else branch re-reads the same value.
								if (champlengerfunteamid.equalsIgnoreCase("null"))
									champlengerfunteamid = "";
								else
									champlengerfunteamid = row.getString("ChallengerFunteamId");

								String recipiencefunteamid = row.getString("RecipientFunteamId");
								if (recipiencefunteamid.equalsIgnoreCase("null"))
									recipiencefunteamid = "";
								else
									recipiencefunteamid = row.getString("RecipientFunteamId");

								// These optional fields go through getTagValue with the fallback
								// given as the second argument, instead of getString, which throws
								// on a missing key.
								String firstteamid = WebServiceClient.getTagValue("FirstTeamId", "", row);
								String secondteamid = WebServiceClient.getTagValue("SecondTeamId", "", row);
								String challengerpowerplaystart = WebServiceClient.getTagValue("ChallengerPowerplayStart", "0", row);
								String challengerpowerplayduration = WebServiceClient.getTagValue("ChallengerPowerplayDuration", "0", row);
								String recipientpowerplaystart = WebServiceClient.getTagValue("RecipientPowerplayStart", "0", row);
								String recipientpowerplayduration = WebServiceClient.getTagValue("RecipientPowerplayDuration", "0", row);
								String minpowerplayover = WebServiceClient.getTagValue("minpowerplayover", "0", row);
								String maxpowerplayover = WebServiceClient.getTagValue("maxpowerplayover", "0", row);
								String powerplayduration = WebServiceClient.getTagValue("Powerplayduration", "0", row);
								String powerplayadjustmentover = WebServiceClient.getTagValue("PowerplayAdjustmentOver", "0", row);
								String recipinetinning = WebServiceClient.getTagValue("Recipientinnings", "2", row);
								String challengerinningstring = WebServiceClient.getTagValue("Challengerinnings", "2", row);

								// These two values are declared outside the loop, so a row
								// without the key resets them to an empty string.
								if (row.has("ChallengerFunScore"))
									challengerFunScore = WebServiceClient.getTagValue("ChallengerFunScore", "0", row);
								else
									challengerFunScore = "";
								if (row.has("RecipientFunScore"))
									recipientFunScore = WebServiceClient.getTagValue("RecipientFunScore", "0", row);
								else
									recipientFunScore = "";

								// The fixture type falls back to "1", the same fallback
								// parseScorecardJson uses.
								String fixturetypeid = WebServiceClient.getTagValue("fixturetypeid", "1", row);
								String leagueName = row.getString("LeagueName");

								// Insert Into Database
								database.insertOrReplaceChallenge(challengeid, fixtureId, fixtureDate, fixtureLoc,
										challengerUserId, challengerUserName, totalBetPoints, noOfPlayers, sId,
										sType, firstTeamName, secondTeamName, team1_img_path, team2_img_path,
										challengeType_id, challengeType, display_fixture_date, recipientUserID,
										funteamSize, isRejected, recipientUserName, modifiedon, ChallengerPicture,
										RecipientPicture, champlengerfunteamid, recipiencefunteamid, challengerpowerplaystart, challengerpowerplayduration, recipientpowerplaystart, recipientpowerplayduration,
										fixtureStartTime, firstteamid, secondteamid, minpowerplayover, maxpowerplayover, powerplayduration,
										powerplayadjustmentover, recipinetinning, challengerinningstring, challengerFunScore,
										recipientFunScore, fixturetypeid, leagueName);

								// If image is not present, cache it
								ArrayList images = new ArrayList();
								// Each of the four picture paths is downloaded only if it is not
								// cached yet and is neither "" nor "null"; the cache check runs
								// before the empty check.
								images.add(team1_img_path);
								images.add(team2_img_path);
								images.add(ChallengerPicture);
								images.add(RecipientPicture);
								for (int i = 0; i < images.size(); i++)
								{
									if (!pictureCache.isImageCached(context, (String) images.get(i))
											&& !((String) images.get(i)).equalsIgnoreCase("")
											&& !((String) images.get(i)).equalsIgnoreCase("null"))
										pictureCache.cacheImage((String) images.get(i));
								}

								// Refresh screens
								refreshScreens(currStatus, isScheduler);

								// User-driven parses also look up the fixture status for each
								// row's fixture, one lookup per row even when rows share a
								// fixture.
								if (!isScheduler)
								{
									fixtureManager = ScorecardController.getInstance(context);
									MatchRepository dataController = MatchRepository.getInstance(context);
									dataController.getFixtureStatusByFixtureID(fixtureId);
								}
							}

							// Paging happens only for whole-status requests; a request for one
							// challenge id stops after one reply. The page number goes up by one,
							// and the threshold of 10 is fixed and does not depend on the
							// requested page size.
							if (challengeId.equalsIgnoreCase(""))
							{
								page = page + 1;
								// A page with fewer than 10 rows triggers a request for the next
								// page; for example page 2 of status 3 with 4 rows, pageSize 10,
								// sends "3|3|-1|false|10". The list that fetchChallenges returns
								// is dropped here.
								if (outputRows.length() < 10)
								{
									if (currStatus != 7 && currStatus != 0)
									{
										String reqStr = String.valueOf(page) + "|" + currStatus + "|-1|" + isScheduler + "|" + reqParam;
										fetchChallenges(context, "ListChallenges", reqStr);
									}
								}
								else if (currStatus == 5 || currStatus == 6 || currStatus == 7)
								{
									// With 10 or more rows, only scheduler runs for statuses 5 or
									// 6 go on to the next page; statuses 1 to 4 stop here.
									if (isScheduler)
									{
										String reqStr = String.valueOf(page) + "|" + currStatus + "|-1|" + isScheduler + "|" + reqParam;
										fetchChallenges(context, "ListChallenges", reqStr);
									}
								}
							}
						}
						else
						{
							String output = responseJson.getString("OutPut");
							JSONObject outputJson = new JSONObject(output);
							String challengeIdReq = outputJson.getString("ChallengeIds");
							// Pipe-separated ids become a comma list, for example "12|15|20"
							// becomes "12,15,20", before those challenges are marked synced at
							// LastSyncOn.
							challengeIdReq = challengeIdReq.replaceAll("\\|", ",");
							// An empty id list skips the database call, so nothing is marked.
							if (!challengeIdReq.equalsIgnoreCase(""))
							{
								database.markChallengesSynced(challengeIdReq, lastSyncOn, session.getUserId());
							}
						}
					}
					else if (code.equalsIgnoreCase("1") && errorMsg.equalsIgnoreCase("Data Not Found"))
					{
						// No Data Found
						if (challengeId.equalsIgnoreCase(""))
						{
							// Update the last sync for the challenge
							if (currStatus == 0)
								database.updateOngoingLastSync(lastSyncOn, session.getUserId());
							else if (currStatus == 1)
								database.updateUpcomingLastSync(lastSyncOn, session.getUserId());
							else if (currStatus == 2)
								database.updateIssuedByMeLastSync(lastSyncOn, session.getUserId());
							else if (currStatus == 3)
								database.updateFriendLastSync(lastSyncOn, session.getUserId());
							else if (currStatus == 4)
								database.updateOpenLastSync(lastSyncOn, session.getUserId());
							else if (currStatus == 5)
								database.updateRejectedLastSync(lastSyncOn, session.getUserId());
							else if (currStatus == 6)
								database.updateDeletedLastSync(lastSyncOn, session.getUserId());
							else if (currStatus == 7)
								database.updateEndedLastSync(lastSyncOn, session.getUserId());

							// Move on to the next status
							if (currStatus == 7)
							{
								// Don't change anything in currStatus
							}
							else if (currStatus >= 0 && currStatus <= 4)
							{
								// On "Data Not Found" for a whole-status request, the status's
								// marker is set to LastSyncOn and the status moves on. Statuses 0
								// to 2, 5 and 6 go up by one, and 7 stays. Status 3 or 4 goes up
								// by one for scheduler runs, but user-driven runs jump to 5.
								// Example: a user-driven status 3 yields 5, while a scheduler run
								// yields 4.
								if (currStatus == 3 || currStatus == 4)
								{
									if (isScheduler)
									{
										currStatus++;
									}
									else
									{
										currStatus = 5;
									}
								}
								else
								{
									currStatus++;
								}
							}
							else
								currStatus = currStatus + 1;
						}
					}
				}
				catch (JSONException e)
				{
					AppLogger.logError(logTag, "parseResponse", "", e);
				}

				// The map is filled even when parsing failed, but it only reaches the caller when
				// the code is "1"; status_type_id is how the advanced status from the block above
				// gets out.
				hashMap.put("codeValue", code);
				hashMap.put("errorMsg", errorMsg);
				hashMap.put("successMsg", result);
				hashMap.put("status_type_id", String.valueOf(currStatus));

				if (code.equalsIgnoreCase("1"))
					list.add(hashMap);
			}
			catch (DOMException e)
			{
				AppLogger.logError(logTag, "parseResponse", "", e);
			}
		}
		catch (Exception e)
		{
			AppLogger.logError(logTag, "parseResponse", "", e);
		}

		return list;
	}

	/**
	 * Stores "" instead of null or any text that trims to "null" in any case, so " NULL " becomes
	 * ""; the same map is returned so calls can be chained.
	 */
	public HashMap putIfNotNull(HashMap myMap, String key, Object value)
	{
		myMap.put(key, (value == null || String.valueOf(value).trim().equalsIgnoreCase("null")) ? "" : value);
		return myMap;
	}

	/**
	 * Turns each cursor row into a display map, using the same keys as parseScorecardJson where
	 * both produce a field. A null or empty cursor gives an empty list. A missing column makes
	 * getString fail; the error is printed and the maps built so far are returned. The cursor is
	 * neither closed nor repositioned back, so the caller still owns it.
	 */
	public List cursorToMaps(Cursor c)
	{
		List listItems = new ArrayList();
		try
		{
			if (c != null && c.getCount() != 0)
			{
				int cnt = c.getCount();
				for (int i = 0; i < cnt; i++)
				{
					// Moving to each index in turn reads every row in cursor order.
					c.moveToPosition(i);
					HashMap myMap = new HashMap();

					String strStartTime = "";
					String strStartTimeUI = "";

					strStartTime = c.getString(c.getColumnIndex("fixturestarttime"));
					String strFixtureDate = c.getString(c.getColumnIndex("FixtureDate"));
					// The date and start time are joined and reformatted from the 24-hour form to
					// the 12-hour form; the raw time is kept separately under
					// actual_fixturestarttime.
					strStartTimeUI = CommonUtilities.getConvertedDateFormatByCurrentLocality(strFixtureDate + " " + strStartTime, "yyyy-MM-dd HH:mm", "hh:mm a");

					myMap.put("team1Name", c.getString(c.getColumnIndex("FirstTeamName")));
					myMap.put("FixtureDate", strFixtureDate);
					myMap.put("team2Name", c.getString(c.getColumnIndex("SecondTeamName")));
					myMap.put("fixture_loc_date", c.getString(c.getColumnIndex("FixtureLocation")));
					myMap.put("fixturestarttime", strStartTimeUI);
					myMap.put("actual_fixturestarttime", strStartTime);
					// The two team image keys hold the challenger's and recipient's pictures, not
					// team pictures, matching what parseScorecardJson puts under the same keys.
					myMap.put("team1_img_path",
							c.getString(c.getColumnIndex("ChallengerPicture")));
					myMap.put("team2_img_path",
							c.getString(c.getColumnIndex("RecipientPicture")));
					myMap.put("FixtureID", c.getString(c.getColumnIndex("FixtureID")));
					myMap.put("team1_vs_team2", c.getString(c.getColumnIndex("FirstTeamName")) + " vs "
							+ c.getString(c.getColumnIndex("SecondTeamName")));
					// Every map gets fixture status "1" whatever the stored row says.
					myMap.put("fixturestatusid", "1");
					myMap.put("FirstTeamID", c.getString(c.getColumnIndex("FirstTeamId")));
					myMap.put("SeconTeamID", c.getString(c.getColumnIndex("SecondTeamId")));
					myMap.put("ChallengerPicture", c.getString(c.getColumnIndex("ChallengerPicture")));
					myMap.put("RecipientPicture", c.getString(c.getColumnIndex("RecipientPicture")));
					myMap.put("TotalBetPoints", c.getString(c.getColumnIndex("TotalBetPoints")));
					myMap.put("ChallengerUserName", c.getString(c.getColumnIndex("ChallengerUserName")));
					myMap.put("RecipientUserName", c.getString(c.getColumnIndex("RecipientUserName")));
					myMap.put("challengetypeid", c.getString(c.getColumnIndex("challengetypeid")));

					myMap.put("StatusID", c.getString(c.getColumnIndex("StatusID")));
					myMap.put("ChallengerUserID", c.getString(c.getColumnIndex("ChallengerUserID")));
					myMap.put("FixtureLocation", c.getString(c.getColumnIndex("FixtureLocation")));

					listItems.add(myMap);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return listItems;
	}

	/**
	 * Indexes each row of the response's output array by its fixture id and by its challenge id,
	 * both pointing at the row's JSONObject, and returns one such map per row. An empty response
	 * or a null array gives an empty list. A bad row stops the parse, and the rows before it are
	 * still returned.
	 */
	public List parseChallengeJson(final String strResponse, final int status)
	{
		JSONArray json1;
		List listItems = new ArrayList();

		try
		{
			if (fixtureMap == null || fixtureMap.isEmpty())
				fixtureMap = new HashMap();

			if (!strResponse.trim().equalsIgnoreCase(""))
			{
				// CommonUtilities.parseOutputArray extracts the row array from the raw response
				// text; when it returns null, the list stays empty.
				json1 = CommonUtilities.parseOutputArray(strResponse);

				if (json1 != null)
				{
					int len = json1.length();

					for (int j = 0; j < len; j++)
					{
						JSONObject json3 = json1.getJSONObject(j);
						// A fresh map per row keeps rows apart in the list; if a row's fixture id
						// equals its challenge id, the map has just one entry.
						fixtureMap = new HashMap();

						String fixtureId = json3.getString("FixtureID");
						String challengeId = json3.getString("Challengeid");

						fixtureMap.put(fixtureId, json3);
						fixtureMap.put(challengeId, json3);

						listItems.add(fixtureMap);
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return listItems;
	}

	public void loadUserDetails()
	{
		try
		{
			// The database fills its own public fields first, and they are copied after it
			// returns; if anything throws, fields already copied keep their new values and the
			// rest keep the old ones.
			database.loadUserDetails();
			pointBalance = database.pointBalance;
			record = database.record;
			pointsEarned = database.pointsEarned;
			firstName = database.firstName;
			avatarName = database.avatarName;
			profilePic = database.profilePic;
		}
		catch (Exception e)
		{
			AppLogger.logError(logTag, "getUserDetails", "", e);
		}
	}

	/**
	 * Handles statuses 1, 2 and 3 one at a time, starting a separate task for each status that
	 * passes shouldFetch. For the others it refreshes the screens, and only when the call is
	 * user-driven.
	 */
	public void getUpcomingChallenges(int readRemote, int pageNo, String request, boolean showLoading, boolean isScheduler, String forceUpdate)
	{
		try
		{
			for (int status = 1; status <= 3; status++)
			{
				if (shouldFetch(readRemote, pageNo, request, showLoading, isScheduler, forceUpdate, status))
				{
					FilteredChallengesTask task = new FilteredChallengesTask(this, status, forceUpdate, readRemote, pageNo,
							isScheduler, showLoading);
					task.execute(context);
				}
				else
				{
					if (!isScheduler)
						refreshScreens(status, isScheduler);
				}
			}
		}
		catch (Exception e)
		{
			AppLogger.logError(logTag, "getUpcomingChallenges", "", e);
		}
	}

	/**
	 * Overwrites the cache file for status 0, 1 or 2 with the given text, creating the cache
	 * directory and the file if needed. For any other status the target stays the cache directory
	 * itself, and opening it for writing fails, so nothing is written and the error is logged. An
	 * OutOfMemoryError while writing is swallowed.
	 */
	public void writeScorecardFile(int status, String json)
	{
		FileOutputStream fos;
		OutputStreamWriter oos;
		try
		{
			File file;
			file = new File("");
			try
			{
				File cacheDir = CommonUtilities.getAppCacheDir(context);
				file = new File(cacheDir.getAbsolutePath());
				if (!file.exists())
				{
					file.mkdirs();
				}
				// Pick the file for the given status
				if (status == 0)
					file = new File(cacheDir.getAbsolutePath() + File.separator + "upcoming_challenges.txt");
				else if (status == 1)
					file = new File(cacheDir.getAbsolutePath() + File.separator + "ongoing_challenges.txt");
				else if (status == 2)
					file = new File(cacheDir.getAbsolutePath() + File.separator + "finished_challenges.txt");

				// A new file is created and written; an existing file is truncated to zero length
				// first, so the text always replaces the old contents and never appends to them.
				if (!file.exists())
				{
					file.createNewFile();
					fos = new FileOutputStream(file);
					oos = new OutputStreamWriter(fos);
					oos.write(json);
					oos.flush();
					oos.close();
				}
				else
				{
					RandomAccessFile raf = new RandomAccessFile(file, "rw");
					raf.setLength(0);
					fos = new FileOutputStream(file);
					oos = new OutputStreamWriter(fos);
					oos.write(json);
					oos.flush();
					oos.close();
				}
			}
			catch (IOException e)
			{
				AppLogger.logError(logTag, "createUpdateScorecardFile", "FuntasyError", e);
			}
			catch (Exception e)
			{
				AppLogger.logError(logTag, "createUpdateScorecardFile", "FuntasyError", e);
			}
			catch (OutOfMemoryError e)
			{
			}
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}

	/**
	 * Always refreshes the dashboard, my-challenges, upcoming and ongoing screens through their
	 * static refresh calls. After that, status 4 also refreshes the open-challenges screen and
	 * status 6 reloads its challenges. An exception from any refresh is logged and skips the
	 * refreshes after it.
	 */
	public void refreshScreens(int status, boolean scheduler)
	{
		try
		{
			// Refresh Home Screen
			DashboardActivity.refreshScreen();

			// Just Refresh the challenges
			MyChallengesFragment.refreshScreen();

			// Refresh Upcoming Challenges
			UpcomingChallengeFragment.refreshScreen();

			// Refresh Ongoing Challenges
			OngoingChallengesActivity.refreshScreen();

			// Statuses 0 to 3 and 5 need nothing beyond the common refreshes above.
			if (status == 0 || status == 1 || status == 2 || status == 3)
			{
			}
			else if (status == 4) // open challenges
			{
				OpenChallengesFragment.refreshScreen();
			}
			else if (status == 5)
			{

			}
			else if (status == 6)
			{
				OpenChallengesFragment.refreshChallenges();
			}

		}
		catch (Exception e)
		{
			AppLogger.logError(logTag, "refreshScreens", "", e);
		}
	}

	/**
	 * Decides whether a get*Challenges call starts a fetch task or only refreshes screens from
	 * stored data.
	 */
	public boolean shouldFetch(int readRemote, int pageNo, String request, boolean showLoading, boolean isScheduler, String forceUpdate, int status)
	{
		// With no forced id, a fetch starts when the database's isExpired(status) is false or a
		// loading indicator was requested. Example: showLoading false with isExpired(4) true gives
		// false, so getOpenChallenges just refreshes its screens.
		if (forceUpdate.equalsIgnoreCase(""))
		{
			// Either load from local DB/ Server, based on the stored state for the status
			return !database.isExpired(status) || showLoading;
		}
		else
		{
			// A non-empty forceUpdate is passed to isChallengeExpired as a challenge id, and the
			// status is not used on this path.
			return showLoading || !database.isChallengeExpired(forceUpdate);
		}
	}

	/**
	 * Same query as getChallengeById, but any exception reaches the caller instead of giving null;
	 * the caller closes the cursor.
	 */
	public Cursor getChallengeRecord(String challengeId)
	{
		return database.queryChallengeById(challengeId);
	}

	/**
	 * The sync token is stored per user and read for the user currently in the session.
	 */
	public String getSyncToken()
	{
		return database.getSyncToken(session.getUserId());
	}

	/**
	 * Builds display maps for scorecard rows and stores each row in the database with most display
	 * fields blank. As in parseChallengeJson, each list item holds the row's JSON under its
	 * fixture and challenge ids; it also holds myMap's display fields for the list adapters.
	 */
	public List parseScorecardJson(final String strResponse, final int status)
	{
		JSONArray json1;
		List listItems = new ArrayList();

		try
		{
			if (fixtureMap == null || fixtureMap.isEmpty())
				fixtureMap = new HashMap();

			if (!strResponse.trim().equalsIgnoreCase(""))
			{
				json1 = CommonUtilities.parseOutputArray(strResponse);

				if (json1 != null)
				{
					int len = json1.length();

					for (int j = 0; j < len; j++)
					{
						JSONObject json3 = json1.getJSONObject(j);
						HashMap myMap = new HashMap();
						fixtureMap = new HashMap();

						String team1Score = "";
						String team2Score = "";

						String inn1Score = json3.getString("Inn1Score");
						String inn2Score = json3.getString("Inn2Score");
						String inn3Score = json3.getString("Inn3Score");
						String inn4Score = json3.getString("Inn4Score");

						String fixtureId = json3.getString("FixtureID");

						String inn1Overs = json3.getString("Inn1OVERS");
						String inn2Overs = json3.getString("Inn2OVERS");
						String inn3Overs = json3.getString("Inn3OVERS");
						String inn4Overs = json3.getString("Inn4OVERS");

						String inn1Wicket = json3.getString("Inn1Wickets");
						String inn2Wicket = json3.getString("Inn2Wickets");
						String inn3Wicket = json3.getString("Inn3Wickets");
						String inn4Wicket = json3.getString("Inn4Wickets");

						String team1Inn1TeamName = json3.getString("Inn1TeamName").trim();
						String team1Inn2TeamName = json3.getString("Inn2TeamName").trim();
						String team2Inn1TeamName = json3.getString("Inn3TeamName").trim();
						String team2Inn2TeamName = json3.getString("Inn4TeamName").trim();

						// Scores are built as "score/wickets(overs)", so 150, 4 and 20 give
						// "150/4(20)"; innings with an empty score are left out. Later matches
						// override earlier ones. Example: innings teams A, B, A, B give team1 the
						// third innings and team2 the fourth, because the second check fails and
						// the third one replaces the second innings with the fourth.
						if (team2Inn1TeamName.equalsIgnoreCase(team1Inn1TeamName))
						{
							if (!inn3Score.equalsIgnoreCase(""))
							{
								team1Score = inn3Score;
								team1Score += "/" + inn3Wicket + "(" + inn3Overs + ")";
							}
						}
						else
						{
							if (!inn1Score.equalsIgnoreCase(""))
							{
								team1Score = inn1Score;
								team1Score += "/" + inn1Wicket + "(" + inn1Overs + ")";
							}
						}

						// When the third innings belongs to the team that batted second, it
						// becomes team2's score and the fourth innings becomes team1's.
						if (team2Inn1TeamName.equalsIgnoreCase(team1Inn2TeamName))
						{
							if (!inn3Score.equalsIgnoreCase(""))
							{
								team2Score = inn3Score;
								team2Score += "/" + inn3Wicket + "(" + inn3Overs + ")";
							}

							if (!inn4Score.equalsIgnoreCase(""))
							{
								team1Score = inn4Score;
								team1Score += "/" + inn4Wicket + "(" + inn4Overs + ")";
							}
						}
						else
						{
							if (inn2Score != null && !inn2Score.equalsIgnoreCase(""))
							{
								team2Score = inn2Score;
								team2Score += "/" + inn2Wicket + "(" + inn2Overs + ")";
							}
						}

						// Team names are compared trimmed and ignoring case, so "India " and
						// "india" count as the same team.
						if (team2Inn2TeamName.equalsIgnoreCase(team1Inn2TeamName))
						{
							if (!inn4Score.equalsIgnoreCase(""))
							{
								team2Score = inn4Score;
								team2Score += "/" + inn4Wicket + "(" + inn4Overs + ")";
							}
						}

						String challengeId = json3.getString("Challengeid");
						String challengerUserId = json3.getString("ChallengerUserID");
						String recipientUserId = json3.getString("RecipientUserID");
						String totalBetPoints = String.valueOf(json3.getString("TotalBetPoints"));
						String noOfPlayers = json3.getString("NoOfPlayers");
						String sid = json3.getString("StatusID");
						String sType = json3.getString("Status");
						// getInt accepts numbers or numeric strings; any other value throws
						// JSONException, which stops the whole parse, leaving earlier rows in both
						// the list and the database.
						String challengetypeid = String.valueOf(json3.getInt("challengetypeid"));
						String funteamsize = json3.getString("FunteamSize");
						String isrejected = json3.getString("isRejected");
						String challengerpowerplaystart = String.valueOf(json3.getInt("ChallengerPowerplayStart"));
						String challengerpowerplayduration = String.valueOf(json3.getInt("ChallengerPowerplayDuration"));
						String recipientpowerplaystart = String.valueOf(json3.getInt("RecipientPowerplayStart"));
						String challengerinnings = String.valueOf(json3.getInt("Challengerinnings"));
						String recipientinnings = String.valueOf(json3.getInt("Recipientinnings"));
						String recipientpowerplayduration = String.valueOf(json3.getInt("RecipientPowerplayDuration"));
						// The values are discarded; these calls only require both user-name keys
						// to be present.
						json3.getString("ChallengerUserName");
						json3.getString("RecipientUserName");
						String challengerfunscore = String.valueOf(json3.getString("ChallengerFunScore"));
						String recipientfunscore = String.valueOf(json3.getString("RecipientFunScore"));
						String challengerResult = "";

						// For ended challenges the result is "Challenge drawn" or the winner's
						// trimmed user id, found by comparing the fun scores as integers. A
						// non-numeric score throws NumberFormatException, which the JSONException
						// handler below does not catch, so it reaches the caller.
						if (sType.equalsIgnoreCase("Ended"))
						{
							if (Integer.parseInt(challengerfunscore) == Integer.parseInt(recipientfunscore))
								challengerResult = "Challenge drawn";
							else if (Integer.parseInt(challengerfunscore) > Integer.parseInt(recipientfunscore))
								challengerResult = challengerUserId.trim();// winner's user id
							else
								challengerResult = recipientUserId.trim();// winner's user id
						}
						else
						{
							// Otherwise the text describes the logged-in user's own side: the
							// challenger's powerplay when the user ids match ignoring case, else
							// the recipient's; innings "0" means none has been chosen yet.
							if (challengerUserId.equalsIgnoreCase(session.getUserId()))
							{
								if (!challengerinnings.equalsIgnoreCase("0"))
								{
									// The over range ends at start plus duration minus one:
									// innings 2, start 6 and duration 5 give "Powerplay- Inn:2,
									// ovr: 6-10".
									challengerResult = "Powerplay- Inn:" + challengerinnings + ", ovr: "
											+ challengerpowerplaystart + "-"
											+ (json3.getInt("ChallengerPowerplayStart") + json3.getInt("ChallengerPowerplayDuration") - 1);
								}
								else
								{
									challengerResult = "No Powerplay selected yet";
								}
							}
							else
							{
								if (!recipientinnings.equalsIgnoreCase("0"))
								{
									challengerResult = "Powerplay- Inn:" + recipientinnings + ", ovr: "
											+ recipientpowerplaystart + "-"
											+ (json3.getInt("RecipientPowerplayStart") + json3.getInt("RecipientPowerplayDuration") - 1);
								}
								else
								{
									challengerResult = "No Powerplay selected yet";
								}
							}
						}

						String minpowerplayover = String.valueOf(json3.getInt("minpowerplayover"));
						String maxpowerplayover = String.valueOf(json3.getInt("maxpowerplayover"));
						String powerplayduration = String.valueOf(json3.getInt("Powerplayduration"));
						String powerplayadjustmentover = String.valueOf(json3.getInt("PowerplayAdjustmentOver"));
						String challengerplayernames = String.valueOf(json3.getString("challengerPlayerNames"));
						String recipientplayernames = String.valueOf(json3.getString("recipientPlayerNames"));

						String firstTeamName = json3.getString("FirstTeamName").trim();
						String secondTeamName = json3.getString("SecondTeamName").trim();
						// Picks the team that did not bat in the first innings, so
						// score_team2_name sits beside score_team1_name, which holds the
						// first-innings team.
						String team1Name = team1Inn1TeamName.equalsIgnoreCase(firstTeamName) ? secondTeamName : firstTeamName;
						String fixtureTypeId = WebServiceClient.getTagValue("fixturetypeid", "1", json3);

						// The date and time are reformatted into 12-hour display text, and the raw
						// start time is stored separately below.
						String strTime = json3.getString("FixtureDate") + " " + json3.getString("fixturestarttime");
						strTime = CommonUtilities.getConvertedDateFormatByCurrentLocality(strTime, "yyyy-MM-dd HH:mm", "hh:mm a");
						String fixturestarttime = json3.getString("fixturestarttime");

						// putIfNotNull turns any "null" text from the server into "" so list views
						// show blanks.
						myMap = putIfNotNull(myMap, "team1Name", firstTeamName);
						myMap = putIfNotNull(myMap, "FixtureDate", json3.getString("FixtureDate"));
						myMap = putIfNotNull(myMap, "team2Name", secondTeamName);
						myMap = putIfNotNull(myMap, "fixture_loc_date", json3.getString("FixtureLocation"));
						myMap = putIfNotNull(myMap, "fixturestarttime", strTime);
						myMap = putIfNotNull(myMap, "actual_fixturestarttime", fixturestarttime);
						myMap = putIfNotNull(myMap, "note", json3.getString("note"));

						myMap = putIfNotNull(myMap, "score_team1_name", team1Inn1TeamName);
						myMap = putIfNotNull(myMap, "score_team2_name", team1Name);
						myMap = putIfNotNull(myMap, "team1_score", team1Score);
						myMap = putIfNotNull(myMap, "team2_score", team2Score);
						myMap = putIfNotNull(myMap, "team1_img_path", json3.getString("ChallengerPicture"));
						myMap = putIfNotNull(myMap, "team2_img_path", json3.getString("RecipientPicture"));

						myMap = putIfNotNull(myMap, "FixtureID", fixtureId);
						myMap = putIfNotNull(myMap, "fixturetypeid", fixtureTypeId);
						myMap = putIfNotNull(myMap, "Challengeid", challengeId);

						myMap = putIfNotNull(myMap, "team1_vs_team2",
								json3.getString("FirstTeamName") + " vs " + json3.getString("SecondTeamName"));
						myMap = putIfNotNull(myMap, "fixturestatusid", "1");
						myMap = putIfNotNull(myMap, "FirstTeamID", json3.getString("FirstTeamId"));
						myMap = putIfNotNull(myMap, "SeconTeamID", json3.getString("SecondTeamId"));
						myMap = putIfNotNull(myMap, "ChallengerPicture", json3.getString("ChallengerPicture"));
						myMap = putIfNotNull(myMap, "RecipientPicture", json3.getString("RecipientPicture"));
						myMap = putIfNotNull(myMap, "TotalBetPoints", totalBetPoints);
						myMap = putIfNotNull(myMap, "ChallengerUserName", json3.getString("ChallengerUserName"));
						myMap = putIfNotNull(myMap, "RecipientUserName", json3.getString("RecipientUserName"));
						myMap = putIfNotNull(myMap, "ChallengerFunScore", json3.getString("ChallengerFunScore"));
						myMap = putIfNotNull(myMap, "RecipientFunScore", json3.getString("RecipientFunScore"));

						myMap = putIfNotNull(myMap, "ChallengerFunteamId", json3.getString("ChallengerFunteamId"));
						myMap = putIfNotNull(myMap, "RecipientFunteamId", json3.getString("RecipientFunteamId"));
						myMap = putIfNotNull(myMap, "ChallengerUserID", challengerUserId);
						myMap = putIfNotNull(myMap, "RecipientUserID", recipientUserId);

						myMap = putIfNotNull(myMap, "challengetypeid", challengetypeid);
						myMap = putIfNotNull(myMap, "FunteamSize", String.valueOf(json3.getInt("FunteamSize")));
						myMap = putIfNotNull(myMap, "modifiedon", json3.getString("modifiedon"));
						myMap = putIfNotNull(myMap, "Team1Picture", json3.getString("Team1Picture"));
						myMap = putIfNotNull(myMap, "Team2Picture", json3.getString("Team2Picture"));

						myMap = putIfNotNull(myMap, "ChallengerPowerplayStart", challengerpowerplaystart);
						myMap = putIfNotNull(myMap, "ChallengerPowerplayDuration", challengerpowerplayduration);
						myMap = putIfNotNull(myMap, "RecipientPowerplayStart", recipientpowerplaystart);
						myMap = putIfNotNull(myMap, "RecipientPowerplayDuration", recipientpowerplayduration);

						myMap = putIfNotNull(myMap, "Challengerinnings", challengerinnings);
						myMap = putIfNotNull(myMap, "Recipientinnings", recipientinnings);

						myMap = putIfNotNull(myMap, "minpowerplayover", minpowerplayover);
						myMap = putIfNotNull(myMap, "maxpowerplayover", maxpowerplayover);
						myMap = putIfNotNull(myMap, "Powerplayduration", powerplayduration);
						myMap = putIfNotNull(myMap, "PowerplayAdjustmentOver", powerplayadjustmentover);

						myMap = putIfNotNull(myMap, "challengerPlayerNames", challengerplayernames);
						myMap = putIfNotNull(myMap, "recipientPlayerNames", recipientplayernames);
						myMap = putIfNotNull(myMap, "Challengeid", json3.getString("Challengeid"));

						//Result
						myMap = putIfNotNull(myMap, "challengerResult", challengerResult);

						// The list item is fixtureMap, which holds the row JSON under both ids
						// plus every display key from myMap; myMap itself is not added.
						fixtureMap.put(fixtureId, json3);
						fixtureMap.put(challengeId, json3);
						fixtureMap.putAll(myMap);

						// The row is added to the list before the database insert, so if the
						// insert's getString calls throw, the returned list has the row but the
						// database does not.
						listItems.add(fixtureMap);

						// Insert Into Database
						database.insertOrReplaceChallenge(challengeId, fixtureId, json3.getString("FixtureDate"),
								"", challengerUserId, "", totalBetPoints, noOfPlayers, sid, json3.getString("Status"), "",
								"", "", "", challengetypeid, "", "", recipientUserId, funteamsize, isrejected,
								"", "", "", "", json3.getString("ChallengerFunteamId"),
								json3.getString("RecipientFunteamId"), challengerpowerplaystart, challengerpowerplayduration,
								recipientpowerplaystart, recipientpowerplayduration, json3.getString("fixturestarttime"), "", "",
								minpowerplayover, maxpowerplayover, powerplayduration, powerplayadjustmentover, recipientinnings,
								challengerinnings, "", "", fixtureTypeId, json3.getString("LeagueName"));
					}
				}
			}
		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
		}

		return listItems;
	}

	/**
	 * Ongoing challenges use status 0, so the expiry check and the task both run for that status.
	 */
	public void getOngoingChallenges(int readRemote, int pageNo, String request, boolean showLoading, boolean isScheduler, String forceUpdate)
	{
		try
		{
			if (shouldFetch(readRemote, pageNo, request, showLoading, isScheduler, forceUpdate, 0))
			{
				FilteredChallengesTask task = new FilteredChallengesTask(this, 0, forceUpdate, readRemote, pageNo,
						isScheduler, showLoading);
				task.execute(context);
			}
			else
			{
				if (!isScheduler)
					refreshScreens(0, isScheduler);
			}
		}
		catch (Exception e)
		{
			AppLogger.logError(logTag, "getOngoingChallenges", "", e);
		}
	}

	/**
	 * The database loads the sorted list into its own field, which is then copied here.
	 */
	public void loadOngoingChallenges(String userId, String sortBy)
	{
		try
		{
			database.loadOngoingChallenges(userId, sortBy);
			ongoingChallenges = database.ongoingChallenges;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The status text goes to the database query unchanged; the caller owns and closes the cursor.
	 */
	public Cursor getChallengesByStatus(String status)
	{
		return database.queryChallengesByStatus(status);
	}

	/**
	 * Gives "" if the session cannot be read.
	 */
	public String getUserId()
	{
		String userid = "";
		try
		{
			session = LoginController.getInstance(context);
			userid = session.getUserId();
		}
		catch (Exception e)
		{
			AppLogger.logError(logTag, "getUserID", "", e);
		}
		return userid;
	}

	/**
	 * Open challenges use status 4; when no fetch is needed, the open-challenges screen is
	 * refreshed as well.
	 */
	public void getOpenChallenges(int readRemote, int pageNo, String request, boolean showLoading, boolean isScheduler, String forceUpdate)
	{
		try
		{
			if (shouldFetch(readRemote, pageNo, request, showLoading, isScheduler, forceUpdate, 4))
			{
				FilteredChallengesTask task = new FilteredChallengesTask(this, 4, forceUpdate, readRemote, pageNo,
						isScheduler, showLoading);
				task.execute(context);
			}
			else
			{
				if (!isScheduler)
					refreshScreens(4, isScheduler);
			}
		}
		catch (Exception e)
		{
			AppLogger.logError(logTag, "getOpenChallenges", "", e);
		}
	}

	public void loadOpenChallenges(String userId, String sortBy)
	{
		try
		{
			database.loadOpenChallenges(userId, sortBy);
			// The loaded open list is read from the database's ongoingChallenges field and stored
			// in this object's ongoingChallenges field.
			ongoingChallenges = database.ongoingChallenges;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public Cursor getChallengesByUser(String userId)
	{
		return database.queryChallengesByUser(userId);
	}

	/**
	 * Gives false if the session cannot be read.
	 */
	public boolean isUserLoggedIn()
	{
		boolean isLoggedIn = false;
		try
		{
			session = LoginController.getInstance(context);
			isLoggedIn = session.isLoggedIn();
		}
		catch (Exception e)
		{
			AppLogger.logError(logTag, "isUserLoggedIn", "", e);
		}
		return isLoggedIn;
	}

	/**
	 * Runs the same status-0 check and task as getOngoingChallenges, differing only in the name it
	 * logs errors under.
	 */
	public void getChallengeDetails(int readRemote, int pageNo, String request, boolean showLoading, boolean isScheduler, String forceUpdate)
	{
		try
		{
			if (shouldFetch(readRemote, pageNo, request, showLoading, isScheduler, forceUpdate, 0))
			{
				FilteredChallengesTask task = new FilteredChallengesTask(this, 0, forceUpdate, readRemote, pageNo,
						isScheduler, showLoading);
				task.execute(context);
			}
			else
			{
				if (!isScheduler)
					refreshScreens(0, isScheduler);
			}
		}
		catch (Exception e)
		{
			AppLogger.logError(logTag, "getChallengeDetails", "", e);
		}
	}

	public void loadFinishedChallenges(String userId, String sortBy)
	{
		try
		{
			database.loadFinishedChallenges(userId, sortBy);
			finishedChallenges = database.finishedChallenges;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Gives 0 if the settings cannot be read.
	 */
	public int getFBBraggingNotificationSetting()
	{
		int setting = 0;
		try
		{
			fbSettings = NotificationSettingsController.getInstance(context);
			setting = fbSettings.getFbBraggingSetting();
		}
		catch (Exception e)
		{
			AppLogger.logError(logTag, "getFBBraggingNotificationSetting", "FuntasyError", e);
		}
		return setting;
	}

	public Cursor getRejectedChallenges(String userId)
	{
		return database.queryRejectedChallenges(userId);
	}

	public void loadRejectedChallenges(String userId, String sortBy)
	{
		try
		{
			database.loadRejectedChallenges(userId, sortBy);
			// The loaded rejected list is read from the database's openChallenges field and stored
			// in this object's openChallenges field.
			openChallenges = database.openChallenges;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Ended challenges use status 7; parseChallengeResponse returns at once for that status, so
	 * its replies are not stored there.
	 */
	public void getEndedChallenges(int readRemote, int pageNo, String request, boolean showLoading, boolean isScheduler, String forceUpdate)
	{
		try
		{
			if (shouldFetch(readRemote, pageNo, request, showLoading, isScheduler, forceUpdate, 7))
			{
				FilteredChallengesTask task = new FilteredChallengesTask(this, 7, forceUpdate, readRemote, pageNo,
						isScheduler, showLoading);
				task.execute(context);
			}
			else
			{
				if (!isScheduler)
					refreshScreens(7, isScheduler);
			}
		}
		catch (Exception e)
		{
			AppLogger.logError(logTag, "getOpenChallenges", "", e);
		}
	}

	public void refreshRejectedDeletedAndEnded()
	{
		try
		{
			// Always starts the task, with no shouldFetch check, unlike the get*Challenges
			// methods.
			RefreshChallengesTask task = new RefreshChallengesTask(this, 5, "", 1, 10, true, false);
			task.execute(context);
		}
		catch (Exception e)
		{
			AppLogger.logError(logTag, "getRejectedDeletedAndEndedChallenges", "", e);
		}
	}

	public Cursor getDeletedChallenges(String userId)
	{
		return database.queryDeletedChallenges(userId);
	}

	public boolean isChallengeRejected(String challengeId, String userId)
	{
		return database.isChallengeRejected(challengeId, userId);
	}

	/**
	 * Gives "" if the lookup throws.
	 */
	public String getRecipientUsername(String challengeId)
	{
		String userName = "";
		try
		{
			userName = database.getRecipientUsername(challengeId);
		}
		catch (Exception e)
		{
			AppLogger.logError(logTag, "getRecepientUsernameByChallengeID", "", e);
		}
		return userName;
	}

	public boolean isChallengeDeleted(String challengeId, String userId)
	{
		// Answers from the same isChallengeRejected query that isChallengeRejected uses.
		return database.isChallengeRejected(challengeId, userId);
	}

	/**
	 * Gives "" if the lookup throws.
	 */
	public String getRecipientId(String challengeId)
	{
		String recipientId = "";
		try
		{
			recipientId = database.getRecipientId(challengeId);
		}
		catch (Exception e)
		{
			AppLogger.logError(logTag, "getRecepientIdByChallengeID", "", e);
		}
		return recipientId;
	}

	/**
	 * Gives "" if the lookup throws.
	 */
	public String getRecipientPicture(String challengeId)
	{
		String picture = "";
		try
		{
			picture = database.getRecipientPicture(challengeId);
		}
		catch (Exception e)
		{
			AppLogger.logError(logTag, "getRecipientPictureByChallengeID", "", e);
		}
		return picture;
	}

	/**
	 * Unlike the other loaders this one takes no sort order.
	 */
	public void loadUpcomingChallenges(String userId)
	{
		try
		{
			database.loadUpcomingChallenges(userId);
			upcomingChallenges = database.upcomingChallenges;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * A failed delete is only printed, so callers cannot tell whether the row was removed.
	 */
	public void removeChallenge(String challengeId)
	{
		try
		{
			database.removeChallenge(challengeId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Closes the challenge database; its next query opens it again.
	 */
	public void close()
	{
		// Closes the shared DataHelper instance obtained from the context; nothing is called on
		// the database field itself.
		DataHelper.getInstance(context).close();
	}
}
