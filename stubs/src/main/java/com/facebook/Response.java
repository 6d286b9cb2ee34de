/*
 * Stand-in for the Facebook Android SDK 3 Response, part of a sign-in service that can't be had
 * here: what a stand-in Request answers.
 */
package com.facebook;

import com.facebook.model.GraphObject;

/**
 * Unlike the SDK's Response, this stub has no getError().
 */
public class Response {
	private final GraphObject graphObject;

	Response(GraphObject graphObject) {
		this.graphObject = graphObject;
	}

	/** Null when the request failed (no open session). */
	public GraphObject getGraphObject() {
		return graphObject;
	}
}
