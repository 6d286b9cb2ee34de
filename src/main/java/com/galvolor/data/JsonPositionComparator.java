/*
 * Sorts JSONObjects by their "position" string, compared character by character, so "10" sorts
 * before "9". When a key can't be read, its side stays the empty string and sorts first.
 */
package com.galvolor.data;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

class JsonPositionComparator implements Comparator {
    final PositionSortController api;

    JsonPositionComparator(PositionSortController webservicecontroller) {
        api = webservicecontroller;
    }

    /**
     * Each getString is guarded on its own, so a failure on one object still lets the other's
     * value be read.
     */
    public int comparePosition(JSONObject json, JSONObject json1) {
        String s = "";
        String s1 = "";
        try {
            s = json.getString("position");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            s1 = json1.getString("position");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s.compareTo(s1);
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return comparePosition((JSONObject) obj, (JSONObject) obj1);
    }
}
