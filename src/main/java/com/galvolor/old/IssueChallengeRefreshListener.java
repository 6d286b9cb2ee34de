/*
 * On a pull-to-refresh gesture, resets the shared page counter to 1 and starts a fresh
 * FixturesLoadTask for page 0, whose result replaces the list and the page 0 cache file.
 */
package com.galvolor.old;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Objects;

class IssueChallengeRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener {
    final IssueChallengeFragment fragment;

    IssueChallengeRefreshListener(IssueChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        try {
            // Do work to refresh the list here.
            IssueChallengeFragment.page = 1;
            // requireNonNull throws if onCreateView has not yet set fragmentInstance; the catch
            // below prints it, and no load starts.
            IssueChallengeFragment.loadTask = new FixturesLoadTask(Objects.requireNonNull(IssueChallengeFragment.fragmentInstance), 0);
            IssueChallengeFragment.loadTask.execute(new Context[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
