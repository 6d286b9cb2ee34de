/*
 * Handles taps in the dashboard's ongoing-challenge list. Position 2 opens
 * OngoingChallengesActivity. Any other position fills a UserSession for the tapped challenge and
 * opens ScorecardActivity in submit mode.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.UserSession;

import java.util.List;

class DashboardItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * The list of challenges that populateChallengeFromMap indexes with the tapped position.
     */
    private final List challenges;
    final OngoingChallengesUpdater owner;

    DashboardItemClickListener(OngoingChallengesUpdater updater, List challengeList)
    {
        owner = updater;
        challenges = challengeList;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // the item at position 2 opens the full list of ongoing challenges
        if (position != 2)
        {
            UserSession appData = UserSession.getInstance();
            // The session singleton is populated for this position. It is then passed to
            // ScorecardActivity as the "AppGetterSetters" extra, together with the
            // ongoing-challenges title and the "submit" mode.
            UserSession UserSession = CommonUtilities.populateChallengeFromMap(DashboardActivity.activity, appData, position, challenges);
            Intent intent = new Intent(DashboardActivity.activity, ScorecardActivity.class);
            intent.putExtra("challenge_type_name", DashboardActivity.activity.getResources().getString(R.string.ongoing_challenges));
            intent.putExtra("challenge", "submit");
            intent.putExtra("AppGetterSetters", UserSession);
            DashboardActivity.activity.startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(DashboardActivity.activity, OngoingChallengesActivity.class);
            DashboardActivity.activity.startActivity(intent);
        }
    }
}
