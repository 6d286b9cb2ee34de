/*
 * Tests the friend picker of the issue-challenge flow. setUp logs a user in, starts the picker
 * with a fixture and three chosen players, and clears pending intents so each test sees only what
 * its own taps start. Background AsyncTasks run on a paused executor and move forward only in
 * settle(), which alternates them with main-looper idling. The tests cover picking a friend and
 * going on to the stake screen, unselecting a friend with a second tap, the open-challenge
 * checkbox that allows going on with no friend, and the invite popup.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.Session;
import com.galvolor.android.R;
import com.galvolor.common.FriendInfo;
import com.galvolor.data.LoginController;
import com.galvolor.testsupport.ServerRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;

/** The friend picker of the issue-challenge flow; the friends come from the Facebook stand-in. */
@RunWith(ServerRunner.class)
public class SelectFriendActivityTest {
	/**
	 * Installed as the AsyncTask executor in setUp, so background work waits until settle() runs
	 * it.
	 */
	private final PausedExecutorService background = new PausedExecutorService();
	private final Application app = RuntimeEnvironment.getApplication();
	private Activity screen;
	private GridView grid;

	@Before
	public void setUp() {
		// Clears any session left over from an earlier test, so login starts from none.
		Session.setActiveSession(null);
		ShadowPausedAsyncTask.overrideExecutor(background);
		// A plain Activity serves as the context and caller that the login call needs.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LoginController.getInstance(host).login(host, 1, "100001", "100001", "Sam Taylor", "", "", "Sam", "Taylor");
		settle();
		// as EditTeam / ConfirmTeamSelectionListener start it once three players are picked
		Intent intent = new Intent(app, SelectFriendActivity.class);
		intent.putExtra("FixtureID", "201");
		intent.putStringArrayListExtra("selectedPlayerNameList", new ArrayList<String>(Arrays.asList("Liam Carter", "Kyle Dunn", "Ethan Hale")));
		intent.putStringArrayListExtra("selectedPlayerImageURlList", new ArrayList<String>(Arrays.asList("a", "b", "c")));
		intent.putStringArrayListExtra("selectedPlayerRoleList", new ArrayList<String>(Arrays.asList("bat", "bowl", "WktKeeper")));
		// The challenge mode key and its non-edit value are read from resources, so test and
		// screen use the same strings.
		intent.putExtra(app.getString(R.string.challenge_mode_key), app.getString(R.string.challenge_mode_non_edit));
		screen = Robolectric.buildActivity(SelectFriendActivity.class, intent).setup().get();
		settle();
		grid = (GridView) screen.findViewById(R.id.frend_grid_view);
		// Drops intents queued during login and start-up, so next() sees only what the Next button
		// starts.
		shadowOf(app).clearNextStartedActivities();
	}

	/**
	 * Runs three rounds, because work posted to the main looper can queue more background work
	 * that posts back again; a single round would leave those later steps pending.
	 */
	private void settle() {
		for (int i = 0; i < 3; i++) {
			background.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void tapFriend(int position) {
		// Builds a fresh row view from the adapter and clicks its layout, which reaches the row's
		// click handling without the grid laying out children.
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.grid_item_layout).performClick();
	}

	/**
	 * Returns null when Next started nothing, for example when the no-friend alert is shown
	 * instead.
	 */
	private Intent next() {
		screen.findViewById(R.id.next_btn_layout).performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void aPickedFriendGoesOnToTheStakeScreen() {
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("Alex Morgan", ((FriendInfo) grid.getAdapter().getItem(0)).b());

		tapFriend(0);
		Intent next = next();

		assertEquals(IssueChallengeSelectPointActivity.class.getName(), next.getComponent().getClassName());
		// Each selected friend adds one entry to the name, id and picture lists; toString of each
		// ArrayList gives the bracketed form compared here.
		assertEquals("[Alex Morgan]", next.getStringArrayListExtra("friendNameList").toString());
		assertEquals("[100002]", next.getStringArrayListExtra("friendIDList").toString());
		// The picture address is built from the friend's id, 100002.
		assertEquals("[https://graph.facebook.com/100002/picture?type=large]", next.getStringArrayListExtra("friendProfilePicList").toString());
		assertEquals("false", next.getStringExtra("isOpenChallengeSelect"));
		assertEquals("[Liam Carter, Kyle Dunn, Ethan Hale]", next.getStringArrayListExtra("selectedPlayerNameList").toString());
		assertEquals("201", next.getStringExtra("fixtureID"));
	}

	@Test
	public void aSecondTapDropsTheFriendAndOnlyAnOpenChallengeGoesOnWithoutOne() {
		tapFriend(1);
		// A second tap on the same friend unselects it, so none is selected.
		tapFriend(1);
		assertEquals(null, next());
		assertEquals("PLEASE SELECT ATLEAST ONE FRIEND", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.team_selection_alert_popup_title_txt)).getText().toString());

		// Checking the open-challenge box lets Next go on with an empty friend list, marked by
		// isOpenChallengeSelect "true".
		screen.findViewById(R.id.powerplaycheckbox_checkbox).performClick();
		Intent next = next();
		assertEquals("true", next.getStringExtra("isOpenChallengeSelect"));
		assertEquals("[]", next.getStringArrayListExtra("friendIDList").toString());
	}

	@Test
	public void inviteMoreSendsTheInvitationsAndShowsTheSentPopup() {
		// The invitations are sent by background work, so the popup appears only after settle().
		screen.findViewById(R.id.invite_more_friends_layout).performClick();
		settle();

		assertEquals(app.getString(R.string.fb_invite_sent_message), ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.challenge_popup_message_txt)).getText().toString());
	}
}
