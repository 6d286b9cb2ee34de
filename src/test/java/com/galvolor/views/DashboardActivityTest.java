/*
 * Exercises the old dashboard, the old ongoing challenges list and the tabbed MyFuntasyActivity.
 * Each test signs in through LoggedIn, opens screens with app.open and lets them load with
 * app.settle. What the screens draw is read through AppHost.visibleTexts and through static fields
 * of the screens (pagerGallery, challengeGallery, viewPager, ledgerList). For that reason those
 * fields are read only after the screen under test has been opened and settled. Each test assigns
 * app itself, and tearDown calls leave on it.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.simpleinappbillingv3.ui.StartUpActivity;
import com.galvolor.testsupport.AppHost;
import com.galvolor.testsupport.ServerRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The old dashboard (user info, challenge galleries, its links) and MyFuntasyActivity's tabs with the point ledger; the ongoing challenges screen. */
@RunWith(ServerRunner.class)
public class DashboardActivityTest {
	/**
	 * Assigned at the start of every test; tearDown dereferences it, so a new test must set it
	 * before anything else can fail.
	 */
	private LoggedIn app;

	@After
	public void tearDown() {
		app.leave();
	}


	private Intent next() {
		// Each call consumes one started intent, so the clicks below are checked one at a time in
		// launch order.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void theOldDashboardShowsTheUserAndItsLinksOpenTheirScreens() {
		app = new LoggedIn().as(1, "100001");
		// after login the live dashboard has fetched OngoingChallenges.txt
		app.open(NewDashBoard.class, new Intent(RuntimeEnvironment.getApplication(), NewDashBoard.class));
		app.settle();
		// The old dashboard is opened only after the new one's fetch has settled.
		DashboardActivity dashboard = app.open(DashboardActivity.class, new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
		app.settle();

		List<String> texts = AppHost.visibleTexts(dashboard);
		assertTrue(texts.toString(), texts.contains("Sam"));
		// the ongoing gallery: the live challenge 5003
		assertTrue(texts.toString(), texts.contains("Valley Vipers need 65 runs from 45 balls"));
		// Clicking item 0 with no view and id 0 is enough to launch the scorecard.
		DashboardActivity.pagerGallery.performItemClick(null, 0, 0);
		assertEquals(ScorecardActivity.class.getName(), next().getComponent().getClassName());
		// Throws NumberFormatException, failing the test, unless the points label holds a plain
		// integer.
		Integer.parseInt(((TextView) dashboard.findViewById(R.id.points_value_txt)).getText().toString());
		// the upcoming challenges: Alex Morgan's to Sam and Sam's to Chris Lee on fixture 201
		assertTrue(DashboardActivity.challengeGallery.getAdapter().getCount() >= 2);

		dashboard.findViewById(R.id.points_value_txt).performClick();
		// The points label doubles as a link to the in-app billing start screen.
		assertEquals(StartUpActivity.class.getName(), next().getComponent().getClassName());
		dashboard.findViewById(R.id.user_image).performClick();
		Intent profile = next();
		assertEquals(RegistrationActivity.class.getName(), profile.getComponent().getClassName());
		// The registration screen is reused for editing, marked by profile=edit.
		assertEquals("edit", profile.getStringExtra("profile"));
		dashboard.findViewById(R.id.accept_challenge_link).performClick();
		assertEquals(com.galvolor.old.UpcomingChallengesActivity.class.getName(), next().getComponent().getClassName());

		dashboard.findViewById(R.id.issue_challenge_link).performClick();
		Intent issue = next();
		assertEquals(MyFuntasyActivity.class.getName(), issue.getComponent().getClassName());
		// The intent the link produced is opened unchanged, so the tab it selects, pager index 3,
		// comes from that intent.
		app.open(MyFuntasyActivity.class, issue);
		app.settle();
		assertEquals(3, MyFuntasyActivity.viewPager.getCurrentItem());
	}

	@Test
	public void theOldOngoingChallengesScreenListsTheLiveChallenge() {
		app = new LoggedIn().as(1, "100001");
		OngoingChallengesActivity screen = app.open(OngoingChallengesActivity.class, new Intent(RuntimeEnvironment.getApplication(), OngoingChallengesActivity.class));
		app.settle();
		// the fetched OngoingChallenges.txt draws the live challenge 5003
		List<String> texts = AppHost.visibleTexts(screen);
		assertTrue(texts.contains("Valley Vipers need 65 runs from 45 balls"));
		// the fun-team slider shows Dean Marsh beside his own figures (10, 20, 0, 30)
		int dean = texts.indexOf("Dean Marsh");
		assertTrue(texts.toString(), texts.subList(dean, dean + 10).containsAll(java.util.Arrays.asList("20", "30")));
	}

	@Test
	public void thePointLedgerTabListsTheTransactions() {
		app = new LoggedIn().as(1, "100001");
		// The list extra carries the my-record menu label, and with it the pager opens on index 4,
		// the ledger tab.
		Intent ledger = new Intent(RuntimeEnvironment.getApplication(), MyFuntasyActivity.class)
				.putExtra("list", RuntimeEnvironment.getApplication().getString(R.string.menu_item_my_record));
		app.open(MyFuntasyActivity.class, ledger);
		app.settle();

		assertEquals(4, MyFuntasyActivity.viewPager.getCurrentItem());
		List<String> rows = new ArrayList<String>();
		// The inner ListView of the pull-to-refresh wrapper. Rows are built straight from its
		// adapter, so rows off screen are read too.
		ListView ledgerRows = PointLedgerFragment.ledgerList.getRefreshableView();
		for (int i = 0; i < ledgerRows.getAdapter().getCount(); i++) {
			View row = ledgerRows.getAdapter().getView(i, null, ledgerRows);
			TextView description = (TextView) row.findViewById(R.id.transaction_description_txt);
			// Rows that have no description view are skipped.
			if (description != null) {
				rows.add(description.getText().toString());
			}
		}
		// Sam Taylor won fixture 204's challenge against Chris Lee
		assertTrue(rows.toString(), rows.contains("Gain 100 Points vs Chris Lee"));
	}

	@Test
	public void theMyChallengesTabListsTheOngoingChallengeFromTheCachedFile() {
		app = new LoggedIn().as(1, "100001");
		// This first open is there only to fetch the file; its screen is never read.
		app.open(MyFuntasyActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyFuntasyActivity.class));
		app.settle();
		MyFuntasyActivity tabs = app.open(MyFuntasyActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyFuntasyActivity.class));
		app.settle();

		// With no list extra, the pager starts on index 0.
		assertEquals(0, MyFuntasyActivity.viewPager.getCurrentItem());
		// the first open fetched OngoingChallenges.txt; the second lists the live challenge 5003 from it
		assertTrue(AppHost.visibleTexts(tabs).contains("Valley Vipers need 65 runs from 45 balls"));
	}
}
