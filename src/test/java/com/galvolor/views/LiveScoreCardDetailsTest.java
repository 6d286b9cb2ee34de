/*
 * Loads the user's ongoing challenges as the dashboard does, then opens the live scorecard of
 * fixture 203. It checks the challenge header, the first team's score and rows from both innings.
 * find walks the view tree depth first for the first TextView whose whole text matches. The test
 * climbs from that text to the nearest ancestor with a click listener to open the player's
 * profile.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.ChallengeListTask;
import com.galvolor.old.PlayerDetails;
import com.galvolor.testsupport.AppHost;
import com.galvolor.testsupport.ServerRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The live scorecard opened from the dashboard's live card of fixture 203. */
@RunWith(ServerRunner.class)
public class LiveScoreCardDetailsTest {

	@Test
	public void showsTheChallengeHeaderAndBothInningsOfTheLiveFixture() {
		LoggedIn sam = new LoggedIn().as(1, "100001");
		// the dashboard has already loaded the user's ongoing challenges when its live card is tapped
		ChallengeController challenges = ChallengeController.getInstance(RuntimeEnvironment.getApplication());
		// Both the ongoing challenges fetch and the ChallengeListTask are started before the
		// screen opens, and settle lets them finish.
		challenges.getOngoingChallenges(1, 10, challenges.getUserId(), true, false, "");
		new ChallengeListTask(challenges, 1, 0).execute(RuntimeEnvironment.getApplication());
		sam.settle();

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveScoreCardDetails.class);
		intent.putExtra("fixtureID", "203");
		LiveScoreCardDetails screen = Robolectric.buildActivity(LiveScoreCardDetails.class, intent).setup().get();
		sam.settle();

		assertEquals("Sam Taylor", ((TextView) screen.findViewById(R.id.challenger_name)).getText().toString());
		assertEquals("Harbour Hawks", ((TextView) screen.findViewById(R.id.team1_name_txt)).getText().toString());
		assertEquals("158/4 (20.0)", ((TextView) screen.findViewById(R.id.team1_score_txt)).getText().toString());
		List<String> card = AppHost.visibleTexts(screen);
		assertTrue(card.toString(), card.contains("Liam Carter"));
		assertTrue(card.toString(), card.contains("Adam Hayes"));

		// a tap on a batter's row asks for that player's profile and opens it
		View row = find(LiveScoreCardDetails.scoreCardDetailsLayout, "Liam Carter");
		while (!row.hasOnClickListeners()) row = (View) row.getParent();
		// The name's TextView sits inside the clickable row, so the loop above climbs parents
		// until one has a listener. It would throw if no ancestor had one.
		row.performClick();
		sam.settle();
		assertEquals(PlayerDetails.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Returns the first exact match in child order, or null when there is none.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
