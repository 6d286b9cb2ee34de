/*
 * Rebuilds the dashboard challenge gallery from the database. It queries challenges for the
 * session user, converts the cursor to a list of maps, installs a fresh ChallengeListAdapter and
 * reruns setupGallery. The gallery's instance state is saved before the adapter swap and restored
 * after it.
 */
package com.galvolor.views;

import android.os.Parcelable;

import com.galvolor.android.R;
import com.galvolor.old.challenge.ChallengeListAdapter;

class LiveScheduleRefresher implements Runnable
{
    public void run()
    {
        Parcelable galleryState = DashboardActivity.challengeGallery.onSaveInstanceState();
        String[] fromColumns = new String[0];
        int[] toViews = new int[0];
        DashboardActivity.recordCursor = DashboardActivity.dataManager.getChallengesByStatus(DashboardActivity.userSession.getUserId());
        DashboardActivity.cachedList = DashboardActivity.dataManager.cursorToMaps(DashboardActivity.recordCursor);
        ChallengeListAdapter adapter = new ChallengeListAdapter(DashboardActivity.activity, DashboardActivity.cachedList, R.layout.live_schedule_list_item, fromColumns, toViews, 0, 0, 1, DashboardActivity.recordCursor, DashboardActivity.imageCacheHelper);
        DashboardActivity.challengeGallery.setAdapter(adapter);
        DashboardActivity.setupGallery();
        DashboardActivity.challengeGallery.onRestoreInstanceState(galleryState);
    }
}
