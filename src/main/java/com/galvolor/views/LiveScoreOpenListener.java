/*
 * Opens LiveScoreCardDetails for the clicked view, passing the first element of the view's tag as
 * the "fixtureID" extra.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import java.util.List;

class LiveScoreOpenListener implements View.OnClickListener{

    final ScoreBoardRefreshTask adapter;

    LiveScoreOpenListener(ScoreBoardRefreshTask adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try{
            Intent liveScore = new Intent(NewDashBoard.activity, LiveScoreCardDetails.class);
            // The tag must be a non-empty List; otherwise the exception is caught and no screen
            // opens.
            liveScore.putExtra("fixtureID", ((List<String>)view.getTag()).get(0).toString());
            NewDashBoard.activity.startActivity(liveScore);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
