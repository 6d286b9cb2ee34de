/*
 * Fetches cricket fixture schedules and challenge results from the web service, stores them in the
 * local fixture and challenge databases, caches team and player pictures, and turns fixture JSON
 * into display maps for list screens. fetchFixtures builds a request from a pipe-separated spec,
 * and parseSchedules handles the matching response: it upserts each fixture, refreshes the screen
 * for that status, and for finished fixtures calls computeChallenges; it then requests the next
 * page or stores the last sync date. The static imageCache is assigned only in fetchFixtures, and
 * both parseSchedules and parseChallengeResult read it, so fetchFixtures must have run first. The
 * public team, date and status fields are shared mutable state written by loadFixtureDetails and
 * by the ongoing and finished parsers. saveFixtureFile and readFixtureFile keep one text file per
 * status in the app cache directory.
 */
package com.galvolor.data;

import android.content.Context;

import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.WebServiceClient;
import com.galvolor.data2.ChallengeDatabase;
import com.galvolor.data2.MatchCenterModel;
import com.galvolor.old.FinishedSchedulesFragment;
import com.galvolor.old.IssueChallengeFragment;
import com.galvolor.old.OngoingSchedulesFragment;
import com.galvolor.views.DashboardActivity;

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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchRepository {
    /**
     * The single shared instance, created on the first getInstance call and returned to every
     * later caller.
     */
    private static MatchRepository instance;
    /**
     * Used to drop a finished fixture's local challenge, reload ended challenges and start the
     * challenge list task.
     */
    ChallengeController challengeStore;
    FunTeamsController prefsStore;
    /**
     * Supplies the user id and login state for requests, and receives the point balance taken from
     * each schedule response.
     */
    LoginController session;
    Context context;
    /**
     * Fixture store: holds fixture rows, the last sync date for each status list, and the detail
     * fields that loadFixtureDetails copies out.
     */
    MatchCenterModel fixtureDb;
    /**
     * Target of the challenge upserts done in parseChallengeResult.
     */
    ChallengeDatabase challengeDb;
    /**
     * Static, and reassigned on every fetchFixtures call; the two parse methods that cache
     * pictures dereference it directly.
     */
    static ImagesController imageCache;
    /**
     * Tag passed to AppLogger for each error logged in this class.
     */
    public static String logTag = "MatchCenterController";
    /**
     * These public fields hold whatever the last loadFixtureDetails, parseOngoingFixtures or
     * parseFinishedFixtures call wrote, so they are only meaningful right after such a call.
     */
    public String firstTeamName;
    public String secondTeamName;
    public String fixtureDate;
    public String scheduleDate;
    public String startTime;
    public String leagueName;
    public String winnerName;
    public String note;
    public String fixtureTypeId;
    public String fixtureLocation;
    /**
     * Returned by loadFixtureDetails; it keeps its previous value (0 before any load) when a
     * lookup throws.
     */
    public int fixtureStatusId;

    /**
     * Private so instances come only from getInstance, which passes the application context, so
     * the stored context is not an activity.
     */
    private MatchRepository(Context context) {
        this.context = context;
        this.fixtureDb = new MatchCenterModel(this.context);
        this.challengeDb = new ChallengeDatabase(this.context);
        this.challengeStore = ChallengeController.getInstance(this.context);
        this.prefsStore = FunTeamsController.getInstance(this.context);
        this.session = LoginController.getInstance(this.context);
    }

    /**
     * Only the first call's context is used; contexts passed on later calls are ignored.
     */
    public static MatchRepository getInstance(Context context) {
        if (MatchRepository.instance == null) {
            MatchRepository.instance = new MatchRepository(context.getApplicationContext());
        }

        return MatchRepository.instance;
    }

    /**
     * Reads the status from the fixture store as a string and falls back to "0" when the lookup
     * throws; the exception is logged, not rethrown.
     */
    public String getFixtureStatusByFixtureID(String fixtureId) {
        String fixtureStatusId = "0";

        try {
            fixtureStatusId = this.fixtureDb.getFixtureStatusByFixtureID(fixtureId);
        } catch(Exception ex) {
            AppLogger.logError(MatchRepository.logTag, "getFixtureStatusByFixtureID", "", ex);
        }

        return fixtureStatusId;
    }

    /**
     * The second argument is a spec "pageNo|statusId|isSummary|pageSize|fixtureId", not a plain
     * status; it becomes a JSON body sent by WebServiceClient.requestList under the method name
     * passed as result. Example: "1|0|false|20|-1" asks for page 1 of upcoming fixtures (status
     * 0), 20 rows, all fixtures, dated today. Returns requestList's list, or an empty list on any
     * failure.
     */
    public ArrayList fetchFixtures(String result, String fixtureStatusId) {
        ArrayList fixtures = new ArrayList();

        try {
            // Refreshed on each call; parseSchedules and parseChallengeResult rely on this having
            // been set.
            MatchRepository.imageCache = ImagesController.getInstance(this.context);

            // Splits on a literal pipe; a spec with fewer than five fields throws
            // ArrayIndexOutOfBoundsException, which the generic handler below logs before
            // returning an empty list.
            String[] parts = fixtureStatusId.split("\\|");
            WebServiceClient wsClient = new WebServiceClient();
            String fixturestatusid = parts[1];//1:ongoing,0:upcoming,2:finished
            String strpageNo = parts[0];
            // parseBoolean yields true only for "true" in any case; any other text, including "1",
            // means not a summary.
            boolean isSummary = Boolean.parseBoolean(parts[2]);
            // Non-numeric page size throws NumberFormatException, logged by the first catch, and
            // the empty list is returned.
            int pazeSize = Integer.parseInt(parts[3]);
            String strFixtureID = parts[4];//-1:all
            // Both dates default to 1/1/1900; a status other than 0, 1 or 2 keeps that default for
            // lastSyncon.
            String lastSyncon = "1/1/1900";
            String date = "1/1/1900";
            String json = "";

            // Sends the stored last sync date of the list being requested; parseSchedules writes
            // these dates when the server reports no more data.
            if(fixturestatusid.equalsIgnoreCase("1")) {
                lastSyncon = this.fixtureDb.getLastSyncDateForOngoingSchedules();
            } else if(fixturestatusid.equalsIgnoreCase("0")) {
                lastSyncon = this.fixtureDb.getLastSyncDateForUpcomingSchedules();
            } else if(fixturestatusid.equalsIgnoreCase("2")) {
                lastSyncon = this.fixtureDb.getLastSyncDateForFinishedSchedules();
            }

            // "-1" selects all fixtures: fixtureid is sent empty and date becomes today's date in
            // yyyy-MM-dd; a single fixture id keeps the 1/1/1900 date.
            if(strFixtureID.equalsIgnoreCase("-1")) {
                strFixtureID = "";
                // SimpleDateFormat uses the device's default time zone, so "today" follows local
                // time.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date1 = new Date();
                date = dateFormat.format(date1);
            }

            int pageSize;
            // Summary requests ignore the caller's page size and always ask for 50 rows.
            if(isSummary) {
                pageSize = 50;
            } else {
                pageSize = pazeSize;
            }

            // Built by string concatenation: pageSize and pageNo are written unquoted, so
            // strpageNo must be numeric text for the body to be valid JSON. Example:
            // {"date":"<today>","fixtureid":"","lastSyncon":"1/1/1900","pageSize":50,"pageNo":1,"fixturestatusid":"0","userid":"<id>"}
            // for a summary request of all upcoming fixtures.
            json = "{\"date\":\"" + date + "\",\"fixtureid\":\"" + strFixtureID + "\",\"lastSyncon\":\"" + lastSyncon + "\",\"pageSize\":" + pageSize + ",\"pageNo\":" + strpageNo + ",\"fixturestatusid\":\"" + fixturestatusid + "\",\"userid\":\"" + this.session.getUserId() + "\"}";
            // The raw spec is passed on unchanged; parseSchedules takes its args in the same
            // five-field order.
            fixtures = wsClient.requestList(this.context, result, fixtureStatusId, json);

            return fixtures;
        } catch(NumberFormatException ex) {
            AppLogger.logError(MatchRepository.logTag, "fireWebRequest", "FuntasyError", ex);
            return fixtures;
        } catch(Exception ex) {
            AppLogger.logError(MatchRepository.logTag, "fireWebRequest", "FuntasyError", ex);
            return fixtures;
        }
    }

    /**
     * args follow the fetchFixtures spec order: page, status, summary flag, page size, fixture id.
     * The response is stored, not returned: fixtures is never filled, so the result is always an
     * empty list and callers must read the database or the refreshed screens instead.
     */
    public ArrayList parseSchedules(String fixRes, String[] args) {
        ArrayList fixtures = new ArrayList();
        HashMap values = new HashMap();
        // Parsed outside the try block, so a short args array or a non-numeric page or size throws
        // straight to the caller.
        int pageCount = Integer.parseInt(args[0]);
        String fixturestatusid = args[1];
        boolean isSummary = Boolean.parseBoolean(args[2]);
        int pazeSize = Integer.parseInt(args[3]);
        String strFixtureID = args[4];

        try {
            // The payload is double-encoded: getSchedulesWithUserIdResult holds a JSON string that
            // is parsed again into the real response object.
            JSONObject jSONObject = new JSONObject(fixRes);
            String result = jSONObject.getString("getSchedulesWithUserIdResult");
            jSONObject = new JSONObject(result);
            // getString throws JSONException when any of these six keys is missing; then nothing
            // below runs and the catch returns the empty list.
            String error = jSONObject.getString("Error");
            String code = jSONObject.getString("Code");
            String msg = jSONObject.getString("Result");
            String lastSyncon = jSONObject.getString("LastSyncOn");
            String pointbalance = jSONObject.getString("PointBalance");
            String freq = jSONObject.getString("Freq");

            // The Freq value goes to CommonUtilities.setWebServiceConsumeTime before the response
            // code is checked, so it applies to error responses too.
            CommonUtilities.setWebServiceConsumeTime(freq);

            String pointsearned = "";

            // Record is read first and PointsEarned second, so when both keys exist PointsEarned
            // wins.
            if(jSONObject.has("Record")) {
                pointsearned = jSONObject.getString("Record");
            }

            if(jSONObject.has("PointsEarned")) {
                pointsearned = jSONObject.getString("PointsEarned");
            }

            if(!pointsearned.equalsIgnoreCase("") && !"".equalsIgnoreCase("")) {
                this.session.updateAvailableBetPoints("", pointsearned);
            }

            // The balance is written to the session for every well-formed response, whatever its
            // code.
            this.session.updateBetPoints(pointbalance);

            // Code "0" carries rows in OutPut; code "1" with the "Data Not Found" error ends a
            // paging run.
            if(code.equalsIgnoreCase("0")) {
                // OutPut is also a JSON string, parsed a second time into an array.
                JSONArray output = new JSONArray(jSONObject.getString("OutPut"));

                for(int j = 0; j < output.length(); ++j) {
                    JSONObject fixtureObject = output.getJSONObject(j);
                    String fixtureid = fixtureObject.getString("FixtureID");
                    String tournamentid = fixtureObject.getString("TournamentID");
                    String tournamentname = fixtureObject.getString("TournamentName");
                    String leagueId = fixtureObject.getString("LeagueId");
                    String leaguename = fixtureObject.getString("LeagueName");
                    String firstTeamId = fixtureObject.getString("FirstTeamID");
                    String firstteamname = fixtureObject.getString("FirstTeamName");
                    String firstTeampicture = fixtureObject.getString("FirstTeampicture");
                    // The "Secon" keys must be spelled exactly as written here or getString throws
                    // and the remaining rows are skipped.
                    String secondTeamId = fixtureObject.getString("SeconTeamID");
                    String secondTeamName = fixtureObject.getString("SeconTeamName");
                    String secondTeampicture = fixtureObject.getString("SeconTeampicture");
                    String scheduledate = fixtureObject.getString("ScheduleDate");
                    String location = fixtureObject.getString("location");
                    String displayscheduledate = fixtureObject.getString("DisplayScheduleDate");
                    String fixturestarttime = fixtureObject.getString("fixturestarttime");
                    String venuecity = fixtureObject.getString("venuecity");
                    String venuecountry = fixtureObject.getString("venuecountry");
                    String umpire1 = fixtureObject.getString("umpire1");
                    String umpire2 = fixtureObject.getString("umpire2");
                    String tvumpire = fixtureObject.getString("tvumpire");
                    String referee = fixtureObject.getString("referee");
                    // Read as an int; a missing or non-numeric value throws JSONException, ending
                    // the loop with earlier rows already stored.
                    int fixtureStatus = fixtureObject.getInt("fixturestatusid");
                    // Optional fields are read through WebServiceClient.getTagValue with the
                    // fallback shown; fixturetypeid falls back to "2" here.
                    String winnername = WebServiceClient.getTagValue("Winner", "", fixtureObject);
                    String tosswin = WebServiceClient.getTagValue("TossWin", "", fixtureObject);
                    String tossdecision = WebServiceClient.getTagValue("TossDecision", "", fixtureObject);
                    String note = WebServiceClient.getTagValue("note", "", fixtureObject);
                    String fixturetypeid = WebServiceClient.getTagValue("fixturetypeid", "2", fixtureObject);
                    // The row is written before its images are cached and before its screen is
                    // refreshed, so the refresh can see it.
                    this.fixtureDb.insertOrReplaceIntoFixture(fixtureid, tournamentid, tournamentname, leagueId, leaguename, firstTeamId, firstteamname, firstTeampicture, secondTeamId, secondTeamName, secondTeampicture, scheduledate, location, displayscheduledate, fixturestarttime, venuecity, venuecountry, umpire1, umpire2, tvumpire, referee, fixtureStatus, winnername, tosswin, tossdecision, note, fixturetypeid);
                    ArrayList imagesList = new ArrayList();
                    imagesList.add(firstTeampicture);
                    imagesList.add(secondTeampicture);

                    // Both team pictures are checked; empty strings, the literal text "null" and
                    // pictures already cached are skipped.
                    for(int k = 0; k < imagesList.size(); ++k) {
                        if(!MatchRepository.imageCache.isImageCached(this.context, (String)imagesList.get(k)) && !((String)imagesList.get(k)).equalsIgnoreCase("") && !((String)imagesList.get(k)).equalsIgnoreCase("null")) {
                            MatchRepository.imageCache.cacheImage((String)imagesList.get(k));
                        }
                    }

                    // Runs once per row, so a page of 30 fixtures triggers 30 refresh calls.
                    this.refreshScreenForStatus(fixtureStatus);
                    // For a logged-in user, each finished fixture (status 2) first has its local
                    // challenge removed, then has challenges recomputed on the server, which also
                    // reloads the challenge lists.
                    if(this.session.isLoggedIn() && fixtureStatus == 2) {
                        this.challengeStore.removeChallenge(fixtureid);
                        this.computeChallenges(fixtureid, this.session.getUserId());
                    }
                }

                // request the following page
                ++pageCount;
                // The follow-up is sent after every page with rows when the query covered all
                // fixtures ("-1"), until the server answers "Data Not Found". Requests for a single
                // fixture never page. Example: 30 rows on page 1 triggers a request for page 2.
                if(output.length() > 0 && strFixtureID.equalsIgnoreCase("-1")) {
                    // Rebuilds the spec with the fixture id fixed at "-1"; isSummary is written
                    // back as "true" or "false", which the next parse reads again.
                    this.fetchFixtures("getSchedulesWithUserId", pageCount + "|" + fixturestatusid + "|" + isSummary + "|" + pazeSize + "|" + "-1");
                }
            } else if(code.equalsIgnoreCase("1")) {
                error = jSONObject.getString("Error");
                if(error.equalsIgnoreCase("Data Not Found")) {
                    if(fixturestatusid.equalsIgnoreCase("1")) {
                        this.fixtureDb.updateLastSyncDateForOngoingSchedules(lastSyncon);
                    } else if(fixturestatusid.equalsIgnoreCase("0")) {
                        this.fixtureDb.updateLastSyncDateForUpcomingSchedules(lastSyncon);
                    } else if(fixturestatusid.equalsIgnoreCase("2")) {
                        this.fixtureDb.updateLastSyncDateForFinishedSchedules(lastSyncon);
                    }

                    // Reset for every status that finishes paging, not only the ongoing list.
                    OngoingSchedulesFragment.page = 1;
                }
            }

            return fixtures;
        } catch(JSONException ex) {
            AppLogger.logError(MatchRepository.logTag, "parseResponse", "", ex);
        }

        return fixtures;
    }

    /**
     * Builds one display map per fixture, with score strings and pictures arranged so that team 1
     * is the side that batted in innings 1. With pageCount 0 at most the first 3 fixtures are
     * used: 8 fixtures give 3 maps, while pageCount 1 gives all 8. As a side effect firstTeamName
     * and secondTeamName end up holding the last fixture's names.
     */
    public List parseOngoingFixtures(String result, int pageCount) {
        List fixturesParsed = new ArrayList();

        try {
            // Only JSONException is caught, so a null result throws NullPointerException to the
            // caller.
            if(!result.trim().equalsIgnoreCase("")) {
                JSONArray output = CommonUtilities.parseOutputArray(result);
                if(output != null) {
                    int count = output.length();
                    if(pageCount == 0 && count > 3) {
                        count = 3;
                    }

                    for(int i = 0; i < count; ++i) {
                        JSONObject fixture = output.getJSONObject(i);
                        HashMap map = new HashMap();
                        String team1_score = "";
                        String team2_score = "";
                        this.firstTeamName = fixture.getString("FirstTeamName");
                        this.secondTeamName = fixture.getString("SeconTeamName");
                        String inn1Score = fixture.getString("Inn1Score");
                        String inn2Score = fixture.getString("Inn2Score");
                        String inn3Score = fixture.getString("Inn3Score");
                        String inn4Score = fixture.getString("Inn4Score");
                        String inn1OVERS = fixture.getString("Inn1OVERS");
                        String inn2OVERS = fixture.getString("Inn2OVERS");
                        String inn3OVERS = fixture.getString("Inn3OVERS");
                        String inn4OVERS = fixture.getString("Inn4OVERS");
                        String inn1Wickets = fixture.getString("Inn1Wickets");
                        String inn2Wickets = fixture.getString("Inn2Wickets");
                        String inn3Wickets = fixture.getString("Inn3Wickets");
                        String inn4Wickets = fixture.getString("Inn4Wickets");
                        String inn1TeamName = fixture.getString("Inn1TeamName").trim();
                        String inn2TeamName = fixture.getString("Inn2TeamName").trim();
                        String inn3TeamName = fixture.getString("Inn3TeamName").trim();
                        String inn4TeamName = fixture.getString("Inn4TeamName").trim();
                        // Scores are formatted "runs/wickets(overs)": 145, 6 and 20 give
                        // "145/6(20)". When the innings-1 side also batted innings 3, team 1 shows
                        // innings 3; otherwise it shows innings 1.
                        if(inn3TeamName.equalsIgnoreCase(inn1TeamName)) {
                            if(!inn3Score.equalsIgnoreCase("")) {
                                team1_score = inn3Score + "/" + inn3Wickets + "(" + inn3OVERS + ")";
                            }
                        } else if(!inn1Score.equalsIgnoreCase("")) {
                            team1_score = inn1Score + "/" + inn1Wickets + "(" + inn1OVERS + ")";
                        }

                        // When the innings-2 side batted innings 3, team 2 shows innings 3 and
                        // team 1 shows innings 4 if that has a score; otherwise team 2 shows
                        // innings 2.
                        if(inn3TeamName.equalsIgnoreCase(inn2TeamName)) {
                            if(!inn3Score.equalsIgnoreCase("")) {
                                team2_score = inn3Score + "/" + inn3Wickets + "(" + inn3OVERS + ")";
                            }

                            if(!inn4Score.equalsIgnoreCase("")) {
                                team1_score = inn4Score + "/" + inn4Wickets + "(" + inn4OVERS + ")";
                            }
                        } else if(inn2Score != null && !inn2Score.equalsIgnoreCase("")) {
                            team2_score = inn2Score + "/" + inn2Wickets + "(" + inn2OVERS + ")";
                        }

                        // Applied last, so innings 4 overrides team 2's score when the innings-2
                        // side batted it. Example: A, B, A, B across four innings gives team 1 the
                        // innings-3 score and team 2 the innings-4 score.
                        if(inn4TeamName.equalsIgnoreCase(inn2TeamName) && !inn4Score.equalsIgnoreCase("")) {
                            team2_score = inn4Score + "/" + inn4Wickets + "(" + inn4OVERS + ")";
                        }

                        String team2Name;
                        // The case-insensitive match decides who is listed second. If innings 1
                        // has no team name yet it matches neither side, so team2Name becomes the
                        // first team and team1Name becomes empty.
                        if(inn1TeamName.equalsIgnoreCase(this.firstTeamName)) {
                            team2Name = this.secondTeamName;
                        } else {
                            team2Name = this.firstTeamName;
                        }

                        // Uses the same test as the names so each picture stays with its team when
                        // the order is swapped.
                        if(inn1TeamName.equalsIgnoreCase(this.firstTeamName)) {
                            map.put("FirstTeampicture", fixture.getString("FirstTeampicture"));
                            map.put("SeconTeampicture", fixture.getString("SeconTeampicture"));
                        } else {
                            map.put("FirstTeampicture", fixture.getString("SeconTeampicture"));
                            map.put("SeconTeampicture", fixture.getString("FirstTeampicture"));
                        }

                        this.firstTeamName = inn1TeamName;
                        this.secondTeamName = team2Name;
                        map.put("team1Name", this.firstTeamName);
                        map.put("team2Name", this.secondTeamName);
                        map.put("score_team1_name", inn1TeamName);
                        map.put("score_team2_name", team2Name);
                        String fixturestarttime = fixture.getString("fixturestarttime");
                        String schedulDate = fixture.getString("ScheduleDate");
                        // Joins ScheduleDate and start time, read as yyyy-MM-dd HH:mm, and
                        // reformats them as dd MMM yyyy through the locale-aware helper.
                        String displayDate = CommonUtilities.getConvertedDateFormatByCurrentLocality(schedulDate + " " + fixturestarttime, "yyyy-MM-dd HH:mm", "dd MMM yyyy");
                        map.put("FixtureDate", schedulDate);
                        String fixtureLocation = fixture.getString("location").trim();
                        // The ", " separator is added only when a location exists, so an empty
                        // location leaves just the date.
                        if(!fixtureLocation.equalsIgnoreCase("")) {
                            fixtureLocation = fixtureLocation + ", ";
                        }

                        map.put("fixture_loc_date", fixtureLocation + displayDate);
                        map.put("fixturestarttime", fixture.getString("fixturestarttime"));
                        map.put("note", fixture.getString("note"));
                        map.put("team1_score", team1_score);
                        map.put("team2_score", team2_score);
                        map.put("FixtureID", fixture.getString("FixtureID"));
                        // Set to "1" for every row, whatever fixturestatusid the JSON holds.
                        map.put("fixturestatusid", "1");
                        fixturesParsed.add(map);
                    }
                }
            }
        } catch(JSONException ex) {
            ex.printStackTrace();
        }

        return fixturesParsed;
    }

    /**
     * Any exception from the static refresh is logged and not rethrown, so the calling parse loop
     * keeps going.
     */
    public void refreshDashboard() {
        try {
            DashboardActivity.refreshScreen();
        } catch(Exception ex) {
            AppLogger.logError(MatchRepository.logTag, "refreshScreens", "", ex);
        }

    }

    /**
     * Status 0 refreshes the issue-challenge screen, 1 the ongoing list and 2 the finished list;
     * any other value refreshes nothing.
     */
    public void refreshScreenForStatus(int fixturestatusid) {
        try {
            if(fixturestatusid == 0) {
                IssueChallengeFragment.refreshScreen();
            } else if(fixturestatusid == 1) {
                OngoingSchedulesFragment.refreshScreen();
            } else if(fixturestatusid == 2) {
                FinishedSchedulesFragment.refreshScreen();
            }
        } catch(Exception ex) {
            AppLogger.logError(MatchRepository.logTag, "refreshScreens", "", ex);
        }

    }

    /**
     * Replaces the whole contents of the file for the status (0 upcoming, 1 ongoing, 2 finished)
     * with inputStr, creating the cache directory first if needed. For any other status, file
     * still points at the directory, and the write fails with an IOException that is logged.
     */
    public void saveFixtureFile(int fixtureStatusId, String inputStr) {
        try {
            File cacheDir = CommonUtilities.getAppCacheDir(this.context);
            File file = new File("");
            file = new File(cacheDir.getAbsolutePath());
            if(!file.exists()) {
                file.mkdirs();
            }

            if(fixtureStatusId == 0) {
                file = new File(cacheDir.getAbsolutePath() + File.separator + "upcoming_matches.txt");
            } else if(fixtureStatusId == 1) {
                file = new File(cacheDir.getAbsolutePath() + File.separator + "ongoing_matches.txt");
            } else if(fixtureStatusId == 2) {
                file = new File(cacheDir.getAbsolutePath() + File.separator + "finished_matches.txt");
            }

            // A new file is created and written; an existing one is truncated to zero length
            // first, then written from the start.
            if(!file.exists()) {
                file.createNewFile();
                FileOutputStream out = new FileOutputStream(file);
                // The writer uses the platform default charset, the same one readFixtureFile's
                // reader uses, so text round-trips.
                OutputStreamWriter outWriter = new OutputStreamWriter(out);
                outWriter.write(inputStr);
                outWriter.flush();
                outWriter.close();
            } else {
                RandomAccessFile raf = new RandomAccessFile(file, "rw");
                raf.setLength(0L);
                FileOutputStream out = new FileOutputStream(file);
                OutputStreamWriter outWriter = new OutputStreamWriter(out);
                outWriter.write(inputStr);
                outWriter.flush();
                outWriter.close();
            }
        } catch(IOException ex) {
            AppLogger.logError(MatchRepository.logTag, "createUpdateScorecardFile", "FuntasyError", ex);
        } catch(Exception ex) {
            AppLogger.logError(MatchRepository.logTag, "createUpdateScorecardFile", "FuntasyError", ex);
        } catch(OutOfMemoryError ex) {

        }

    }

    /**
     * Asks the fixture store to fill its public detail fields for the id, then copies them here
     * and returns the status id. Callers must go by the source each field is copied from below,
     * not by its name: for example fixtureTypeId receives fixtureDb.scheduleDate. On an exception
     * the fields keep their old values and the previous status is returned.
     */
    public int loadFixtureDetails(String fixtureId) {
        try {
            this.fixtureDb.getFixtureDetailsByFixtureID(fixtureId);
            this.fixtureStatusId = this.fixtureDb.fixtureStatusId;
            this.fixtureTypeId = this.fixtureDb.scheduleDate;
            this.firstTeamName = this.fixtureDb.firstTeamName;
            this.secondTeamName = this.fixtureDb.secondTeamName;
            this.fixtureDate = this.fixtureDb.note;
            this.scheduleDate = this.fixtureDb.location;
            this.startTime = this.fixtureDb.firstTeamPicture;
            this.leagueName = this.fixtureDb.secondTeamPicture;
            this.winnerName = this.fixtureDb.firstTeamId;
            this.note = this.fixtureDb.secondTeamId;
            this.fixtureLocation = this.fixtureDb.fixtureStartTime;
        } catch(Exception ex) {
            AppLogger.logError(MatchRepository.logTag, "getFixtureDetailsByFixtureID", "", ex);
        }

        return this.fixtureStatusId;
    }

    /**
     * Status 0 reads the upcoming file, 1 the ongoing file, and any other value the finished file.
     * Each line gets "\n" appended, so "abc" comes back as "abc\n". A missing file or read error
     * is swallowed and yields "" or the lines read so far.
     */
    public String readFixtureFile(int fixtureStatusId) {
        StringBuilder text = new StringBuilder();
        File file = null;

        try {
            File cacheDir = CommonUtilities.getAppCacheDir(this.context);
            if(fixtureStatusId == 0) {
                file = new File(cacheDir.getAbsolutePath() + File.separator + "upcoming_matches.txt");
            } else if(fixtureStatusId == 1) {
                file = new File(cacheDir.getAbsolutePath() + File.separator + "ongoing_matches.txt");
            } else{
                file = new File(cacheDir.getAbsolutePath() + File.separator + "finished_matches.txt");
            }

            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            BufferedReader br = new BufferedReader((new InputStreamReader(bis)));
            text = new StringBuilder();

            String line;

            while((line = br.readLine()) != null) {
                text.append(line + "\n");
            }
        } catch(MalformedURLException e) {

        } catch(IOException ex) {

        }

        return text.toString();
    }

    /**
     * Posts userId and fixtureId to ComputeChallengesResult with spec "0", then reloads page 1 of
     * ended challenges (10 rows) for the challenge store's user and starts a ChallengeListTask
     * with arguments 2 and 1. If a later step throws, the list already received from the server is
     * still returned.
     */
    public ArrayList computeChallenges(String strFixtureId, String userId) {
        ArrayList result = new ArrayList();

        try {
            WebServiceClient wsClient = new WebServiceClient();
            String json = "";
            String strMethodName = "ComputeChallengesResult";
            json = "{\"userId\":\"" + userId + "\",\"fixtureId\":\"" + strFixtureId + "\"}";
            result = wsClient.requestList(this.context, strMethodName, "0", json);

            this.challengeStore.getEndedChallenges(1, 10, this.challengeStore.getUserId(), true, false, "");

            // requireNonNull throws NullPointerException for a missing store, which the generic
            // handler logs.
            new ChallengeListTask(Objects.requireNonNull(this.challengeStore), 2, 1).execute(new Context[]{this.context});
            return result;
        } catch(NumberFormatException ex) {
            AppLogger.logError(MatchRepository.logTag, "fireWebRequest", "FuntasyError", ex);
            return result;
        } catch(Exception ex) {
            AppLogger.logError(MatchRepository.logTag, "fireWebRequest", "FuntasyError", ex);
            return result;
        }
    }

    /**
     * Same scoring and ordering rules as parseOngoingFixtures, with status "2". tossTeamName and
     * tossDecision hold the fixture's first and second team names, not toss data. Unlike the
     * ongoing parser, the public name fields keep the fixture's original order. Example:
     * Inn1TeamName "B" with teams "A" and "B" gives team1Name "B", team2Name "A" and swapped
     * pictures.
     */
    public List parseFinishedFixtures(String result, int pageCount) {
        List fixturesParsed = new ArrayList();

        try {
            if(!result.trim().equalsIgnoreCase("")) {
                JSONArray output = CommonUtilities.parseOutputArray(result);
                if(output != null) {
                    int count = output.length();
                    if(pageCount == 0 && count > 3) {
                        count = 3;
                    }

                    for(int i = 0; i < count; ++i) {
                        JSONObject fixture = output.getJSONObject(i);
                        HashMap map = new HashMap();
                        String team1_score = "";
                        String team2_score = "";
                        this.firstTeamName = fixture.getString("FirstTeamName");
                        this.secondTeamName = fixture.getString("SeconTeamName");
                        String inn1Score = fixture.getString("Inn1Score");
                        String inn2Score = fixture.getString("Inn2Score");
                        String inn3Score = fixture.getString("Inn3Score");
                        String inn4Score = fixture.getString("Inn4Score");
                        String inn1OVERS = fixture.getString("Inn1OVERS");
                        String inn2OVERS = fixture.getString("Inn2OVERS");
                        String inn3OVERS = fixture.getString("Inn3OVERS");
                        String inn4OVERS = fixture.getString("Inn4OVERS");
                        String inn1Wickets = fixture.getString("Inn1Wickets");
                        String inn2Wickets = fixture.getString("Inn2Wickets");
                        String inn3Wickets = fixture.getString("Inn3Wickets");
                        String inn4Wickets = fixture.getString("Inn4Wickets");
                        String tossTeamName = fixture.getString("FirstTeamName").trim();
                        String tossDecision = fixture.getString("SeconTeamName").trim();
                        String resultInn1TeamName = fixture.getString("Inn1TeamName").trim();
                        String resultInn2TeamName = fixture.getString("Inn2TeamName").trim();
                        String resultInn3TeamName = fixture.getString("Inn3TeamName").trim();
                        String resultInn4TeamName = fixture.getString("Inn4TeamName").trim();
                        if(resultInn3TeamName.equalsIgnoreCase(resultInn1TeamName)) {
                            if(!inn3Score.equalsIgnoreCase("")) {
                                team1_score = inn3Score + "/" + inn3Wickets + "(" + inn3OVERS + ")";
                            }
                        } else if (!inn1Score.equalsIgnoreCase("")) {
                            team1_score = inn1Score + "/" + inn1Wickets + "(" + inn1OVERS + ")";
                        }

                        if(resultInn3TeamName.equalsIgnoreCase(resultInn2TeamName)) {
                            if(!inn3Score.equalsIgnoreCase("")) {
                                team2_score = inn3Score + "/" + inn3Wickets + "(" + inn3OVERS + ")";
                            }

                            if(!inn4Score.equalsIgnoreCase("")) {
                                team1_score = inn4Score + "/" + inn4Wickets + "(" + inn4OVERS + ")";
                            }
                        } else if(inn2Score != null && !inn2Score.equalsIgnoreCase("")) {
                            team2_score = inn2Score + "/" + inn2Wickets + "(" + inn2OVERS + ")";
                        }

                        if(resultInn4TeamName.equalsIgnoreCase(resultInn2TeamName) && !inn4Score.equalsIgnoreCase("")) {
                            team2_score = inn4Score + "/" + inn4Wickets + "(" + inn4OVERS + ")";
                        }

                        String team2Name;
                        // If the innings-1 name matches neither side (for example it is empty),
                        // team2Name becomes the first team.
                        if(resultInn1TeamName.equalsIgnoreCase(tossTeamName)) {
                            team2Name = tossDecision;
                        } else {
                            team2Name = tossTeamName;
                        }

                        if(resultInn1TeamName.equalsIgnoreCase(tossTeamName)) {
                            map.put("FirstTeampicture", fixture.getString("FirstTeampicture"));
                            map.put("SeconTeampicture", fixture.getString("SeconTeampicture"));
                        } else {
                            map.put("FirstTeampicture", fixture.getString("SeconTeampicture"));
                            map.put("SeconTeampicture", fixture.getString("FirstTeampicture"));
                        }

                        // An empty or literal "null" innings-1 name leaves team1Name as the
                        // fixture's first team name.
                        if(!resultInn1TeamName.equalsIgnoreCase("") && !resultInn1TeamName.equalsIgnoreCase("null")) {
                            tossTeamName = resultInn1TeamName;
                        }

                        // Likewise, team2Name replaces the second team name only when it has real
                        // text.
                        if(!team2Name.equalsIgnoreCase("") && !team2Name.equalsIgnoreCase("null")) {
                            tossDecision = team2Name;
                        }

                        map.put("team1Name", tossTeamName);
                        map.put("team2Name", tossDecision);
                        map.put("score_team1_name", resultInn1TeamName);
                        map.put("score_team2_name", team2Name);
                        String fixturestarttime = fixture.getString("fixturestarttime");
                        String schedulDate = fixture.getString("ScheduleDate");
                        String displayDate = CommonUtilities.getConvertedDateFormatByCurrentLocality(schedulDate + " " + fixturestarttime, "yyyy-MM-dd HH:mm", "dd MMM yyyy");
                        map.put("FixtureDate", schedulDate);
                        String fixtureLocation = fixture.getString("location").trim();
                        if(!fixtureLocation.equalsIgnoreCase("")) {
                            fixtureLocation = fixtureLocation + ", ";
                        }

                        map.put("fixture_loc_date", fixtureLocation + displayDate);
                        map.put("fixturestarttime", fixture.getString("fixturestarttime"));
                        map.put("note", fixture.getString("note"));
                        map.put("team1_score", team1_score);
                        map.put("team2_score", team2_score);
                        map.put("FixtureID", fixture.getString("FixtureID"));
                        map.put("fixturestatusid", "2");
                        fixturesParsed.add(map);
                    }
                }
            }
        } catch(JSONException ex) {
            ex.printStackTrace();
        }

        return fixturesParsed;
    }

    /**
     * Parses the double-encoded GetChallengeResultResult response; with code "0" each challenge
     * row is upserted, its four pictures cached, and the dashboard refreshed. Returns one map
     * holding codeValue, errorMsg and successMsg only when the code is "1"; otherwise it returns
     * an empty list, even after rows were stored.
     */
    public ArrayList parseChallengeResult(String result) {
        ArrayList collChallenges = new ArrayList();

        try {
            String errorMsg = "";
            String code = "";
            String msg = "";
            HashMap map = new HashMap();

            try {
                JSONObject jobj = new JSONObject(result);
                String challenges = jobj.getString("GetChallengeResultResult");
                jobj = new JSONObject(challenges);
                errorMsg = jobj.getString("Error");
                code = jobj.getString("Code");
                msg = jobj.getString("Result");
                String scoreLastSyncOn = jobj.getString("LastSyncOn");

                if(code.equalsIgnoreCase("0")) {
                    String output = jobj.getString("OutPut");
                    JSONArray objOutPut = new JSONArray(output);

                    for(int i = 0; i < objOutPut.length(); ++i) {
                        // Each element is one challenge row, despite the variable name.
                        JSONObject month = objOutPut.getJSONObject(i);
                        String strRow = month.getString("row");
                        String strChallengeId = month.getString("Challengeid");
                        String strFixtureId = month.getString("FixtureID");
                        String strFixtureDate = month.getString("FixtureDate");
                        String strFixtureLocation = month.getString("FixtureLocation");
                        String strChallengerUserId = month.getString("ChallengerUserID");
                        String strChallengerUserName = month.getString("ChallengerUserName");
                        String strTotalBetPoints = month.getString("TotalBetPoints");
                        String strNoOfPlayers = month.getString("NoOfPlayers");
                        String strStatusId = month.getString("StatusID");
                        String strStatus = month.getString("Status");
                        String strFirstTeamName = month.getString("FirstTeamName");
                        String strSecondTeamName = month.getString("SecondTeamName");
                        String strTeam1Picture = month.getString("Team1Picture");
                        String strTeam2Picture = month.getString("Team2Picture");
                        String strChallTypeId = month.getString("challengetypeid");
                        String strChallType = month.getString("Challengetype");
                        String strDisplayFixtureDate = month.getString("DisplayFixtureDate");
                        String strRecUserId = month.getString("RecipientUserID");
                        String strTeamSize = month.getString("FunteamSize");
                        String strIsRejected = month.getString("isRejected");
                        String strRecUserName = month.getString("RecipientUserName");
                        String strModifiedOn = month.getString("modifiedon");
                        String strFixtureStartTime = month.getString("fixturestarttime");
                        String strChallengerPicture = month.getString("ChallengerPicture");
                        String strRecipientPicture = month.getString("RecipientPicture");
                        // The literal text "null" for a fun-team id is stored as an empty string.
                        String strChallengerFunTeamId = month.getString("ChallengerFunteamId").equalsIgnoreCase("null") ? "" : month.getString("ChallengerFunteamId");
                        if(!month.getString("RecipientFunteamId").equalsIgnoreCase("null")) {
                            month.getString("RecipientFunteamId");
                        }

                        String strRecipientFunTeamId = month.getString("RecipientFunteamId").equalsIgnoreCase("null") ? "" : month.getString("RecipientFunteamId");
                        String strFirstTeamId = WebServiceClient.getTagValue("FirstTeamId", "", month);
                        String strSecondTeamId = WebServiceClient.getTagValue("SecondTeamId", "", month);
                        // Power-play fields fall back to "0" and innings to "2"; fixturetypeid
                        // falls back to "1" here, unlike the "2" used in parseSchedules.
                        String strChallengerPowerPlayStart = WebServiceClient.getTagValue("ChallengerPowerplayStart", "0", month);
                        String strChallengerPowerPlayDuration = WebServiceClient.getTagValue("ChallengerPowerplayDuration", "0", month);
                        String strChallRecipientPowerPlayStart = WebServiceClient.getTagValue("RecipientPowerplayStart", "0", month);
                        String strChallRecipientPowerPlayDuration = WebServiceClient.getTagValue("RecipientPowerplayDuration", "0", month);
                        String strMinPowerPlayOver = WebServiceClient.getTagValue("minpowerplayover", "0", month);
                        String strMaxPowerPlayOver = WebServiceClient.getTagValue("maxpowerplayover", "0", month);
                        String strPowerplayDuration = WebServiceClient.getTagValue("Powerplayduration", "0", month);
                        String strPowerplayAdjustmentOver = WebServiceClient.getTagValue("PowerplayAdjustmentOver", "0", month);
                        String strRecipientInnings = WebServiceClient.getTagValue("Recipientinnings", "2", month);
                        String strChallengerInnings = WebServiceClient.getTagValue("Challengerinnings", "2", month);
                        String strChallengerFunScore = WebServiceClient.getTagValue("ChallengerFunScore", "0", month);
                        String strRecipientFunScore = WebServiceClient.getTagValue("RecipientFunScore", "0", month);
                        String fixturetypeid = WebServiceClient.getTagValue("fixturetypeid", "1", month);
                        // LeagueName is read with getString, so a row without it throws and stops
                        // the loop after earlier rows are stored.
                        this.challengeDb.insertOrReplaceChallenge(strChallengeId, strFixtureId, strFixtureDate, strFixtureLocation, strChallengerUserId, strChallengerUserName, strTotalBetPoints, strNoOfPlayers, strStatusId, strStatus, strFirstTeamName, strSecondTeamName, strTeam1Picture, strTeam2Picture, strChallTypeId, strChallType, strDisplayFixtureDate, strRecUserId, strTeamSize, strIsRejected, strRecUserName, strModifiedOn, strChallengerPicture, strRecipientPicture, strChallengerFunTeamId, strRecipientFunTeamId, strChallengerPowerPlayStart, strChallengerPowerPlayDuration, strChallRecipientPowerPlayStart, strChallRecipientPowerPlayDuration, strFixtureStartTime, strFirstTeamId, strSecondTeamId, strMinPowerPlayOver, strMaxPowerPlayOver, strPowerplayDuration, strPowerplayAdjustmentOver, strRecipientInnings, strChallengerInnings, strChallengerFunScore, strRecipientFunScore, fixturetypeid, month.getString("LeagueName"));
                        ArrayList imagesList = new ArrayList();
                        imagesList.add(strTeam1Picture);
                        imagesList.add(strTeam2Picture);
                        imagesList.add(strChallengerPicture);
                        imagesList.add(strRecipientPicture);

                        for(int k = 0; k < imagesList.size(); ++k) {
                            // Team, challenger and recipient pictures are cached unless empty, the
                            // literal "null" or already cached.
                            if(!MatchRepository.imageCache.isImageCached(this.context, (String)imagesList.get(k)) && !((String)imagesList.get(k)).equalsIgnoreCase("") && !((String)imagesList.get(k)).equalsIgnoreCase("null")) {
                                MatchRepository.imageCache.cacheImage((String)imagesList.get(k));
                            }
                        }

                        // Refreshes the dashboard once per stored row.
                        this.refreshDashboard();
                        this.getFixtureStatusByFixtureID(strFixtureId);
                    }
                }
            } catch(JSONException ex) {
                AppLogger.logError(MatchRepository.logTag, "parseResponse", "", ex);
            }

            map.put("codeValue", code);
            map.put("errorMsg", errorMsg);
            map.put("successMsg", msg);
            // Example: Code "1" with Error "Data Not Found" returns one map with codeValue "1" and
            // that errorMsg.
            if(code.equalsIgnoreCase("1")) {
                collChallenges.add(map);
            }

            return collChallenges;
        } catch(Exception ex) {
            AppLogger.logError(MatchRepository.logTag, "parseResponse", "", ex);
            return collChallenges;
        }
    }

    /**
     * Wraps each fixture in its own single-entry map from FixtureID to the raw JSONObject, keeping
     * array order; duplicate ids give separate maps. Malformed JSON returns the maps built so far.
     */
    public List parseFixtureObjects(String result) {
        List fixturesParsed = new ArrayList();
        HashMap map = new HashMap();

        try {
            if(!result.trim().equalsIgnoreCase("")) {
                JSONArray output = CommonUtilities.parseOutputArray(result);
                if(output != null) {
                    int count = output.length();

                    for(int i = 0; i < count; ++i) {
                        JSONObject fixture = output.getJSONObject(i);
                        HashMap map1 = new HashMap();
                        map1.put(fixture.getString("FixtureID"), fixture);
                        fixturesParsed.add(map1);
                    }
                }
            }
        } catch(JSONException ex) {
            ex.printStackTrace();
        }

        return fixturesParsed;
    }

    /**
     * Builds display maps for upcoming fixtures, with no row cap and scores from innings 1 and 2
     * only. An empty or blank input returns an empty list; a null input throws
     * NullPointerException, which is not caught.
     */
    public List parseUpcomingFixtures(String inputStr) {
        List fixturesParsed = new ArrayList();

        try {
            if(inputStr.trim().equalsIgnoreCase("")) {
                return fixturesParsed;
            } else {
                JSONArray output = CommonUtilities.parseOutputArray(inputStr);
                if(output != null) {
                    int count = output.length();

                    for(int i = 0; i < count; ++i) {
                        JSONObject fixture = output.getJSONObject(i);
                        HashMap map = new HashMap();
                        String team1_score = "";
                        String team2_score = "";
                        String inn1Score = fixture.getString("Inn1Score");
                        String inn2Score = fixture.getString("Inn2Score");
                        String inn3Score = fixture.getString("Inn3Score");
                        String inn4Score = fixture.getString("Inn4Score");
                        String inn1OVERS = fixture.getString("Inn1OVERS");
                        String inn2OVERS = fixture.getString("Inn2OVERS");
                        String inn3OVERS = fixture.getString("Inn3OVERS");
                        String inn4OVERS = fixture.getString("Inn4OVERS");
                        String inn1Wickets = fixture.getString("Inn1Wickets");
                        String inn2Wickets = fixture.getString("Inn2Wickets");
                        String inn3Wickets = fixture.getString("Inn3Wickets");
                        String inn4Wickets = fixture.getString("Inn4Wickets");
                        if(!inn1Score.equalsIgnoreCase("")) {
                            team1_score = inn1Score + "/" + inn1Wickets + "(" + inn1OVERS + ")";
                        }

                        if(inn2Score != null && !inn2Score.equalsIgnoreCase("")) {
                            team2_score = inn2Score + "/" + inn2Wickets + "(" + inn2OVERS + ")";
                        }

                        // fixturestarttime is stored as a 12-hour display time (19:30 becomes
                        // 07:30 PM, wording per locale), while actual_fixturestarttime keeps the
                        // raw value.
                        String fixturestarttime = CommonUtilities.getConvertedDateFormatByCurrentLocality(fixture.getString("ScheduleDate") + " " + fixture.getString("fixturestarttime"), "yyyy-MM-dd HH:mm", "hh:mm a");
                        String fixturestarttimeactual = fixture.getString("fixturestarttime");
                        String schedulDate = fixture.getString("ScheduleDate");
                        String displayDate = CommonUtilities.getConvertedDateFormatByCurrentLocality(schedulDate + " " + fixturestarttimeactual, "yyyy-MM-dd HH:mm", "dd MMM yyyy");
                        map.put("team1Name", fixture.getString("FirstTeamName"));
                        map.put("FixtureDate", schedulDate);
                        map.put("team2Name", fixture.getString("SeconTeamName"));
                        map.put("FirstTeampicture", fixture.getString("FirstTeampicture"));
                        map.put("SeconTeampicture", fixture.getString("SeconTeampicture"));
                        // Read with getString, so a fixture missing a power-play key throws and
                        // ends parsing with the rows built so far returned.
                        map.put("maxpowerplayover", fixture.getString("maxpowerplayover"));
                        map.put("Powerplayduration", fixture.getString("Powerplayduration"));
                        map.put("PowerplayAdjustmentOver", fixture.getString("PowerplayAdjustmentOver"));
                        map.put("fixtureLocation", fixture.getString("location").trim());
                        map.put("displayScheduleDate", displayDate);
                        map.put("fixturestarttime", fixturestarttime);
                        map.put("actual_fixturestarttime", fixturestarttimeactual);
                        map.put("note", fixture.getString("note"));
                        map.put("LeagueName", fixture.getString("LeagueName"));
                        map.put("score_team1_name", fixture.getString("Inn1TeamName"));
                        map.put("score_team2_name", fixture.getString("Inn2TeamName"));
                        map.put("team1_score", team1_score);
                        map.put("team2_score", team2_score);
                        map.put("team1_img_path", fixture.getString("FirstTeampicture"));
                        map.put("team2_img_path", fixture.getString("SeconTeampicture"));
                        map.put("FixtureID", fixture.getString("FixtureID"));
                        map.put("team1_vs_team2", fixture.getString("FirstTeamName") + " vs " + fixture.getString("SeconTeamName"));
                        map.put("fixturestatusid", "0");
                        map.put("FirstTeamID", fixture.getString("FirstTeamID"));
                        map.put("SeconTeamID", fixture.getString("SeconTeamID"));
                        map.put("fixturetypeid", fixture.getString("fixturetypeid"));
                        String fixtype = "";
                        // fixturetypeid 1 maps to T20, 2 to TEST and 3 to ODI; any other value
                        // leaves the label empty, while the raw id stays in the map.
                        if(fixture.getString("fixturetypeid").equalsIgnoreCase("1")) {
                            fixtype = "T20";
                        } else if(fixture.getString("fixturetypeid").equalsIgnoreCase("2")) {
                            fixtype = "TEST";
                        } else if(fixture.getString("fixturetypeid").equalsIgnoreCase("3")) {
                            fixtype = "ODI";
                        }

                        map.put("fixtureType", fixtype);
                        fixturesParsed.add(map);
                    }
                }

                return fixturesParsed;
            }
        } catch(JSONException ex) {
            ex.printStackTrace();
            return fixturesParsed;
        }
    }
}
