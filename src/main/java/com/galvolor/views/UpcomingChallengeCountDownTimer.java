/*
 * Countdown timer that, on each tick, splits the remaining milliseconds into days, hours, minutes
 * and seconds. It stores these in the details screen's fields and writes them into four text
 * views; finishing does nothing.
 */
package com.galvolor.views;

import android.os.CountDownTimer;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

class UpcomingChallengeCountDownTimer extends CountDownTimer
{
	final UpcomingChallengeDetails details;
	private final TextView daysView;
	private final TextView hoursView;
	private final TextView minutesView;
	private final TextView secondsView;

	UpcomingChallengeCountDownTimer(final UpcomingChallengeDetails details, long startTime, long interval, TextView day, TextView hour, TextView min, TextView sec) {
		super(startTime, interval);
		this.details = details;
		this.daysView = day;
		this.hoursView = hour;
		this.minutesView = min;
		this.secondsView = sec;
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onTick(long millisUntilFinished) {
		try{

			// Example: 90061000 ms is 90061 s, which gives 1 day, (90061-86400)/3600 = 1 hour,
			// (90061-90000)/60 = 1 minute and 90061 % 60 = 1 second.
			details.days = (int)((millisUntilFinished/1000)/86400);
			details.hours = (int)(((millisUntilFinished/1000)-(details.days*86400))/3600);
			details.minutes = (int) (((millisUntilFinished/1000)-((details.days*86400)+(details.hours*3600)))/60);
			details.seconds = (int) ((millisUntilFinished/1000)%60);
			daysView.setText(String.valueOf(details.days));
			hoursView.setText(String.valueOf(details.hours));
			minutesView.setText(String.valueOf(details.minutes));
			RotateAnimation slide = new RotateAnimation(0, 90,250,273);
			slide.setFillAfter(true);

			secondsView.setText(String.valueOf(details.seconds));
		}
		catch(Exception e){
			e.printStackTrace();
		}
	};
}
