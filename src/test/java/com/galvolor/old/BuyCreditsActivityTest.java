/*
 * Drives the My Points screen with Robolectric against the game server's seed data, after setUp
 * signs a user in through LoginController. Background AsyncTask work goes to a paused executor, so
 * each test must call settle after any step that starts a load and before it reads the screen. The
 * tests cover the overview and its win-rate ranking, the history and head-to-head tabs, and both
 * outcomes of a credit purchase. In a purchase, buy hands the billing screen's result code back to
 * My Points, and purchases then counts the rows the local database holds.
 */
package com.galvolor.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.GridView;

import com.facebook.Session;
import com.galvolor.android.R;
import com.galvolor.common.DataHelper;
import com.galvolor.data.LoginController;
import com.galvolor.data.RegistrationController;
import com.galvolor.simpleinappbillingv3.ui.StartUpActivity;
import com.galvolor.testsupport.AppHost;
import com.galvolor.testsupport.ServerRunner;
import com.galvolor.views.HeadToHeadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** My Points (menu "my points") and buying credits, as Sam (Facebook 100001, user 101). */
@RunWith(ServerRunner.class)
public class BuyCreditsActivityTest {
	/**
	 * Holds every AsyncTask the app posts until settle runs it, so loads happen only at the points
	 * the test chooses.
	 */
	private final PausedExecutorService background = new PausedExecutorService();
	private Activity host;

	@Before
	public void setUp() {
		// Clears any active sign-in session before logging in, so setUp starts with no session
		// whatever an earlier test left behind.
		Session.setActiveSession(null);
		// This must run before the host activity is built, so that every AsyncTask from login
		// onward lands on the paused executor.
		ShadowPausedAsyncTask.overrideExecutor(background);
		host = Robolectric.buildActivity(Activity.class).setup().get();
		LoginController.getInstance(host).login(host, 1, "100001", "100001", "Sam Taylor", "sam.taylor@mail.example",
				"http://graph.example/100001/picture", "Sam", "Taylor");
		// Login posts background work and main-thread callbacks, and settling here lets them
		// finish before the activities they started are discarded.
		settle();
		// Drops the activities the login flow started, so later getNextStartedActivity calls see
		// only what the test's own taps start.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// the dashboard loads the user's details before its menu opens My Points
		RegistrationController.getInstance(host).loadUserDetails();
	}

