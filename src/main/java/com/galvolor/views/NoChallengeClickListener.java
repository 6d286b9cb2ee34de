/*
 * Handles a tap on the placeholder text that RecentMatchesLoader shows for a fixture with no
 * challenges. It turns on the dashboard's shared loading indicator, reads the challenge id and
 * fixture id from positions 0 and 1 of the view's tag list, and opens RecentChallengeDetails with
 * them as the "challengeID" and "fixtureID" extras.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.List;

class NoChallengeClickListener implements OnClickListener {
    final RecentMatchesLoader owner;

    NoChallengeClickListener ( RecentMatchesLoader owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick (
            View v ) {
        try {
            NewDashBoard.progressDrawable.setVisible ( true , true );
            NewDashBoard.loadingImage
                    .setVisibility ( View.VISIBLE );

            Intent challengeWillOpen = new Intent (
                    NewDashBoard.activity ,
                    RecentChallengeDetails.class );

            challengeWillOpen
                    .putExtra ( "challengeID" ,
                            ( ( List<String> ) v
                                    .getTag ( ) ).get ( 0 )
                                    .toString ( ) );
            challengeWillOpen.putExtra ( "fixtureID" ,
                    ( ( List<String> ) v.getTag ( ) )
                            .get ( 1 ).toString ( ) );
            NewDashBoard.activity
                    .startActivity ( challengeWillOpen );

        } catch ( Exception e ) {
            // A tag that is missing, not a list, or shorter than two entries throws above; the
            // error is only printed and no screen opens.
            e.printStackTrace ( );
        }
    }
}
