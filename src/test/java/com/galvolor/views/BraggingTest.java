/*
 * Checks that the Bragging screen, started with a share message, opens a session, adds exactly one
 * post whose description is that message, and then finishes itself.
 */
package com.galvolor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.Session;
import com.facebook.StubAccount;
import com.galvolor.testsupport.ServerRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Bragging opens a Facebook session, posts the "fbsharemsg" text through the feed dialog and closes. */
@RunWith(ServerRunner.class)
public class BraggingTest {

	@Test
	public void postsTheShareMessageOnTheWallAndCloses() {
		// Clearing the active session first means the open session asserted later must be one the
		// screen opened itself.
		Session.setActiveSession(null);
		// StubAccount.posts is static and outlives a single test, so its size before opening is
		// the baseline, and the new post is read at that index.
		int posted = StubAccount.posts.size();
		// as RecentGamesShareClickListener starts it from a recent game
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Bragging.class);
		intent.putExtra("fbsharemsg", "Sam Taylor defeated Chris Lee in River Rangers vs Coast Comets Match");

		Activity bragging = Robolectric.buildActivity(Bragging.class, intent).setup().get();
		// Draining the main looper runs the queued session and dialog callbacks before anything is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(Session.getActiveSession().isOpened());
		assertEquals(posted + 1, StubAccount.posts.size());
		Bundle post = StubAccount.posts.get(posted);
		assertEquals("Sam Taylor defeated Chris Lee in River Rangers vs Coast Comets Match", post.getString("description"));
		assertEquals("http://cricketsite.example", post.getString("link"));
		assertTrue(bragging.isFinishing());
	}
}
