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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A live challenge's details: the funtasy score tab, the full scorecard tab and the powerplay button. */
@RunWith(ServerRunner.class)
public class ChallengeDetailsTest {

	/** Opens the details of live challenge 5003 as the user's challenge lists do. */
	private static ChallengeDetails openLiveChallenge(LoggedIn user) {
		// the challenge lists have loaded the user's ongoing challenges before one of them is tapped
		ChallengeController challenges = ChallengeController.getInstance(RuntimeEnvironment.getApplication());
		challenges.getOngoingChallenges(1, 10, challenges.getUserId(), true, false, "");
		new ChallengeListTask(challenges, 1, 0).execute(RuntimeEnvironment.getApplication());
		user.settle();

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChallengeDetails.class);
		intent.putExtra("challengeID", "5003");
		intent.putExtra("fixtureID", "203");
		ChallengeDetails screen = Robolectric.buildActivity(ChallengeDetails.class, intent).setup().get();
		user.settle();
		return screen;
	}

	@Test
	public void showsTheFuntasyScoreboardThenTheFullScorecardAndOpensThePowerplay() {
		LoggedIn sam = new LoggedIn().as(1, "100001");
		ChallengeDetails screen = openLiveChallenge(sam);

		assertEquals("Alex Morgan", ((TextView) screen.findViewById(R.id.recipient_name)).getText().toString());
		assertEquals("94/2 (12.3)", ((TextView) screen.findViewById(R.id.team2_score_txt)).getText().toString());
		List<String> funtasy = AppHost.visibleTexts(screen);
		assertTrue(funtasy.toString(), funtasy.contains("PP: Inn-1, 6- 10 Overs"));
		// both tabs show their labels, so the user can switch to the full scorecard
		assertTrue(funtasy.toString(), funtasy.containsAll(java.util.Arrays.asList("Funtasy score", "Full scorecard")));

		screen.findViewById(R.id.full_score_layout).performClick();
		sam.settle();
		List<String> full = AppHost.visibleTexts(screen);
		// players outside both fun teams show only on the full scorecard
		assertTrue(funtasy.toString(), !funtasy.contains("Noah Brooks"));
		assertTrue(full.toString(), full.contains("Noah Brooks"));
		assertTrue(full.toString(), full.contains("Finn Doyle"));

		// a first-innings batting row opens that player's profile
		rowOf(screen.getWindow().getDecorView(), "Liam Carter").performClick();
		sam.settle();
		assertEquals(PlayerDetails.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		// Sam is the challenger, so his powerplay button opens the wheels for this challenge
		screen.findViewById(R.id.add_powerplay_btn).performClick();
		Intent wheels = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PowerplayActivity.class.getName(), wheels.getComponent().getClassName());
		assertEquals("5003", wheels.getStringExtra("challengeID"));
		assertEquals("2", wheels.getStringExtra("currentInning"));
		assertEquals("13", wheels.getStringExtra("currentOver"));
	}

	@Test
	public void aPowerplayNotYetTakenMustFitBeforeTheLastOver() {
		LoggedIn alex = new LoggedIn().as(1, "100002");
		ChallengeDetails screen = openLiveChallenge(alex);

		// Alex, the recipient, has no powerplay yet; by over 16 of 20 a 5-over powerplay no longer fits
		View button = screen.findViewById(R.id.add_powerplay_btn);
		((List<String>) button.getTag()).set(5, "16");
		button.performClick();
		alex.settle();
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("You can not take Powerplay now", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSecondDetailsScreenKeepsItsUpdatesWhileTheOtherStops() {
		new LoggedIn().as(1, "100001");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChallengeDetails.class);
		intent.putExtra("challengeID", "5003");
		intent.putExtra("fixtureID", "203");
		ActivityController<ChallengeDetails> first = Robolectric.buildActivity(ChallengeDetails.class, intent).setup();
		// a second challenge's details open on top, then the first stops; the score updates go on
		first.pause();
		ActivityController<ChallengeDetails> second = Robolectric.buildActivity(ChallengeDetails.class, intent).setup();
		first.stop();
		assertTrue(ChallengeDetails.isRunning);
		// back to the first: it starts again before the second stops
		second.pause();
		first.restart().resume();
		second.stop();
		assertTrue(ChallengeDetails.isRunning);
	}

	/** The first scorecard row tagged with the player's name. */
	private static View rowOf(View view, String name) {
		if (view.getTag() instanceof List && ((List<?>) view.getTag()).get(0).equals(name)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View row = rowOf(((ViewGroup) view).getChildAt(i), name);
			if (row != null) {
				return row;
			}
		}
		return null;
	}
}
