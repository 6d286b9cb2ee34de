/*
 * Checks two rules: CommonUtilities' time lock on a fixture relative to now, and how
 * PositionSortController orders team JSON by its position field.
 */
package com.galvolor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galvolor.common.CommonUtilities;
import com.galvolor.testsupport.ServerRunner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Rules the B jobs rest on: the fixture time lock and the points table's order by position. */
@RunWith(ServerRunner.class)
public class FixtureRulesTest {

	private boolean lockedIn(long minutes) {
		// Builds a start time the given number of minutes from now (negative means in the past)
		// and formats it as the date and 12-hour time strings the lock check takes.
		Date start = new Date(System.currentTimeMillis() + minutes * 60000L);
		Context context = RuntimeEnvironment.getApplication();
		return CommonUtilities.isFixtureLockedForFurtherOperations(context, new SimpleDateFormat("yyyy-MM-dd").format(start),
				new SimpleDateFormat("hh:mm a").format(start));
	}

	@Test
	public void aFixtureLocksFiveMinutesBeforeItsStart() {
		// A start 60 minutes ahead is open, 3 minutes ahead falls inside the lock window, and 30
		// minutes past stays locked.
		assertFalse(lockedIn(60));
		assertTrue(lockedIn(3));
		assertTrue(lockedIn(-30));
	}

	@Test
	public void teamsSortByPositionUnlessOneHasNone() throws Exception {
		PositionSortController sorter = PositionSortController.getInstance(RuntimeEnvironment.getApplication());
		JSONObject teams = new JSONObject("{\"11\":{\"team\":\"A\",\"position\":\"3\"},\"12\":{\"team\":\"B\",\"position\":\"1\"},"
				+ "\"13\":{\"team\":\"C\",\"position\":\"2\"}}");
		// Ids 11, 12 and 13 carry positions 3, 1 and 2, so the sorted order is B, C, A.
		JSONArray sorted = sorter.sortByPosition(new JSONArray("[\"11\",\"12\",\"13\"]"), teams);
		assertEquals("B", sorted.getJSONObject(0).getString("team"));
		assertEquals("C", sorted.getJSONObject(1).getString("team"));
		assertEquals("A", sorted.getJSONObject(2).getString("team"));

		// Once team 12 has no position, the first entry is A again, as in the input order.
		teams.getJSONObject("12").remove("position");
		sorted = sorter.sortByPosition(new JSONArray("[\"11\",\"12\",\"13\"]"), teams);
		assertEquals("A", sorted.getJSONObject(0).getString("team"));
	}
}
