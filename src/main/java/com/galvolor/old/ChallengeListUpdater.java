/*
 * Rebuilds the My Challenges list on the UI thread from two sections, keeping the scroll position
 * across the rebuild. The ongoing section comes from the list passed in, and the upcoming section
 * from a fresh query on the fragment's shared challengeStore.
 */
package com.galvolor.old;

import android.database.Cursor;
import android.os.Parcelable;

import com.galvolor.adapters.SectionedAdapter;
import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.old.challenge.ChallengeListAdapter;
import com.galvolor.old.challenge.ImageSimpleAdapter;

import java.util.List;

class ChallengeListUpdater implements Runnable{
    private final List challenges;

    ChallengeListUpdater(List challenges){
        this.challenges = challenges;
    }

    @Override
    public void run() {
        try {
            // The list state is saved before the adapter is replaced and restored after, so the
            // user's scroll position survives the rebuild.
            Parcelable state = MyChallengesFragment.challengeListView.getRefreshableView().onSaveInstanceState();

            MyChallengesFragment.listAdapter = new SectionedAdapter(MyChallengesFragment.hostActivity);

            // from and to pair up by index, 14 entries each: the map value under from[i] is bound
            // to the view with id to[i], so both arrays must change together.
            String[]  from = { "ChallengerUserName","RecipientUserName","fixture_loc_date","note","score_team1_name","score_team2_name","team1_score","team2_score","ChallengerPicture","RecipientPicture","TotalBetPoints", "ChallengerFunScore","RecipientFunScore","challengerResult"};
            int[] to = {R.id.team1_name,R.id.team2_name,R.id.fixture_loc_date_txt,R.id.fixture_note_txt,R.id.versus_team1_name_txt,R.id.versus_team2_name_txt,R.id.versus_team1_score_txt,R.id.versus_team2_score_txt,R.id.team1_img,R.id.team2_img,R.id.bet_points_txt,R.id.team1_funtasy_score,R.id.team2_funtasy_score,R.id.challenger_result_text_txt};

            ImageSimpleAdapter ImageAdapterChallenges = new ImageSimpleAdapter(MyChallengesFragment.hostActivity, challenges,R.layout.live_schedule_list_item,
                    from,to,1,1,1, MyChallengesFragment.hostActivity.getResources().getString(R.string.ongoing_challenges));

            // An empty ongoing list adds no section and no header; the upcoming section below is
            // always added, even when empty.
            if(!challenges.isEmpty()){
                MyChallengesFragment.listAdapter.addSection(MyChallengesFragment.hostActivity.getResources().getString(R.string.ongoing_challenges), ImageAdapterChallenges);
            }

            // The cursor is both converted to maps for the rows and handed to the adapter, so it
            // stays in use after this method returns.
            Cursor upcomingCursor = MyChallengesFragment.challengeStore.getChallengesByStatus(MyChallengesFragment.userStore.getUserId());
            MyChallengesFragment.upcomingChallenges = MyChallengesFragment.challengeStore.cursorToMaps(upcomingCursor);

            ChallengeListAdapter cAdapterChallenges = new ChallengeListAdapter(MyChallengesFragment.hostActivity,MyChallengesFragment.upcomingChallenges,
                    R.layout.live_schedule_list_item,from,to,1,0,1,upcomingCursor, MyChallengesFragment.appState);

            MyChallengesFragment.listAdapter.addSection(MyChallengesFragment.hostActivity.getResources().getString(R.string.upcoming_challenges), cAdapterChallenges);

            MyChallengesFragment.challengeListView.setAdapter(MyChallengesFragment.listAdapter);
            MyChallengesFragment.challengeListView.getRefreshableView().onRestoreInstanceState(state);
        }catch(Exception e1){
            AppLogger.logError("","","",e1);
        }
    }
}
