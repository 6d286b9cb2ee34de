/*
 * Part of the stand-in for the Facebook Android SDK 3, a sign-in service that can't be had here.
 * It reads the signed-in user, the friends and the granted permissions from the data file
 * stubs/data/facebook.json (relative to the working directory, which is the project root under
 * Maven). Without the file there is no account, and sign-in fails.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StubAccount {
	public static final String DATA_FILE = "stubs/data/facebook.json";

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/** What the app posted on the user's wall (feed dialogs and "me/feed" requests), oldest first. */
	public static final List<Bundle> posts = Collections.synchronizedList(new ArrayList<Bundle>());

	private StubAccount() {
	}

	/** The whole data file, or null when it is absent or unreadable. */
	private static JSONObject load() {
		try {
			File file = new File(DATA_FILE);
			if (!file.isFile()) {
				return null;
			}
			return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (Exception e) {
			return null;
		}
	}

	public static JSONObject user() {
		JSONObject data = load();
		return data == null ? null : data.optJSONObject("user");
	}

	public static JSONArray friends() {
		JSONObject data = load();
		JSONArray friends = data == null ? null : data.optJSONArray("friends");
		return friends == null ? new JSONArray() : friends;
	}

	public static JSONArray permissions() {
		JSONObject data = load();
		JSONArray permissions = data == null ? null : data.optJSONArray("permissions");
		return permissions == null ? new JSONArray() : permissions;
	}

	/** Runs the work on the main looper, after the caller returns (as the service answers later). */
	public static void post(Runnable work) {
		MAIN.post(work);
	}
}
