package com.galvolor.old;

import android.content.Context;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.data.MatchRepository;

/**
 * Caches the upcoming fixtures feed as the fixture list does (MatchRepository file 0), which
 * ConfirmChallenge reads the fixture's date and teams from; a failed fetch keeps the cached copy.
 */
class UpcomingFixturesTask extends AsyncTask<Context, Void, Void> {

    @Override
    protected Void doInBackground(Context... contexts) {
        try {
            String content = CommonUtilities.unescapeJsonString(CommonUtilities.fetchUrlContent(contexts[0],
                    CommonUtilities.addCacheBuster("http://f.example/schedules/upcomingschedules.txt")));
            // A blank or whitespace-only response leaves the cached file untouched, so
            // ConfirmChallenge keeps reading the last good copy.
            if (!content.trim().equalsIgnoreCase("")) {
                MatchRepository.getInstance(contexts[0]).saveFixtureFile(0, content);
            }
        } catch (Exception e) {
            // Any failure, including a network one, is only logged; the cached file stays as it
            // was.
            AppLogger.logError("UpcomingFixturesTask", "doInBackground", "", e);
        }
        return null;
    }
}
