/*
 * Opens OpenChallengeActivity through LoggedIn.open and checks its title. It then opens
 * MyFuntasyActivity with the list extra set to the finished challenge menu label, and settles so
 * OpenChallengesFragment fills its list from the challenge feed. The list is reached through the
 * static challengeList field, so it reflects whichever fragment set that field last. tearDown
 * closes both opened screens with LoggedIn.leave, in reverse order.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.testsupport.ServerRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The menu's OpenChallengeActivity (its header only) and the challenge list that
 * OpenChallengesFragment fills from Sam's challenge feed, on MyFuntasyActivity's second page.
 */
@RunWith(ServerRunner.class)
public class OpenChallengeActivityTest {
	private LoggedIn app;

	@After
	public void tearDown() {
		app.leave();
	}

	@Test
	public void theFragmentListsTheFeedsChallengesAndATapStartsNothing() {
		app = new LoggedIn().as(1, "100001");
		OpenChallengeActivity screen = app.open(OpenChallengeActivity.class, new Intent(RuntimeEnvironment.getApplication(), OpenChallengeActivity.class));
		assertEquals("Open Challenges", ((TextView) screen.findViewById(R.id.page_title_txt)).getText().toString());

		app.open(MyFuntasyActivity.class, new Intent(screen, MyFuntasyActivity.class)
				.putExtra("list", screen.getString(R.string.menu_item_finishedchallenge)));
		app.settle();

		// fixture 205: Sam Taylor's 100 point challenge to Alex Morgan
		ListView list = OpenChallengesFragment.challengeList.getRefreshableView();
		View row = null;
		int position = -1;
		// Stops at the first row whose recipient is the expected name and whose points text is
		// exactly 100, and keeps its position for the item click below. Rows without a team2_name
		// view are skipped.
		for (int i = 0; i < list.getAdapter().getCount() && row == null; i++) {
			View view = list.getAdapter().getView(i, null, list);
			TextView recipient = (TextView) view.findViewById(R.id.team2_name);
			if (recipient != null && recipient.getText().toString().equals("Alex Morgan")
					&& ((TextView) view.findViewById(R.id.bet_points_txt)).getText().toString().equals("100")) {
				row = view;
				position = i;
			}
		}
		assertNotNull("Sam's challenge to Alex listed", row);
		assertEquals("Sam Taylor", ((TextView) row.findViewById(R.id.team1_name)).getText().toString());
		// no item listener is set on this list
		assertFalse(list.performItemClick(row, position, 0));
	}
}
