/*
 * Rebuilds the dashboard's ongoing-challenges area from the local challenge store. If
 * isChallengeDeleted reports true for the current user, it clears ongoingLayout and adds one card
 * for each fixture id loaded by loadOngoingChallenges. Each card has a header filled from the
 * first row of a query, then one row per challenge, chosen by status and challenger. Each row's
 * clickable widgets carry a tag list of cursor values, and the five listener classes read it back
 * by index. Otherwise it starts UpcomingSchedulesTask instead.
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
 * Holds no state of its own; all input and output goes through static NewDashBoard fields. The
 * listeners it creates receive it only as a reference.
 */
class ChallengeListBuilder implements Runnable {

	@Override
	public void run() {
		try {
			// The same user id and the status filter "1,3" go to isChallengeDeleted, loadOngoingChallenges and
			// every per-fixture query. Change all of them together, or the fixture list and the
			// card contents will disagree.
			if (NewDashBoard.challengeStore.isChallengeDeleted(NewDashBoard.matchStore.getUserId(), "1,3")) {
				// removeAllViews drops cards from an earlier run, so calling run again does not
				// duplicate them.
				NewDashBoard.ongoingLayout.setVisibility(View.VISIBLE);
				NewDashBoard.ongoingLayout.removeAllViews();
				NewDashBoard.challengeStore.loadOngoingChallenges(NewDashBoard.matchStore.getUserId(),"1,3");
				LayoutInflater layoutinflater = (LayoutInflater) NewDashBoard.activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// The typeface is loaded once per run from the assets and reused for every card's
				// start-time text.
				Typeface typeface = Typeface.createFromAsset(NewDashBoard.activity.getAssets(),
						"Roboto-Italic.ttf");
				// ongoingChallenges is filled by the loadOngoingChallenges call above, and each element is cast
				// to String.
				for (int i = 0; i < NewDashBoard.challengeStore.ongoingChallenges.size(); i++) {
					// linearlayout is the card, and linearlayout1 is the divider placed after its
					// header. The margins of 10 and side padding of 5 are raw pixel values for
					// LayoutParams and setPadding, not density scaled.
					LinearLayout linearlayout = new LinearLayout(NewDashBoard.activity);
					LinearLayout linearlayout1 = new LinearLayout(NewDashBoard.activity);
					linearlayout1.setBackgroundResource(R.drawable.divider_challenge);
					android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					layoutparams.setMargins(10, 10, 10, 10);
					linearlayout.setLayoutParams(layoutparams);
					linearlayout.setOrientation(LinearLayout.VERTICAL);
					linearlayout.setBackgroundResource(R.drawable.square_background);
					linearlayout.setPadding(5, 0, 5, 0);
					View view = new View(NewDashBoard.activity);
					if (view != null) {
						ViewGroup viewgroup = (ViewGroup) view.getParent();
						if (viewgroup != null)
							viewgroup.removeView(view);
					}
					// Inflated with no parent, so only the header LinearLayout found inside it is
					// added to the card.
					View view1 = layoutinflater.inflate(R.layout.upcoming_challenge_details, null, false);
					// The same title is set on every iteration, so it changes only when at least
					// one fixture id exists.
					NewDashBoard.header.titleText
							.setText(NewDashBoard.activity
									.getString(R.string.upcoming_challenges));
					LinearLayout linearlayout2 = (LinearLayout) view1
							.findViewById(R.id.upcoming_challenge_details_layout);

					TextView textview = (TextView) view1
							.findViewById(R.id.fixture_location_txt);
					TextView textview2 = (TextView) view1
							.findViewById(R.id.fixturestarttime_txt);
					TextView textview5 = (TextView) view1
							.findViewById(R.id.team1_name);
					TextView textview6 = (TextView) view1
							.findViewById(R.id.team2_name);
					TextView textview7 = (TextView) view1
							.findViewById(R.id.league_name_txt);
					TextView textview8 = (TextView) view1
							.findViewById(R.id.fixture_type);

					textview2.setTypeface(typeface);
					// Only the first row fills the header. If there are no rows, the header keeps
					// its layout text and the later loop adds no challenge rows.
					Cursor cursor = NewDashBoard.challengeStore.queryChallenges(
							(String) NewDashBoard.challengeStore.ongoingChallenges
									.get(i),"1,3");
					if (cursor.moveToFirst()) {
						textview5.setText(cursor.getString(cursor
								.getColumnIndex("FirstTeamName")));
						textview6.setText(cursor.getString(cursor
								.getColumnIndex("SecondTeamName")));
						textview.setText(cursor.getString(cursor
								.getColumnIndex("FixtureLocation")));
						textview7.setText(cursor.getString(cursor
								.getColumnIndex("leagueName")));
						// Both conversions parse "FixtureDate fixturestarttime" with the pattern
						// yyyy-MM-dd HH:mm. s gives the day as dd MMM yyyy and s2 gives the time,
						// so a start of 19:30 becomes 07:30 PM and the line reads "<day>  Match
						// Starts at 07:30 PM".
						String s = CommonUtilities
								.getConvertedDateFormatByCurrentLocality(
										(new StringBuilder(String
												.valueOf(cursor.getString(cursor
														.getColumnIndex("FixtureDate")))))
												.append(" ")
												.append(cursor.getString(cursor
														.getColumnIndex("fixturestarttime"))).toString(),
										"yyyy-MM-dd HH:mm", "dd MMM yyyy");
						String s2 = CommonUtilities
								.getConvertedDateFormatByCurrentLocality(
										(new StringBuilder(String
												.valueOf(cursor.getString(cursor
														.getColumnIndex("FixtureDate")))))
												.append(" ")
												.append(cursor.getString(cursor
														.getColumnIndex("fixturestarttime"))).toString(),
										"yyyy-MM-dd HH:mm", "hh:mm a");
						textview2.setText((new StringBuilder(String.valueOf(s)))
								.append("  Match Starts at ").append(s2)
								.toString());
						// fixturetypeid 1, 2 and 3 map to T20, TEST and ODI; any other value
						// leaves the layout's text. A null column makes equalsIgnoreCase throw,
						// and the outer catch prints it, ending the run with the loading image
						// still shown.
						String s1 = cursor.getString(cursor
								.getColumnIndex("fixturetypeid"));
						if (s1.equalsIgnoreCase("1"))
							textview8.setText("T20");
						else if (s1.equalsIgnoreCase("2"))
							textview8.setText("TEST");
						else if (s1.equalsIgnoreCase("3"))
							textview8.setText("ODI");
					}

					// The header comes first, then the divider; challenge rows follow in cursor
					// order.
					linearlayout.addView(linearlayout2);
					linearlayout.addView(linearlayout1);
					cursor.close();
					// A second query uses the same fixture id and status filter. It starts before
					// the first row, so moveToNext visits every row, including the one used for
					// the header.
					Cursor cursor1 = NewDashBoard.challengeStore.queryChallenges(
							(String) NewDashBoard.challengeStore.ongoingChallenges
									.get(i),"1,3");
					while (cursor1.moveToNext()) {
						View view2 = new View(NewDashBoard.activity);
						View view3 = new View(NewDashBoard.activity);
						View view4 = new View(NewDashBoard.activity);
						if (view2 != null) {
							ViewGroup viewgroup1 = (ViewGroup) view2.getParent();
							if (viewgroup1 != null)
								viewgroup1.removeView(view2);
						}
						if (view3 != null) {
							ViewGroup viewgroup1 = (ViewGroup) view3.getParent();
							if (viewgroup1 != null)
								viewgroup1.removeView(view3);
						}
						if (view4 != null) {
							ViewGroup viewgroup1 = (ViewGroup) view4.getParent();
							if (viewgroup1 != null)
								viewgroup1.removeView(view4);
						}
						// All three row layouts are inflated for every row, but only the one
						// chosen below is added to the card.
						View view5 = layoutinflater.inflate(R.layout.challenge_accepted, null, false);
						View view6 = layoutinflater.inflate(R.layout.issued_by_other_upcoming_challenge_layout, null, false);
						View view7 = layoutinflater.inflate(R.layout.issued_by_me_upcoming_challenge, null, false);
						LinearLayout linearlayout3 = (LinearLayout) view6
								.findViewById(R.id.issued_by_other_challenge_layout);
						RoundedImageView roundedimageview = (RoundedImageView) view6
								.findViewById(R.id.challenger_img);
						TextView textview3 = (TextView) view6
								.findViewById(R.id.challenger_name);
						TextView textview4 = (TextView) view6
								.findViewById(R.id.points_value);
						RoundedImageView roundedimageview5 = (RoundedImageView) view6
								.findViewById(R.id.accept_challenge);
						RoundedImageView roundedimageview6 = (RoundedImageView) view6
								.findViewById(R.id.reject_challenge);
						LinearLayout linearlayout4 = (LinearLayout) view7
								.findViewById(R.id.issued_by_me_challenge_layout);
						LinearLayout linearlayout5 = (LinearLayout) view5
								.findViewById(R.id.accepted_challenge_layout);
						RoundedImageView roundedimageview1 = (RoundedImageView) view7
								.findViewById(R.id.recipient_img);
						TextView textview11 = (TextView) view7
								.findViewById(R.id.recipient_name);
						TextView textview12 = (TextView) view7
								.findViewById(R.id.recipient_points_value);
						RoundedImageView roundedimageview7 = (RoundedImageView) view7
								.findViewById(R.id.issued_by_me_reject_challenge);
						RoundedImageView roundedimageview9 = (RoundedImageView) view5
								.findViewById(R.id.challenger_image);
						RoundedImageView roundedimageview10 = (RoundedImageView) view5
								.findViewById(R.id.recipient_image);
						TextView textview13 = (TextView) view5
								.findViewById(R.id.challenger_name_txt);
						TextView textview14 = (TextView) view5
								.findViewById(R.id.recipient_name_txt);
						TextView textview15 = (TextView) view5
								.findViewById(R.id.point_value);
						// A fresh divider is made for each row and added after whichever layout is
						// chosen.
						LinearLayout linearlayout6 = new LinearLayout(
								NewDashBoard.activity);
						linearlayout6
								.setBackgroundResource(R.drawable.divider_challenge);
						// StatusID 1: the challenge has been accepted
						if (cursor1.getInt(cursor1
								.getColumnIndex("StatusID")) == 1) {
							// Accepted rows show both users' pictures and the total points with a
							// coloured " F$ Challenge" suffix, so "50" shows as "50 F$ Challenge".
							CommonUtilities.displayImage(NewDashBoard.activity, cursor1.getString(cursor1
									.getColumnIndex("ChallengerPicture")), roundedimageview9);
							CommonUtilities.displayImage(NewDashBoard.activity, cursor1.getString(cursor1
									.getColumnIndex("RecipientPicture")), roundedimageview10);
							// These setters run in every branch for every row, so appConfig ends
							// up holding the team pictures and names of the last row processed.
							NewDashBoard.appConfig
									.setTeam1Picture(cursor1.getString(cursor1
											.getColumnIndex("Team1Picture")));
							NewDashBoard.appConfig
									.setTeam2Picture(cursor1.getString(cursor1
											.getColumnIndex("Team2Picture")));
							NewDashBoard.appConfig
									.setTeam1Name(cursor1.getString(cursor1
											.getColumnIndex("FirstTeamName")));
							NewDashBoard.appConfig
									.setTeam2Name(cursor1.getString(cursor1
											.getColumnIndex("SecondTeamName")));
							textview15
									.setText(Html
											.fromHtml((new StringBuilder(
													String.valueOf(cursor1
															.getString(cursor1
																	.getColumnIndex("TotalBetPoints")))))
													.append("<font color='#4cb4f7'> F$ Challenge </font>")
													.toString()));
							// This is the tag for OpenAcceptedChallengeListener: 0 Challengeid, 1
							// the raw FixtureDate, 2 the start time as hh:mm a. Only index 0 is
							// read when the layout is tapped.
							List list2 = new ArrayList();
							list2.add(cursor1.getString(cursor1
									.getColumnIndex("Challengeid")));
							list2.add(cursor1.getString(cursor1
									.getColumnIndex("FixtureDate")));
							
							String s4 = CommonUtilities
									.getConvertedDateFormatByCurrentLocality(
											(new StringBuilder(String
													.valueOf(cursor1.getString(cursor1
															.getColumnIndex("FixtureDate")))))
													.append(" ")
													.append(cursor1.getString(cursor1
															.getColumnIndex("fixturestarttime"))).toString(),
											"yyyy-MM-dd HH:mm", "hh:mm a");

							list2.add(s4);
							linearlayout5.setClickable(true);
							linearlayout5.setTag(list2);
							textview13.setText(cursor1.getString(cursor1
									.getColumnIndex("ChallengerUserName")));
							textview14.setText(cursor1.getString(cursor1
									.getColumnIndex("RecipientUserName")));
							linearlayout.addView(linearlayout5);
							linearlayout.addView(linearlayout6);
						} else if (!NewDashBoard.matchStore.getUserId()
								.equalsIgnoreCase(cursor1.getString(cursor1
										.getColumnIndex("ChallengerUserID")))) {
							// challenge issued by another user
							textview3.setText(cursor1.getString(cursor1
									.getColumnIndex("ChallengerUserName")));
							// Points are shown with the coloured " F$" suffix, as in the accepted
							// branch but without "Challenge".
							textview4.setText(Html.fromHtml((new StringBuilder(
									String.valueOf(cursor1.getString(cursor1
											.getColumnIndex("TotalBetPoints")))))
									.append("<font color='#4cb4f7'> F$</font>")
									.toString()));
							NewDashBoard.appConfig.setTeam1Picture(cursor1.getString(cursor1
									.getColumnIndex("Team1Picture")));
							NewDashBoard.appConfig.setTeam2Picture(cursor1.getString(cursor1
									.getColumnIndex("Team2Picture")));
							NewDashBoard.appConfig.setTeam1Name(cursor1.getString(cursor1
									.getColumnIndex("FirstTeamName")));
							NewDashBoard.appConfig.setTeam2Name(cursor1.getString(cursor1
									.getColumnIndex("SecondTeamName")));
							// This tag is shared by the accept and reject buttons, and
							// ChallengeAcceptListener and ChallengeDenyListener read it by
							// position. Adding, removing or reordering entries shifts every index
							// they use. Indices 0 to 16 are cursor columns in the order added, 17
							// the date as yyyy-MM-dd, 18 the time as hh:mm a, and 19 and 20 the
							// team pictures.
							List list1 = new ArrayList();
							list1.add(cursor1.getString(cursor1
									.getColumnIndex("TotalBetPoints")));
							list1.add(cursor1.getString(cursor1
									.getColumnIndex("FixtureID")));
							list1.add(cursor1.getString(cursor1
									.getColumnIndex("Challengeid")));
							list1.add(cursor1.getString(cursor1
									.getColumnIndex("ChallengerUserID")));
							list1.add(cursor1.getString(cursor1
									.getColumnIndex("challengetypeid")));
							list1.add(cursor1.getString(cursor1
									.getColumnIndex("FunteamSize")));
							list1.add(cursor1.getString(cursor1
									.getColumnIndex("ChallengerUserName")));
							list1.add(cursor1.getString(cursor1
									.getColumnIndex("modifiedon")));
							list1.add(cursor1.getString(cursor1
									.getColumnIndex("ChallengerFunteamId")));
							list1.add(cursor1.getString(cursor1
									.getColumnIndex("RecipientFunteamId")));
							list1.add(cursor1.getString(cursor1
									.getColumnIndex("ChallengerPicture")));
							list1.add(cursor1.getString(cursor1
									.getColumnIndex("FirstTeamName")));
							list1.add(cursor1.getString(cursor1
									.getColumnIndex("SecondTeamName")));
							list1.add(cursor1.getString(cursor1
									.getColumnIndex("FirstTeamId")));
							list1.add(cursor1.getString(cursor1
									.getColumnIndex("SecondTeamId")));
							list1.add(cursor1.getString(cursor1
									.getColumnIndex("maxpowerplayover")));
							list1.add(cursor1.getString(cursor1
									.getColumnIndex("Powerplayduration")));
							
							// Both listeners pass indices 17 and 18 to
							// isFixtureLockedForFurtherOperations, so these two strings must stay
							// in this order and format.
							String s3 = CommonUtilities
									.getConvertedDateFormatByCurrentLocality(
											(new StringBuilder(String.valueOf(cursor1
													.getString(cursor1
															.getColumnIndex("FixtureDate")))))
													.append(" ")
													.append(cursor1.getString(cursor1
															.getColumnIndex("fixturestarttime"))).toString(),
											"yyyy-MM-dd HH:mm", "yyyy-MM-dd");
							
							list1.add(s3);
							
							String s2 = CommonUtilities
									.getConvertedDateFormatByCurrentLocality(
											(new StringBuilder(String.valueOf(cursor1
													.getString(cursor1
															.getColumnIndex("FixtureDate")))))
													.append(" ")
													.append(cursor1.getString(cursor1
															.getColumnIndex("fixturestarttime"))).toString(),
											"yyyy-MM-dd HH:mm", "hh:mm a");
							list1.add(s2);
							list1.add(cursor1.getString(cursor1.getColumnIndex("Team1Picture")));
							list1.add(cursor1.getString(cursor1.getColumnIndex("Team2Picture")));
							
							// The same list instance is set on both buttons.
							roundedimageview6.setTag(list1);
							roundedimageview5.setTag(list1);
							
							CommonUtilities.displayImage(NewDashBoard.activity, cursor1.getString(cursor1
									.getColumnIndex("ChallengerPicture")), roundedimageview);
							
							linearlayout.addView(linearlayout3);
							linearlayout.addView(linearlayout6);
						} else {
							// challenge issued by the current user
							linearlayout4.setClickable(true);
							// This is the tag for OpenNotAcceptedChallengeListener: 0 Challengeid,
							// 1 the date as yyyy-MM-dd, 2 the time as hh:mm a, and indices 1 and 2
							// feed its lock check. The order differs from the accepted tag, where
							// index 1 is the raw FixtureDate.
							List list = new ArrayList();
							list.add(cursor1.getString(cursor1
									.getColumnIndex("Challengeid")));
							String s = CommonUtilities
									.getConvertedDateFormatByCurrentLocality(
											(new StringBuilder(String.valueOf(cursor1
													.getString(cursor1
															.getColumnIndex("FixtureDate")))))
													.append(" ")
													.append(cursor1.getString(cursor1
															.getColumnIndex("fixturestarttime"))).toString(),
											"yyyy-MM-dd HH:mm", "yyyy-MM-dd");
							list.add(s);
							String s1 = CommonUtilities
									.getConvertedDateFormatByCurrentLocality(
											(new StringBuilder(String.valueOf(cursor1
													.getString(cursor1
															.getColumnIndex("FixtureDate")))))
													.append(" ")
													.append(cursor1.getString(cursor1
															.getColumnIndex("fixturestarttime"))).toString(),
											"yyyy-MM-dd HH:mm", "hh:mm a");
							list.add(s1);
							linearlayout4.setTag(list);
							textview11.setText(cursor1.getString(cursor1
									.getColumnIndex("RecipientUserName")));
							textview12.setText(Html.fromHtml((new StringBuilder(
									String.valueOf(cursor1.getString(cursor1
											.getColumnIndex("TotalBetPoints")))))
									.append("<font color='#4cb4f7'> F$</font>")
									.toString()));
							// Only the recipient's picture is shown, because the current user is
							// the challenger in this branch.
							CommonUtilities.displayImage(NewDashBoard.activity, cursor1.getString(cursor1
									.getColumnIndex("RecipientPicture")), roundedimageview1);
							NewDashBoard.appConfig
									.setTeam1Picture(cursor1.getString(cursor1
											.getColumnIndex("Team1Picture")));
							NewDashBoard.appConfig
									.setTeam2Picture(cursor1.getString(cursor1
											.getColumnIndex("Team2Picture")));
							NewDashBoard.appConfig
									.setTeam1Name(cursor1.getString(cursor1
											.getColumnIndex("FirstTeamName")));
							NewDashBoard.appConfig
									.setTeam2Name(cursor1.getString(cursor1
											.getColumnIndex("SecondTeamName")));
							// This is the tag for the cancel button, read by
							// CancelChallengeListener: 0 TotalBetPoints, 1 RecipientUserName, 2
							// RecepientUserID, 3 FixtureID, 4 Challengeid, 5 ChallengerUserID, 6
							// challengetypeid, 7 FunteamSize, 8 ChallengerUserName, and 10 and 11
							// the funteam ids. Index 17 is the date and 18 the time used for the
							// lock check.
							List list3 = new ArrayList();
							list3.add(cursor1.getString(cursor1
									.getColumnIndex("TotalBetPoints")));
							list3.add(cursor1.getString(cursor1
									.getColumnIndex("RecipientUserName")));
							list3.add(cursor1.getString(cursor1
									.getColumnIndex("RecepientUserID")));
							list3.add(cursor1.getString(cursor1
									.getColumnIndex("FixtureID")));
							list3.add(cursor1.getString(cursor1
									.getColumnIndex("Challengeid")));
							list3.add(cursor1.getString(cursor1
									.getColumnIndex("ChallengerUserID")));
							list3.add(cursor1.getString(cursor1
									.getColumnIndex("challengetypeid")));
							list3.add(cursor1.getString(cursor1
									.getColumnIndex("FunteamSize")));
							list3.add(cursor1.getString(cursor1
									.getColumnIndex("ChallengerUserName")));
							list3.add(cursor1.getString(cursor1
									.getColumnIndex("modifiedon")));
							list3.add(cursor1.getString(cursor1
									.getColumnIndex("ChallengerFunteamId")));
							list3.add(cursor1.getString(cursor1
									.getColumnIndex("RecipientFunteamId")));
							list3.add(cursor1.getString(cursor1
									.getColumnIndex("ChallengerPicture")));
							list3.add(cursor1.getString(cursor1
									.getColumnIndex("FirstTeamName")));
							list3.add(cursor1.getString(cursor1
									.getColumnIndex("SecondTeamName")));
							list3.add(cursor1.getString(cursor1
									.getColumnIndex("FirstTeamId")));
							list3.add(cursor1.getString(cursor1
									.getColumnIndex("SecondTeamId")));
							
							String s4 = CommonUtilities
									.getConvertedDateFormatByCurrentLocality(
											(new StringBuilder(String.valueOf(cursor1
													.getString(cursor1
															.getColumnIndex("FixtureDate")))))
													.append(" ")
													.append(cursor1.getString(cursor1
															.getColumnIndex("fixturestarttime"))).toString(),
											"yyyy-MM-dd HH:mm", "yyyy-MM-dd");
							list3.add(s4);
							String s2 = CommonUtilities
									.getConvertedDateFormatByCurrentLocality(
											(new StringBuilder(String.valueOf(cursor1
													.getString(cursor1
															.getColumnIndex("FixtureDate")))))
													.append(" ")
													.append(cursor1.getString(cursor1
															.getColumnIndex("fixturestarttime"))).toString(),
											"yyyy-MM-dd HH:mm", "hh:mm a");
							list3.add(s2);
							roundedimageview7.setTag(list3);
							roundedimageview7.setClickable(true);
							linearlayout.addView(linearlayout4);
							linearlayout.addView(linearlayout6);
						}
						// Listeners are attached to all five widgets on every row, including those
						// in layouts that were not added, and each gets this builder as its
						// reference. A tap only reaches listeners on views that are on screen.
						linearlayout4
								.setOnClickListener(new OpenNotAcceptedChallengeListener(this));
						linearlayout5
								.setOnClickListener(new OpenAcceptedChallengeListener(this));
						roundedimageview7.setOnClickListener(new CancelChallengeListener(this));
						roundedimageview5.setOnClickListener(new ChallengeAcceptListener(this));
						roundedimageview6.setOnClickListener(new ChallengeDenyListener(this));
					}
					cursor1.close();
					// Each card is added only after all its rows, so ongoingLayout shows fixtures
					// in the order of challengeStore.ongoingChallenges.
					NewDashBoard.ongoingLayout.addView(linearlayout);
				}

				// This is reached only when the loop finishes without an exception. It also runs
				// when the fixture list is empty, leaving ongoingLayout visible and empty with the
				// loading indicators hidden.
				NewDashBoard.progressDrawable.setVisible(false, false);
				NewDashBoard.loadingImage.setVisibility(View.GONE);
			} else {
				// When isChallengeDeleted returns false, the cards are left untouched. A new
				// UpcomingSchedulesTask built with 0 replaces the previous helper reference and is
				// executed with an empty Context array.
				NewDashBoard.dashboardHelper = new UpcomingSchedulesTask(0);
				NewDashBoard.dashboardHelper.execute(new Context[0]);
			}
		} catch (Exception exception) {
			// Any exception aborts the rest of the run but keeps the cards already added.
			exception.printStackTrace();
		}
	}

}
