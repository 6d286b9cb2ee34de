/*
 * Drives the fixture countdown on the schedule screen. On each tick it splits the remaining
 * milliseconds into days, hours, minutes and seconds, stores them on the activity and writes them
 * to the four text views; nothing happens when the countdown finishes.
 */
package com.galvolor.views;

import android.os.CountDownTimer;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

class ScheduleCountdownTimer extends CountDownTimer {

	final private ScheduleDetailsActivity activity;
	private final TextView daysText;
	private final TextView hoursText;
	private final TextView minutesText;
	private final TextView secondsText;

	ScheduleCountdownTimer(ScheduleDetailsActivity aActivity,
			long startTimeInMillis, long intervalInMillis, TextView days,
			TextView hours, TextView minutes, TextView seconds) {
		super(startTimeInMillis, intervalInMillis);
		activity = aActivity;
		daysText = days;
		hoursText = hours;
		minutesText = minutes;
		secondsText = seconds;
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onTick(long millisUntilFinished) {
		try {

			// Worked example: 93,784,000 ms is 93,784 s, giving 1 day, then (93,784 − 86,400) /
			// 3,600 = 2 hours, (93,784 − 93,600) / 60 = 3 minutes and 93,784 % 60 = 4 seconds;
			// integer division drops any part-second.
			activity.dayCount = (int) ((millisUntilFinished / 1000) / 86400);
			activity.hourCount = (int) ((millisUntilFinished / 1000 - (activity.dayCount * 86400)) / 3600);
			activity.minuteCount = (int) ((millisUntilFinished / 1000 - ((activity.dayCount * 86400) + (activity.hourCount * 3600))) / 60);
			activity.secondCount = (int) ((millisUntilFinished / 1000) % 60);

			daysText.setText(String.valueOf(activity.dayCount));
			hoursText.setText(String.valueOf(activity.hourCount));
			minutesText.setText(String.valueOf(activity.minuteCount));

			final RotateAnimation animSeconds = new RotateAnimation(0.0f, 90.0f,
					250f, 273f);
			animSeconds.setFillAfter(true);

			secondsText.setText(String.valueOf(activity.secondCount));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
