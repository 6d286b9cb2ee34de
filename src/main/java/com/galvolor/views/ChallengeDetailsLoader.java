/*
 * Fills the accept/reject challenge screen from the local store. It looks up the challenge whose
 * id is held in AcceptRejectChallengeDetails.messageText and writes names, pictures, points and
 * fixture time into that class's static views and fields. It also copies team data into the app
 * session, tags both buttons with the challenge's details, and starts a one-second countdown to
 * the fixture. All the state it reads and writes lives in AcceptRejectChallengeDetails statics, so
 * this runnable needs no constructor arguments.
 */
package com.galvolor.views;

import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ChallengeDetailsLoader implements Runnable {

	@Override
	public void run() {
		try {
			// The flag is cleared before the lookup, so it stays false even when no row is found
			// or a later step throws.
			AcceptRejectChallengeDetails.visible = false;
			
			Cursor cursor = AcceptRejectChallengeDetails.challengeService.getChallengeById(AcceptRejectChallengeDetails.messageText);
			
					
			// Only the first row is read; an empty result leaves every view and field unchanged
			// and starts no timer.
			if (cursor.moveToFirst()) {
				// Display mode "A", in any case, shows the recipient's picture and name in the
				// opponent slot; any other value shows the challenger's.
				if (AcceptRejectChallengeDetails.displayMode.equalsIgnoreCase("A")) {
					com.galvolor.common.CommonUtilities.displayImage(AcceptRejectChallengeDetails.activity,
							cursor.getString(cursor.getColumnIndex("RecipientPicture")),
							AcceptRejectChallengeDetails.challengerImage);
					
					AcceptRejectChallengeDetails.challengerName.setText(cursor.getString(cursor.getColumnIndex("RecipientUserName")));
				} else {
					com.galvolor.common.CommonUtilities.displayImage(AcceptRejectChallengeDetails.activity,
							cursor.getString(cursor.getColumnIndex("ChallengerPicture")),
							AcceptRejectChallengeDetails.challengerImage);
					
					AcceptRejectChallengeDetails.challengerName.setText(cursor.getString(cursor.getColumnIndex("ChallengerUserName")));
				}
				
				com.galvolor.common.CommonUtilities.displayImage(AcceptRejectChallengeDetails.activity,
						cursor.getString(cursor.getColumnIndex("Team1Picture")),
						AcceptRejectChallengeDetails.team1Image);
				
				com.galvolor.common.CommonUtilities.displayImage(AcceptRejectChallengeDetails.activity,
						cursor.getString(cursor.getColumnIndex("Team2Picture")),
						AcceptRejectChallengeDetails.team2Image);

				AcceptRejectChallengeDetails.firstTeamName = cursor.getString(cursor.getColumnIndex("FirstTeamName"));
				AcceptRejectChallengeDetails.secondTeamName = cursor.getString(cursor.getColumnIndex("SecondTeamName"));
				AcceptRejectChallengeDetails.firstTeamId = cursor.getString(cursor.getColumnIndex("FirstTeamId"));
				AcceptRejectChallengeDetails.secondTeamId = cursor.getString(cursor.getColumnIndex("SecondTeamId"));

				AcceptRejectChallengeDetails.team1Name.setText(AcceptRejectChallengeDetails.firstTeamName);
				AcceptRejectChallengeDetails.team2Name.setText(AcceptRejectChallengeDetails.secondTeamName);
				// The points get a fixed suffix, so a stored value of 50 reads "50 F$ Challenge".
				AcceptRejectChallengeDetails.pointValueText.setText(cursor.getString(cursor.getColumnIndex("TotalBetPoints")) + " F$ Challenge");
				AcceptRejectChallengeDetails.fixtureDescText.setText(cursor.getString(cursor.getColumnIndex("FixtureLocation")));
				// The fixture date and start time are joined with a space and read with the
				// pattern "yyyy-MM-dd HH:mm". The same joined text is converted four times: to the
				// shown date, the shown time and the two stored fields below.
				AcceptRejectChallengeDetails.scheduleDateText
						.setText(com.galvolor.common.CommonUtilities.getConvertedDateFormatByCurrentLocality(cursor.getString(cursor
								.getColumnIndex("FixtureDate")) + " " + cursor.getString(cursor.getColumnIndex("fixturestarttime")), "yyyy-MM-dd HH:mm",
								"dd MMM yyyy"));
				AcceptRejectChallengeDetails.scheduleTimeText
						.setText(com.galvolor.common.CommonUtilities.getConvertedDateFormatByCurrentLocality(cursor.getString(cursor
								.getColumnIndex("FixtureDate")) + " " + cursor.getString(cursor.getColumnIndex("fixturestarttime")), "yyyy-MM-dd HH:mm",
								"hh:mm a"));
				// These are stored as "yyyy-MM-dd" and "hh:mm a" so that the countdown step can
				// join them again and parse the result with "yyyy-MM-dd hh:mm a".
				AcceptRejectChallengeDetails.fixtureDate = com.galvolor.common.CommonUtilities.getConvertedDateFormatByCurrentLocality(cursor.getString(
						cursor.getColumnIndex("FixtureDate"))+ " " + cursor.getString(cursor.getColumnIndex("fixturestarttime")),
						"yyyy-MM-dd HH:mm", "yyyy-MM-dd");
				AcceptRejectChallengeDetails.fixtureTime = com.galvolor.common.CommonUtilities.getConvertedDateFormatByCurrentLocality(cursor.getString(
						cursor.getColumnIndex("FixtureDate")) + " " + cursor.getString(cursor.getColumnIndex("fixturestarttime")),
						"yyyy-MM-dd HH:mm", "hh:mm a");

				// Team pictures and names are copied into the session object as well as into the
				// views.
				AcceptRejectChallengeDetails.appSession.setTeam1Picture(cursor.getString(cursor.getColumnIndex("Team1Picture")));
				AcceptRejectChallengeDetails.appSession.setTeam2Picture(cursor.getString(cursor.getColumnIndex("Team2Picture")));
				AcceptRejectChallengeDetails.appSession.setTeam1Name(cursor.getString(cursor.getColumnIndex("FirstTeamName")));
				AcceptRejectChallengeDetails.appSession.setTeam2Name(cursor.getString(cursor.getColumnIndex("SecondTeamName")));
				
				// Position is each entry's only label: index 0 holds TotalBetPoints, 2 holds
				// Challengeid and 18 holds RecepientUserID, 19 entries in all. Inserting or
				// reordering an entry shifts every later index for whatever reads the tag.
				List<String> data = new ArrayList<String>();
				data.add(cursor.getString(cursor.getColumnIndex("TotalBetPoints")));
				data.add(cursor.getString(cursor.getColumnIndex("FixtureID")));
				data.add(cursor.getString(cursor.getColumnIndex("Challengeid")));
				data.add(cursor.getString(cursor.getColumnIndex("ChallengerUserID")));
				data.add(cursor.getString(cursor.getColumnIndex("challengetypeid")));
				data.add(cursor.getString(cursor.getColumnIndex("FunteamSize")));
				data.add(cursor.getString(cursor.getColumnIndex("ChallengerUserName")));
				data.add(cursor.getString(cursor.getColumnIndex("modifiedon")));
				data.add(cursor.getString(cursor.getColumnIndex("ChallengerFunteamId")));
				data.add(cursor.getString(cursor.getColumnIndex("RecipientFunteamId")));
				data.add(cursor.getString(cursor.getColumnIndex("ChallengerPicture")));
				data.add(cursor.getString(cursor.getColumnIndex("FirstTeamName")));
				data.add(cursor.getString(cursor.getColumnIndex("SecondTeamName")));
				data.add(cursor.getString(cursor.getColumnIndex("FirstTeamId")));
				data.add(cursor.getString(cursor.getColumnIndex("SecondTeamId")));
				data.add(cursor.getString(cursor.getColumnIndex("maxpowerplayover")));
				data.add(cursor.getString(cursor.getColumnIndex("Powerplayduration")));
				data.add(cursor.getString(cursor.getColumnIndex("RecipientUserName")));
				data.add(cursor.getString(cursor.getColumnIndex("RecepientUserID")));

				// Both buttons carry the same list instance, so a change made through one tag is
				// seen through the other.
				AcceptRejectChallengeDetails.acceptButton.setTag(data);
				AcceptRejectChallengeDetails.rejectButton.setTag(data);

				// Time left until the fixture starts, used for the countdown
				long timeRemaining = new SimpleDateFormat("yyyy-MM-dd hh:mm a").parse(AcceptRejectChallengeDetails.fixtureDate
						+ " " + AcceptRejectChallengeDetails.fixtureTime).getTime()
						- new Date(System.currentTimeMillis()).getTime();

				// Ticks once per second until the fixture starts. An earlier screen's timer is
				// cancelled first, as both would write into the same static views.
				if (AcceptRejectChallengeDetails.countdownTimer != null)
					AcceptRejectChallengeDetails.countdownTimer.cancel();
				// For a fixture 90 minutes away, the timer starts with 5,400,000 ms; a fixture
				// that has already begun gives a negative span. The timer ticks every 1000 ms.
				AcceptRejectChallengeDetails.countdownTimer = new AcceptRejectCountdownTimer(this, timeRemaining, 1000L);
				AcceptRejectChallengeDetails.countdownTimer.start();
			}
		} catch (Exception exception) {
			// A failure such as an unparseable fixture date stops the fill at that step, leaving
			// the later views unset, and is only printed.
			exception.printStackTrace();
		}
	}
}
