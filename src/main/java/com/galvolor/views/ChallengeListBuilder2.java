/*
 * Rebuilds the on-screen list of challenges for the current fixture and runs on the main looper
 * when posted by refreshChallengeList. It first calls challengeDatabase.isChallengeDeleted for the
 * current user with the filter "1,3". If that returns true, it clears ongoingChallengeLayout,
 * queries the fixture's challenges, and adds one row per cursor row into a bordered vertical
 * container. Each row is chosen by StatusID and by whether the current user is the challenger: an
 * accepted row, an incoming row with accept and deny buttons, or an outgoing row with a cancel
 * button. Row data travels as tag lists that AcceptChallengeListener, DenyChallengeListener and
 * CancelChallengeListener2 read by index, so list order here and indices there must change
 * together.
 */
package com.galvolor.views;

import static com.galvolor.views.ScheduleChallengesFragment.activity;
import static com.galvolor.views.ScheduleChallengesFragment.challengeDatabase;
import static com.galvolor.views.ScheduleChallengesFragment.challengeSelection;
import static com.galvolor.views.ScheduleChallengesFragment.fixtureId;
import static com.galvolor.views.ScheduleChallengesFragment.ongoingChallengeLayout;
import static com.galvolor.views.ScheduleChallengesFragment.userSession;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.old.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

class ChallengeListBuilder2 implements Runnable
{
    @Override
    public void run()
    {
        // The whole rebuild depends on this check; when it returns false, the list already on
        // screen stays unchanged.
        if (challengeDatabase.isChallengeDeleted(userSession.getUserId(), "1,3"))
        {
            // Old rows are removed first so that repeated runs replace the list rather than
            // stacking copies of it.
            ongoingChallengeLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Typeface.createFromAsset(activity.getAssets(),"Roboto-Italic.ttf");
            LinearLayout challengeListHolder = new LinearLayout(activity);
            LinearLayout headerDivider = new LinearLayout(activity);
            headerDivider.setBackgroundResource(R.drawable.divider_challenge);
            // Margins are in pixels: 10 on every side, around a container that wraps its content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10,10,10,10);
            challengeListHolder.setLayoutParams(params);
            challengeListHolder.setOrientation(LinearLayout.VERTICAL);
            challengeListHolder.setBackgroundResource(R.drawable.square_background);
            // Padding is in pixels: 5 left and right, none at the top and bottom.
            challengeListHolder.setPadding(5,0,5,0);
            // Rows come from the fragment's static fixtureId with the same "1,3" filter. Columns
            // are then read by name through getColumnIndex, which returns -1 for a name the cursor
            // lacks, so column names here must match the query exactly.
            Cursor cursor = challengeDatabase.queryChallenges(fixtureId, "1,3");
            // A divider sits above the first row, and each row adds its own divider after itself.
            challengeListHolder.addView(headerDivider);

            // Each cursor row gets fresh copies of all three row layouts, but only one of them is
            // added to the list.
            while (cursor.moveToNext())
            {
                View  challengeAcceptedView= new View(activity);
                View  issuedByOtherView= new View(activity);
                View  issuedByMeView= new View(activity);

                if(challengeAcceptedView!=null) {
                    ViewParent parent = challengeAcceptedView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(challengeAcceptedView);
                    }
                }

                if(issuedByOtherView!=null) {
                    ViewParent parent = issuedByOtherView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(issuedByOtherView);
                    }
                }

                if(issuedByMeView!=null) {
                    ViewParent parent = issuedByMeView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(issuedByMeView);
                    }
                }

                // Inflated without a parent. Only the container found by id inside each layout is
                // later added to challengeListHolder.
                challengeAcceptedView = inflater.inflate(R.layout.challenge_accepted,null,false);
                issuedByOtherView = inflater.inflate(R.layout.issued_by_other_upcoming_challenge_layout,null,false);
                issuedByMeView = inflater.inflate(R.layout.issued_by_me_upcoming_challenge,null,false);

