/*
 * Orders JSONObjects by the string in their "ordr" key, compared as text, so "10" sorts before
 * "9". An object without the key counts as an empty string and sorts first.
 */
package com.galvolor.data;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

class JsonOrderComparator implements Comparator<JSONObject> {
	
	public int compareOrder(JSONObject a, JSONObject b) {
		String s1 = "";
		try {
			s1 = a.getString("ordr");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String s2 = "";
		try {
			s2 = b.getString("ordr");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return s1.compareTo(s2);
	}

	@Override
	public int compare(JSONObject a, JSONObject b) {
		return compareOrder(a, b);
	}
}
