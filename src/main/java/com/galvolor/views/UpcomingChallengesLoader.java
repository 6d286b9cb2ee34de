/*
 * Rebuilds the upcoming-challenges list in MyChallengesActivity from the local challenge store.
 * When challengeStore.isChallengeDeleted returns true for the current user with the "1,3" filter,
 * it loads fixture ids into challengeStore.ongoingChallenges and builds one card per id. Each card
 * has a fixture header taken from the first row of a query, then one block per challenge row:
 * accepted, issued by another user, or issued by this user. Each block's clickable views carry a
 * tag list of row values, and the click listeners in this package read those lists by position, so
 * the order of entries is a contract between the two sides. The run ends by hiding the progress
 * indicator; if the check fails, the no-challenges text is shown instead.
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

/**
 * Every member it touches is a static field of MyChallengesActivity, and run() changes views
 * directly, so it has to run on the Android UI thread.
 */
class UpcomingChallengesLoader implements Runnable { 

    @Override
    public void run() {
        try {

            // Clearing first means that running again replaces the cards instead of appending a
            // second copy.
            MyChallengesActivity.ongoingChallengeLayout.removeAllViews();
            // Resetting these for the list case matters because the else branch below makes the
            // empty-state text visible again.
            MyChallengesActivity.noChallengesText.setVisibility(View.GONE);
            MyChallengesActivity.ongoingChallengeLayout.setVisibility(View.VISIBLE);

            // The "1,3" filter string is passed unchanged to every store call in this run. It must
            // stay the same in all of them, or the header and the rows could come from different
            // sets.
            if (MyChallengesActivity.challengeStore.isChallengeDeleted(MyChallengesActivity.dataStore.getUserId(), "1,3")) {

                MyChallengesActivity.ongoingChallengeLayout.removeAllViews();
                // This fills challengeStore.ongoingChallenges. The loop below reads that list, so this
                // call must come before it.
                MyChallengesActivity.challengeStore.loadOngoingChallenges(MyChallengesActivity.dataStore.getUserId(), "1,3");

                LayoutInflater upcomingChallengeLayoutInflater;

                upcomingChallengeLayoutInflater = (LayoutInflater) MyChallengesActivity.activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // The italic font is loaded once per run and applied to the start-time label of
                // every card.
                final Typeface tf = Typeface.createFromAsset(MyChallengesActivity.activity.getAssets(),
                        "Roboto-Italic.ttf");

                // One card per fixture id. The loop indexes ongoingChallenges by position and casts each
                // entry to String.
                for (int j = 0; j < MyChallengesActivity.challengeStore.ongoingChallenges.size(); j++) {

                    LinearLayout upcomingChallengeLayout, upcomingChallengeLayoutDivider;
                    final LinearLayout upcomingChallengeLayoutDetails;

                    View issuedByMeUpcomingChallengeView, issuedByOtherUpcomingChallengeView, acceptedUpcomingChallengeView;
                    LinearLayout upcomingIssuedByMeLayout, upcomingIssuedByOtherLayout, upcomingAcceptedLayout;
                    RoundedImageView challengerImageView, challengerAcceptButton, challengerRejectButton, acceptedChallengerImageView, acceptedRecipientImageView, issuedByMeChallengeRejectButton;
                    TextView challengerNameTextView, challengerPointValue, acceptedchallengerNameTextView, acceptedchallengerPointTextView, acceptedRecipientNameTextView;
                    RoundedImageView recipientImageView;
                    TextView recipientNameTextView, recipientPointValue;

                    TextView locationTextView, startTimeTextView, team1NameTextView, team2NameTextView, tournamentNameTextView, fixtureTypeTextView;

                    // The outer vertical card that collects the header, dividers and challenge
                    // blocks for one fixture.
                    upcomingChallengeLayout = new LinearLayout(MyChallengesActivity.activity);
                    upcomingChallengeLayoutDivider = new LinearLayout(MyChallengesActivity.activity);
                    upcomingChallengeLayoutDivider.setBackgroundResource(R.drawable.divider_challenge);
                    LinearLayout.LayoutParams upComingChallengeLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);

                    // setMargins takes pixels, so the 10-pixel margin and the 5-pixel side padding
                    // below do not scale with screen density.
                    upComingChallengeLayoutParams.setMargins(10, 10, 10, 10);

                    upcomingChallengeLayout.setLayoutParams(upComingChallengeLayoutParams);
                    upcomingChallengeLayout.setOrientation(LinearLayout.VERTICAL);
                    upcomingChallengeLayout.setBackgroundResource(R.drawable.square_background);
                    upcomingChallengeLayout.setPadding(5, 0, 5, 0);

                    View upcomingChallengeDetailsLayout = new View(MyChallengesActivity.activity);
                    if (upcomingChallengeDetailsLayout != null) {
                        ViewGroup parent = (ViewGroup) upcomingChallengeDetailsLayout.getParent();
                        if (parent != null)
                            parent.removeView(upcomingChallengeDetailsLayout);
                    }

                    // Because there is no root, the inflated view is not attached anywhere, and
                    // the root's layout_ attributes from the XML are not applied.
                    upcomingChallengeDetailsLayout = upcomingChallengeLayoutInflater.inflate(
                            R.layout.upcoming_challenge_details, null, false);

                    upcomingChallengeLayoutDetails = (LinearLayout) upcomingChallengeDetailsLayout
                            .findViewById(R.id.upcoming_challenge_details_layout);

                    locationTextView = (TextView) upcomingChallengeDetailsLayout
                            .findViewById(R.id.fixture_location_txt);
                    startTimeTextView = (TextView) upcomingChallengeDetailsLayout
                            .findViewById(R.id.fixturestarttime_txt);
                    team1NameTextView = (TextView) upcomingChallengeDetailsLayout.findViewById(R.id.team1_name);
                    team2NameTextView = (TextView) upcomingChallengeDetailsLayout.findViewById(R.id.team2_name);
                    tournamentNameTextView = (TextView) upcomingChallengeDetailsLayout
                            .findViewById(R.id.league_name_txt);
                    fixtureTypeTextView = (TextView) upcomingChallengeDetailsLayout.findViewById(R.id.fixture_type);

                    startTimeTextView.setTypeface(tf);
                    // Each ongoingChallenges entry is cast to String. A non-String entry throws
                    // ClassCastException, which ends the whole run in the outer catch.
                    Cursor cr = MyChallengesActivity.challengeStore.queryChallenges((String) MyChallengesActivity.challengeStore.ongoingChallenges.get(j),
                            "1,3");

                    // Only the first row fills the header. If the cursor is empty, the header
                    // views keep their layout defaults but are still added to the card below.
                    if (cr.moveToFirst()) {

                        team1NameTextView.setText(cr.getString(cr.getColumnIndex("FirstTeamName")));
                        team2NameTextView.setText(cr.getString(cr.getColumnIndex("SecondTeamName")));
                        tournamentNameTextView.setText(cr.getString(cr.getColumnIndex("leagueName")));
                        String fixtureTypeId = cr.getString(cr
                                .getColumnIndex("fixturetypeid"));

                        // Fixture type ids 1, 2 and 3 map to T20, TEST and ODI. Any other id
                        // leaves the label with its layout default.
                        if (fixtureTypeId.equalsIgnoreCase("1")) {

                            fixtureTypeTextView.setText("T20");

                        } else if (fixtureTypeId.equalsIgnoreCase("2")) {

                            fixtureTypeTextView.setText("TEST");

                        } else if (fixtureTypeId.equalsIgnoreCase("3")) {

                            fixtureTypeTextView.setText("ODI");
                        }
                        locationTextView
                                .setText(cr
                                        .getString(cr
                                                .getColumnIndex("FixtureLocation")));
                        // FixtureDate and fixturestarttime are joined with a space to match the
                        // input pattern yyyy-MM-dd HH:mm. The header uses dd MMM yyyy for the date
                        // here and hh:mm a for the time below.
                        String date = CommonUtilities.getConvertedDateFormatByCurrentLocality(cr
                                .getString(cr
                                        .getColumnIndex("FixtureDate"))
                                + " "
                                + cr.getString(cr
                                .getColumnIndex("fixturestarttime")), "yyyy-MM-dd HH:mm",
                                "dd MMM yyyy");

                        String time = CommonUtilities.getConvertedDateFormatByCurrentLocality(cr.getString(cr
                                        .getColumnIndex("FixtureDate"))
                                        + " "
                                        + cr.getString(cr
                                        .getColumnIndex("fixturestarttime")), "yyyy-MM-dd HH:mm",
                                "hh:mm a");

                        // The header line reads "<date>  Match Starts at <time>", with two spaces
                        // after the date.
                        startTimeTextView.setText(date + "  Match Starts at "
                                + time);
                    }
                    
                    upcomingChallengeLayout.addView(upcomingChallengeLayoutDetails);
                    upcomingChallengeLayout
                            .addView(upcomingChallengeLayoutDivider);

                    // The header cursor is closed before the second query runs on the same fixture
                    // id and filter.
                    cr.close();

                    Cursor cr1 = null;
                    cr1 = MyChallengesActivity.challengeStore.queryChallenges(
                            (String) MyChallengesActivity.challengeStore.ongoingChallenges.get(j), "1,3");

                    // A fresh cursor starts before the first row, so moveToNext visits every row,
                    // including the one already used for the header.
                    while (cr1.moveToNext()) {

                        acceptedUpcomingChallengeView = new View(MyChallengesActivity.activity);
                        issuedByMeUpcomingChallengeView = new View(MyChallengesActivity.activity);
                        issuedByOtherUpcomingChallengeView = new View(MyChallengesActivity.activity);

                        if (acceptedUpcomingChallengeView != null) {

                            // If a view gets recycled then detach it from its
                            // parent.
                            ViewGroup parent = (ViewGroup) acceptedUpcomingChallengeView.getParent();
                            if (parent != null)
                                parent.removeView(acceptedUpcomingChallengeView);
                        }

                        if (issuedByMeUpcomingChallengeView != null) {

                            // If a view gets recycled then detach it from its
                            // parent.
                            ViewGroup parent = (ViewGroup) issuedByMeUpcomingChallengeView.getParent();
                            if (parent != null)
                                parent.removeView(issuedByMeUpcomingChallengeView);
                        }

                        if (issuedByOtherUpcomingChallengeView != null) {

                            // If a view gets recycled then detach it from its
                            // parent.
                            ViewGroup parent = (ViewGroup) issuedByOtherUpcomingChallengeView
                                    .getParent();
                            if (parent != null)
                                parent.removeView(issuedByOtherUpcomingChallengeView);
                        }

                        // All three block layouts are inflated for every row, even though only one
                        // of them is added to the card below.
                        acceptedUpcomingChallengeView = upcomingChallengeLayoutInflater.inflate(
                                R.layout.challenge_accepted, null, false);

                        issuedByOtherUpcomingChallengeView = upcomingChallengeLayoutInflater.inflate(
                                R.layout.issued_by_other_upcoming_challenge_layout, null, false);

                        issuedByMeUpcomingChallengeView = upcomingChallengeLayoutInflater.inflate(
                                R.layout.issued_by_me_upcoming_challenge, null, false);

                        upcomingIssuedByOtherLayout = (LinearLayout) issuedByOtherUpcomingChallengeView
                                .findViewById(R.id.issued_by_other_challenge_layout);

                        challengerImageView = (RoundedImageView) issuedByOtherUpcomingChallengeView
                                .findViewById(R.id.challenger_img);

                        challengerNameTextView = (TextView) issuedByOtherUpcomingChallengeView
                                .findViewById(R.id.challenger_name);

                        challengerPointValue = (TextView) issuedByOtherUpcomingChallengeView
                                .findViewById(R.id.points_value);

                        challengerAcceptButton = (RoundedImageView) issuedByOtherUpcomingChallengeView
                                .findViewById(R.id.accept_challenge);

                        challengerRejectButton = (RoundedImageView) issuedByOtherUpcomingChallengeView
                                .findViewById(R.id.reject_challenge);

                        upcomingIssuedByMeLayout = (LinearLayout) issuedByMeUpcomingChallengeView
                                .findViewById(R.id.issued_by_me_challenge_layout);

                        upcomingAcceptedLayout = (LinearLayout) acceptedUpcomingChallengeView
                                .findViewById(R.id.accepted_challenge_layout);

                        recipientImageView = (RoundedImageView) issuedByMeUpcomingChallengeView
                                .findViewById(R.id.recipient_img);

                        recipientNameTextView = (TextView) issuedByMeUpcomingChallengeView
                                .findViewById(R.id.recipient_name);

                        recipientPointValue = (TextView) issuedByMeUpcomingChallengeView
                                .findViewById(R.id.recipient_points_value);

                        issuedByMeChallengeRejectButton = (RoundedImageView) issuedByMeUpcomingChallengeView
                                .findViewById(R.id.issued_by_me_reject_challenge);

                        acceptedChallengerImageView = (RoundedImageView) acceptedUpcomingChallengeView
                                .findViewById(R.id.challenger_image);

                        acceptedRecipientImageView = (RoundedImageView) acceptedUpcomingChallengeView
                                .findViewById(R.id.recipient_image);

                        acceptedchallengerNameTextView = (TextView) acceptedUpcomingChallengeView
                                .findViewById(R.id.challenger_name_txt);

                        acceptedRecipientNameTextView = (TextView) acceptedUpcomingChallengeView
                                .findViewById(R.id.recipient_name_txt);

                        acceptedchallengerPointTextView = (TextView) acceptedUpcomingChallengeView
                                .findViewById(R.id.point_value);

                        // Each row gets a new divider because a View can have only one parent.
                        // Adding the header's divider again would throw IllegalStateException.
                        upcomingChallengeLayoutDivider = new LinearLayout(MyChallengesActivity.activity);
                        int DividerResource3 = R.drawable.divider_challenge;
                        upcomingChallengeLayoutDivider.setBackgroundResource(DividerResource3);

                        //C- condition when the challenge is accepted
                        if (cr1.getInt(cr1.getColumnIndex("StatusID")) == 1) {

                            CommonUtilities.displayImage(MyChallengesActivity.activity, cr1
                                    .getString(cr1.getColumnIndex("ChallengerPicture")),
                                    acceptedChallengerImageView);
                            CommonUtilities.displayImage(MyChallengesActivity.activity, cr1
                                    .getString(cr1.getColumnIndex("RecipientPicture")),
                                    acceptedRecipientImageView);

                            // userSession is one shared object. Every row overwrites these team
                            // fields, so after the loop it holds the values of the last row
                            // processed.
                            MyChallengesActivity.userSession.setTeam1Picture(cr1.getString(cr1
                                    .getColumnIndex("Team1Picture")));
                            MyChallengesActivity.userSession.setTeam2Picture(cr1.getString(cr1
                                    .getColumnIndex("Team2Picture")));
                            MyChallengesActivity.userSession.setTeam1Name(cr1.getString(cr1
                                    .getColumnIndex("FirstTeamName")));
                            MyChallengesActivity.userSession.setTeam2Name(cr1.getString(cr1
                                    .getColumnIndex("SecondTeamName")));
                            // The amount text is followed by an HTML span that colours the label.
                            // For example, a TotalBetPoints of 50 renders as "50" followed by a
                            // coloured " Point Challenge".
                            String challengeAmount = cr1.getString(cr1.getColumnIndex("TotalBetPoints"))
                                    + "<font color='#4cb4f7'> Point Challenge </font>";
                            acceptedchallengerPointTextView.setText(Html.fromHtml(challengeAmount));
                            upcomingAcceptedLayout.setClickable(true);
                            // The accepted block's tag is [Challengeid, FixtureDate,
                            // fixturestarttime], with the date and time stored raw.
                            // ChallengeEditClickListener reads only index 0.
                            ArrayList<String> tags = new ArrayList<String>();
                            tags.add(cr1.getString(cr1.getColumnIndex("Challengeid")));
                            tags.add(cr1.getString(cr1.getColumnIndex("FixtureDate")));
                            tags.add(cr1.getString(cr1.getColumnIndex("fixturestarttime")));
                            upcomingAcceptedLayout.setTag(tags);
                            acceptedchallengerNameTextView.setText(cr1.getString(cr1
                                    .getColumnIndex("ChallengerUserName")));
                            acceptedRecipientNameTextView.setText(cr1.getString(cr1
                            		.getColumnIndex("RecipientUserName")));

                            upcomingChallengeLayout.addView(upcomingAcceptedLayout);
                            upcomingChallengeLayout
                                    .addView(upcomingChallengeLayoutDivider);

                            } else {

                            // C- Condition when another user issued the challenge
                            // to this user
                            if (!MyChallengesActivity.dataStore.getUserId().equalsIgnoreCase(
                                    cr1.getString(cr1
                                            .getColumnIndex("ChallengerUserID")))) {

                                challengerNameTextView.setText(cr1.getString(cr1
                                        .getColumnIndex("ChallengerUserName")));

                                // The same coloured-span approach as the accepted block, but with
                                // an " F$" suffix.
                                String challengeAmount = cr1.getString(cr1.getColumnIndex("TotalBetPoints")) + "<font color='#4cb4f7'> F$</font>";

                                challengerPointValue.setText(Html.fromHtml(challengeAmount));

                                MyChallengesActivity.userSession.setTeam1Picture(cr1.getString(cr1
                                        .getColumnIndex("Team1Picture")));
                                MyChallengesActivity.userSession.setTeam2Picture(cr1.getString(cr1
                                        .getColumnIndex("Team2Picture")));
                                MyChallengesActivity.userSession.setTeam1Name(cr1.getString(cr1
                                        .getColumnIndex("FirstTeamName")));
                                MyChallengesActivity.userSession.setTeam2Name(cr1.getString(cr1
                                        .getColumnIndex("SecondTeamName")));
                                // This 21-entry list is read by the accept and reject listeners by
                                // position: 0 TotalBetPoints, 1 FixtureID, 2 Challengeid, 3
                                // ChallengerUserID, through 15 maxpowerplayover and 16
                                // Powerplayduration, then 17 date, 18 time, 19 Team1Picture, 20
                                // Team2Picture.
                                ArrayList<String> tags = new ArrayList<String>();
                                tags.add(cr1.getString(cr1.getColumnIndex("TotalBetPoints")));
                                tags.add(cr1.getString(cr1.getColumnIndex("FixtureID")));
                                tags.add(cr1.getString(cr1.getColumnIndex("Challengeid")));
                                tags.add(cr1.getString(cr1.getColumnIndex("ChallengerUserID")));
                                tags.add(cr1.getString(cr1.getColumnIndex("challengetypeid")));
                                tags.add(cr1.getString(cr1.getColumnIndex("FunteamSize")));
                                tags.add(cr1.getString(cr1.getColumnIndex("ChallengerUserName")));
                                tags.add(cr1.getString(cr1.getColumnIndex("modifiedon")));
                                tags.add(cr1.getString(cr1.getColumnIndex("ChallengerFunteamId")));
                                tags.add(cr1.getString(cr1.getColumnIndex("RecipientFunteamId")));
                                tags.add(cr1.getString(cr1.getColumnIndex("ChallengerPicture")));
                                tags.add(cr1.getString(cr1.getColumnIndex("FirstTeamName")));
                                tags.add(cr1.getString(cr1.getColumnIndex("SecondTeamName")));
                                tags.add(cr1.getString(cr1.getColumnIndex("FirstTeamId")));
                                tags.add(cr1.getString(cr1.getColumnIndex("SecondTeamId")));
                                tags.add(cr1.getString(cr1.getColumnIndex("maxpowerplayover")));
                                tags.add(cr1.getString(cr1.getColumnIndex("Powerplayduration")));
                                // The date is stored in yyyy-MM-dd form, not the dd MMM yyyy form
                                // used in the header.
                                String date = CommonUtilities.getConvertedDateFormatByCurrentLocality(cr1.getString(cr1.getColumnIndex("FixtureDate"))
                                        + " "
                                        + cr1.getString(cr1.getColumnIndex("fixturestarttime")), "yyyy-MM-dd HH:mm",
                                        "yyyy-MM-dd");


                                String time = CommonUtilities.getConvertedDateFormatByCurrentLocality(cr1.getString(cr1.getColumnIndex("FixtureDate"))
                                                + " "
                                                + cr1.getString(cr1.getColumnIndex("fixturestarttime")), "yyyy-MM-dd HH:mm",
                                        "hh:mm a");
                                tags.add(date);
                                tags.add(time);
                                tags.add(cr1.getString(cr1.getColumnIndex("Team1Picture")));
                                tags.add(cr1.getString(cr1.getColumnIndex("Team2Picture")));

                                // Both buttons receive the same list instance, so a change made
                                // through one button's tag is seen through the other.
                                challengerRejectButton.setTag(tags);
                                challengerAcceptButton.setTag(tags);
                                CommonUtilities.displayImage(MyChallengesActivity.activity, cr1
                                        .getString(cr1.getColumnIndex(("ChallengerPicture"))), challengerImageView);

                                upcomingChallengeLayout
                                        .addView(upcomingIssuedByOtherLayout);
                                upcomingChallengeLayout
                                        .addView(upcomingChallengeLayoutDivider);
                            }
                            // C- Condition when this user issued the challenge to another user
                            else {
                                // The row's own tag is [Challengeid, date, time], which
                                // ChallengeDetailsClickListener reads at indices 0, 1 and 2 for
                                // the lock check and the details screen.
                                upcomingIssuedByMeLayout.setClickable(true);
                                ArrayList<String> tags = new ArrayList<String>();
                                tags.add(cr1.getString(cr1.getColumnIndex("Challengeid")));

                                String date = CommonUtilities.getConvertedDateFormatByCurrentLocality(cr1.getString(cr1.getColumnIndex("FixtureDate"))
                                        + " " + cr1.getString(cr1.getColumnIndex("fixturestarttime")), "yyyy-MM-dd HH:mm",
                                        "yyyy-MM-dd");

                                String time = CommonUtilities.getConvertedDateFormatByCurrentLocality(cr1.getString(cr1.getColumnIndex("FixtureDate"))
                                                + " "
                                                + cr1.getString(cr1.getColumnIndex("fixturestarttime")), "yyyy-MM-dd HH:mm",
                                        "hh:mm a");

                                tags.add(date);
                                tags.add(time);

                                upcomingIssuedByMeLayout.setTag(tags);

                                recipientNameTextView.setText(cr1.getString(cr1
                                        .getColumnIndex("RecipientUserName")));

                                String challengeAmount = cr1.getString(cr1.getColumnIndex("TotalBetPoints")) + "<font color='#4cb4f7'> F$</font>";
                                recipientPointValue.setText(Html.fromHtml(challengeAmount));

                                CommonUtilities.displayImage(MyChallengesActivity.activity, cr1
                                        .getString(cr1.getColumnIndex(("RecipientPicture"))), recipientImageView);

                                MyChallengesActivity.userSession.setTeam1Picture(cr1.getString(cr1
                                        .getColumnIndex(("Team1Picture"))));
                                MyChallengesActivity.userSession.setTeam2Picture(cr1.getString(cr1
                                        .getColumnIndex(("Team2Picture"))));
                                MyChallengesActivity.userSession.setTeam1Name(cr1.getString(cr1
                                        .getColumnIndex(("FirstTeamName"))));
                                MyChallengesActivity.userSession.setTeam2Name(cr1.getString(cr1
                                        .getColumnIndex(("SecondTeamName"))));
                                // Assigning a new list leaves the three-entry list on the row
                                // layout untouched. This 19-entry list goes only to the cancel
                                // button.
                                tags = new ArrayList<String>();
                                tags.add(cr1.getString(cr1.getColumnIndex("TotalBetPoints")));
                                tags.add(cr1.getString(cr1.getColumnIndex("RecipientUserName")));
                                // "RecepientUserID" is the column name as the store query returns
                                // it. Renaming this lookup without renaming the column would make
                                // getColumnIndex return -1.
                                tags.add(cr1.getString(cr1.getColumnIndex("RecepientUserID")));
                                tags.add(cr1.getString(cr1.getColumnIndex("FixtureID")));
                                tags.add(cr1.getString(cr1.getColumnIndex("Challengeid")));
                                tags.add(cr1.getString(cr1.getColumnIndex("ChallengerUserID")));
                                tags.add(cr1.getString(cr1.getColumnIndex("challengetypeid")));
                                tags.add(cr1.getString(cr1.getColumnIndex("FunteamSize")));
                                tags.add(cr1.getString(cr1.getColumnIndex("ChallengerUserName")));
                                tags.add(cr1.getString(cr1.getColumnIndex("modifiedon")));
                                tags.add(cr1.getString(cr1.getColumnIndex("ChallengerFunteamId")));
                                tags.add(cr1.getString(cr1.getColumnIndex("RecipientFunteamId")));
                                tags.add(cr1.getString(cr1.getColumnIndex("ChallengerPicture")));
                                tags.add(cr1.getString(cr1.getColumnIndex("FirstTeamName")));
                                tags.add(cr1.getString(cr1.getColumnIndex("SecondTeamName")));
                                tags.add(cr1.getString(cr1.getColumnIndex("FirstTeamId")));
                                tags.add(cr1.getString(cr1.getColumnIndex("SecondTeamId")));

                                date = CommonUtilities.getConvertedDateFormatByCurrentLocality(cr1.getString(cr1.getColumnIndex("FixtureDate"))
                                        + " " + cr1.getString(cr1.getColumnIndex("fixturestarttime")), "yyyy-MM-dd HH:mm",
                                        "yyyy-MM-dd");

                                time = CommonUtilities.getConvertedDateFormatByCurrentLocality(cr1.getString(cr1.getColumnIndex("FixtureDate"))
                                                + " "
                                                + cr1.getString(cr1.getColumnIndex("fixturestarttime")), "yyyy-MM-dd HH:mm",
                                        "hh:mm a");


                                // The cancel listener reads indices 17 and 18 of this list for its
                                // lock check, so date and time must remain the last two entries.
                                tags.add(date);
                                tags.add(time);

                                issuedByMeChallengeRejectButton.setTag(tags);
                                issuedByMeChallengeRejectButton.setClickable(true);


                                upcomingChallengeLayout.addView(upcomingIssuedByMeLayout);
                                upcomingChallengeLayout.addView(upcomingChallengeLayoutDivider);
                            }
                        }
                        // Listeners are attached to the views of all three inflated blocks on
                        // every row. Only the block that was added to the card can actually be
                        // tapped.
                        upcomingIssuedByMeLayout
                                .setOnClickListener(new ChallengeDetailsClickListener(this));
                        upcomingAcceptedLayout
                                .setOnClickListener(new ChallengeEditClickListener(this));

                        // ChallengeCancelClickListener expects this button's 19-entry tag. Any
                        // other clickable view given this listener would be read with the wrong
                        // indices.
                        issuedByMeChallengeRejectButton
                                .setOnClickListener(new ChallengeCancelClickListener(this));

                        challengerAcceptButton
                                .setOnClickListener(new UpcomingChallengeAcceptClickListener(this));

                        challengerRejectButton
                                .setOnClickListener(new UpcomingChallengeDenyClickListener(this));

                    }
                    // The card is added only after all its rows are processed, so cards appear in
                    // the order of ongoingChallenges.
                    cr1.close();
                    MyChallengesActivity.ongoingChallengeLayout.addView(upcomingChallengeLayout);
                }
            } else {

                // The else branch runs when the store check fails, and the list stays empty apart
                // from this message.
                MyChallengesActivity.noChallengesText.setText(MyChallengesActivity.activity.getResources()
                        .getString(R.string.no_upcoming_challenge_available));
                MyChallengesActivity.noChallengesText.setVisibility(View.VISIBLE);
            }

            // The indicator is hidden only when the run completes. An exception jumps to the catch
            // below and leaves it visible.
            MyChallengesActivity.progressDrawable.setVisible(false, false);
            MyChallengesActivity.progressImage.setVisibility(View.GONE);
        } catch (Exception e) {

            // Any exception ends the run. Cards already added stay on screen, and the fixtures
            // after the failing one are not shown.
            e.printStackTrace();
        }
    }

}