                // Views of all three layouts are looked up, but only those of the branch taken
                // below are filled.
                LinearLayout issuedByOtherContainer = (LinearLayout)issuedByOtherView.findViewById(R.id.issued_by_other_challenge_layout);
                RoundedImageView challengerProfileImageView = (RoundedImageView) issuedByOtherView.findViewById(R.id.challenger_img);
                TextView challengeTitle = (TextView) issuedByOtherView.findViewById(R.id.challenger_name);
                TextView challengePoints = (TextView) issuedByOtherView.findViewById(R.id.points_value);
                RoundedImageView acceptBtn = (RoundedImageView) issuedByOtherView.findViewById(R.id.accept_challenge);
                RoundedImageView denyBtn = (RoundedImageView) issuedByOtherView.findViewById(R.id.reject_challenge);
                LinearLayout issuedByMeContainer = (LinearLayout)issuedByMeView.findViewById(R.id.issued_by_me_challenge_layout);
                LinearLayout challengeAcceptedLayout = (LinearLayout)challengeAcceptedView.findViewById(R.id.accepted_challenge_layout);
                RoundedImageView recipientProfileImageView = (RoundedImageView) issuedByMeView.findViewById(R.id.recipient_img);
                TextView recipientText = (TextView) issuedByMeView.findViewById(R.id.recipient_name);
                TextView  pointsText = (TextView) issuedByMeView.findViewById(R.id.recipient_points_value);
                RoundedImageView cancelBtn = (RoundedImageView) issuedByMeView.findViewById(R.id.issued_by_me_reject_challenge);
                RoundedImageView challengerImage = (RoundedImageView) challengeAcceptedView.findViewById(R.id.challenger_image);
                RoundedImageView recipientImage = (RoundedImageView) challengeAcceptedView.findViewById(R.id.recipient_image);
                TextView challengerName = (TextView) challengeAcceptedView.findViewById(R.id.challenger_name_txt);
                TextView recipientName = (TextView) challengeAcceptedView.findViewById(R.id.recipient_name_txt);
                TextView selectedSportsName = (TextView) challengeAcceptedView.findViewById(R.id.point_value);
                // A new divider is made per row because a View can belong to only one parent.
                LinearLayout dividerView = new LinearLayout(activity);
                dividerView.setBackgroundResource(R.drawable.divider_challenge);

