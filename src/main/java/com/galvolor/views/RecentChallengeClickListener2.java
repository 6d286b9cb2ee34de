/*
 * Opens RecentChallengeDetails when a challenge row drawn by RecentMatchesLoader is tapped. It
 * passes positions 0 and 1 of the row's tag list as the "challengeID" and "fixtureID" extras, and
 * unlike NoChallengeClickListener it does not turn on the loading indicator first.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.List;

class RecentChallengeClickListener2 implements OnClickListener {
    final RecentMatchesLoader owner;

    RecentChallengeClickListener2 ( RecentMatchesLoader owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick (
            View v ) {
        try {
            Intent challengeWillOpen = new Intent (
                    NewDashBoard.activity , RecentChallengeDetails.class );

            challengeWillOpen
                    .putExtra (
                            "challengeID" ,
                            ( ( List<String> ) v.getTag ( ) ).get ( 0 )
                                    .toString ( ) );
            challengeWillOpen
                    .putExtra (
                            "fixtureID" ,
                            ( ( List<String> ) v.getTag ( ) ).get ( 1 )
                                    .toString ( ) );
            NewDashBoard.activity
                    .startActivity ( challengeWillOpen );

        } catch ( Exception e ) {
            // A missing or malformed tag is caught here and only printed, so the tap does nothing.
            e.printStackTrace ( );
        }
    }
}
