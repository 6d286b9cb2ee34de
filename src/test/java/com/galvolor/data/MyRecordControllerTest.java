/*
 * Opens the head-to-head screen for one opponent, as the app does, then checks MyRecordController
 * after the first page loads. That page must have fewer than ten rows, the page number must have
 * moved to 2, and the static opponent id must be cleared.
 */
package com.galvolor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galvolor.testsupport.ServerRunner;
import com.galvolor.views.HeadToHeadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Head-to-head paging: a getTransactionsNEw page with rows asks for the next page as a plain getTransactions. */
@RunWith(ServerRunner.class)
public class MyRecordControllerTest {

	@Test
	public void aShortHeadToHeadPageAsksForTheNextPlainPage() {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LoginController.getInstance(host).login(host, 1, "100001", "100001", "Sam Taylor", "", "", "Sam", "Taylor");
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		// as HeadToHeadClickListener opens it for Alex Morgan
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadToHeadActivity.class);
		intent.putExtra("friendID", "100002");
		intent.putExtra("frendName", "Alex Morgan");
		Robolectric.buildActivity(HeadToHeadActivity.class, intent).setup();
		MyRecordController records = MyRecordController.getInstance(host);
		// The screen copies the friendID extra into the static opponent id before its background
		// fetch runs.
		assertEquals("100002", MyRecordController.opponentUserSocialId);
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		// Between 1 and 9 rows counts as a short page; even so, the counter moves on to 2 and the
		// opponent id is reset to empty.
		int rows = records.transactionTypeIds.size();
		assertTrue(rows > 0 && rows < 10);
		assertEquals(2, records.pageNo);
		assertEquals("", MyRecordController.opponentUserSocialId);
	}
}
