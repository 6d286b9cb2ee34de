/*
 * When the list's last row comes into view, raises the shared page counter by one and starts a new
 * FixturesLoadTask.
 */
package com.galvolor.old;

import android.content.Context;

import java.util.Objects;

class LastItemListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
    final IssueChallengeFragment fragment;

    LastItemListener(IssueChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        try {
            IssueChallengeFragment.page = IssueChallengeFragment.page + 1;
            // As with refresh, a NullPointerException from requireNonNull before onCreateView is
            // only printed.
            IssueChallengeFragment.loadTask = new FixturesLoadTask(Objects.requireNonNull(IssueChallengeFragment.fragmentInstance), 0);
            IssueChallengeFragment.loadTask.execute(new Context[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
