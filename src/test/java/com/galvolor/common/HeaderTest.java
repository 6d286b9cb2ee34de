/*
 * Logs in through the test's LoggedIn helper, opens the feedback screen and its drop-down menu,
 * then checks the header texts, where each side-menu row leads, and how a guest is held back. The
 * first test walks all eleven menu rows in order against an expected list of screens. The second
 * logs in as type 4 with an empty social id and expects rows 1, 7 and 8 to show a login popup
 * instead of opening a screen. That popup's Yes logs out and opens TestActivity.
 */
package com.galvolor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.data.LoginController;
import com.galvolor.old.BuyCreditsActivity;
import com.galvolor.testsupport.ServerRunner;
import com.galvolor.views.FeedbackActivity;
import com.galvolor.views.HelpScreen1;
import com.galvolor.views.InviteAfriend;
import com.galvolor.views.LoggedIn;
import com.galvolor.views.MyAccount;
import com.galvolor.views.MyChallengesActivity;
import com.galvolor.views.NewDashBoard;
import com.galvolor.views.OpenChallengeActivity;
import com.galvolor.views.RecentGames;
import com.galvolor.views.ScheduleListActivity;
import com.galvolor.views.TestActivity;
import com.galvolor.views.WorldCupSummaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The header and side menu from the server's menu file, and their guest gating. */
@RunWith(ServerRunner.class)
public class HeaderTest {
	/**
	 * Set by openFeedbackAs; settle delegates to it, so it is usable only after that call.
	 */
	private LoggedIn user;

	private void settle() {
		user.settle();
	}

	/** Logs in through LoginController as CustomUI does, then opens the feedback page with its header. */
	private Activity openFeedbackAs(int loginType, String socialId) {
		user = new LoggedIn().as(loginType, socialId);
		// Every activity started during login and setup is drained right after the build, so later
		// getNextStartedActivity calls see only what a click started.
		Activity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
		// The side menu's ListView and account row are read only after this click opens the menu.
		screen.findViewById(R.id.drop_down_menu_layout).performClick();
		return screen;
	}

	@Test
	public void eachMenuItemOpensItsScreenAndTheAccountRowOpensMyAccount() {
		Activity screen = openFeedbackAs(1, "100001");
		ListView menu = (ListView) screen.findViewById(R.id.list);
		assertEquals("Feedback", ((TextView) screen.findViewById(R.id.page_title_txt)).getText().toString());
		assertEquals("Sam Taylor", ((TextView) screen.findViewById(R.id.user_name_txt)).getText().toString());

		// Indexed by menu position: rows 4 and 5 both open ScheduleListActivity and differ only by
		// the ScreenType extra checked at i == 5; the final null is the feedback page's own row.
		Class<?>[] expected = { NewDashBoard.class, MyChallengesActivity.class, OpenChallengeActivity.class,
				RecentGames.class, ScheduleListActivity.class, ScheduleListActivity.class, WorldCupSummaryActivity.class,
				BuyCreditsActivity.class, InviteAfriend.class, HelpScreen1.class, null };
		assertEquals(expected.length, menu.getAdapter().getCount());
		// The row title is built from the server's menu file, so row 1 reading My Challenges shows
		// that file was applied.
		assertEquals("My Challenges", ((TextView) menu.getAdapter().getView(1, null, menu)
				.findViewById(R.id.list_item_entry_title)).getText().toString());
		for (int i = 0; i < expected.length; i++) {
			// Each click is followed at once by popping one started activity, so a click that
			// started two would shift every later check.
			menu.performItemClick(null, i, i);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (expected[i] == null)
				assertNull(next); // the page's own item only closes the menu
			else
				assertEquals(expected[i].getName(), next.getComponent().getClassName());
			if (i == 5)
				assertEquals("PlayFuntasy", next.getStringExtra("ScreenType"));
		}

		screen.findViewById(R.id.my_accounts_layout).performClick();
		assertEquals(MyAccount.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aGuestGetsTheLoginPopupForGatedItemsAndItsYesLogsOut() {
		Activity screen = openFeedbackAs(4, "");
		ListView menu = (ListView) screen.findViewById(R.id.list);
		// Each gated row must start nothing and show an AlertDialog; dismissing it lets the next
		// click raise a fresh one.
		for (int gated : new int[] { 1, 7, 8 }) { // My challenges, My points, Invite a friend
			menu.performItemClick(null, gated, gated);
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
			AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(popup.isShowing());
			popup.dismiss();
		}

		// Row 1 is clicked again to reopen the popup; pressing its Yes must start TestActivity and
		// leave the user logged out.
		menu.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_click).performClick();
		assertEquals(TestActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(!LoginController.getInstance(screen).isLoggedIn());
	}
}