                // A StatusID of 1 renders the accepted layout showing both users. Every other
                // status goes to the issued-by branches below.
                if(cursor.getInt(cursor.getColumnIndex("StatusID"))==1)
                {
                    CommonUtilities.displayImage(activity,cursor.getString(cursor.getColumnIndex("ChallengerPicture")),challengerImage);
                    CommonUtilities.displayImage(activity,cursor.getString(cursor.getColumnIndex("RecipientPicture")),recipientImage);
                    // Html.fromHtml renders, for example, "50" plus the suffix as "50 Point
                    // Challenge", with the suffix in colour #4cb4f7.
                    selectedSportsName.setText(Html.fromHtml(cursor.getString(cursor.getColumnIndex("TotalBetPoints"))+"<font color='#4cb4f7'> Point Challenge </font>"));
                    // The team pictures and names in the shared challengeSelection are overwritten
                    // on every row. After the loop they hold the values of the last row processed.
                    challengeSelection.setTeam1Picture(cursor.getString(cursor.getColumnIndex("Team1Picture")));
                    challengeSelection.setTeam2Picture(cursor.getString(cursor.getColumnIndex("Team2Picture")));
                    challengeSelection.setTeam1Name(cursor.getString(cursor.getColumnIndex("FirstTeamName")));
                    challengeSelection.setTeam2Name(cursor.getString(cursor.getColumnIndex("SecondTeamName")));
                    challengerName.setText(cursor.getString(cursor.getColumnIndex("ChallengerUserName")));
                    recipientName.setText(cursor.getString(cursor.getColumnIndex("RecipientUserName")));
                    challengeListHolder.addView(challengeAcceptedLayout);
                    challengeListHolder.addView(dividerView);
                }
                else
                {
                    // The user id is compared case-insensitively. A row whose ChallengerUserID
                    // differs is an incoming challenge; a matching id means the current user
                    // issued it.
                    if(!userSession.getUserId().equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("ChallengerUserID"))))
                    {
                        challengeTitle.setText(cursor.getString(cursor.getColumnIndex("ChallengerUserName")));
                        challengePoints.setText(Html.fromHtml(cursor.getString(cursor.getColumnIndex("TotalBetPoints"))+"<font color='#4cb4f7'> Point</font>"));
                        challengeSelection.setTeam1Picture(cursor.getString(cursor.getColumnIndex("Team1Picture")));
                        challengeSelection.setTeam2Picture(cursor.getString(cursor.getColumnIndex("Team2Picture")));
                        challengeSelection.setTeam1Name(cursor.getString(cursor.getColumnIndex("FirstTeamName")));
                        challengeSelection.setTeam2Name(cursor.getString(cursor.getColumnIndex("SecondTeamName")));
                        // Positions 0 to 14 are read by index in AcceptChallengeListener and
                        // DenyChallengeListener. Position 7 is modifiedon, and 8 and 9 are the
                        // funteam ids, which only deny reads.
                        List<String> acceptData  = new ArrayList<String>();
                        acceptData.add(cursor.getString(cursor.getColumnIndex("TotalBetPoints")));
                        acceptData.add(cursor.getString(cursor.getColumnIndex("FixtureID")));
                        acceptData.add(cursor.getString(cursor.getColumnIndex("Challengeid")));
                        acceptData.add(cursor.getString(cursor.getColumnIndex("ChallengerUserID")));
                        acceptData.add(cursor.getString(cursor.getColumnIndex("challengetypeid")));
                        acceptData.add(cursor.getString(cursor.getColumnIndex("FunteamSize")));
                        acceptData.add(cursor.getString(cursor.getColumnIndex("ChallengerUserName")));
                        acceptData.add(cursor.getString(cursor.getColumnIndex("modifiedon")));
                        acceptData.add(cursor.getString(cursor.getColumnIndex("ChallengerFunteamId")));//8
                        acceptData.add(cursor.getString(cursor.getColumnIndex("RecipientFunteamId")));//9
                        acceptData.add(cursor.getString(cursor.getColumnIndex("ChallengerPicture")));//10
                        acceptData.add(cursor.getString(cursor.getColumnIndex("FirstTeamName")));//11
                        acceptData.add(cursor.getString(cursor.getColumnIndex("SecondTeamName")));//12
                        acceptData.add(cursor.getString(cursor.getColumnIndex("FirstTeamId")));//13
                        acceptData.add(cursor.getString(cursor.getColumnIndex("SecondTeamId")));//14
                        // Both buttons share the same list instance.
                        denyBtn.setTag(acceptData);
                        acceptBtn.setTag(acceptData);
                        CommonUtilities.displayImage(activity,cursor.getString(cursor.getColumnIndex("ChallengerPicture")),challengerProfileImageView);
                        challengeListHolder.addView(issuedByOtherContainer);
                        challengeListHolder.addView(dividerView);
                    }
                    else
                    {
                        // An outgoing row shows the recipient rather than the challenger.
                        recipientText.setText(cursor.getString(cursor.getColumnIndex("RecipientUserName")));
                        pointsText.setText(Html.fromHtml((cursor.getString(cursor.getColumnIndex("TotalBetPoints"))+"<font color='#4cb4f7'> Point</font>")));
                        CommonUtilities.displayImage(activity,cursor.getString(cursor.getColumnIndex("RecipientPicture")),recipientProfileImageView);
                        challengeSelection.setTeam1Picture(cursor.getString(cursor.getColumnIndex("Team1Picture")));
                        challengeSelection.setTeam2Picture(cursor.getString(cursor.getColumnIndex("Team2Picture")));
                        challengeSelection.setTeam1Name(cursor.getString(cursor.getColumnIndex("FirstTeamName")));
                        challengeSelection.setTeam2Name(cursor.getString(cursor.getColumnIndex("SecondTeamName")));
                        // The 12 positions here are read by index in CancelChallengeListener2, so
                        // adding or reordering entries requires the same change there.
                        List<String> rejectData  = new ArrayList<String>();
                        rejectData.add(cursor.getString(cursor.getColumnIndex("TotalBetPoints")));
                        rejectData.add(cursor.getString(cursor.getColumnIndex("RecipientUserName")));
                        rejectData.add(cursor.getString(cursor.getColumnIndex("RecepientUserID")));
                        rejectData.add(cursor.getString(cursor.getColumnIndex("FixtureID")))  ;
                        rejectData.add(cursor.getString(cursor.getColumnIndex("Challengeid")));
                        rejectData.add(cursor.getString(cursor.getColumnIndex("ChallengerUserID")));
                        rejectData.add(cursor.getString(cursor.getColumnIndex("challengetypeid")));
                        rejectData.add(cursor.getString(cursor.getColumnIndex("FunteamSize")));
                        rejectData.add(cursor.getString(cursor.getColumnIndex("ChallengerUserName")));
                        rejectData.add(cursor.getString(cursor.getColumnIndex("modifiedon")));
                        rejectData.add(cursor.getString(cursor.getColumnIndex("ChallengerFunteamId")));//10
                        rejectData.add(cursor.getString(cursor.getColumnIndex("RecipientFunteamId")));//11
                        cancelBtn.setTag(rejectData);
                        // Marked clickable so that the listener set after the branch receives
                        // taps.
                        cancelBtn.setClickable(true);
                        challengeListHolder.addView(issuedByMeContainer);
                        challengeListHolder.addView(dividerView);
                    }
                }
                // Listeners are attached to all three buttons on every row, whichever layout was
                // added. Each listener is given this builder.
                acceptBtn.setOnClickListener(new AcceptChallengeListener(this));
                cancelBtn.setOnClickListener(new CancelChallengeListener2(this));
                denyBtn.setOnClickListener(new DenyChallengeListener(this));
            }
            // Closed only after every row has been consumed.
            cursor.close();

            // The holder is attached last, so the screen receives the finished list in a single
            // addView.
            ongoingChallengeLayout.addView(challengeListHolder);
        }

    }
}
