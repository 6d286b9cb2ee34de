/*
 * Opens the full scorecard of fixture 203 with its background tasks held on a paused executor, and
 * reads each list row as one line made from its texts. settle alternates running queued tasks with
 * draining the main looper, because a finished task can post work that queues more tasks. The test
 * checks the team radio labels and the first innings' batting, extras, bowling and fall of wickets
 * rows. It then switches to the second innings.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.UserSession;
import com.galvolor.testsupport.ServerRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** The full scorecard of the live fixture 203, innings by innings, as the scorecard screen opens it. */
@RunWith(ServerRunner.class)
public class FullScoreCardActivityTest {

	/**
	 * Tasks wait here until runAll, once overrideExecutor has pointed AsyncTask at this executor.
	 */
	private final PausedExecutorService background = new PausedExecutorService();

	private void settle() {
		// Four rounds cover task-then-callback chains up to four hops deep; a deeper chain would
		// leave work unrun.
		for (int i = 0; i < 4; i++) {
			background.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The texts of every row the list's adapter draws, in order. */
	static List<String> rows(ListView list) {
		// getView is called with no recycled view for every adapter position, so rows outside the
		// visible area are included.
		List<String> texts = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			StringBuilder line = new StringBuilder();
			collect(row, line);
			// Each TextView adds its text and a space, so a row becomes its texts joined by single
			// spaces, and trim drops the trailing one.
			texts.add(line.toString().trim());
		}
		return texts;
	}

	private static void collect(View view, StringBuilder line) {
		if (view instanceof TextView) {
			// TextViews are leaves here; only ViewGroups are walked, depth first in child order.
			line.append(((TextView) view).getText()).append(' ');
		} else if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				collect(((android.view.ViewGroup) view).getChildAt(i), line);
			}
		}
	}

	@Test
	public void showsBattingExtrasBowlingAndFallOfWicketsForEachInnings() {
		// Has to come before the activity is built, so the screen's tasks land on the paused
		// executor.
		ShadowPausedAsyncTask.overrideExecutor(background);
		UserSession challenge = UserSession.getInstance();
		challenge.setFixtureId("203");
		challenge.setSessionId(1);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScoreCardActivity.class);
		intent.putExtra("score_card_type", 1);
		intent.putExtra("AppGetterSetters", challenge);
		intent.putExtra("challenge_type_name", RuntimeEnvironment.getApplication().getString(R.string.ongoing_challenges));
		FullScoreCardActivity screen = Robolectric.buildActivity(FullScoreCardActivity.class, intent).setup().get();
		settle();

		ListView list = (ListView) FullScoreCardActivity.scoreCardList.getRefreshableView();
		List<String> first = rows(list);
		assertEquals("Harbour Hawks", ((TextView) screen.findViewById(R.id.Radio_button_one)).getText().toString());
		assertEquals("Valley Vipers", ((TextView) screen.findViewById(R.id.Radio_button_two)).getText().toString());
		// This fixture has two innings, so the third radio button is gone.
		assertEquals(View.GONE, screen.findViewById(R.id.Radio_button_three).getVisibility());
		assertTrue(first.toString(), first.contains("Liam Carter c Cole Barker b Evan Lowe 54 38 6 2 64"));
		assertTrue(first.toString(), first.contains("Extras(8): b-2, w-4, nb-1, lb-1 Total: 158/4 20.0ovr"));
		assertTrue(first.toString(), first.contains("Evan Lowe 4.0 0 32 1 20 1 0"));
		// fall of wickets in over order, numbered from 1
		int fow = first.indexOf("Fall of Wickets");
		// fow + 1 is the first wicket and fow + 4 the fourth, so the wicket rows follow the header
		// directly.
		assertEquals("5.1 ovs Noah Brooks 1-41", first.get(fow + 1));
		assertEquals("17.3 ovs Lucas Reid 4-141", first.get(fow + 4));

		// Selecting the second team redraws the same list with the other innings.
		screen.findViewById(R.id.Radio_button_two).performClick();
		settle();
		List<String> second = rows(list);
		assertTrue(second.toString(), second.contains("Yet to Bat: Evan Lowe, Finn Doyle"));
		assertTrue(second.toString(), second.contains("Extras(6): b-1, w-3, nb-1, lb-1 Total: 94/2 12.3ovr"));
	}
}
