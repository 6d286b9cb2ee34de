/*
 * Rebuilds the ongoing-challenges list on the fragment's shared ongoingLayout, but only when
 * appData reports a deleted challenge for the user under statuses "1,3". For each entry of
 * appData.ongoingChallenges it builds one card. The card has a header with teams, place, date and
 * start time, taken from the first row of a queryChallenges cursor, then one list entry per row of
 * a second cursor over the same query. Each entry is an accepted view for status 1, an incoming
 * view with accept and deny buttons, or an own-issue view with a cancel button; the choice depends
 * on whether the challenger id matches the current user. Row data reaches the click listeners
 * through view tags, and team names and pictures are written into the shared appSettings as a side
 * effect.
 */
package com.galvolor.views;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.old.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A Runnable whose run does all the work and keeps no state of its own. It passes itself to each
 * listener's constructor, and the shown constructors ignore that argument.
 */
class ChallengeListLoader implements Runnable {

	@Override
	public void run() {

		try {
			// Nothing is rebuilt unless this check returns true, so when it is false the existing
			// views stay as they are. "1,3" is the same status filter used by every query below.
			if (OngoingChallengeFragment2.appData.isChallengeDeleted(OngoingChallengeFragment2.userInfo.getUserId(),
					"1,3")) {
				// Clearing first keeps cards from a previous run from piling up, since every card
				// below is appended to this layout.
				OngoingChallengeFragment2.ongoingLayout.removeAllViews();

				// This fills appData.ongoingChallenges, which the loop below walks, so it has to come
				// before the loop.
				OngoingChallengeFragment2.appData.loadOngoingChallenges(OngoingChallengeFragment2.userInfo.getUserId(),
						"1,3");
				// One inflater and one Typeface are created per run and shared by all cards
				// instead of being rebuilt per row.
				LayoutInflater ltInflaterForEach = (LayoutInflater) OngoingChallengeFragment2.activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				Typeface tf = Typeface.createFromAsset(OngoingChallengeFragment2.activity.getAssets(),
						"Roboto-Italic.ttf");
				// Each index produces exactly one card, even when its queries return no rows,
				// because the card is added only after both cursors have been used.
				for (int i = 0; i < OngoingChallengeFragment2.appData.ongoingChallenges.size(); i++) {
					LinearLayout ongoingChallengeLayout = new LinearLayout(OngoingChallengeFragment2.activity);

					LinearLayout listDivider = new LinearLayout(OngoingChallengeFragment2.activity);
					listDivider.setBackgroundResource(R.drawable.divider_challenge);

					// setMargins and setPadding take raw pixels, not dp, so these gaps look
					// smaller on denser screens.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(10, 10, 10, 10);
					ongoingChallengeLayout.setLayoutParams(layoutParams);
					ongoingChallengeLayout.setOrientation(LinearLayout.VERTICAL);
					ongoingChallengeLayout.setBackgroundResource(R.drawable.square_background);
					ongoingChallengeLayout.setPadding(5, 0, 5, 0);

					View fixtureDivider = new View(OngoingChallengeFragment2.activity);
					if (fixtureDivider != null) {
						ViewGroup parent = (ViewGroup) fixtureDivider.getParent();
						if (parent != null)
							parent.removeView(fixtureDivider);
					}
					// The card receives the view found by upcoming_challenge_details_layout, not
					// viewPlayers itself.
					View viewPlayers = ltInflaterForEach.inflate(R.layout.upcoming_challenge_details, null, false);
					LinearLayout upcomingChalngDetails = (LinearLayout) viewPlayers
							.findViewById(R.id.upcoming_challenge_details_layout);

					final TextView fixtureLocation = (TextView) viewPlayers.findViewById(R.id.fixture_location_txt);
					TextView fixturestarttime = (TextView) viewPlayers.findViewById(R.id.fixturestarttime_txt);

					TextView fixtureTeam1 = (TextView) viewPlayers.findViewById(R.id.team1_name);
					TextView fixtureTeam2 = (TextView) viewPlayers.findViewById(R.id.team2_name);
					TextView fixtureScheduleDate = (TextView) viewPlayers.findViewById(R.id.scheduleDate_txt);
					fixturestarttime.setTypeface(tf);

					// The header uses only the first row of this cursor. The list entries come
					// from a second, identical query below, because this cursor is closed once the
					// header is filled.
					Cursor test = OngoingChallengeFragment2.appData.queryChallenges(
							(String) OngoingChallengeFragment2.appData.ongoingChallenges.get(i), "1,3");
					// If the query has no rows, the header views keep their inflated text but are
					// still added to the card.
					if (test.moveToFirst()) {

						fixtureTeam1.setText(test.getString(test.getColumnIndex("FirstTeamName")));
						fixtureTeam2.setText(test.getString(test.getColumnIndex("SecondTeamName")));
						fixtureLocation.setText(test.getString(test.getColumnIndex("FixtureLocation")));

						// The date and start-time columns are joined with a space and parsed as
						// yyyy-MM-dd HH:mm. The same joined value is formatted twice: here as day,
						// short month and year, and below as 12-hour time with AM/PM.
						String scheduleDate = CommonUtilities.getConvertedDateFormatByCurrentLocality(test.getString(test.getColumnIndex("FixtureDate")) + " "
								+ test.getString(test.getColumnIndex("fixturestarttime")), "yyyy-MM-dd HH:mm",
								"dd MMM yyyy");

						fixturestarttime.setText("Match Starts at " + CommonUtilities.getConvertedDateFormatByCurrentLocality(test.getString(test.getColumnIndex("FixtureDate")) + " "
								+ test.getString(test.getColumnIndex("fixturestarttime")), "yyyy-MM-dd HH:mm",
								"hh:mm a"));
						fixtureScheduleDate.setText(scheduleDate);
					}

					// The header and divider are added whether or not a row was found, so every
					// card starts with them.
					ongoingChallengeLayout.addView(upcomingChalngDetails);
					ongoingChallengeLayout.addView(listDivider);
					// Closed before the second query opens; the header text has already been
					// copied into the views.
					test.close();

					// A fresh cursor starts before its first row, so the moveToNext loop below
					// visits every row. An empty result adds nothing below the header.
					Cursor issuedByOtherCursor = OngoingChallengeFragment2.appData.queryChallenges(
							(String) OngoingChallengeFragment2.appData.ongoingChallenges.get(i), "1,3");

					while (issuedByOtherCursor.moveToNext()) {

						View challengerImageHolder = new View(OngoingChallengeFragment2.activity);
						View recipientImageHolder = new View(OngoingChallengeFragment2.activity);
						View divider = new View(OngoingChallengeFragment2.activity);

						if (challengerImageHolder != null) {
							ViewGroup parent = (ViewGroup) challengerImageHolder.getParent();

							if (parent != null)
								parent.removeView(challengerImageHolder);
						}
						if (recipientImageHolder != null) {
							ViewGroup parent = (ViewGroup) recipientImageHolder.getParent();

							if (parent != null)
								parent.removeView(recipientImageHolder);
						}
						if (divider != null) {
							ViewGroup parent = (ViewGroup) divider.getParent();

							if (parent != null)
								parent.removeView(divider);
						}

						// All three entry layouts are inflated for every row, though only one is
						// added. The others still supply the controls that get listeners at the
						// end of the row.
						View acceptedView = ltInflaterForEach.inflate(R.layout.challenge_accepted, null, false);

						View issuedByOtherView = ltInflaterForEach.inflate(
								R.layout.issued_by_other_upcoming_challenge_layout, null, false);
						View issuedByMeView = ltInflaterForEach.inflate(R.layout.issued_by_me_upcoming_challenge, null,
								false);

						LinearLayout issuedByOtherChallengeLayout = (LinearLayout) issuedByOtherView
								.findViewById(R.id.issued_by_other_challenge_layout);

						RoundedImageView challengerPicture = (RoundedImageView) issuedByOtherView
								.findViewById(R.id.challenger_img);

						TextView challengerName = (TextView) issuedByOtherView.findViewById(R.id.challenger_name);

						TextView betPointValue = (TextView) issuedByOtherView.findViewById(R.id.points_value);

						RoundedImageView acceptChallengeButton = (RoundedImageView) issuedByOtherView
								.findViewById(R.id.accept_challenge);

						RoundedImageView denyChallengeButton = (RoundedImageView) issuedByOtherView
								.findViewById(R.id.reject_challenge);

						LinearLayout issuedByMeChallengeLayout = (LinearLayout) issuedByMeView
								.findViewById(R.id.issued_by_me_challenge_layout);

						LinearLayout acceptedChallengeLayout = (LinearLayout) acceptedView
								.findViewById(R.id.accepted_challenge_layout);

						RoundedImageView recipientPicture = (RoundedImageView) issuedByMeView
								.findViewById(R.id.recipient_img);
						TextView recipientName = (TextView) issuedByMeView.findViewById(R.id.recipient_name);
						TextView recipientBetPointValue = (TextView) issuedByMeView
								.findViewById(R.id.recipient_points_value);

						RoundedImageView cancelChallengeButton = (RoundedImageView) issuedByMeView
								.findViewById(R.id.issued_by_me_reject_challenge);

						RoundedImageView challengerImageView = (RoundedImageView) acceptedView
								.findViewById(R.id.challenger_image);

						RoundedImageView recipientImageView = (RoundedImageView) acceptedView
								.findViewById(R.id.recipient_image);

						TextView challengerNameText = (TextView) acceptedView.findViewById(R.id.challenger_name_txt);
						TextView recipientNameText = (TextView) acceptedView.findViewById(R.id.recipient_name_txt);
						TextView pointsText = (TextView) acceptedView.findViewById(R.id.point_value);

						// A new divider is created per row, since a view can have only one parent.
						LinearLayout listDiv = new LinearLayout(OngoingChallengeFragment2.activity);
						listDiv.setBackgroundResource(R.drawable.divider_challenge);

						// Status 1 gives the accepted entry. Any other status, including 3, falls
						// to the issued branches, which split on who issued the challenge.
						if (issuedByOtherCursor.getInt(issuedByOtherCursor.getColumnIndex("StatusID")) == 1) {
							CommonUtilities.displayImage(OngoingChallengeFragment2.activity, issuedByOtherCursor
									.getString(issuedByOtherCursor.getColumnIndex("ChallengerPicture")),
									challengerImageView);
							CommonUtilities.displayImage(OngoingChallengeFragment2.activity, issuedByOtherCursor
									.getString(issuedByOtherCursor.getColumnIndex("RecipientPicture")),
									recipientImageView);

							// These appSettings writes repeat in every branch and overwrite each
							// other. After the loop they hold the team values of the last row
							// processed.
							OngoingChallengeFragment2.appSettings.setTeam1Picture(issuedByOtherCursor
									.getString(issuedByOtherCursor.getColumnIndex("Team1Picture")));
							OngoingChallengeFragment2.appSettings.setTeam2Picture(issuedByOtherCursor
									.getString(issuedByOtherCursor.getColumnIndex("Team2Picture")));

							OngoingChallengeFragment2.appSettings.setTeam1Name(issuedByOtherCursor
									.getString(issuedByOtherCursor.getColumnIndex("FirstTeamName")));
							OngoingChallengeFragment2.appSettings.setTeam2Name(issuedByOtherCursor
									.getString(issuedByOtherCursor.getColumnIndex("SecondTeamName")));
							// TotalBetPoints is put in front of a coloured " Point Challenge"
							// suffix and rendered through Html.fromHtml. For example, "50" shows
							// as 50 followed by the blue words.
							pointsText.setText(Html.fromHtml(issuedByOtherCursor
									.getString(issuedByOtherCursor.getColumnIndex("TotalBetPoints"))
									+ "<font color='#4cb4f7'> Point Challenge </font>"));

							// The challenge id stored in the tag is what
							// OngoingChallengeDetailsClickListener turns into the challengeID
							// extra.
							acceptedChallengeLayout.setClickable(true);
							// The challenge id stored in the tag is what
							// OngoingChallengeDetailsClickListener passes on to the details screen.
							acceptedChallengeLayout.setTag(issuedByOtherCursor
									.getString(issuedByOtherCursor.getColumnIndex("Challengeid")));

							challengerNameText.setText(issuedByOtherCursor
									.getString(issuedByOtherCursor.getColumnIndex("ChallengerUserName")));
							recipientNameText.setText(issuedByOtherCursor
									.getString(issuedByOtherCursor.getColumnIndex("RecipientUserName")));

							ongoingChallengeLayout.addView(acceptedChallengeLayout);
							ongoingChallengeLayout.addView(listDiv);

						} else {
							// The current user id is compared with the row's challenger id,
							// ignoring case. A different challenger means the challenge came from
							// someone else and shows accept and deny. A match means the user
							// issued it and shows cancel.
							if (!OngoingChallengeFragment2.userInfo.getUserId().equalsIgnoreCase(
									issuedByOtherCursor.getString(issuedByOtherCursor.getColumnIndex("ChallengerUserID")))) {
								challengerName.setText(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("ChallengerUserName")));
								betPointValue.setText(Html.fromHtml(
										issuedByOtherCursor.getString(issuedByOtherCursor.getColumnIndex("TotalBetPoints"))
												+ "<font color='#4cb4f7'> Point</font>"));

								OngoingChallengeFragment2.appSettings.setTeam1Picture(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("Team1Picture")));
								OngoingChallengeFragment2.appSettings.setTeam2Picture(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("Team2Picture")));

								OngoingChallengeFragment2.appSettings.setTeam1Name(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("FirstTeamName")));
								OngoingChallengeFragment2.appSettings.setTeam2Name(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("SecondTeamName")));
								// The order of these items is a positional contract read by index
								// in OngoingChallengeAcceptClickListener and
								// OngoingChallengeDenyClickListener. Index 0 holds points, 1 fixture, 2
								// challenge id, 3 challenger id, 4 type, 5 team size, 6 challenger
								// name, 7 modifiedon, 8 and 9 funteam ids, 10 picture, 11 and 12
								// team names, 13 and 14 team ids.
								List<String> cancelDataSet = new ArrayList<>();
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("TotalBetPoints")));
								cancelDataSet.add(
										issuedByOtherCursor.getString(issuedByOtherCursor.getColumnIndex("FixtureID")));
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("Challengeid")));

								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("ChallengerUserID")));
								cancelDataSet.add(
										issuedByOtherCursor.getString(issuedByOtherCursor.getColumnIndex("challengetypeid")));
								cancelDataSet.add(
										issuedByOtherCursor.getString(issuedByOtherCursor.getColumnIndex("FunteamSize")));
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("ChallengerUserName")));
								cancelDataSet.add(
										issuedByOtherCursor.getString(issuedByOtherCursor.getColumnIndex("modifiedon")));

								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("ChallengerFunteamId")));
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("RecipientFunteamId")));
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("ChallengerPicture")));
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("FirstTeamName")));
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("SecondTeamName")));
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("FirstTeamId")));
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("SecondTeamId")));

								// Both buttons share this one list, so each listener's expected
								// indices must match this single layout.
								denyChallengeButton.setTag(cancelDataSet);
								acceptChallengeButton.setTag(cancelDataSet);
								CommonUtilities.displayImage(OngoingChallengeFragment2.activity, issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("ChallengerPicture")),
										challengerPicture);

								ongoingChallengeLayout.addView(issuedByOtherChallengeLayout);
								ongoingChallengeLayout.addView(listDiv);
							} else {
								// Own-issue entry: it shows the recipient's name, points and
								// picture rather than the challenger's.
								recipientName.setText(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("RecipientUserName")));
								recipientBetPointValue.setText(Html.fromHtml(
										issuedByOtherCursor.getString(issuedByOtherCursor.getColumnIndex("TotalBetPoints"))
												+ "<font color='#4cb4f7'> Point</font>"));
								CommonUtilities.displayImage(OngoingChallengeFragment2.activity, issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("RecipientPicture")),
										recipientPicture);

								OngoingChallengeFragment2.appSettings.setTeam1Picture(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("Team1Picture")));
								OngoingChallengeFragment2.appSettings.setTeam2Picture(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("Team2Picture")));

								OngoingChallengeFragment2.appSettings.setTeam1Name(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("FirstTeamName")));
								OngoingChallengeFragment2.appSettings.setTeam2Name(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("SecondTeamName")));
								// This list is laid out differently from the incoming one. Index 0
								// is points, 1 recipient name, 2 recipient id, 3 fixture, 4
								// challenge id, 5 challenger id, 6 type, 7 team size, 8 challenger
								// name, 9 modifiedon, 10 and 11 funteam ids, 12 picture, 13 and 14
								// team names, 15 and 16 team ids. CancelChallengeClickListener
								// reads it by position.
								List<String> cancelDataSet = new ArrayList<>();
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("TotalBetPoints")));
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("RecipientUserName")));

								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("RecepientUserID")));
								cancelDataSet.add(
										issuedByOtherCursor.getString(issuedByOtherCursor.getColumnIndex("FixtureID")));
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("Challengeid")));
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("ChallengerUserID")));

								cancelDataSet.add(
										issuedByOtherCursor.getString(issuedByOtherCursor.getColumnIndex("challengetypeid")));
								cancelDataSet.add(
										issuedByOtherCursor.getString(issuedByOtherCursor.getColumnIndex("FunteamSize")));
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("ChallengerUserName")));
								cancelDataSet.add(
										issuedByOtherCursor.getString(issuedByOtherCursor.getColumnIndex("modifiedon")));

								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("ChallengerFunteamId")));
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("RecipientFunteamId")));
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("ChallengerPicture")));
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("FirstTeamName")));
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("SecondTeamName")));
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("FirstTeamId")));
								cancelDataSet.add(issuedByOtherCursor
										.getString(issuedByOtherCursor.getColumnIndex("SecondTeamId")));

								// Only this branch sets a tag on the cancel button and makes it
								// clickable.
								cancelChallengeButton.setTag(cancelDataSet);
								cancelChallengeButton.setClickable(true);

								ongoingChallengeLayout.addView(issuedByMeChallengeLayout);
								ongoingChallengeLayout.addView(listDiv);
							}
						}

						// Listeners are set on all four controls for every row, including controls
						// whose layout was not added. They act on the tags set in the chosen
						// branch.
						acceptedChallengeLayout.setOnClickListener(new OngoingChallengeDetailsClickListener(this));
						cancelChallengeButton.setOnClickListener(new CancelChallengeClickListener(this));
						acceptChallengeButton.setOnClickListener(new OngoingChallengeAcceptClickListener(this));
						denyChallengeButton.setOnClickListener(new OngoingChallengeDenyClickListener(this));
					}
					// Closed after its last row, so each index's cursor is released before the
					// next index queries again.
					issuedByOtherCursor.close();
					// The card joins the screen only after all its entries are built.
					OngoingChallengeFragment2.ongoingLayout.addView(ongoingChallengeLayout);
				}
			}
		} catch (Exception e) {
			// Any exception ends the whole run here after printing. Cards already added stay on
			// screen, and later indices get no card.
			e.printStackTrace();
		}
	}

}
