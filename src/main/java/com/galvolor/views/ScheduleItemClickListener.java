/*
 * Opens ScheduleDetailsActivity for the tapped schedule row, taking every value from the tag list
 * that ScheduleListLoader built for that row. Before anything else it resets the three cached
 * powerplay values in CommonUtilities to "0". It then copies tag entries into Intent extras,
 * copies ids, names and pictures into NewDashBoard.appConfig, and parses three integer settings.
 * It starts the activity only after all of that, so a failure at any step leaves the earlier steps
 * done and opens nothing.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;

import java.util.List;

class ScheduleItemClickListener implements OnClickListener {
    final ScheduleListLoader owner;

    ScheduleItemClickListener ( ScheduleListLoader owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick (
            View v ) {
        try {
            // Reset on every tap, so powerplay values cached for a fixture opened earlier do not
            // carry into this one.
            CommonUtilities.cachedPowerplayStartOver = "0";
            CommonUtilities.cachedPowerplayDuration = "0";
            CommonUtilities.cachedPowerplayInnings = "0";

            Intent intent = new Intent ( );
             intent = new Intent (
                    NewDashBoard.activity ,
                    ScheduleDetailsActivity.class );

            // Tag positions follow ScheduleListLoader's add order: 0 is the fixture id, 1 and 2
            // the team names, 3 and 4 the team ids, and 5 the date already formatted as
            // yyyy-MM-dd.
            intent.putExtra (
                    "FixtureID" ,
                    String.valueOf ( ( ( List<String> ) v
                            .getTag ( ) ).get ( 0 )
                            .toString ( ) ) );
            intent.putExtra (
                    "team1Name" ,
                    String.valueOf ( ( ( List<String> ) v
                            .getTag ( ) ).get ( 1 )
                            .toString ( ) ) );
            intent.putExtra (
                    "team2Name" ,
                    String.valueOf ( ( ( List<String> ) v
                            .getTag ( ) ).get ( 2 )
                            .toString ( ) ) );
            intent.putExtra ( "team1ID" ,
                    String.valueOf ( ( ( List<String> ) v
                            .getTag ( ) ).get ( 3 )
                            .toString ( ) ) );
            intent.putExtra (
                    "team2ID" ,
                    String.valueOf ( ( ( List<String> ) v
                            .getTag ( ) ).get ( 4 )
                            .toString ( ) ) );

            intent.putExtra (
                    "FixtureDate" ,
                    String.valueOf ( ( ( List<String> ) v
                            .getTag ( ) ).get ( 5 )
                            .toString ( ) ) );

            // Positions 13 to 15 hold location, type and the unformatted start time, all added
            // after the three powerplay entries.
            intent.putExtra (
                    "FixtureLocation" ,
                    String.valueOf ( ( ( List<String> ) v
                            .getTag ( ) ).get ( 13 ).toString ( ) ) );

            intent.putExtra (
                    "FixtureType" ,
                    String.valueOf ( ( ( List<String> ) v
                            .getTag ( ) ).get ( 14 ).toString ( ) ) );

            intent.putExtra (
                    "actual_fixturestarttime" ,
                    String.valueOf ( ( ( List<String> ) v
                            .getTag ( ) ).get ( 15 ).toString ( ) ) );

            // Positions 7 and 8 are the two team pictures. The "SeconTeampicture" key is spelled
            // as written here, so the receiving screen has to use the same spelling.
            intent.putExtra (
                    "FirstTeampicture" ,
                    String.valueOf ( ( ( List<String> ) v
                            .getTag ( ) ).get ( 7 )
                            .toString ( ) ) );

            intent.putExtra (
                    "SeconTeampicture" ,
                    String.valueOf ( ( ( List<String> ) v
                            .getTag ( ) ).get ( 8 )
                            .toString ( ) ) );
            intent.putExtra (
                    "LeagueName" ,
                    String.valueOf ( ( ( List<String> ) v
                            .getTag ( ) ).get ( 9 )
                            .toString ( ) ) );

            // Both the key and the value of this extra come from string resources, so the details
            // screen gets the non-edit challenge mode as long as it looks up the same
            // challenge_mode_key.
            intent.putExtra (
                    NewDashBoard.activity
                            .getResources ( )
                            .getString (
                                    R.string.challenge_mode_key ) ,
                    NewDashBoard.activity
                            .getResources ( )
                            .getString (
                                    R.string.challenge_mode_non_edit ) );

            // appConfig gets the same fixture id, team ids, names and pictures as the extras, read
            // from the same positions.
            NewDashBoard.appConfig
                    .setFixtureId ( String
                            .valueOf ( ( ( List<String> ) v
                                    .getTag ( ) ).get ( 0 )
                                    .toString ( ) ) );
            NewDashBoard.appConfig
                    .setTeam1Id ( String
                            .valueOf ( ( ( List<String> ) v
                                    .getTag ( ) ).get ( 3 )
                                    .toString ( ) ) );
            NewDashBoard.appConfig
                    .setTeam2Id ( String
                            .valueOf ( ( ( List<String> ) v
                                    .getTag ( ) ).get ( 4 )
                                    .toString ( ) ) );

            NewDashBoard.appConfig
                    .setTeam1Name ( String
                            .valueOf ( ( ( List<String> ) v
                                    .getTag ( ) ).get ( 1 )
                                    .toString ( ) ) );
            NewDashBoard.appConfig
                    .setTeam2Name ( String
                            .valueOf ( ( ( List<String> ) v
                                    .getTag ( ) ).get ( 2 )
                                    .toString ( ) ) );

            NewDashBoard.appConfig
                    .setTeam1Picture ( String
                            .valueOf ( ( ( List<String> ) v
                                    .getTag ( ) ).get ( 7 )
                                    .toString ( ) ) );
            NewDashBoard.appConfig
                    .setTeam2Picture ( String
                            .valueOf ( ( ( List<String> ) v
                                    .getTag ( ) ).get ( 8 )
                                    .toString ( ) ) );

            // Positions 10, 11 and 12 go through Integer.parseInt, so "4" becomes 4. A null, blank
            // or decimal entry throws NumberFormatException, which is caught below after the
            // earlier setters have already run and before startActivity.
            NewDashBoard.appConfig
                    .setPowerplayAdjustmentOver ( Integer
                            .parseInt ( ( ( List<String> ) v
                                    .getTag ( ) ).get ( 10 )
                                    .toString ( ) ) );

            NewDashBoard.appConfig
                    .setTeamId ( Integer
                            .parseInt ( ( ( List<String> ) v
                                    .getTag ( ) ).get ( 11 )
                                    .toString ( ) ) );

            NewDashBoard.appConfig
                    .setMaxPowerplayOver ( Integer
                            .parseInt ( ( ( List<String> ) v
                                    .getTag ( ) ).get ( 12 )
                                    .toString ( ) ) );

            // The activity is started last, so it opens only once every extra and appConfig value
            // above was set without error.
            NewDashBoard.activity
                    .startActivity ( intent );

        } catch ( NumberFormatException e1 ) {
            // Either failure is only printed, and the tap then opens nothing.
            e1.printStackTrace ( );
        } catch ( Exception e ) {
            e.printStackTrace ( );
        }
    }
}
