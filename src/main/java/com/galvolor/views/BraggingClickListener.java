/*
 * Starts the Bragging screen when clicked, but only if NetworkChecker reports the device online;
 * every value it uses comes from static ChallengeDetails fields, and any exception is printed and
 * swallowed.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.common.NetworkChecker;

class BraggingClickListener implements View.OnClickListener {

	final ChallengeDetails details;

	BraggingClickListener(ChallengeDetails details) {

		this.details = details;
	}

	@Override
	public void onClick(View v) {

		try {

			boolean isConnected = NetworkChecker.isOnline(ChallengeDetails.activity, true);

			if (isConnected) {

				Intent intent = new Intent(ChallengeDetails.activity, Bragging.class);
				// The extra is read at click time, so it carries whatever message ChallengeDetails
				// last stored there.
				intent.putExtra("fbsharemsg", ChallengeDetails.pendingMessage);
				ChallengeDetails.activity.startActivity(intent);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

}
