/*
 * Sends JSON requests to a remote service by HTTP POST and turns each reply into a list of status
 * maps, while also writing reply data into app stores and static fields. fireWebRequest is the
 * entry point. It stores the caller's context and the two session objects in instance fields,
 * builds a JSON body for the named action, passes it to postRequest, and then hands the reply text
 * to parseResponse under the same action name. parseResponse reads those instance fields in the
 * SubmitChallengeswithPowerplay branch, so one instance serves one request at a time; concurrent
 * calls would overwrite each other's fields. Most failures are logged and come back as an empty
 * string or an empty list rather than as an exception.
 */
package com.galvolor.old;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.DataHelper;
import com.galvolor.common.SyncState;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.UserSession;
import com.galvolor.data.ImagesController;
import com.galvolor.data.LoginController;
import com.galvolor.data.SubmitChallengeController;
import com.galvolor.data2.SubmitChallengeModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.DOMException;

/**
 * Web request class
 */

public class WebServiceClient {
    /**
     * Set from ImagesController.getInstance in fireWebRequest on every call.
     */
    ImagesController preferenceStore;
    /**
     * Holds the current user's id for request bodies. It also receives the remaining bet points
     * after a successful challenge submit. It is assigned only in fireWebRequest, so it is null
     * until that method has run on this instance.
     */
    LoginController userSession;
    /**
     * Public and static, so every instance logs request and response text under the same tag.
     */
    public static String logTag = "urltest";
    public static String httpLogTag = "HttpRequestResponse";
    /**
     * Refreshed from DataHelper.getInstance at the start of each fireWebRequest call.
     */
    DataHelper commonHelper;
    /**
     * The UserSession object passed to fireWebRequest. Request bodies read from it, and
     * parseResponse writes the server-assigned challenge id back into it.
     */
    UserSession challenge;
    /**
     * Replaced by each fireWebRequest call.
     */
    Context context;

    /**
     * Posts soapRequest as a UTF-8 JSON body to the service base URL with soapActionName appended
     * as the path. It returns the reply body as text. Any exception, including a connect or read
     * timeout, is logged and produces an empty string, so callers never receive null from here.
     */
    public String postRequest(Context context, String soapActionName, String soapRequest) {
        // This stays the return value when any step below throws.
        String responseString = "";
        try {
            HttpParams httpParameters = new BasicHttpParams();
            // The connection attempt is limited to 15000 ms and each socket read to 16000 ms. A
            // slow server therefore ends in a caught timeout and an empty result.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);
            HttpConnectionParams.setSoTimeout(httpParameters, 16000);
            // The action name is joined to this base without a separator. The base must keep its
            // trailing slash: "SubmitChallengeswithPowerplay" becomes
            // ".../funtasyservice.svc/SubmitChallengeswithPowerplay".
            String funtasy_createchallenge_url = "https://api.example/funtasyservice.svc/";
            StringEntity stringEntity = null;

            HttpPost post = new HttpPost(funtasy_createchallenge_url + soapActionName);
            stringEntity = new StringEntity(soapRequest, HTTP.UTF_8);
            stringEntity.setContentType("application/json");
            post.setHeader("Content-Type", "application/json;charset=UTF-8");
            post.setEntity(stringEntity);

            // StringEntity is repeatable, so reading its content here for the log line leaves the
            // body intact for the POST below.
            String request = soapActionName + "?" + EntityUtils.toString(stringEntity);
            AppLogger.logDebug(httpLogTag, "getRespWithSoapWCF", "FuntasyrequestURL", request);
            Log.d(logTag, "request: " + request);
            HttpResponse response = null;
            // A fresh client is created for each call, so no connection is reused between
            // requests.
            HttpClient httpClient = new DefaultHttpClient(httpParameters);
            response = httpClient.execute(post);
            HttpEntity httpEntity = response.getEntity();

            // The body is read whatever the HTTP status is, so an error body reaches parseResponse
            // the same way a normal reply does.
            responseString = EntityUtils.toString(httpEntity);
        } catch (Exception e) {
            // The error is only logged. Control falls through to return the empty string.
            AppLogger.logError("HttpRequestResponse", "getRespWithSoapWCF", "", e);

        }

        // An empty result tells parseResponse that the request failed. parseResponse then may show
        // the network toast, and its JSON parsing fails.
        return responseString;

    }

