/*
 * Counts down to a challenge deadline. On each tick it splits the remaining time into days, hours,
 * minutes and seconds, stores them in static fields of AcceptRejectChallengeDetails and writes
 * them into that class's four text views. Finishing does nothing.
 */
package com.galvolor.views;

import android.os.CountDownTimer;
import android.view.animation.RotateAnimation;

class AcceptRejectCountdownTimer extends CountDownTimer {

	AcceptRejectCountdownTimer(ChallengeDetailsLoader challengeDetailsLoader,
			long startTime, long interval) {
		super(startTime, interval);
        
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onTick(long millisUntilFinished) {

		try {
			// Each unit comes from whole seconds after the larger units are removed. For example,
			// 90061000 ms is 90061 s, which gives 1 day, (90061 - 86400) / 3600 = 1 hour, (90061 -
			// 90000) / 60 = 1 minute and 90061 % 60 = 1 second.
			AcceptRejectChallengeDetails.days = (int) ((millisUntilFinished / 1000) / 86400);
			AcceptRejectChallengeDetails.hours = (int) ((millisUntilFinished / 1000 - AcceptRejectChallengeDetails.days * 86400) / 3600);
			AcceptRejectChallengeDetails.minutes = (int) ((millisUntilFinished / 1000 - (AcceptRejectChallengeDetails.days * 86400 + AcceptRejectChallengeDetails.hours * 3600)) / 60);
			AcceptRejectChallengeDetails.seconds = (int) ((millisUntilFinished / 1000) % 60);
			AcceptRejectChallengeDetails.timerDaysText.setText(String.valueOf(AcceptRejectChallengeDetails.days));
			AcceptRejectChallengeDetails.hoursText.setText(String.valueOf(AcceptRejectChallengeDetails.hours));
			AcceptRejectChallengeDetails.minutesText.setText(String.valueOf(AcceptRejectChallengeDetails.minutes));
			RotateAnimation anim = new RotateAnimation(0, 90, 250, 273);
			anim.setFillAfter(true);
			AcceptRejectChallengeDetails.secondsText.setText(String.valueOf(AcceptRejectChallengeDetails.seconds));
			
			
		} catch (final Exception e) {

			// Exceptions are printed and swallowed, so one failing tick does not stop later ticks.
			e.printStackTrace();
		}

	}
}
