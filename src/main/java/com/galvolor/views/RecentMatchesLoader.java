/*
 * Draws the dashboard's "Recent Games" list: one card per entry of
 * challengeStore.finishedChallenges, each with a match header followed by one row per challenge of
 * that fixture. run first parses the cached challenge file into NewDashBoard.fetchedList, and it
 * draws nothing unless that list is empty and the user has no stored challenge of status 1 or 3.
 * The constructor's list holds maps whose keys are matched against the finishedChallenges entries
 * and whose values are challenge JSON strings. Rows are tagged with [challenge id, fixture id] for
 * RecentChallengeClickListener2, while a fixture whose status is "Dummy" gets a placeholder
 * handled by NoChallengeClickListener. It touches NewDashBoard's static views directly, so it has
 * to run on the thread that owns them.
 */
package com.galvolor.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.old.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RecentMatchesLoader implements Runnable {

    /**
     * Maps supplied by the caller, each keyed by finishedChallenges entries with a challenge JSON
     * string as the value; only the reference is stored, so later changes by the caller show up on
     * the next run.
     */
    private final List matches;

    RecentMatchesLoader ( List recentMatches ) {
        matches = recentMatches;
    }

    /**
     * Reads and parses the cache, then rebuilds ongoingLayout from scratch. Any exception stops
     * the drawing where it happened and leaves earlier cards in place, and the loading indicator
     * is hidden afterwards in every case.
     */
    public void run ( ) {
        try {
            // A null result would throw on trim and land in the outer catch; a blank file leaves
            // fetchedList holding whatever an earlier call stored.
            String recent_challenges = NewDashBoard.challengeStore.readChallengeFile ( 1 );

            if ( ! recent_challenges.trim ( ).equalsIgnoreCase ( "" ) ) {
                // A non-empty result here makes the size check below fail, so nothing is drawn in
                // this run.
                NewDashBoard.fetchedList = NewDashBoard.challengeStore.parseScorecardJson (
                        recent_challenges , 0 );

            }

            // Recent games are drawn only when nothing was parsed from the cache and the user has
            // no challenge of status 1 or 3 stored.
            if ( NewDashBoard.fetchedList.size ( ) == 0 && !NewDashBoard.challengeStore
                    .isChallengeRejected ( NewDashBoard.matchStore.getUserId ( ) ,
                            "1,3" ) ) {

                // The fixture ids of the user's ended (status 2) challenges are loaded into
                // finishedChallenges, once more when there are matches to draw.
                if ( NewDashBoard.challengeStore.isChallengeRejected ( NewDashBoard.matchStore
                        .getUserId ( ) , "2" ) ) {
                    NewDashBoard.challengeStore.loadFinishedChallenges ( NewDashBoard.matchStore
                            .getUserId ( ) , "2" );

                }
                // With no matches nothing is cleared, so whatever ongoingLayout already shows
                // stays on screen.
                if ( matches != null && matches.size ( ) != 0 ) {
                    // This load fills the list the card loop below iterates over, so the cards
                    // reflect the store at the moment the list is drawn.
                    NewDashBoard.challengeStore.loadFinishedChallenges ( NewDashBoard.matchStore
                            .getUserId ( ) , "2" );

                    // The layout is cleared only once there are matches, so the cards below
                    // replace its previous contents instead of being appended to them.
                    NewDashBoard.ongoingLayout.setVisibility ( View.VISIBLE );

                    NewDashBoard.ongoingLayout.removeAllViews ( );

                    // The inflater comes from the dashboard activity, so the inflated rows use
                    // that activity's theme and resources.
                    LayoutInflater inflater = ( LayoutInflater ) NewDashBoard.activity
                            .getSystemService ( Context.LAYOUT_INFLATER_SERVICE );

                    // Fonts are loaded once per run and shared by every card: Medium for names,
                    // scores, location and points, and Italic for the start time.
                    Typeface tf = Typeface.createFromAsset (
                            NewDashBoard.activity.getAssets ( ) ,
                            "Roboto-Medium.ttf" );

                    Typeface tfSchedule = Typeface.createFromAsset (
                            NewDashBoard.activity.getAssets ( ) ,
                            "Roboto-Italic.ttf" );

                    Typeface.createFromAsset (
                            NewDashBoard.activity.getAssets ( ) ,
                            "Roboto-Regular.ttf" );

                    // One card per finishedChallenges entry. An entry with no matching map, or
                    // whose value is the text "null", produces no card, so the card count can be
                    // lower than the list size.
                    for ( int y = 0 ;
                          y < NewDashBoard.challengeStore.finishedChallenges.size ( ) ;
                          y++ ) {
                        // This first divider sits between the header and the rows. Each row makes
                        // its own divider further down, because a View can have only one parent
                        // and adding the same one twice throws.
                        LinearLayout divider_challenge = new LinearLayout (
                                NewDashBoard.activity );
                        divider_challenge.setBackgroundResource ( R.drawable.divider_challenge );
                        ArrayList<String> allChallengesInAMatch = new ArrayList<String>();

                        LinearLayout recentChallengeContainedLayout = new LinearLayout (
                                NewDashBoard.activity );
                        // Margins and padding are in raw pixels, so the 5-pixel gaps look smaller
                        // on denser screens.
                        LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams (
                                ViewGroup.LayoutParams.MATCH_PARENT ,
                                ViewGroup.LayoutParams.MATCH_PARENT );
                        LLParams.setMargins ( 5 , 5 , 5 , 5 );
                        recentChallengeContainedLayout
                                .setLayoutParams ( LLParams );
                        recentChallengeContainedLayout
                                .setOrientation ( LinearLayout.VERTICAL );
                        // Each card gets the square_background drawable and stacks vertically:
                        // header, divider, then pairs of row and divider.
                        recentChallengeContainedLayout
                                .setBackgroundResource ( R.drawable.square_background );
                        recentChallengeContainedLayout.setPadding ( 5 , 0 ,
                                5 , 0 );

                        View view = new View ( NewDashBoard.activity );

                        ScrollView sv = new ScrollView (
                                NewDashBoard.activity );
                        LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams (
                                LinearLayout.LayoutParams.FILL_PARENT ,
                                LinearLayout.LayoutParams.FILL_PARENT );
                        rlParams.setMargins ( 10 , 10 , 10 , 10 );
                        sv.setLayoutParams ( rlParams );

                        // The title is set again a few lines down in the same pass, so the screen
                        // ends up showing "Recent Games" rather than the finished_schedules
                        // string.
                        NewDashBoard.header.titleText.setText (
                                NewDashBoard.activity.getString (
                                        R.string.finished_schedules ) );

                        if ( view != null ) {
                            ViewGroup parent = ( ViewGroup ) view
                                    .getParent ( );
                            if ( parent != null ) parent.removeView ( view );
                        }

                        TextView team1NameHeaderTxt , team2NameHeaderTxt ;
                        TextView fixtureLocationHeaderTxt , fixturestarttimeHeaderTxt ;

                        TextView team1ScoreHeaderTxt , team2ScoreHeaderTxt ;

                        NewDashBoard.header.titleText.setText ( "Recent Games" );

                        // The header is inflated with no parent, so it is built on its own and
                        // attached to the card further down.
                        View allRecentChallengesListHeaderItem = inflater
                                .inflate ( R.layout.recent_matches_list_item_header , null , false );
                        LinearLayout allRecentChallengesListHeaderRootLayout = ( LinearLayout ) allRecentChallengesListHeaderItem
                                .findViewById ( R.id.recent_matches_list_header_layout );

                        team1NameHeaderTxt = ( TextView ) allRecentChallengesListHeaderItem
                                .findViewById ( R.id.team1_name_txt );

                        team1ScoreHeaderTxt = ( TextView ) allRecentChallengesListHeaderItem
                                .findViewById ( R.id.team1_score_txt );

                        team2NameHeaderTxt = ( TextView ) allRecentChallengesListHeaderItem
                                .findViewById ( R.id.team2_name_txt );

                        team2ScoreHeaderTxt = ( TextView ) allRecentChallengesListHeaderItem
                                .findViewById ( R.id.team2_score_txt );

                        fixtureLocationHeaderTxt = ( TextView ) allRecentChallengesListHeaderItem
                                .findViewById ( R.id.fixture_location_txt );

                        fixturestarttimeHeaderTxt = ( TextView ) allRecentChallengesListHeaderItem
                                .findViewById ( R.id.fixturestarttime_txt );

                        fixtureLocationHeaderTxt.setTypeface ( tf );

                        fixturestarttimeHeaderTxt
                                .setTypeface ( tfSchedule );

                        String fixtureHeaderDetails = "";

                        team1NameHeaderTxt.setTypeface ( tf );
                        team2NameHeaderTxt.setTypeface ( tf );

                        team1ScoreHeaderTxt.setTypeface ( tf );
                        team2ScoreHeaderTxt.setTypeface ( tf );

                        // collects every challenge of this fixture; the last one found supplies the header details
                        for ( int m = 0 ;
                              m < matches.size ( ) ; m++ ) {
                            // Example: with three maps where the current entry is a key in the
                            // first and third, two JSON strings are collected, and the third map's
                            // string becomes the header source.
                            if ( ( ( HashMap<String, String> ) matches
                                    .get ( m ) )
                                    .get ( NewDashBoard.challengeStore.finishedChallenges
                                            .get ( y ) ) != null ) {
                                fixtureHeaderDetails = String
                                        .valueOf ( ( ( HashMap<String, String> )
                                                matches.get ( m ) )
                                                .get ( NewDashBoard.challengeStore
                                                        .finishedChallenges.get ( y ) ) );
                                allChallengesInAMatch
                                        .add ( fixtureHeaderDetails );

                            }
                        }
                        // fixtureHeaderDetails stays "" when no map held the key, and in that case
                        // the card is skipped; the literal text "null" is treated the same way.
                        if ( !fixtureHeaderDetails
                                .equalsIgnoreCase ( "null" )
                                && !fixtureHeaderDetails
                                .equalsIgnoreCase ( "" ) ) {
                            JSONObject whichMatchChallenge = null;
                            try {
                                // The header JSON is the last collected challenge, so every
                                // challenge of a fixture is expected to carry the same match
                                // fields.
                                whichMatchChallenge = new JSONObject (
                                        fixtureHeaderDetails );
                                String team1NameStr = whichMatchChallenge
                                        .getString ( "Inn1TeamName" )
                                        .trim ( );
                                String team2NameStr = whichMatchChallenge
                                        .getString ( "Inn2TeamName" )
                                        .trim ( );
                                // These two values are not kept, but getString still throws
                                // JSONException when either key is missing, which stops the header
                                // fill before location, date and scores are set.
                                whichMatchChallenge
                                        .getString ( "FirstTeamName" )
                                        .trim ( );
                                whichMatchChallenge
                                        .getString ( "SecondTeamName" )
                                        .trim ( );

                                fixtureLocationHeaderTxt
                                        .setText ( whichMatchChallenge
                                                .getString (
                                                        "FixtureLocation" )
                                                .trim ( ) );
                                // FixtureDate and fixturestarttime are joined with a space and
                                // read with the pattern "yyyy-MM-dd HH:mm", then written with "dd
                                // MMM yyyy", so the header shows only day, month and year.
                                fixturestarttimeHeaderTxt.setText (
                                        CommonUtilities.getConvertedDateFormatByCurrentLocality (
                                                whichMatchChallenge
                                                        .getString (
                                                                "FixtureDate" )
                                                        + " "
                                                        + whichMatchChallenge
                                                        .getString (
                                                                "fixturestarttime" ) ,
                                                "yyyy-MM-dd HH:mm" ,
                                                "dd MMM yyyy" ) );
                                // The names shown are the innings ones, Inn1TeamName and
                                // Inn2TeamName, trimmed.
                                team1NameHeaderTxt.setText ( team1NameStr );
                                team2NameHeaderTxt.setText ( team2NameStr );

                                // The score is written as score/wickets (overs). For example,
                                // Inn1Score "145", Inn1Wickets "6" and Inn1OVERS "20" show as
                                // "145/6 (20)". Only the wickets value is trimmed.
                                team1ScoreHeaderTxt
                                        .setText ( whichMatchChallenge
                                                .getString ( "Inn1Score" )
                                                + "/"
                                                + whichMatchChallenge
                                                .getString (
                                                        "Inn1Wickets" )
                                                .trim ( ) + " ("
                                                + whichMatchChallenge
                                                .getString ( "Inn1OVERS" )
                                                + ")" );

                                // An Inn2Score of "" or the text "null", compared
                                // case-insensitively, shows "-" in place of the second team's
                                // score.
                                if ( !whichMatchChallenge
                                        .getString ( "Inn2Score" )
                                        .equalsIgnoreCase ( "null" )
                                        && !whichMatchChallenge
                                        .getString ( "Inn2Score" )
                                        .equalsIgnoreCase ( "" ) ) {
                                    team2ScoreHeaderTxt
                                            .setText ( whichMatchChallenge
                                                    .getString ( "Inn2Score" )
                                                    + "/"
                                                    + whichMatchChallenge
                                                    .getString (
                                                            "Inn2Wickets" )
                                                    .trim ( )
                                                    + " ("
                                                    + whichMatchChallenge
                                                    .getString (
                                                            "Inn2OVERS" )
                                                    + ")" );
                                }

                                else {
                                    team2ScoreHeaderTxt.setText ( "-" );
                                }

                            } catch ( JSONException e1 ) {
                                // A parse or missing-key failure is only printed; the header is
                                // still added below with whatever text was set before the failure.
                                e1.printStackTrace ( );
                            }
                            // The header root found by id is what gets attached, followed by the
                            // first divider.
                            recentChallengeContainedLayout
                                    .addView (
                                            allRecentChallengesListHeaderRootLayout );

                            recentChallengeContainedLayout
                                    .addView ( divider_challenge );
                            // Status comes from the last collected challenge. "Dummy", in any
                            // letter case, switches the card to the placeholder text instead of
                            // challenge rows.
                            if ( !whichMatchChallenge.getString ( "Status" )
                                    .equalsIgnoreCase ( "Dummy" ) ) {
                                // One row per collected JSON string, in the order the maps appear
                                // in matches.
                                for ( int x = 0 ; x < allChallengesInAMatch
                                        .size ( ) ; x++ ) {
                                    View view1 = new View (
                                            NewDashBoard.activity );

                                    if ( view1 != null ) {
                                        ViewGroup parent = ( ViewGroup ) view1
                                                .getParent ( );
                                        if ( parent != null )
                                            parent.removeView ( view1 );
                                    }

                                    // Each row is inflated fresh with no parent, and the root
                                    // layout found in it by id is what gets added to the card.
                                    View allEntriesRecentChallengesListItem1 = inflater
                                            .inflate ( R.layout.recent_challenge_list_item , null , false );

                                    RoundedImageView challengerImage;
                                    RoundedImageView recipientImage;
                                    TextView challengerName;
                                    TextView recipientName;
                                    TextView challengerPoints;
                                    TextView recipientPoints;
                                    TextView pointsText;

                                    ImageView winLoseImage;
                                    LinearLayout allRecentChallengesRootLayout;

                                    challengerImage = ( RoundedImageView ) allEntriesRecentChallengesListItem1
                                            .findViewById (
                                                    R.id.challenger_image );

                                    recipientImage = ( RoundedImageView ) allEntriesRecentChallengesListItem1
                                            .findViewById (
                                                    R.id.recipient_image );

                                    challengerName = ( TextView ) allEntriesRecentChallengesListItem1
                                            .findViewById (
                                                    R.id.challenger_name_txt );

                                    recipientName = ( TextView ) allEntriesRecentChallengesListItem1
                                            .findViewById (
                                                    R.id.recipient_name_txt );

                                    challengerPoints = ( TextView ) allEntriesRecentChallengesListItem1
                                            .findViewById (
                                                    R.id.challenger_score_txt );

                                    recipientPoints = ( TextView ) allEntriesRecentChallengesListItem1
                                            .findViewById (
                                                    R.id.recipient_score_txt );

                                    pointsText = ( TextView ) allEntriesRecentChallengesListItem1
                                            .findViewById (
                                                    R.id.points_value_text );

                                    winLoseImage = ( ImageView ) allEntriesRecentChallengesListItem1
                                            .findViewById (
                                                    R.id.win_lose_image_view );

                                    allRecentChallengesRootLayout = ( LinearLayout ) allEntriesRecentChallengesListItem1
                                            .findViewById (
                                                    R.id.recent_challenges_list_item_layout );

                                    pointsText.setTypeface ( tf );

                                    // A new divider per row replaces the local reference. The
                                    // header's divider is already in the card, and reusing it
                                    // would make the second addView fail.
                                    divider_challenge = new LinearLayout (
                                            NewDashBoard.activity );
                                    divider_challenge
                                            .setBackgroundResource ( R.drawable.divider_challenge );
                                    try {
                                        JSONObject whichRecentChallenge = new JSONObject (
                                                allChallengesInAMatch
                                                        .get ( x ) );
                                        // The tag order is [Challengeid, FixtureID], and
                                        // RecentChallengeClickListener2 reads positions 0 and 1
                                        // back from it.
                                        List allIDsOfAChallenge = new ArrayList();
                                        allIDsOfAChallenge
                                                .add ( whichRecentChallenge
                                                        .getString ( "Challengeid" ) );
                                        allIDsOfAChallenge
                                                .add ( whichRecentChallenge
                                                        .getString ( "FixtureID" ) );

                                        // The tag and the clickable flag are set before pictures
                                        // and scores, so a later JSON failure in this row still
                                        // leaves the ids on it.
                                        allRecentChallengesRootLayout
                                                .setTag ( allIDsOfAChallenge );
                                        allRecentChallengesRootLayout
                                                .setClickable ( true );

                                        // Pictures are handed to CommonUtilities.displayImage with
                                        // the activity. Names are trimmed, but the fun scores are
                                        // shown as stored.
                                        CommonUtilities.displayImage (
                                                NewDashBoard.activity ,
                                                whichRecentChallenge
                                                        .getString (
                                                                "ChallengerPicture" ) ,
                                                challengerImage );

                                        CommonUtilities.displayImage (
                                                NewDashBoard.activity ,
                                                whichRecentChallenge
                                                        .getString (
                                                                "RecipientPicture" ) ,
                                                recipientImage );

                                        challengerName
                                                .setText ( whichRecentChallenge
                                                        .getString (
                                                                "ChallengerUserName" )
                                                        .trim ( ) );
                                        recipientName
                                                .setText ( whichRecentChallenge
                                                        .getString (
                                                                "RecipientUserName" )
                                                        .trim ( ) );
                                        challengerPoints
                                                .setText ( whichRecentChallenge
                                                        .getString (
                                                                "ChallengerFunScore" ) );
                                        recipientPoints
                                                .setText ( whichRecentChallenge
                                                        .getString (
                                                                "RecipientFunScore" ) );

                                        String winnerIs = "";
                                        // Fun scores are compared as ints. For example,
                                        // ChallengerFunScore "40" and RecipientFunScore "25" pick
                                        // ChallengerUserID, while "25" and "25" give the drawn
                                        // marker. A non-integer score throws
                                        // NumberFormatException, which the JSONException catch
                                        // below does not handle, so the outer catch ends the whole
                                        // run.
                                        if ( Integer
                                                .parseInt (
                                                        whichRecentChallenge
                                                                .getString (
                                                                        "ChallengerFunScore" ) ) == Integer
                                                .parseInt (
                                                        whichRecentChallenge
                                                                .getString (
                                                                        "RecipientFunScore" ) ) ) {
                                            // A fixed marker string stands for a tie and is tested
                                            // just below.
                                            winnerIs = "Challenge drawn";

                                        } else if ( Integer
                                                .parseInt (
                                                        whichRecentChallenge
                                                                .getString (
                                                                        "ChallengerFunScore" ) ) > Integer
                                                .parseInt (
                                                        whichRecentChallenge
                                                                .getString (
                                                                        "RecipientFunScore" ) ) ) {
                                            // The winner is held as a trimmed user id so it can be
                                            // compared with the current user's id.
                                            winnerIs = whichRecentChallenge
                                                    .getString (
                                                            "ChallengerUserID" )
                                                    .trim ( );

                                        } else {

                                            winnerIs = whichRecentChallenge
                                                    .getString (
                                                            "RecipientUserID" )
                                                    .trim ( );

                                        }
                                        // The winner is compared case-insensitively with
                                        // matchStore's user id. A match shows "Won" and any other
                                        // id shows "Lose", each followed by TotalBetPoints and "
                                        // F$", for example "Won 100 F$".
                                        if ( winnerIs
                                                .equalsIgnoreCase ( "Challenge drawn" ) ) {

                                            pointsText
                                                    .setText ( "Drawn "
                                                            + whichRecentChallenge
                                                            .getString (
                                                                    "TotalBetPoints" )
                                                            + " F$" );

                                            // The icon follows the same three-way outcome:
                                            // icn_draw, icn_win or icn_lose.
                                            winLoseImage
                                                    .setImageResource ( R.drawable.icn_draw );

                                        } else if ( winnerIs
                                                .equalsIgnoreCase ( NewDashBoard.matchStore.getUserId ( ) ) ) {
                                            pointsText
                                                    .setText ( "Won "
                                                            + whichRecentChallenge
                                                            .getString (
                                                                    "TotalBetPoints" )
                                                            + " F$" );

                                            winLoseImage
                                                    .setImageResource ( R.drawable.icn_win );

                                        } else {
                                            pointsText
                                                    .setText ( "Lose "
                                                            + whichRecentChallenge
                                                            .getString (
                                                                    "TotalBetPoints" )
                                                            + " F$" );

                                            winLoseImage
                                                    .setImageResource ( R.drawable.icn_lose );
                                        }

                                        // The listener is set only when every field above parsed.
                                        // A row whose JSON failed is still added below, but it has
                                        // no listener.
                                        allRecentChallengesRootLayout
                                                .setOnClickListener (
                                                        new RecentChallengeClickListener2 ( this ) );

                                    } catch ( JSONException e ) {
                                        e.printStackTrace ( );
                                    }

                                    // Rows and dividers alternate, so the card ends with a divider
                                    // after its last row.
                                    recentChallengeContainedLayout
                                            .addView (
                                                    allRecentChallengesRootLayout );

                                    recentChallengeContainedLayout
                                            .addView ( divider_challenge );

                                }

                                // The card joins ongoingLayout only after all its rows are in, so
                                // cards appear in finishedChallenges order.
                                NewDashBoard.ongoingLayout
                                        .addView (
                                                recentChallengeContainedLayout );
                            } else {

                                // Placeholder for a "Dummy" fixture; it stays clickable and opens
                                // the same details screen as a row.
                                TextView noChallengeTxt = new TextView (
                                        NewDashBoard.activity );

                                // White text of size 18 scaled pixels, centred, with 50-pixel
                                // margins above and below.
                                noChallengeTxt
                                        .setText ( "You missed out..! No challenges for this match" );
                                noChallengeTxt
                                        .setTextColor ( Color.WHITE );

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams (
                                        ViewGroup.LayoutParams.MATCH_PARENT ,
                                        ViewGroup.LayoutParams.MATCH_PARENT );
                                layoutParams
                                        .setMargins ( 0 , 50 , 0 , 50 );

                                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

                                noChallengeTxt.setLayoutParams ( layoutParams );

                                noChallengeTxt.setGravity ( Gravity.CENTER );

                                noChallengeTxt.setTypeface ( tf );

                                // The ids come from the header JSON in the same order as a row
                                // tag, and NoChallengeClickListener reads positions 0 and 1.
                                List allIDsOfAChallenge = new ArrayList();
                                allIDsOfAChallenge
                                        .add ( whichMatchChallenge
                                                .getString ( "Challengeid" ) );
                                allIDsOfAChallenge.add ( whichMatchChallenge.getString (
                                        "FixtureID" ) );

                                noChallengeTxt
                                        .setTag ( allIDsOfAChallenge );

                                noChallengeTxt.setTextSize ( 18 );

                                noChallengeTxt.setTypeface ( tf );

                                // Handled by NoChallengeClickListener, which turns the loading
                                // indicator on before opening the details.
                                noChallengeTxt
                                        .setOnClickListener ( new NoChallengeClickListener ( this ) );

                                recentChallengeContainedLayout
                                        .addView ( noChallengeTxt );
                                NewDashBoard.ongoingLayout
                                        .addView (
                                                recentChallengeContainedLayout );
                            }
                        }
                    }
                    // Hidden right after the cards are drawn; the two lines after the catch hide
                    // it again for runs that drew nothing or failed.
                    NewDashBoard.progressDrawable.setVisible ( false ,
                            false );
                    NewDashBoard.loadingImage.setVisibility ( View.GONE );
                }
            }
        } catch ( Exception e ) {
            e.printStackTrace ( );
        }
        // These run after the try, so the loading indicator is hidden whether cards were drawn,
        // skipped or cut short by an exception.
        NewDashBoard.progressDrawable.setVisible ( false , false );
        NewDashBoard.loadingImage.setVisibility ( View.GONE );
    }
}