    // parse json response in list to display in screen
    public ArrayList parseResponse(Context context, String responseString, String methodServiceName,
                                   int pageNumber, int messagePerPage,
                                   String status, String subMsj, String imgData, String[] globalParams) {
        // Holds at most one HashMap with the keys codeValue, errorMsg and successMsg. Action names
        // that match no branch with a body return it empty.
        ArrayList responseListobj = new ArrayList();
        // responseString must not be null, because trim is called on it. The toast appears only
        // when all three conditions hold: an empty reply, the app in the foreground, and the
        // static sync flag set. In every other case an empty reply fails silently in the JSON
        // parsing below.
        if (responseString.trim().equalsIgnoreCase("") && CommonUtilities.isAppForeground(context) && SyncState.syncInProgress) {
            ToastUtil.showToast(context, context.getResources().getString(R.string.network_unavailable), Toast.LENGTH_SHORT);
        }
        try {

            // The action is chosen by a case-insensitive compare, so "getcurrenteam" takes this
            // branch as well.
            if (methodServiceName.equalsIgnoreCase("getCurrenTeam")) {
                HashMap columnHash = new HashMap();
                String codeValue = "";
                String errorMsg = "";
                String successMsg = "";
                // A JSONException anywhere in this block is caught inside the branch, so the
                // status map is still added. It keeps whatever fields were read before the
                // failure. For example, if "Code" is missing, errorMsg is set while codeValue and
                // successMsg stay "".
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String resultLoc = jsonObject.getString("getCurrenTeamResult");
                    // The result is a JSON object held as a string inside the outer object. It is
                    // read as text and parsed again. The same two-step pattern repeats in every
                    // branch below.
                    JSONObject nestedJsonObjectResult = new JSONObject(resultLoc);
                    errorMsg = nestedJsonObjectResult.getString("Error");
                    codeValue = nestedJsonObjectResult.getString("Code");
                    successMsg = nestedJsonObjectResult.getString("Result");
                    Log.d(logTag, "json parsing response: 2 codeValue " + codeValue);
                    Log.d(logTag, "json parsing response: 2 errorMsg " + errorMsg);
                    Log.d(logTag, "json parsing response: 2 successMsg " + successMsg);
                    // Code "0" means success and the rows in OutPut are processed. Code "1" is
                    // checked for the no-data message. Any other code only fills the status map.
                    if (codeValue.equalsIgnoreCase("0")) {
                        JSONArray jsonMainArr = new JSONArray(nestedJsonObjectResult.getString("OutPut"));
                        // Every row must have all the keys read below. A missing key throws, so
                        // the loop stops at that row and rows already inserted stay in the store.
                        for (int i = 0; i < jsonMainArr.length(); i++) {
                            JSONObject jsonChildObject = jsonMainArr.getJSONObject(i);
                            String fixtureIDLocal = jsonChildObject.getString("fixtureID");
                            String playerNameFirst = jsonChildObject.getString("FirstName");
                            String playerNameLast = jsonChildObject.getString("LastName");
                            // Joined with one space, so "A" and "B" become "A B". An empty last
                            // name leaves a trailing space.
                            String playerName = playerNameFirst + " " + playerNameLast;
                            String playerIcon = jsonChildObject.getString("PlayerIcon");
                            String roleID = jsonChildObject.getString("RoleID");
                            String teamID = jsonChildObject.getString("TeamID");
                            String teamName = jsonChildObject.getString("TeamName");
                            String teamIcon = jsonChildObject.getString("TeamIcon");
                            String playerID = jsonChildObject.getString("PlayerID");
                            String scheduleDate = jsonChildObject.getString("Scheduledate");
                            String location = jsonChildObject.getString("Location");
                            String tournamentID = jsonChildObject.getString("TournamentID");
                            String tournamentName = jsonChildObject.getString("TournamentName");
                            String leagueIDLocal = jsonChildObject.getString("LeagueId");
                            String leagueNameLocal = jsonChildObject.getString("LeagueName");
                            String opponentUesrID = jsonChildObject.getString("opponentUesrID");
                            String id = jsonChildObject.getString("id");


                            // Called once per row, in array order, with the joined player name and
                            // all row fields as strings.
                            SquadStore.insertSquad(playerID, playerName, playerIcon, roleID, teamID,
                                    teamName, teamIcon, fixtureIDLocal, scheduleDate, location, tournamentID, tournamentName,
                                    leagueIDLocal, leagueNameLocal, opponentUesrID, id);


                        }

                    } else if (codeValue.equalsIgnoreCase("1")) {
                        // The exact text is compared without regard to case. Other error texts
                        // under code "1" show nothing.
                        if (nestedJsonObjectResult.getString("Error").equalsIgnoreCase("Data Not Found")) {
                            TeamPlayersActivity.showOnMainThread("Error", "Team Players not available");
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(logTag, "json parsing response: codeValue " + codeValue);
                Log.d(logTag, "json parsing response:errorMsg " + errorMsg);
                Log.d(logTag, "json parsing response: successMsg " + successMsg);
                // Reached on success and on parse failure alike, so the caller always gets one
                // entry from this branch.
                columnHash.put("codeValue", codeValue);
                columnHash.put("errorMsg", errorMsg);
                columnHash.put("successMsg", successMsg);
                responseListobj.add(columnHash);
            } else if (methodServiceName.equalsIgnoreCase("SubmitChallengeswithPowerplay")) {
                HashMap columnHash = new HashMap();
                String codeValue = "";
                String errorMsg = "";
                String successMsg = "";
                // The success path below reads the challenge and userSession fields. Those are set
                // only in fireWebRequest, so calling this branch first on a new instance throws a
                // NullPointerException. That exception is not a JSONException, so it escapes this
                // inner catch.
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String resultLoc = jsonObject.getString("SubmitChallengeswithPowerplayResult");
                    JSONObject jsonObjectMainStr = new JSONObject(resultLoc);
                    errorMsg = jsonObjectMainStr.getString("Error");
                    codeValue = jsonObjectMainStr.getString("Code");
                    successMsg = jsonObjectMainStr.getString("Result");
                    Log.d(logTag, "json parsing response: 2 codeValue " + codeValue);
                    Log.d(logTag, "json parsing response: 2 errorMsg " + errorMsg);
                    Log.d(logTag, "json parsing response: 2 successMsg " + successMsg);
                    if (codeValue.equalsIgnoreCase("0")) {

                        // Resets the shared counter on the SubmitChallengeController instance
                        // after a successful submit.
                        SubmitChallengeController.getInstance(context).lastCount = 0;

                        if (challenge.getChallengeAction().equalsIgnoreCase("accept") || challenge.getChallengeAction().equalsIgnoreCase("submit")) {
                        } else if (challenge.getChallengeAction().equalsIgnoreCase("delete")) {
                        }

                        // Both keys are read only on success. A reply with code "0" but no OutID
                        // throws here, before the challenge id or bet points change.
                        String remainingbetPoints = jsonObjectMainStr.getString("RemainingbetPoints");
                        String challengeIDAdded = jsonObjectMainStr.getString("OutID");
                        // The server's new id is written into the challenge object before that
                        // object is passed to the status update and the reinitialisation below, so
                        // both calls see the new id.
                        challenge.setChallengeId(challengeIDAdded);
                        // The bet point total comes from the server reply as a string. It is not
                        // computed here.
                        userSession.updateBetPoints(remainingbetPoints);
                        SubmitChallengeModel.updateChallengeStatus(challengeIDAdded, challenge.getChallengeStatus());
                        CommonUtilities.initializeGlobalParamsAndOtherVbs(context, challenge);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(logTag, "json parsing response: codeValue " + codeValue);
                Log.d(logTag, "json parsing response:errorMsg " + errorMsg);
                Log.d(logTag, "json parsing response: successMsg " + successMsg);
                columnHash.put("codeValue", codeValue);
                columnHash.put("errorMsg", errorMsg);
                columnHash.put("successMsg", successMsg);
                responseListobj.add(columnHash);
            } else if (methodServiceName.equalsIgnoreCase("setUsersPowerPlay")) {
                HashMap columnHash = new HashMap();
                String codeValue = "";
                String errorMsg = "";
                String successMsg = "";
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String resultLoc = jsonObject.getString("setUsersPowerPlayResult");
                    JSONObject jsonObjectMainStr = new JSONObject(resultLoc);
                    // Only the three status fields are read for this action. Code "0" triggers no
                    // further parsing.
                    errorMsg = jsonObjectMainStr.getString("Error");
                    codeValue = jsonObjectMainStr.getString("Code");
                    successMsg = jsonObjectMainStr.getString("Result");
                    Log.d(logTag, "json parsing response: 2 codeValue " + codeValue);
                    Log.d(logTag, "json parsing response: 2 errorMsg " + errorMsg);
                    Log.d(logTag, "json parsing response: 2 successMsg " + successMsg);
                    if (codeValue.equalsIgnoreCase("0")) {

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(logTag, "json parsing response: codeValue " + codeValue);
                Log.d(logTag, "json parsing response:errorMsg " + errorMsg);
                Log.d(logTag, "json parsing response: successMsg " + successMsg);
                columnHash.put("codeValue", codeValue);
                columnHash.put("errorMsg", errorMsg);
                columnHash.put("successMsg", successMsg);
                responseListobj.add(columnHash);
            } else if (methodServiceName.equalsIgnoreCase("getSettings")) {
                HashMap columnHash = new HashMap();
                String codeValue = "";
                String errorMsg = "";
                String successMsg = "";
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String resultLoc = jsonObject.getString("getSettingsResult");
                    JSONObject jsonObjectMainStr = new JSONObject(resultLoc);
                    errorMsg = jsonObjectMainStr.getString("Error");
                    codeValue = jsonObjectMainStr.getString("Code");
                    successMsg = jsonObjectMainStr.getString("Result");
                    Log.d(logTag, "json parsing response: 2 codeValue " + codeValue);
                    Log.d(logTag, "json parsing response: 2 errorMsg " + errorMsg);
                    Log.d(logTag, "json parsing response: 2 successMsg " + successMsg);
                    if (codeValue.equalsIgnoreCase("0")) {

                        JSONArray jsonMainArr = new JSONArray(jsonObjectMainStr.getString("OutPut"));
                        // Each setting row must carry settingId, settingName and settingTypeId, or
                        // a JSONException ends the loop. The status map is added either way.
                        for (int i = 0; i < jsonMainArr.length(); i++) {
                            JSONObject jsonChildObject = jsonMainArr.getJSONObject(i);
                            String settingId = jsonChildObject.getString("settingId");
                            String settingName = jsonChildObject.getString("settingName");
                            String settingTypeId = jsonChildObject.getString("settingTypeId");

                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(logTag, "json parsing response: codeValue " + codeValue);
                Log.d(logTag, "json parsing response:errorMsg " + errorMsg);
                Log.d(logTag, "json parsing response: successMsg " + successMsg);
                columnHash.put("codeValue", codeValue);
                columnHash.put("errorMsg", errorMsg);
                columnHash.put("successMsg", successMsg);
                responseListobj.add(columnHash);
            } else if (methodServiceName.equalsIgnoreCase("getSettingUserRel")) {

            } else if (methodServiceName.equalsIgnoreCase("setSettingUserRel")) {

            } else if (methodServiceName.equalsIgnoreCase("GetPlayerInfo")) {
                // Unlike the other branches, this map gets fixed success values. It is added only
                // once the Information key has been read. An earlier failure leaves the returned
                // list empty.
                HashMap columnHash = new HashMap();

                try {
                    // All ten static lists are replaced before parsing, so data from a previous
                    // player never mixes with the new one. If parsing fails part way, the later
                    // lists stay empty.
                    CommonUtilities.playerBattingData = new ArrayList<String>();
                    CommonUtilities.playerTestBattingData = new ArrayList<String>();
                    CommonUtilities.playerOdiBattingData = new ArrayList<String>();
                    CommonUtilities.playerT20iBattingData = new ArrayList<String>();
                    CommonUtilities.playerIplBattingData = new ArrayList<String>();
                    CommonUtilities.playerBowlingData = new ArrayList<String>();
                    CommonUtilities.playerTestBowlingData = new ArrayList<String>();
                    CommonUtilities.playerOdiBowlingData = new ArrayList<String>();
                    CommonUtilities.playerT20iBowlingData = new ArrayList<String>();
                    CommonUtilities.playerIplBowlingData = new ArrayList<String>();
                    JSONObject jsonObject = new JSONObject(responseString);
                    String resultLoc = jsonObject.getString("GetPlayerInfoResult");
                    JSONObject jsonObjectResult = new JSONObject(resultLoc);
                    String infoLoc = jsonObjectResult.getString("info");
                    JSONObject jsonObjectInfo = new JSONObject(infoLoc);
                    String informationStr = jsonObjectInfo.getString("Information");
                    // This is reached only after the getString call above has found the key. The
                    // success entry is therefore added before any later field is read, and a later
                    // failure still leaves the entry in the list while the static fields are only
                    // partly filled.
                    if (jsonObjectInfo.has("Information")) {
                        columnHash.put("codeValue", "0");
                        columnHash.put("errorMsg", "");
                        columnHash.put("successMsg", "success");
                        responseListobj.add(columnHash);
                    }

                    JSONObject jsonObjectPlayerInfo = new JSONObject(informationStr);

                    CommonUtilities.playerImageUrl = jsonObjectPlayerInfo.getString("image_url");
                    CommonUtilities.playerName = jsonObjectPlayerInfo.getString("name");
                    CommonUtilities.playerBorn = jsonObjectPlayerInfo.getString("born");
                    CommonUtilities.playerTeamsPlayedFor = jsonObjectPlayerInfo.getString("teams_played_for");
                    CommonUtilities.playerBattingStyle = jsonObjectPlayerInfo.getString("Batting_style");
                    // This key is optional. When it is absent, the static field keeps the value it
                    // held before this call.
                    if (jsonObjectPlayerInfo.has("Bowling_style")) {
                        CommonUtilities.playerBowlingStyle = jsonObjectPlayerInfo.getString("Bowling_style");
                    }


                    String BattingFieldingAveragesStr = jsonObjectInfo.getString("BattingFieldingAverages");
                    JSONObject jsonObjectBattingFieldingAverages = new JSONObject(BattingFieldingAveragesStr);
                    // All five arrays are parsed before any loop runs. A missing key, such as
                    // "IPLs", throws here before any batting row is added.
                    JSONArray jsonMainArrBatting = new JSONArray(jsonObjectBattingFieldingAverages.getString("Batting"));
                    JSONArray jsonMainArrTests = new JSONArray(jsonObjectBattingFieldingAverages.getString("Tests"));
                    JSONArray jsonMainArrODIs = new JSONArray(jsonObjectBattingFieldingAverages.getString("ODIs"));
                    JSONArray jsonMainArrT20Is = new JSONArray(jsonObjectBattingFieldingAverages.getString("T20Is"));
                    JSONArray jsonMainArrIPLs = new JSONArray(jsonObjectBattingFieldingAverages.getString("IPLs"));

                    // Each list receives the "Data" string of every entry, in order. For example,
                    // [{"Data":"a"},{"Data":"b"}] yields ["a","b"].
                    for (int i = 0; i < jsonMainArrBatting.length(); i++) {
                        JSONObject jsonChildObject = jsonMainArrBatting.getJSONObject(i);
                        CommonUtilities.playerBattingData.add(jsonChildObject.getString("Data"));
                    }

                    for (int i = 0; i < jsonMainArrTests.length(); i++) {
                        JSONObject jsonChildObject = jsonMainArrTests.getJSONObject(i);
                        CommonUtilities.playerTestBattingData.add(jsonChildObject.getString("Data"));
                    }

                    for (int i = 0; i < jsonMainArrODIs.length(); i++) {
                        JSONObject jsonChildObject = jsonMainArrODIs.getJSONObject(i);
                        CommonUtilities.playerOdiBattingData.add(jsonChildObject.getString("Data"));
                    }

                    for (int i = 0; i < jsonMainArrT20Is.length(); i++) {
                        JSONObject jsonChildObject = jsonMainArrT20Is.getJSONObject(i);
                        CommonUtilities.playerT20iBattingData.add(jsonChildObject.getString("Data"));
                    }

                    for (int i = 0; i < jsonMainArrIPLs.length(); i++) {
                        JSONObject jsonChildObject = jsonMainArrIPLs.getJSONObject(i);
                        CommonUtilities.playerIplBattingData.add(jsonChildObject.getString("Data"));
                    }


                    String BowlingFieldingAveragesStr = jsonObjectInfo.getString("BowlingFieldingAverages");
                    JSONObject jsonObjectBowlingFieldingAverages = new JSONObject(BowlingFieldingAveragesStr);
                    // The key names match the batting section, but they are read from the
                    // BowlingFieldingAverages object, so batting and bowling lists never share
                    // source arrays.
                    JSONArray jsonMainArrBowling = new JSONArray(jsonObjectBowlingFieldingAverages.getString("Bowling"));
                    JSONArray jsonMainArrTestsBowling = new JSONArray(jsonObjectBowlingFieldingAverages.getString("Tests"));
                    JSONArray jsonMainArrODIsBowling = new JSONArray(jsonObjectBowlingFieldingAverages.getString("ODIs"));
                    JSONArray jsonMainArrT20IsBowling = new JSONArray(jsonObjectBowlingFieldingAverages.getString("T20Is"));
                    JSONArray jsonMainArrIPLsBowling = new JSONArray(jsonObjectBowlingFieldingAverages.getString("IPLs"));

                    for (int i = 0; i < jsonMainArrBowling.length(); i++) {
                        JSONObject jsonChildObject = jsonMainArrBowling.getJSONObject(i);
                        CommonUtilities.playerBowlingData.add(jsonChildObject.getString("Data"));
                    }

                    for (int i = 0; i < jsonMainArrTestsBowling.length(); i++) {
                        JSONObject jsonChildObject = jsonMainArrTestsBowling.getJSONObject(i);
                        CommonUtilities.playerTestBowlingData.add(jsonChildObject.getString("Data"));
                    }

                    for (int i = 0; i < jsonMainArrODIsBowling.length(); i++) {
                        JSONObject jsonChildObject = jsonMainArrODIsBowling.getJSONObject(i);
                        CommonUtilities.playerOdiBowlingData.add(jsonChildObject.getString("Data"));
                    }

                    for (int i = 0; i < jsonMainArrT20IsBowling.length(); i++) {
                        JSONObject jsonChildObject = jsonMainArrT20IsBowling.getJSONObject(i);
                        CommonUtilities.playerT20iBowlingData.add(jsonChildObject.getString("Data"));
                    }

                    for (int i = 0; i < jsonMainArrIPLsBowling.length(); i++) {
                        JSONObject jsonChildObject = jsonMainArrIPLsBowling.getJSONObject(i);
                        CommonUtilities.playerIplBowlingData.add(jsonChildObject.getString("Data"));
                    }


                    String CareerStr = jsonObjectInfo.getString("Career");
                    JSONObject jsonObjectCareer = new JSONObject(CareerStr);

                    // All three debut keys must be present. A missing one throws, and the profile
                    // text below is then left unchanged.
                    CommonUtilities.playerTestDebut = jsonObjectCareer.getString("TestsDebut");
                    CommonUtilities.playerOdiDebut = jsonObjectCareer.getString("ODIsDebut");
                    CommonUtilities.playerT20Debut = jsonObjectCareer.getString("T20sDebut");

                    String ProfileStr = jsonObjectInfo.getString("Profile");
                    JSONObject jsonObjectProfileData = new JSONObject(ProfileStr);

                    CommonUtilities.playerProfile = jsonObjectProfileData.getString("ProfileData");


                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (methodServiceName.equalsIgnoreCase("getTransactions")) {

            }

        } catch (DOMException e) {

            AppLogger.logError(httpLogTag, "parseResponse", "", e);
        }


        return responseListobj;

    }

    int requestCount = 0;

    /**
     * Runs one full request cycle: it stores context and session objects, builds the body for
     * requestURL, posts it and parses the reply. requestObj is a pipe-separated list whose first
     * item must be an integer page number. flag is sent as totalbetpoints for
     * SubmitChallengeswithPowerplay. Any exception is logged and yields an empty list.
     */
    public ArrayList fireWebRequest(Context context, String requestURL, String requestObj,
                                    UserSession Challenge, int flag) {
        // These fields must be set before parseResponse runs, because its submit branch reads
        // challenge and userSession.
        this.challenge = Challenge;
        this.context = context;
        this.preferenceStore = ImagesController.getInstance(this.context);
        this.userSession = LoginController.getInstance(this.context);
        ArrayList responseListobj = new ArrayList();
        try {
            String soapRequest;
            String responseString;
            // The pattern "[|]" matches a literal pipe. "0|a|b" becomes ["0","a","b"].
            String[] globalParams = requestObj.split("[|]");
            // A non-numeric first item throws NumberFormatException. The outer catch handles it,
            // so nothing is sent and an empty list is returned.
            int pageNum = Integer.parseInt(globalParams[0]);
            // Page 0 is treated as page 1. With "0|a|b", pageNum becomes 1.
            if (pageNum == 0) {
                pageNum = 1;
            }

            commonHelper = DataHelper.getInstance(context);
            // Actions whose branch below sets no body post this empty string.
            soapRequest = "";
            if (requestURL.equalsIgnoreCase("Login") || requestURL.equalsIgnoreCase("setLogin") || requestURL.equalsIgnoreCase("ListChallenges") || requestURL.equalsIgnoreCase("getTransactions")) {
            } else if (requestURL.equalsIgnoreCase("GetPlayerInfo")) {
                // The values are inserted as they are between quotes. The playerName field is
                // filled from challenge.getUserId.
                soapRequest = "{\"PlayerId\":\"" + challenge.getPlayerId() + "\",\"playerName\":\"" + challenge.getUserId() + "\"}";
            } else if (requestURL.equalsIgnoreCase("getLiveScoreCardWithFixtureId") || requestURL.equalsIgnoreCase("getFunTeams")) {
            } else if (requestURL.equalsIgnoreCase("getCurrenTeam")) {
                // opponentUserID and challengeID are always sent empty for this action. Only the
                // user and fixture vary.
                soapRequest = "{\"UserId\":\"" + userSession.getUserId() + "\",\"opponentUserID\":\"\",\"challengeID\":\"\",\"fixtureId\":\"" + challenge.getFixtureId() + "\"}";
            } else if (requestURL.equalsIgnoreCase("SubmitChallengeswithPowerplay")) {

                String playerTeamXML = "";
                // The team XML is wrapped only when it is non-null and non-empty. "<P/>" becomes
                // "<Players><P/></Players>", and otherwise an empty string is sent.
                if (challenge.getFunTeamXml() != null && !challenge.getFunTeamXml().equalsIgnoreCase("")) {
                    playerTeamXML = "<Players>" + challenge.getFunTeamXml() + "</Players>";
                }
                // The challengerFunteamId field goes out as ChallengerFunteamId. It is cleared when the
                // current user is not the one named in the challenger field.
                if (!challenge.getChallengerUserId().equalsIgnoreCase(userSession.getUserId())) {
                    challenge.setChallengerFunteamId("");
                }

                // Only the start over is checked. When it is null, all three powerplay values are
                // set to "0" on the shared challenge object itself, so they persist after this
                // call.
                if (challenge.getPowerplayStartOver() == null) {
                    challenge.setPowerplayStartOver("0");
                    challenge.setPowerplayInnings("0");
                    challenge.setPowerplayDuration("0");
                }

                // MaxChallenges is fixed at -1 and NumberofPowerPlay at 0. The challenger funteam
                // id may have been cleared just above, and the powerplay values are those set by
                // the null check.
                soapRequest = "{\"challengeId\":\"" + challenge.getChallengeId() + "\",\"challengerUserID\":\"" + challenge.getChallengerUserId() + "\",\"totalbetpoints\":\"" + flag + "\",\"fixtureId\":\"" + challenge.getFixtureId() + "\",\"recipientUserXML\":\"" + challenge.getRecipientUserXml() + "\",\"MaxChallenges\":\"-1\",\"NumberofPowerPlay\":\"0\",\"createdby\":\"" + userSession.getUserId() + "\",\"ChallengeTypeId\":\"" + challenge.getChallengeTypeId() + "\",\"challengeStatus\":\"" + challenge.getChallengeStatus() + "\",\"FunTeamSize\":\"" + challenge.getFunTeamSize() + "\",\"modifiedOn\":\"" + challenge.getTeamName() + "\",\"ChallengerFunteamId\":\"" + challenge.getChallengerFunteamId() + "\",\"CreateNewTeam\":\"" + challenge.getCreateNewTeam() + "\",\"RecipientFunteamId\":\"" + challenge.getRecipientFunteamId() + "\",\"FunTeamName\":\"" + userSession.homePhone + "\",\"FunTeamXml\":\"" + playerTeamXML + "\",\"PPstartOver\":\"" + challenge.getPowerplayStartOver() + "\",\"PPduration\":\"" + challenge.getPowerplayDuration() + "\",\"PPInning\":\"" + challenge.getPowerplayInnings() + "\"}";

            } else if (requestURL.equalsIgnoreCase("setUsersPowerPlay")) {

                String challengerUserID = "";
                String recipientUserID = "";
                // The current user's id goes into exactly one of the two fields, and the other
                // stays empty. For example, with challenger "42" and current user "42",
                // Challengeruserid is "42" and recipientUserid is "".
                if (challenge.getChallengerUserId().equalsIgnoreCase(userSession.getUserId())) {
                    challengerUserID = userSession.getUserId();
                } else {
                    recipientUserID = userSession.getUserId();
                }

                // The powerplay values are taken as they are from the challenge object. This
                // branch has no null check, so a null value is sent as the text "null".
                soapRequest = "{\"challengeid\":\"" + challenge.getChallengeId() + "\",\"Challengeruserid\":\"" + challengerUserID + "\",\"recipientUserid\":\"" + recipientUserID + "\",\"powerplaystart\":\"" + challenge.getPowerplayStartOver() + "\",\"Duration\":\"" + challenge.getPowerplayDuration() + "\",\"PowerPlayinning\":\"" + challenge.getPowerplayInnings() + "\"}";
            } else if (requestURL.equalsIgnoreCase("getSettings")) {
            } else if (requestURL.equalsIgnoreCase("getSettingUserRel")) {
            } else if (requestURL.equalsIgnoreCase("setSettingUserRel")) {
            }
            // On failure postRequest returns an empty string, which parseResponse turns into a
            // network toast or a failed parse.
            responseString = postRequest(context, requestURL, soapRequest);
            Log.d(logTag, "response: " + responseString);
            // The action name decides the branch in parseResponse. pageNum and globalParams are
            // passed through from requestObj.
            responseListobj = parseResponse(context, responseString, requestURL, pageNum,
                    0, "", challenge.getActiveFunteamId(), "0,1", globalParams);
            Log.d("", "");
        } catch (Exception e) {
            // Exceptions from building the body, posting or parsing end here. The empty list
            // created above is returned, or the list parseResponse had already returned.
            AppLogger.logError(httpLogTag, "fireWebRequest", "", e);
        }

        return responseListobj;
    }
}
