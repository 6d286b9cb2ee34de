package com.galvolor.views;

import com.galvolor.common.CommonUtilities;

/**
 * Periodic refresh. While the dashboard is active it fetches and reschedules itself; otherwise it
 * stops.
 */
class NewDashBoardAutoRefreshRunnable implements Runnable {
    /**
     * Supplies the handler, the interval and autoRefreshRunnable. The active flag and the fetch
     * are static on NewDashBoard.
     */
    final NewDashBoard owner;

    NewDashBoardAutoRefreshRunnable ( NewDashBoard owner ) {
        this.owner = owner;
    }

    @Override
    public void run ( ) {
        try {
            // isActive is read at each run, so clearing it stops the loop at the next run.
            if ( NewDashBoard.isActive ) {
                // The fetch is issued before the interval is read, so every run requests data even
                // when the interval then changes.
                NewDashBoard.fetchChallengesWithCache (
                        1 , 10 , NewDashBoard.challengeStore
                                .getUserId ( ) , true , false , "" , "1" );
                // the refresh interval follows the time reported by the web service, when one is known
                if ( CommonUtilities.getWebServiceConsumeTime ( )
                        .equalsIgnoreCase ( "" ) || CommonUtilities
                        .getWebServiceConsumeTime ( )
                        .equalsIgnoreCase ( "null" ) ) {

                } else {
                    // The fraction is truncated, for example "4.8" becomes 4; a value that truncates
                    // to zero keeps the current interval. A non-numeric value
                    // throws, and the catch then skips the reschedule, which ends the loop.
                    int seconds = ( int ) ( Float
                            .parseFloat ( CommonUtilities
                                    .getWebServiceConsumeTime ( ) ) );
                    if ( seconds > 0 ) {
                        owner.refreshIntervalSeconds = seconds;
                    }
                }

                // Interval in seconds converted to milliseconds for postDelayed.
                owner.handler.postDelayed ( this , owner.refreshIntervalSeconds
                        * 1000 );
            } else {
                // This removes owner.autoRefreshRunnable, which may be a different object from
                // this.
                owner.handler
                        .removeCallbacks ( owner.autoRefreshRunnable );
            }
        } catch ( Exception e ) {
            // An exception from the fetch also skips postDelayed, so refreshing stops until the
            // runnable is posted again.
            e.printStackTrace ( );
        }
    }
}
