/*
 * Rebuilds the challenge list on the schedule details screen from static state held on
 * ScheduleDetailsActivity, then hides that screen's progress spinner. When
 * challengeService.isChallengeDeleted returns true for the current user, it loads ongoing
 * challenges, queries the rows for the current fixture and turns each cursor row into one of three
 * inflated row layouts. Those rows go into a single bordered vertical card, which is attached to
 * schedulesDetailsLayout only after the cursor has been read to the end. When the check returns
 * false it shows the no-challenges message instead, and each row's clickable views get listeners
 * that are handed this runnable.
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
 * Has no fields: every input and output goes through static members of ScheduleDetailsActivity,
 * and since it creates and attaches views it has to run on the UI thread.
 */
class ChallengeRowHolder implements Runnable {

	@Override
	public void run() {
		try {

			// Keep the same "1,3" argument in isChallengeDeleted, loadOngoingChallenges and
			// queryChallenges. The check here is by user id, while the rows are queried by
			// fixture id.
			if (ScheduleDetailsActivity.challengeService.isChallengeDeleted(
					ScheduleDetailsActivity.userPreferences.getUserId(), "1,3")) {

				// Hidden first because this branch replaces the message with rows; the else branch
				// is the only place that makes it visible.
				ScheduleDetailsActivity.noChallengesText.setVisibility(View.GONE);
				// Clears whatever the tab showed before, so each run replaces the list rather than
				// appending a second copy.
				ScheduleDetailsActivity.schedulesDetailsLayout.removeAllViews();
				// Runs before the cursor below is opened; its return value is not used here.
				ScheduleDetailsActivity.challengeService.loadOngoingChallenges(
						ScheduleDetailsActivity.userPreferences.getUserId(), "1,3");
				// The inflater is fetched once and reused for the three layouts inflated on every
				// pass of the loop.
				LayoutInflater inflater = (LayoutInflater) ScheduleDetailsActivity.activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				Typeface periodFont = Typeface.createFromAsset(ScheduleDetailsActivity.activity.getAssets(),
						"Roboto-Italic.ttf");

				// Outer card that collects every row and divider; it joins the screen only after
				// the loop, so the screen never shows a half-built list.
				LinearLayout challengeListLayout = new LinearLayout(ScheduleDetailsActivity.activity);
				LinearLayout challengeListHorizontalDividerLayout = new LinearLayout(ScheduleDetailsActivity.activity);
				challengeListHorizontalDividerLayout.setBackgroundResource(R.drawable.divider_challenge);
				LinearLayout.LayoutParams challengeListLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				// setMargins and setPadding take pixels, so these 10 and 5 values do not scale
				// with screen density.
				challengeListLayoutParams.setMargins(10, 10, 10, 10);
				challengeListLayout.setLayoutParams(challengeListLayoutParams);
				challengeListLayout.setOrientation(LinearLayout.VERTICAL);
				challengeListLayout.setBackgroundResource(R.drawable.square_background);
				challengeListLayout.setPadding(5, 0, 5, 0);

				View challengeListCellDevider = new View(ScheduleDetailsActivity.activity);

				// An empty cursor skips the loop entirely, and an empty bordered card is still
				// attached at the end.
				Cursor cellView = ScheduleDetailsActivity.challengeService.queryChallenges(
						ScheduleDetailsActivity.fixtureId, "1,3");

				// Each pass inflates all three row layouts afresh, because a View can belong to
				// only one parent and every row needs its own copy; only one of the three is added
				// to the card, chosen by StatusID and then by who issued the challenge.
				while (cellView.moveToNext()) {

					View acceptedChallengeLayoutHolder = new View(ScheduleDetailsActivity.activity);

					View issuedByOtherLayoutHolder = new View(ScheduleDetailsActivity.activity);
					View issuedByMeLayoutHolder = new View(ScheduleDetailsActivity.activity);

					if (acceptedChallengeLayoutHolder != null) {
						ViewGroup parent = (ViewGroup) acceptedChallengeLayoutHolder.getParent();
						if (parent != null) {
							parent.removeView(acceptedChallengeLayoutHolder);
						}
					}

					if (issuedByOtherLayoutHolder != null) {
						ViewGroup parent = (ViewGroup) issuedByOtherLayoutHolder.getParent();
						if (parent != null) {
							parent.removeView(issuedByOtherLayoutHolder);
						}
					}

					if (issuedByMeLayoutHolder != null) {
						ViewGroup parent = (ViewGroup) issuedByMeLayoutHolder.getParent();
						if (parent != null) {
							parent.removeView(issuedByMeLayoutHolder);
						}
					}

					// With a null root and attachToRoot false, inflate returns the layout root
					// unattached, and the row views are then looked up inside it with
					// findViewById.
					final View acceptedChallengeRow = inflater.inflate(R.layout.challenge_accepted, null, false);
					final View issuedByOtherUpcomingRow = inflater.inflate(R.layout.issued_by_other_upcoming_challenge_layout,
							null, false);
					final View issuedByMeUpcomingChallengeRow = inflater.inflate(R.layout.issued_by_me_upcoming_challenge, null,
							false);

					// Views are looked up in all three layouts on every row even though only one
					// layout's views get filled, because the branch is decided afterwards from the
					// cursor.
					final LinearLayout issuedbyChallengerRowLayout = (LinearLayout) issuedByOtherUpcomingRow.findViewById(R.id.issued_by_other_challenge_layout);

					final RoundedImageView challengerImage = (RoundedImageView) issuedByOtherUpcomingRow
							.findViewById(R.id.challenger_img);

					final TextView challengerName = (TextView) issuedByOtherUpcomingRow
							.findViewById(R.id.challenger_name);
					final TextView challengePoints = (TextView) issuedByOtherUpcomingRow
							.findViewById(R.id.points_value);

					final RoundedImageView acceptChallengeImage = (RoundedImageView) issuedByOtherUpcomingRow
							.findViewById(R.id.accept_challenge);
					final RoundedImageView denyChallengeImage = (RoundedImageView) issuedByOtherUpcomingRow
							.findViewById(R.id.reject_challenge);

					final LinearLayout issuedByMeRowLayout = (LinearLayout) issuedByMeUpcomingChallengeRow
							.findViewById(R.id.issued_by_me_challenge_layout);

					final LinearLayout acceptedLayout = (LinearLayout) acceptedChallengeRow
							.findViewById(R.id.accepted_challenge_layout);

					final RoundedImageView recipientImage = (RoundedImageView) issuedByMeUpcomingChallengeRow
							.findViewById(R.id.recipient_img);
					final TextView recipientName = (TextView) issuedByMeUpcomingChallengeRow
							.findViewById(R.id.recipient_name);
					final TextView recipientPointsValue = (TextView) issuedByMeUpcomingChallengeRow
							.findViewById(R.id.recipient_points_value);
					final RoundedImageView challRejectChallengeImage = (RoundedImageView) issuedByMeUpcomingChallengeRow
							.findViewById(R.id.issued_by_me_reject_challenge);

					// Accepted Challenge

					final RoundedImageView challengerImg = (RoundedImageView) acceptedChallengeRow
							.findViewById(R.id.challenger_image);
					final RoundedImageView recipientImg = (RoundedImageView) acceptedChallengeRow
							.findViewById(R.id.recipient_image);

					final TextView challengerNameTxt = (TextView) acceptedChallengeRow
							.findViewById(R.id.challenger_name_txt);
					final TextView recipientNameTxt = (TextView) acceptedChallengeRow
							.findViewById(R.id.recipient_name_txt);
					final TextView pointValue = (TextView) acceptedChallengeRow.findViewById(R.id.point_value);

					// A new divider per row, since a single divider instance could not be added to
					// the card more than once.
					LinearLayout challengeCellRowDevider = new LinearLayout(ScheduleDetailsActivity.activity);
					challengeCellRowDevider.setBackgroundResource(R.drawable.divider_challenge);

					// status 1: challenge accepted
					if (cellView.getInt(cellView.getColumnIndex("StatusID")) == 1) {

						// Only accepted rows fill both avatars; each pending branch below loads a
						// single picture.
						CommonUtilities.displayImage(ScheduleDetailsActivity.activity,
								cellView.getString(cellView.getColumnIndex("ChallengerPicture")), challengerImg);
						CommonUtilities.displayImage(ScheduleDetailsActivity.activity,
								cellView.getString(cellView.getColumnIndex("RecipientPicture")), recipientImg);

						// The session's team fields are overwritten for every row in every branch,
						// so after the loop they hold the teams of the last row read.
						ScheduleDetailsActivity.session.setTeam1Picture(cellView.getString(cellView.getColumnIndex("Team1Picture")));
						ScheduleDetailsActivity.session.setTeam2Picture(cellView.getString(cellView.getColumnIndex("Team2Picture")));
						ScheduleDetailsActivity.session.setTeam1Name(cellView.getString(cellView.getColumnIndex("FirstTeamName")));
						ScheduleDetailsActivity.session.setTeam2Name(cellView.getString(cellView.getColumnIndex("SecondTeamName")));

						// Example: a TotalBetPoints of "50" shows as 50 followed by " F$
						// Challenge" in #4cb4f7; the pending branches use the shorter " F$"
						// suffix.
						pointValue.setText(Html.fromHtml(cellView.getString(cellView.getColumnIndex("TotalBetPoints"))
								+ "<font color='#4cb4f7'> F$ Challenge </font>"));
						

						acceptedLayout.setClickable(true);

						// Accepted and issued-by-me rows carry a bare challenge id string as their
						// tag, while the accept, deny and delete images carry a List<String>
						// instead.
						acceptedLayout.setTag(cellView.getString(cellView.getColumnIndex("Challengeid")));

						challengerNameTxt.setText(cellView.getString(cellView.getColumnIndex("ChallengerUserName")));
						recipientNameTxt.setText(cellView.getString(cellView.getColumnIndex("RecipientUserName")));

						// Row first, divider second, so every row, the last one included, is
						// followed by a divider.
						challengeListLayout.addView(acceptedLayout);
						challengeListLayout.addView(challengeCellRowDevider);

					} else {
						// A pending challenge counts as issued by someone else when the stored
						// user id differs from ChallengerUserID, ignoring case; a null stored user
						// id throws here and ends the whole build in the catch below.
						if (!ScheduleDetailsActivity.userPreferences.getUserId().equalsIgnoreCase(
								cellView.getString(cellView.getColumnIndex("ChallengerUserID")))) {

							challengerName.setText(cellView.getString(cellView.getColumnIndex("ChallengerUserName")));
							// Same label pattern as the accepted row but with the " F$" suffix
							// only.
							challengePoints.setText(Html.fromHtml(cellView.getString(cellView.getColumnIndex("TotalBetPoints"))

									+ "<font color='#4cb4f7'> F$</font>"));

							ScheduleDetailsActivity.session.setTeam1Picture(cellView.getString(cellView.getColumnIndex("Team1Picture")));
							ScheduleDetailsActivity.session.setTeam2Picture(cellView.getString(cellView.getColumnIndex("Team2Picture")));
							ScheduleDetailsActivity.session.setTeam1Name(cellView.getString(cellView.getColumnIndex("FirstTeamName")));
							ScheduleDetailsActivity.session.setTeam2Name(cellView.getString(cellView.getColumnIndex("SecondTeamName")));

							// Position is the only key into this list, so anything that reads the
							// tag has to use this order: index 0 TotalBetPoints, 1 FixtureID, 2
							// Challengeid, 3 ChallengerUserID, and so on to Powerplayduration at
							// index 16, seventeen entries in all.
							List<String> challengeTagList = new ArrayList<String>();
							challengeTagList.add(cellView.getString(cellView.getColumnIndex("TotalBetPoints")));
							challengeTagList.add(cellView.getString(cellView.getColumnIndex("FixtureID")));
							challengeTagList.add(cellView.getString(cellView.getColumnIndex("Challengeid")));

							challengeTagList.add(cellView.getString(cellView.getColumnIndex("ChallengerUserID")));
							challengeTagList.add(cellView.getString(cellView.getColumnIndex("challengetypeid")));
							challengeTagList.add(cellView.getString(cellView.getColumnIndex("FunteamSize")));
							challengeTagList.add(cellView.getString(cellView.getColumnIndex("ChallengerUserName")));
							challengeTagList.add(cellView.getString(cellView.getColumnIndex("modifiedon")));
							// Challenger funteam id
							challengeTagList.add(cellView.getString(cellView.getColumnIndex("ChallengerFunteamId")));
							// Recipient Funteam id
							challengeTagList.add(cellView.getString(cellView.getColumnIndex("RecipientFunteamId")));

							challengeTagList.add(cellView.getString(cellView.getColumnIndex("ChallengerPicture")));
							challengeTagList.add(cellView.getString(cellView.getColumnIndex("FirstTeamName")));
							challengeTagList.add(cellView.getString(cellView.getColumnIndex("SecondTeamName")));
							challengeTagList.add(cellView.getString(cellView.getColumnIndex("FirstTeamId")));
							challengeTagList.add(cellView.getString(cellView.getColumnIndex("SecondTeamId")));
							challengeTagList.add(cellView.getString(cellView.getColumnIndex("maxpowerplayover")));
							challengeTagList.add(cellView.getString(cellView.getColumnIndex("Powerplayduration")));
							
							

							// Accept and deny share one list instance, so a change made through
							// either tag is seen through the other.
							denyChallengeImage.setTag(challengeTagList);
							acceptChallengeImage.setTag(challengeTagList);

							// Only the challenger's picture is loaded for a request from someone
							// else.
							CommonUtilities.displayImage(ScheduleDetailsActivity.activity,
									cellView.getString(cellView.getColumnIndex("ChallengerPicture")), challengerImage);

							// Rows that are not added still had their views filled in; they are
							// simply discarded with the unused inflated layouts.
							challengeListLayout.addView(issuedbyChallengerRowLayout);
							challengeListLayout.addView(challengeCellRowDevider);

						} else {

							// The row itself is made clickable for opening the challenge, while
							// its delete image carries the full data list.
							issuedByMeRowLayout.setClickable(true);

							issuedByMeRowLayout.setTag(cellView.getString(cellView.getColumnIndex("Challengeid")));

							recipientName.setText(cellView.getString(cellView.getColumnIndex("RecipientUserName")));
							// Example: TotalBetPoints "20" shows as 20 followed by " F$" in
							// #4cb4f7.
							recipientPointsValue.setText(Html.fromHtml(cellView.getString(cellView
									.getColumnIndex("TotalBetPoints"))

									+ "<font color='#4cb4f7'> F$</font>"));
							
							

							CommonUtilities.displayImage(ScheduleDetailsActivity.activity,
									cellView.getString(cellView.getColumnIndex("RecipientPicture")), recipientImage);

							ScheduleDetailsActivity.session.setTeam1Picture(cellView.getString(cellView.getColumnIndex("Team1Picture")));
							ScheduleDetailsActivity.session.setTeam2Picture(cellView.getString(cellView.getColumnIndex("Team2Picture")));
							ScheduleDetailsActivity.session.setTeam1Name(cellView.getString(cellView.getColumnIndex("FirstTeamName")));
							ScheduleDetailsActivity.session.setTeam2Name(cellView.getString(cellView.getColumnIndex("SecondTeamName")));

							// Seventeen entries like the other list, but in a different order:
							// recipient name and id sit at 1 and 2, FixtureID at 3 and Challengeid
							// at 4, and there are no power play fields, so the two lists are not
							// interchangeable.
							List<String> recipientData = new ArrayList<String>();
							recipientData.add(cellView.getString(cellView.getColumnIndex("TotalBetPoints")));
							recipientData.add(cellView.getString(cellView.getColumnIndex("RecipientUserName")));
							recipientData.add(cellView.getString(cellView.getColumnIndex("RecepientUserID")));

							recipientData.add(cellView.getString(cellView.getColumnIndex("FixtureID")));
							recipientData.add(cellView.getString(cellView.getColumnIndex("Challengeid")));

							recipientData.add(cellView.getString(cellView.getColumnIndex("ChallengerUserID")));
							recipientData.add(cellView.getString(cellView.getColumnIndex("challengetypeid")));
							recipientData.add(cellView.getString(cellView.getColumnIndex("FunteamSize")));

							// Challenger
							// Username
							recipientData.add(cellView.getString(cellView.getColumnIndex("ChallengerUserName")));

							// modified on
							recipientData.add(cellView.getString(cellView.getColumnIndex("modifiedon")));

							// Challenger funteam id
							recipientData.add(cellView.getString(cellView.getColumnIndex("ChallengerFunteamId")));

							// Recipient Funteam id
							recipientData.add(cellView.getString(cellView.getColumnIndex("RecipientFunteamId")));

							recipientData.add(cellView.getString(cellView.getColumnIndex("ChallengerPicture")));

							recipientData.add(cellView.getString(cellView.getColumnIndex("FirstTeamName")));
							recipientData.add(cellView.getString(cellView.getColumnIndex("SecondTeamName")));
							recipientData.add(cellView.getString(cellView.getColumnIndex("FirstTeamId")));
							recipientData.add(cellView.getString(cellView.getColumnIndex("SecondTeamId")));

							// The delete image alone carries this list; the row layout above
							// carries only the challenge id.
							challRejectChallengeImage.setTag(recipientData);

							challRejectChallengeImage.setClickable(true);

							challengeListLayout.addView(issuedByMeRowLayout);
							challengeListLayout.addView(challengeCellRowDevider);

						}

					}

					// Listeners are set on all five views on every pass, including those of the
					// two layouts that were not added to the card, and each receives this
					// runnable.
					issuedByMeRowLayout.setOnClickListener(new ViewChallengeClickListener(this));
					acceptedLayout.setOnClickListener(new EditChallengeClickListener(this));
					challRejectChallengeImage.setOnClickListener(new DeleteChallengeClickListener(this));
					acceptChallengeImage.setOnClickListener(new FixtureChallengeAcceptClickListener(this));
					denyChallengeImage.setOnClickListener(new FixtureChallengeDenyClickListener(this));

				}
				// Closed once the loop has read every row; nothing after this line reads the
				// cursor.
				cellView.close();

				// Attaching the finished card last takes schedulesDetailsLayout from empty to
				// fully populated in one step.
				ScheduleDetailsActivity.schedulesDetailsLayout.addView(challengeListLayout);

			} else {
				// The resource text is set first and may then be replaced, so guests see the login
				// prompt and everyone else sees the resource string.
				ScheduleDetailsActivity.noChallengesText.setText(ScheduleDetailsActivity.activity.getResources()
						.getString(R.string.no_upcoming_challenge_available));
				ScheduleDetailsActivity.noChallengesText.setVisibility(View.VISIBLE);
				// user type "4" is a guest
				if( ScheduleDetailsActivity.userPreferences.getSavedToken().equalsIgnoreCase("4")){
					ScheduleDetailsActivity.noChallengesText.setText("Please Login to Play Funtasy");
				}
			}

			// The same two calls after the catch run on every path, including after an exception,
			// so the spinner ends up hidden whether or not the build succeeded.
			ScheduleDetailsActivity.progressImage.setVisibility(View.GONE);
			ScheduleDetailsActivity.progressDrawable.setVisible(false, false);
		} catch (Exception e) {
			// An exception anywhere above abandons the build, and the screen keeps whatever had
			// already changed, such as the cleared details layout.
			e.printStackTrace();
		}

		ScheduleDetailsActivity.progressImage.setVisibility(View.GONE);
		ScheduleDetailsActivity.progressDrawable.setVisible(false, false);
	}

}
