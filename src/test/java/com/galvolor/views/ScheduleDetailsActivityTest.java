/*
 * Drives one full pass over the fixture details screen against the game server. One user submits a
 * 70-point challenge through SubmitChallengeController. The session then switches to the
 * recipient, who opens fixture 201 from the list, checks the team names, venue and countdown,
 * follows Play, and then denies the challenge through its confirmation dialog. The two helpers
 * read the built view tree: viewTagged finds a control by id and by the first item of its List
 * tag, and text reads a TextView by id.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.UserSession;
import com.galvolor.data.SubmitChallengeController;
import com.galvolor.old.TeamPlayersActivity;
import com.galvolor.testsupport.ServerRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A fixture's details (countdown, teams, venue), Play, and denying a challenge from its challenges tab. */
@RunWith(ServerRunner.class)
public class ScheduleDetailsActivityTest {
	private LoggedIn app;

	@After
	public void tearDown() {
		app.leave();
	}


	/**
	 * Depth-first search from view for the first view that has the id and whose tag is a List
	 * starting with first; returns null when none matches. The tag lets rows that share one id be
	 * told apart by their first tag value, here the points "70".
	 */
	private View viewTagged(View view, int id, String first) {
		// The id is compared first, so views of other ids never reach the cast; a matching view
		// with an empty List tag would throw IndexOutOfBoundsException from get(0).
		if (view.getId() == id && view.getTag() instanceof List && first.equals(((List<?>) view.getTag()).get(0))) {
			return view;
		}
		// Children are searched in index order, so when several match, the earliest in layout
		// order wins.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = viewTagged(((ViewGroup) view).getChildAt(i), id, first);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
	 * is not in the screen's layout.
	 */
	private String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void detailsCountDownAndADeniedChallengeIsRejectedOnTheServer() {
		// Alex Morgan challenges Sam Taylor for 70 points on fixture 201, as ConfirmChallenge submits it
		app = new LoggedIn().as(1, "100002");
		// UserSession is a process-wide singleton, so these setters prepare the state that
		// submitChallenges reads together with the 70-point stake.
		UserSession issue = UserSession.getInstance();
		issue.setChallengeAction("submit");
		issue.setChallengeId("");
		issue.setChallengerUserId("102");
		issue.setFixtureId("201");
		// The recipient is given as an XML list of user ids, and the fun team as three Player
		// elements, which matches setFunTeamSize(3).
		issue.setRecipientUserXml("<Users><User><UserID>101</UserID></User></Users>");
		issue.setChallengeTypeId("3");
		issue.setChallengeStatus("3");
		issue.setFunTeamSize(3);
		issue.setFunTeamXml("<Player><playerID>1201</playerID></Player><Player><playerID>1104</playerID></Player><Player><playerID>1205</playerID></Player>");
		List<?> reply = SubmitChallengeController.getInstance(RuntimeEnvironment.getApplication()).submitChallenges(issue, 70);
		// A codeValue of "0" in the first reply map counts as success; anything else fails the
		// test before the recipient's part starts.
		assertEquals("0", ((java.util.Map<?, ?>) reply.get(0)).get("codeValue"));

		// Sam opens the fixture from the fixture list
		app.as(1, "100001");
		// The "ScheduleList" screen type is the list whose row tap leads to the details screen.
		Intent list = new Intent(RuntimeEnvironment.getApplication(), ScheduleListActivity.class).putExtra("ScreenType", "ScheduleList");
		app.open(ScheduleListActivity.class, list);
		app.settle();
		// Position 1 is the first fixture row, because position 0 of the pull-to-refresh list is
		// its header. The tap only queues the intent, which is then opened by hand.
		ScheduleListActivity.challengeList.getRefreshableView().performItemClick(null, 1, 0);
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ScheduleDetailsActivity details = app.open(ScheduleDetailsActivity.class, open);
		app.settle();

		assertEquals("Harbour Hawks", text(details, R.id.challenger_name));
		assertEquals("River Rangers", text(details, R.id.recipient_name));
		assertEquals("Harbour Oval", text(details, R.id.fixture_location));
		// Days times 24 plus hours gives the whole hours left before the start; for example, 1 day
		// and 5 hours gives 29, inside the accepted range of 1 to 71.
		int hoursLeft = Integer.parseInt(text(details, R.id.timer_days_txt)) * 24 + Integer.parseInt(text(details, R.id.timer_hour_txt));
		assertTrue(String.valueOf(hoursLeft), hoursLeft > 0 && hoursLeft < 72);

		// Play only queues the player-picking screen; the assertion reads that pending intent
		// without opening it.
		details.findViewById(R.id.play_funtasy_btn_layout).performClick();
		assertEquals(TeamPlayersActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		// Switches to the challenges tab, whose rows exist only after the settle.
		details.findViewById(R.id.challenge_selection_layout).performClick();
		app.settle();
		// The reject control is picked by the stake as its first tag value, so the challenge
		// denied is the 70-point one submitted above.
		View deny = viewTagged(details.findViewById(R.id.schedules_details_layout), R.id.reject_challenge, "70");
		assertNotNull(deny);
		deny.performClick();
		// Deny first asks for confirmation; the latest shadowed AlertDialog is that prompt, and
		// yes_click goes on with the rejection.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("REJECT CHALLENGE", ((TextView) confirm.findViewById(R.id.confirmation_alert_popup_title_txt)).getText().toString());
		confirm.findViewById(R.id.yes_click).performClick();
		app.settle();
		// The outcome is checked only through the toast text shown after settling.
		assertEquals(details.getString(R.string.challenge_rejected_successfully), ShadowToast.getTextOfLatestToast());
	}
}
