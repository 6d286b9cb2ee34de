/*
 * Sends JSON requests to a remote service over HTTP POST and turns the raw replies into lists of
 * parsed items. postRequest does the network call and returns the response body, or an empty
 * string on any failure. requestList calls it and then picks a parser controller by method name.
 * getTagValue reads string fields out of parsed JSON objects, turning certain placeholder values
 * into empty strings.
 */
package com.galvolor.common;

import android.content.Context;

import com.galvolor.data.BuyCreditsController;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.FeedbackController;
import com.galvolor.data.FunTeamsController;
import com.galvolor.data.ImagesController;
import com.galvolor.data.LoginController;
import com.galvolor.data.MatchRepository;
import com.galvolor.data.MyRecordController;
import com.galvolor.data.NotificationSettingsController;
import com.galvolor.data.RegistrationController;
import com.galvolor.data.ScorecardController;
import com.galvolor.old.TeamSelectionManager;
import com.galvolor.views.WorldCupSummaryActivity;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServiceClient {
	public static String TAG = "FuntasyRequest", RESPONSE_TAG = "HttpRequestResponse";
	DataHelper helper;
	int errorCount = 0;

	/**
	 * Blocking POST of json to the service endpoint named by methodname; ctx is not used.
	 * Connecting may take up to 13000 ms and each wait for data up to 15000 ms. A timeout or any
	 * other exception is logged and yields "", so callers cannot tell a failure from an empty
	 * body.
	 */
	public static String postRequest(final Context ctx, final String methodname, final String json) {
		String resp = "";
		try {

			final BasicHttpParams httpParameters = new BasicHttpParams();

			// Set the timeout in milliseconds until a connection is established.
			// The default value is zero, that means the timeout is not used.
			final int timeoutConnection = 13000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			final int timeoutSocket = 15000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			// The method name is appended as the final path segment of a fixed service base URL.
			final String url = "http://f.service.example/funtasyservice.svc/" + methodname;
			final HttpPost httphost = new HttpPost(url);
			// The body is encoded as UTF-8, and both the entity and the request header declare
			// JSON with that charset.
			final StringEntity entity = new StringEntity(json, "UTF-8");
			entity.setContentType("application/json");
			httphost.setHeader("Content-Type", "application/json;charset=UTF-8");
			httphost.setEntity(entity);
			AppLogger.logDebug(RESPONSE_TAG, "getRespWithSoapWCF", "FuntasyrequestURL", methodname);
			final org.apache.http.client.HttpClient httpclient = new DefaultHttpClient(httpParameters);
			final HttpResponse httpresonse = httpclient.execute(httphost);
			resp = EntityUtils.toString(httpresonse.getEntity());
		} catch (final SocketTimeoutException e) {
			AppLogger.logError("HttpRequestResponse", "getRespWithSoapWCF", "network", e);
		} catch (final org.apache.http.conn.ConnectTimeoutException e) {
			AppLogger.logError("HttpRequestResponse", "getRespWithSoapWCF", "network", e);
		} catch (final Exception e) {
			AppLogger.logError("HttpRequestResponse", "getRespWithSoapWCF", "network", e);
		}
		return resp;
	}

	/**
	 * Returns defaultVal when obj lacks field, "" when its string value is "null" or "-1" in any
	 * letter case, and the string otherwise. For example, {"id":"-1"} gives "" while a missing id
	 * gives defaultVal. A JSONException is logged and the default returned.
	 */
	public static String getTagValue(final String field, final String defaultVal, final JSONObject obj) {
		String val = defaultVal;
		try {
			if (obj.has(field)) {
				val = obj.getString(field).equalsIgnoreCase("null") || obj.getString(field).equalsIgnoreCase("-1") ? "" : obj.getString(field);
			}

		} catch (final JSONException e) {
			AppLogger.logError("HttpRequestResponse", "getValueForSpecifiedTag", "", e);
		}
		return val;
	}

	ImagesController manager;
	String token = "";
	Context context;

	/**
	 * Posts request under methodName and hands the reply to the parser matching that name,
	 * compared ignoring case. The context, images controller and request text are kept in instance
	 * fields, so each call overwrites what the previous one left there. Any exception is logged
	 * and an empty list returned. An unknown method name still sends the request and also returns
	 * an empty list.
	 */
	public ArrayList requestList(final Context ctx, final String methodName, final String uniqueKey, final String request) {
		context = ctx;
		manager = ImagesController.getInstance(context);
		token = request;
		ArrayList list = new ArrayList();
		try {
			// uniqueKey is "|"-separated, and its first segment must parse as an integer;
			// otherwise the NumberFormatException is caught below and nothing is sent. For
			// example, "0|12|A" passes, and several parsers receive the whole split array.
			final String res = uniqueKey.split("\\|")[0];

			if (Integer.parseInt(res) == 0) {

			}
			helper = DataHelper.getInstance(ctx);

			final String response = postRequest(ctx, methodName, token);
			AppLogger.logDebug(RESPONSE_TAG, "fireWebRequest", TAG, "response received for " + methodName);

			// This test stands apart from the chain that follows. For Login none of the later
			// names match, so the login result is kept.
			if (methodName.equalsIgnoreCase("Login")) {
				list = LoginController.getInstance(context).parseLoginResponse(response);
			}
			if (methodName.equalsIgnoreCase("setLogin")) {
				list = RegistrationController.getInstance(context).parseLoginResponse(response);
			} else if (methodName.equalsIgnoreCase("getTransactions")) {
				list = MyRecordController.getInstance(context).parseTransactions(response);
			} else if (methodName.equalsIgnoreCase("getTransactionsNEw")) {
				list = MyRecordController.getInstance(context).parseNewTransactions(response);
			} else if (methodName.equalsIgnoreCase("setFeedback")) {
				list = FeedbackController.getInstance(context).parseFeedbackResponse(response);
			} else if (methodName.equalsIgnoreCase("GetPointtable")) {
				// The point table reply is pushed straight to the summary screen, and the returned
				// list stays empty.
				WorldCupSummaryActivity.postSummaryUpdate(response);
			} else if (methodName.equalsIgnoreCase("ListChallenges")) {
				list = ChallengeController.getInstance(ctx).parseChallengeResponse(response, uniqueKey.split("\\|"));
			} else if (methodName.equalsIgnoreCase("getLiveScoreCardWithFixtureId")) {
				list = ScorecardController.getInstance(ctx).processScorecardRequest(response, uniqueKey.split("\\|"));
			} else if (methodName.equalsIgnoreCase("getSettingUserRel")) {
				list = NotificationSettingsController.getInstance(ctx).parseGetSettingsResponse(response, uniqueKey.split("\\|"));
			} else if (methodName.equalsIgnoreCase("getCurrenTeam")) {
				list = TeamSelectionManager.getInstance(ctx).parseCurrentTeamResponse(response);
			} else if (methodName.equalsIgnoreCase("GetChallengeResult")) {
				list = MatchRepository.getInstance(ctx).parseChallengeResult(response);
			} else if (methodName.equalsIgnoreCase("setSettingUserRel")) {
				list = NotificationSettingsController.getInstance(ctx).parseSetSettingsResponse(response, uniqueKey.split("\\|"));
			} else if (methodName.equalsIgnoreCase("getSchedulesWithUserId")) {
				list = MatchRepository.getInstance(ctx).parseSchedules(response, uniqueKey.split("\\|"));
			} else if (methodName.equalsIgnoreCase("getFunTeams")) {
				list = FunTeamsController.getInstance(ctx).parseFunTeamsResponse(response, uniqueKey.split("\\|"));
			} else if (methodName.equalsIgnoreCase("getPurchases")) {
				list = BuyCreditsController.getInstance(ctx).parsePurchases(response);
			} else if (methodName.equalsIgnoreCase("savePurchasedCredit")) {
				list = BuyCreditsController.getInstance(ctx).emptyResult(response);
			}
		} catch (final Exception e) {
			AppLogger.logError("HttpRequestResponse", "fireWebRequest", "", e);
		}
		return list;
	}

}
