/*
 * Stand-in for the Facebook Android SDK 3 GraphObject, part of a sign-in service that can't be had
 * here: a JSON object answered by the stand-in Request.
 */
package com.facebook.model;

import org.json.JSONObject;

/**
 * A class here; in the SDK, GraphObject is an interface.
 */
public class GraphObject {
	private final JSONObject inner;

	public GraphObject(JSONObject inner) {
		this.inner = inner;
	}

	public JSONObject getInnerJSONObject() {
		return inner;
	}

	public Object getProperty(String name) {
		return inner.opt(name);
	}
}
