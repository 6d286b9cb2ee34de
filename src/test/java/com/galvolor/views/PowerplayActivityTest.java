package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.LoginController;
import com.galvolor.testsupport.ServerRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The recipient's powerplay on the live fixture 203, from the dashboard card's powerplay link to the server. */
@RunWith(ServerRunner.class)
public class PowerplayActivityTest {

	/** The live card's powerplay tag: challenge, fixture, max over, duration, innings, over, adjustment, ids, starts, innings. */
	private static View card(Activity host, String currentOver) {
		View link = new View(host);
		link.setTag(Arrays.asList("5003", "203", "20", "5", "2", currentOver, "0", "102", "101", "6", "0", "1", "0"));
		return link;
	}

	@Test
	public void opponentPowerplayIsOfferedWhileOversRemainAndConfirmSavesIt() {
		// Alex (100002) is the recipient of challenge 5003.
		LoggedIn alex = new LoggedIn().as(1, "100002");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// The powerplay listeners read these NewDashBoard statics, so they must point at this host
		// before any click.
		NewDashBoard.activity = host;
		NewDashBoard.matchStore = LoginController.getInstance(host);
		NewDashBoard.appConfig = UserSession.getInstance();

		// Alex is the recipient: the challenger's link refuses, and so does his own once over + duration reaches the max
		new OwnPowerplayClickListener(null).onClick(card(host, "13"));
		// The toast is posted to the main looper and appears only after idle.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(host.getString(R.string.can_not_take_opponent_powerplay), ShadowToast.getTextOfLatestToast());
		// Over 16 plus duration 5 gives 21, past the max of 20. Over 13 plus 5 gives 18, which is
		// still offered.
		new OpponentPowerplayClickListener(null).onClick(card(host, "16"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(host.getString(R.string.can_not_take_powerplay), ShadowToast.getTextOfLatestToast());
		// Neither refusal opens a screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		new OpponentPowerplayClickListener(null).onClick(card(host, "13"));
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		PowerplayActivity wheels = Robolectric.buildActivity(PowerplayActivity.class, open).setup().get();
		// innings 2 is live in its 13th over: the start wheel offers overs 14 to 20, each ending 4 overs later
		assertEquals(View.GONE, wheels.findViewById(R.id.inning1_layout).getVisibility());
		assertEquals("14", PowerplayActivity.startOverItems.get(0));
		assertEquals("20", PowerplayActivity.startOverItems.get(PowerplayActivity.startOverItems.size() - 1));
		// A 5-over powerplay starting at 14 ends at 18, counting both ends.
		assertEquals("18", PowerplayActivity.endOverItems.get(0));

		// Saves the default pick, the first start over (14).
		wheels.findViewById(R.id.update_btn_layout).performClick();
		alex.settle();
		// A successful save closes the wheels screen.
		assertTrue(wheels.isFinishing());
		Cursor row = ChallengeController.getInstance(host).getChallengeById("5003");
		assertTrue(row.moveToFirst());
		assertEquals("14", row.getString(row.getColumnIndex("RecipientPowerplayStart")));
		row.close();
	}
}
