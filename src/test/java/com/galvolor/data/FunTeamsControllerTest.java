/*
 * Covers two things about fun teams. First, a team fetched with getFunTeams is stored with its
 * name, players and icon, and PlayersListAdapter lists those players. Second, the adapter fills a
 * reused row view with that row's own player. The first test logs in and drains the paused
 * executor and the main looper after each call.
 */
package com.galvolor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galvolor.adapters.PlayersListAdapter;
import com.galvolor.android.R;
import com.galvolor.data2.ImagesModel;
import com.galvolor.testsupport.ServerRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** A fun team fetched with getFunTeams lands in Funteams and the scorecard's player list shows it. */
@RunWith(ServerRunner.class)
public class FunTeamsControllerTest {

	@Test
	public void syncStoresTheTeamAndItsIconAndTheScorecardListShowsItsPlayers() {
		// With the paused executor, runAll decides when the login and fetch tasks run.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		LoginController.getInstance(screen).login(screen, 1, "100001", "100001", "Sam Taylor", "sam.taylor@mail.example", "", "Sam", "Taylor");
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		FunTeamsController controller = FunTeamsController.getInstance(screen);

		// seed challenge on fixture 205: Sam's team 7001 is Liam Carter, Joel Nash and Lucas Reid
		for (int run = 0; run < 2; run++) {
			// The fetch runs twice; the assertions below check the state after the second run.
			controller.getFunTeams("101", "7001", "205", false, "1", 10, "scorecard");
			background.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals("Sam's XI", controller.getFunTeamName("7001"));
		// The cursor stays open while the adapter reads every row and is closed only afterwards.
		Cursor players = controller.getTeamPlayers("7001");
		PlayersListAdapter list = new PlayersListAdapter(screen, players, 0, "", "");
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			names.add(((TextView) list.getView(i, null, null).findViewById(R.id.team_name_txt)).getText().toString());
		}
		players.close();
		assertEquals(3, names.size());
		// Only membership is asserted, not the order in which getTeamPlayers returns the rows.
		assertTrue(names.containsAll(java.util.Arrays.asList("Liam Carter", "Joel Nash", "Lucas Reid")));
		assertTrue(new ImagesModel(screen).checkIfImageAlreadyExists("http://cricketmedia.example/images/funteams/7001.png"));
	}

	@Test
	public void aRecycledRowOfTheScorecardListShowsItsOwnPlayer() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		// A MatrixCursor with just PlayerName and PlayerRoleID feeds the adapter, so this test
		// needs no login or server.
		MatrixCursor players = new MatrixCursor(new String[] {"PlayerName", "PlayerRoleID"});
		players.addRow(new Object[] {"Liam Carter", 1});
		players.addRow(new Object[] {"Joel Nash", 2});
		PlayersListAdapter list = new PlayersListAdapter(screen, players, 0, "", "");
		// the list scrolls: the first player's row goes out of sight and comes back for the second
		View row = list.getView(1, list.getView(0, null, null), null);
		// The reused view must show the second row's player, so it is refilled rather than left
		// showing the first row.
		assertEquals("Joel Nash", ((TextView) row.findViewById(R.id.team_name_txt)).getText().toString());
	}
}
