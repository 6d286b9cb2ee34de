/*
 * Stand-in for the Facebook Android SDK 3 GraphUser, part of a sign-in service that can't be had
 * here: the signed-in user of stubs/data/facebook.json.
 */
package com.facebook.model;

import org.json.JSONObject;

public class GraphUser extends GraphObject {
	public GraphUser(JSONObject inner) {
		super(inner);
	}

	public String getId() {
		return getInnerJSONObject().optString("id", null);
	}

	public String getFirstName() {
		return getInnerJSONObject().optString("first_name", null);
	}

	public String getLastName() {
		return getInnerJSONObject().optString("last_name", null);
	}
}
