/*
 * Builds the dashboard's schedule list from NewDashBoard.challengeList, with one tappable row per
 * fixture map. It does so only when the cached challenge file parses to nothing and
 * challengeStore.isChallengeDeleted returns false for the user and "1,3". Each row shows team
 * names and pictures, league, date, start time and type, and carries a 16-entry tag list that
 * ScheduleItemClickListener reads by position to open the fixture's details. With an empty
 * challengeList it draws nothing and instead calls NewDashBoard.fetchChallengesFromStore for the
 * current page. Everything it reads and writes is a NewDashBoard static shared with the other
 * dashboard loaders.
 */
package com.galvolor.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.old.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ScheduleListLoader implements Runnable {
    /**
     * Any exception is printed and ends the run. Rows already added stay, and the loading
     * indicator is left as it was at that point.
     */
    public void run ( ) {
        try {
            // The inflater and the Medium font are created once per run and reused for every row.
            LayoutInflater inflater = ( LayoutInflater ) NewDashBoard.activity
                    .getSystemService ( Context.LAYOUT_INFLATER_SERVICE );

            Typeface tfSchedule = Typeface.createFromAsset (
                    NewDashBoard.activity.getAssets ( ) ,
                    "Roboto-Medium.ttf" );

            // A null result throws on trim and goes to the catch; a blank one leaves fetchedList
            // holding whatever an earlier parse stored.
            String recent_challenges = NewDashBoard.challengeStore.readChallengeFile ( 1 );

            if ( !recent_challenges.trim ( ).equalsIgnoreCase ( "" ) ) {
                // This uses parseChallengeJson, where RecentMatchesLoader uses parseScorecardJson
                // on the same file. Any non-empty result stops the schedule from being drawn.
                NewDashBoard.fetchedList = NewDashBoard.challengeStore.parseChallengeJson (
                        recent_challenges , 0 );

            }

            // Both conditions must hold: no parsed challenges, and isChallengeDeleted false for
            // the matchStore user id with "1,3".
            if ( NewDashBoard.fetchedList.size ( ) == 0 && !NewDashBoard.challengeStore
                    .isChallengeDeleted ( NewDashBoard.matchStore.getUserId ( ) ,
                            "1,3" ) ) {
                // Cleared only when the schedule list replaces it, so cards that ChallengeListBuilder
                // or ScoreBoardRefreshTask drew meanwhile stay.
                NewDashBoard.progressDrawable.setVisible ( true , true );
                NewDashBoard.loadingImage.setVisibility ( View.VISIBLE );
                NewDashBoard.ongoingLayout.removeAllViews ( );

                // A non-empty challengeList draws rows right away; otherwise the store is asked
                // for challenges in the else branch.
                if ( NewDashBoard.challengeList.size ( ) != 0 && NewDashBoard.challengeList != null ) {
                    for ( int a = 0 ;
                          a < NewDashBoard.challengeList.size ( ) ; a++ ) {

                        View view = new View ( NewDashBoard.activity );

                        if ( view != null ) {
                            ViewGroup parent = ( ViewGroup ) view
                                    .getParent ( );
                            if ( parent != null ) parent.removeView ( view );
                        }

                        // Each row is inflated without a parent, and the inner layout found by id
                        // is what gets added to ongoingLayout.
                        View scheduleListViewItem = inflater.inflate (
                                R.layout.schedule_list_item_view , null , false );

                        LinearLayout scheduleListItemLayout = ( LinearLayout ) scheduleListViewItem
                                .findViewById ( R.id.schedule_list_item_layout );

                        RoundedImageView team1ImageView = ( RoundedImageView ) scheduleListViewItem
                                .findViewById ( R.id.team1_img );

                        RoundedImageView team2ImageView = ( RoundedImageView ) scheduleListViewItem
                                .findViewById ( R.id.team2_img );

                        TextView team1NameTxt = ( TextView ) scheduleListViewItem
                                .findViewById ( R.id.team1_name );

                        TextView team2NameTxt = ( TextView ) scheduleListViewItem
                                .findViewById ( R.id.team2_name );

                        TextView league_named_txt = ( TextView ) scheduleListViewItem
                                .findViewById ( R.id.league_name_txt );

                        TextView fixturestarttime_txt = ( TextView ) scheduleListViewItem
                                .findViewById ( R.id.fixturestarttime_txt );

                        TextView scheduleDate_txt = ( TextView ) scheduleListViewItem
                                .findViewById ( R.id.scheduleDate_txt );

                        TextView fixtureType_Txt = ( TextView ) scheduleListViewItem
                                .findViewById ( R.id.fixture_type );

                        // Each map is read by fixed keys such as "team1Name" and
                        // "displayScheduleDate", and the texts are shown as stored with no
                        // formatting.
                        team1NameTxt.setText ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                .get ( a ) ).get ( "team1Name" ) );

                        team2NameTxt.setText ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                .get ( a ) ).get ( "team2Name" ) );

                        scheduleDate_txt
                                .setText ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                        .get ( a ) )
                                        .get ( "displayScheduleDate" ) );

                        fixturestarttime_txt
                                .setText ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                        .get ( a ) )
                                        .get ( "fixturestarttime" ) );

                        league_named_txt
                                .setText ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                        .get ( a ) ).get ( "LeagueName" ) );

                        team1NameTxt.setTypeface ( tfSchedule );

                        team2NameTxt.setTypeface ( tfSchedule );

                        league_named_txt.setTypeface ( tfSchedule );

                        fixturestarttime_txt.setTypeface ( tfSchedule );

                        scheduleDate_txt.setTypeface ( tfSchedule );

                        fixtureType_Txt.setTypeface ( tfSchedule );

                        fixtureType_Txt
                                .setText ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                        .get ( a ) )
                                        .get ( "fixtureType" ) );

                        // Team pictures go through CommonUtilities.displayImage under the keys
                        // "FirstTeampicture" and "SeconTeampicture".
                        CommonUtilities
                                .displayImage (
                                        NewDashBoard.activity ,
                                        ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                                .get ( a ) )
                                                .get ( "FirstTeampicture" ) ,
                                        team1ImageView );

                        CommonUtilities
                                .displayImage (
                                        NewDashBoard.activity ,
                                        ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                                .get ( a ) )
                                                .get ( "SeconTeampicture" ) ,
                                        team2ImageView );

                        // This is set inside the loop, so the title reads "Schedule" as soon as
                        // one row is built.
                        NewDashBoard.header.titleText.setText ( "Schedule" );

                        // the click listener reads these values back by position
                        List fixtureDetails = new ArrayList();

                        // Positions 0 to 4: FixtureID, team1Name, team2Name, FirstTeamID and
                        // SeconTeamID.
                        fixtureDetails
                                .add ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                        .get ( a ) )
                                        .get ( "FixtureID" ) );
                        fixtureDetails
                                .add ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                        .get ( a ) ).get ( "team1Name" ) );
                        fixtureDetails
                                .add ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                        .get ( a ) ).get ( "team2Name" ) );
                        fixtureDetails
                                .add ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                        .get ( a ) ).get ( "FirstTeamID" ) );
                        fixtureDetails
                                .add ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                        .get ( a ) ).get ( "SeconTeamID" ) );
                        // Positions 5 and 6 both parse FixtureDate, a space and
                        // actual_fixturestarttime as "yyyy-MM-dd HH:mm". Position 5 keeps only the
                        // "yyyy-MM-dd" date and position 6 the 12-hour time, so under "hh:mm a" a
                        // start of 18:30 is written as 06:30 PM.
                        fixtureDetails
                                .add ( CommonUtilities
                                        .getConvertedDateFormatByCurrentLocality ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                                .get ( a ) )
                                                .get ( "FixtureDate" )
                                                + " "
                                                + ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                                .get ( a ) )
                                                .get ( "actual_fixturestarttime" ) , "yyyy-MM-dd HH:mm" , "yyyy-MM-dd" ) );

                        fixtureDetails
                                .add ( CommonUtilities
                                        .getConvertedDateFormatByCurrentLocality ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                                .get ( a ) )
                                                .get ( "FixtureDate" )
                                                + " "
                                                + ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                                .get ( a ) )
                                                .get ( "actual_fixturestarttime" ) , "yyyy-MM-dd HH:mm" , "hh:mm a" ) );

                        // Positions 7 to 9: the two team pictures and the league name.
                        fixtureDetails
                                .add ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                        .get ( a ) )
                                        .get ( "FirstTeampicture" ) );
                        fixtureDetails
                                .add ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                        .get ( a ) )
                                        .get ( "SeconTeampicture" ) );
                        fixtureDetails
                                .add ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                        .get ( a ) ).get ( "LeagueName" ) );

                        // Positions 10 to 12 hold the three powerplay values.
                        // ScheduleItemClickListener passes them to Integer.parseInt, so they must
                        // be whole-number strings for a tap to open the details.
                        fixtureDetails
                                .add ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                        .get ( a ) )
                                        .get ( "PowerplayAdjustmentOver" ) );
                        fixtureDetails
                                .add ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                        .get ( a ) )
                                        .get ( "Powerplayduration" ) );
                        fixtureDetails
                                .add ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                        .get ( a ) )
                                        .get ( "maxpowerplayover" ) );

                        // Positions 13 to 15 are fixtureLocation, fixtureType and the unformatted
                        // actual_fixturestarttime, giving 16 entries in all.
                        fixtureDetails
                                .add ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                        .get ( a ) )
                                        .get ( "fixtureLocation" ) );
                        fixtureDetails
                                .add ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                        .get ( a ) )
                                        .get ( "fixtureType" ) );

                        fixtureDetails.add ( ( ( HashMap<String, String> ) NewDashBoard.challengeList
                                .get ( a ) ).get ( "actual_fixturestarttime" ) );

                        // The tag goes on the same layout that gets the listener and is added to
                        // the screen, so the View the listener receives is this tagged layout.
                        scheduleListItemLayout.setTag ( fixtureDetails );

                        // Each row gets its own listener, which holds this loader as its owner.
                        scheduleListItemLayout
                                .setOnClickListener ( new ScheduleItemClickListener ( this ) );

                        NewDashBoard.ongoingLayout
                                .addView ( scheduleListItemLayout );

                    }

                    // The indicator is hidden only on this branch; when challengeList is empty it
                    // stays visible while the store fetch runs.
                    NewDashBoard.progressDrawable.setVisible ( false , false );
                    NewDashBoard.loadingImage.setVisibility ( View.GONE );
                } else {
                    // The page requested comes from NewDashBoard.pageNumber, so it follows the
                    // dashboard's current paging state.
                    NewDashBoard.fetchChallengesFromStore (
                            NewDashBoard.pageNumber , 10 , NewDashBoard.challengeStore
                                    .getUserId ( ) , true , false , "" );
                }
            }
        } catch ( Exception e ) {
            e.printStackTrace ( );
        }
    }
}
