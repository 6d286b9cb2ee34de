/*
 * Stand-in for the Facebook Android SDK 3 Request, part of a sign-in service that can't be had
 * here: Graph calls answered from stubs/data/facebook.json with no network. "me" gives the user,
 * "me/friends" the friends ({"data":[...]}, limited to the "fields" parameter), and a POST to
 * "me/feed" puts its parameters on the wall (StubAccount.posts) and gives a new post id. Without an
 * open session the response has no graph object.
 */
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	private final Session session;
	private final String graphPath;
	private final HttpMethod httpMethod;
	private Bundle parameters;
	private Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters == null ? new Bundle() : new Bundle(parameters);
		this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
		this.callback = callback;
	}

	public static Request newMyFriendsRequest(Session session, Callback callback) {
		return new Request(session, "me/friends", null, HttpMethod.GET, callback);
	}

	public Bundle getParameters() {
		return parameters;
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public RequestAsyncTask executeAsync() {
		return new RequestAsyncTask(this).execute();
	}

	/** Answers the request and hands the response to the callback. */
	void run() {
		Response response = new Response(answer());
		if (callback != null) {
			callback.onCompleted(response);
		}
	}

	/**
	 * Unknown paths and caught failures give a null graph object with no error, where the SDK's
	 * Response would report one.
	 */
	private GraphObject answer() {
		if (session == null || !session.isOpened()) {
			return null;
		}
		try {
			if (httpMethod == HttpMethod.POST && "me/feed".equals(graphPath)) {
				StubAccount.posts.add(parameters);
				JSONObject user = StubAccount.user();
				return new GraphObject(new JSONObject().put("id", user.getString("id") + "_" + System.currentTimeMillis()));
			}
			if ("me".equals(graphPath)) {
				return new GraphObject(select(StubAccount.user(), null));
			}
			if ("me/friends".equals(graphPath)) {
				JSONArray friends = StubAccount.friends();
				JSONArray data = new JSONArray();
				for (int i = 0; i < friends.length(); i++) {
					data.put(select(friends.getJSONObject(i), "id,name"));
				}
				return new GraphObject(new JSONObject().put("data", data));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** The object limited to the "fields" parameter (or to the default fields when given). */
	private JSONObject select(JSONObject object, String defaultFields) throws Exception {
		String fields = parameters.getString("fields", defaultFields);
		if (fields == null) {
			return object;
		}
		JSONObject selected = new JSONObject();
		for (String field : fields.split(",")) {
			if (object.has(field.trim())) {
				selected.put(field.trim(), object.get(field.trim()));
			}
		}
		return selected;
	}
}