	private void settle() {
		// Four rounds of run-then-idle let chained work finish, where a background task's
		// main-thread callback posts another task. A chain longer than four hops would leave work
		// pending.
		for (int i = 0; i < 4; i++) {
			background.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private BuyCreditsActivity openMyPoints() {
		// setup takes the activity through create, start and resume, and the settle afterwards
		// completes the loads those callbacks started.
		BuyCreditsActivity points = Robolectric.buildActivity(BuyCreditsActivity.class).setup().get();
		settle();
		return points;
	}

	/** Taps the balance and answers the billing screen's result back to My Points. */
	private void buy(BuyCreditsActivity points) {
		points.findViewById(R.id.funtasy_left_value_txt).performClick();
		// receiveResult below finds the request code from this same intent, so the result reaches
		// My Points under the code checked here.
		ShadowActivity.IntentForResult started = shadowOf(points).getNextStartedActivityForResult();
		assertEquals(StartUpActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(2014, started.requestCode);
		// Builds the billing screen from the exact intent My Points started and reads the result
		// code it set during setup; only the code is handed back, with no data intent.
		ActivityController<StartUpActivity> billing = Robolectric.buildActivity(StartUpActivity.class, started.intent).setup();
		shadowOf(points).receiveResult(started.intent, shadowOf(billing.get()).getResultCode(), null);
		settle();
	}

	private int purchases(String productId) {
		// Counts the local Purchases rows for the product id through a parameterised query, and
		// the cursor is closed once counted.
		Cursor cursor = DataHelper.getInstance(host).query("select * from Purchases where PurchaseRefID = ?", new String[] {productId});
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void showsTheRecordThenTheHistoryThenAFriendsHeadToHead() throws Exception {
		BuyCreditsActivity points = openMyPoints();
		List<String> overview = AppHost.visibleTexts(points);
		assertTrue(overview.contains("Sam Taylor"));
		// LoginController keeps the balance under getCellphone, so the overview must show that
		// value as well as the signed-in name.
		assertTrue(overview.contains(LoginController.getInstance(host).getCellphone()));

		points.findViewById(R.id.history_layout).performClick();
		settle();
		List<String> history = AppHost.visibleTexts(points);
		assertTrue(history.contains("Gain 1000 F$"));
		assertTrue(history.contains("Welcome bonus"));
		// Passing the whole list as the message shows every visible text when the entry is
		// missing.
		assertTrue(history.toString(), history.contains("Lost 40 F$ vs Chris Lee"));

		points.findViewById(R.id.head_to_head_layout).performClick();
		settle();
		GridView friends = (GridView) points.findViewById(R.id.frend_grid_view);
		// The seed data gives exactly two friends for the grid.
		assertEquals(2, friends.getAdapter().getCount());
		// Builds the first tile through the adapter and clicks its inner grid_item_layout, since
		// the grid is not laid out on screen. The friend's id and name then travel as intent
		// extras.
		friends.getAdapter().getView(0, null, friends).findViewById(R.id.grid_item_layout).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(HeadToHeadActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("100002", next.getStringExtra("friendID"));
		assertEquals("Alex Morgan", next.getStringExtra("frendName"));

		// The head-to-head screen is built from the intent that the tap started, so it receives
		// the same friend extras.
		Activity headToHead = Robolectric.buildActivity(HeadToHeadActivity.class, next).setup().get();
		settle();
		List<String> record = AppHost.visibleTexts(headToHead);
		assertTrue(record.toString(), record.contains("Sam Vs Alex Morgan"));
		// the lost challenge 5001 shows its loss once
		assertEquals(record.toString(), 1, Collections.frequency(record, "Lost 100 F$ vs Alex Morgan"));
		// No row of this friend's record may mention the opponent seen in the overall history.
		for (String text : record) {
			assertFalse(text, text.contains("Chris Lee"));
		}
	}

	@Test
	public void theOverviewRanksByWinningRate() {
		BuyCreditsActivity points = openMyPoints();
		RegistrationController profile = RegistrationController.getInstance(host);
		// Each case holds the miscInfo record, the rate shown and the rank shown. 9 of 10 gives
		// 90% and the top rank, and 3 of 5 gives 60%. 1 of 2 gives 50% and 0 of 4 gives 0%, and
		// both of those show the lowest rank.
		String[][] cases = {{"9 wins, 1 losses", "90%", "Funtasy Guru"}, {"3 wins, 2 losses", "60%", "Funtasy Novice"},
				{"1 wins, 1 losses", "50%", "Funtasy Rookie"}, {"0 wins, 4 losses", "0%", "Funtasy Rookie"}};
		for (String[] c : cases) {
			// Writes the record straight into the profile singleton and redraws only the overview,
			// so no server load runs between cases.
			profile.miscInfo = c[0];
			points.showOverview();
			List<String> texts = AppHost.visibleTexts(points);
			assertTrue(c[0] + " " + texts, texts.contains(c[1]) && texts.contains(c[2]));
		}
	}

	@Test
	public void anUnpaidPurchaseFailsAndSavesNothing() {
		BuyCreditsActivity points = openMyPoints();
		// Kept as the displayed string, so the check below is simply that it has not changed.
		String balance = LoginController.getInstance(host).getCellphone();

		// Without answerPaidForTest, the billing screen returns its unpaid result.
		buy(points);

		assertEquals("Failed to purchase Credits", ShadowToast.getTextOfLatestToast());
		assertEquals(balance, LoginController.getInstance(host).getCellphone());
		assertEquals(0, purchases("funtasy_credits_100"));
	}

	@Test
	public void aPaidPurchaseSavesTheCreditAndRefreshesTheBalance() {
		BuyCreditsActivity points = openMyPoints();
		// Parsed to an int so that the expected balance after the purchase can be computed.
		int balance = Integer.parseInt(LoginController.getInstance(host).getCellphone());
		// Primes the billing screen to report this product as paid before buy starts it.
		StartUpActivity.answerPaidForTest("funtasy_credits_100");

		buy(points);

		assertEquals("Credits purchased", ShadowToast.getTextOfLatestToast());
		// This product adds exactly 100, so a balance of 500 must read 600 afterwards.
		assertEquals(String.valueOf(balance + 100), LoginController.getInstance(host).getCellphone());
		assertTrue(purchases("funtasy_credits_100") > 0);
	}
}
