/*
 * Routes a tap on a header menu row to a screen. The row's trimmed text is matched first against
 * the current screen's title, which only closes the slider menu, and then against a set of string
 * resources, each of which starts one activity. Three entries check the saved account token first
 * and show a login popup instead when it equals "4" ignoring case. After any branch, including no
 * match, the tapped position is stored in a shared counter. Exceptions are printed and swallowed,
 * so the counter is left unchanged when the lookup fails.
 */
package com.galvolor.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvolor.android.R;
import com.galvolor.old.BuyCreditsActivity;
import com.galvolor.views.FeedbackActivity;
import com.galvolor.views.HelpScreen1;
import com.galvolor.views.InviteAfriend;
import com.galvolor.views.MyChallengesActivity;
import com.galvolor.views.NewDashBoard;
import com.galvolor.views.OpenChallengeActivity;
import com.galvolor.views.RecentGames;
import com.galvolor.views.ScheduleListActivity;
import com.galvolor.views.WorldCupSummaryActivity;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Title of the screen hosting the menu; tapping the row that matches it keeps the user on this
     * screen.
     */
    private final String expectedTitle;
    private final Activity activity;
    final Header header;

    MenuItemClickListener(final Header header, final String expectedTitle, final Activity activity) {
        this.header = header;
        this.expectedTitle = expectedTitle;
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {

        try {

            // The cast requires every entry in the header's menu list to be a KeyValueItem. An
            // out-of-range position or another type throws and lands in the catch below, which
            // skips the counter update.
            final KeyValueItem kvi = (KeyValueItem) header.menuItems.get(position);

            // This check comes first, so a row whose text equals both the expected title and one
            // of the resources below only toggles the menu and never relaunches the current
            // screen.
            if (kvi.value.trim().equals(expectedTitle)) {
                header.sliderMenu.toggle();
            } else if (kvi.value.trim().equals(App.getContext().getResources().getString(R.string.funtasy_cricket))) {
                final Intent task = new Intent(activity, NewDashBoard.class);
                activity.startActivity(task);
            } else if (kvi.value.trim().equals(App.getContext().getResources().getString(R.string.scheduled))) {
                final Intent homenxt = new Intent(activity, ScheduleListActivity.class);
                // Both this entry and the play entry below open the same schedule activity; the
                // ScreenType extra, ScheduleList here and PlayFuntasy there, is what tells them
                // apart.
                homenxt.putExtra("ScreenType", "ScheduleList");
                activity.startActivity(homenxt);
            } else if (kvi.value.trim().equals(App.getContext().getResources().getString(R.string.my_challenges))) {
                if (header.account.getSavedToken().equalsIgnoreCase("4")) {
                    PopupHelper.showLoginPopup(Header.currentActivity, "", "");
                } else {
                    final Intent homenxt = new Intent(activity, MyChallengesActivity.class);
                    activity.startActivity(homenxt);
                }
            } else if (kvi.value.trim().equals(App.getContext().getResources().getString(R.string.recent_games))) {
                final Intent homenxt = new Intent(activity, RecentGames.class);
                activity.startActivity(homenxt);
            } else if (kvi.value.trim().equals(App.getContext().getResources().getString(R.string.my_points))) {
                if (header.account.getSavedToken().equalsIgnoreCase("4")) {
                    PopupHelper.showLoginPopup(Header.currentActivity, "", "");
                } else {
                    final Intent homenxt = new Intent(activity, BuyCreditsActivity.class);
                    activity.startActivity(homenxt);
                }
            } else if (kvi.value.trim().equals(App.getContext().getResources().getString(R.string.open_challenges))) {
                final Intent homenxt = new Intent(activity, OpenChallengeActivity.class);
                activity.startActivity(homenxt);
            } else if (kvi.value.trim().equals(App.getContext().getResources().getString(R.string.series))) {
                final Intent homenxt = new Intent(activity, WorldCupSummaryActivity.class);
                activity.startActivity(homenxt);
            } else if (kvi.value.trim().equals(App.getContext().getResources().getString(R.string.play_funtasy))) {
                // The intent is built from the header's current activity, while it is started from
                // the activity given to this listener.
                final Intent homenxt = new Intent(Header.currentActivity, ScheduleListActivity.class);
                homenxt.putExtra("ScreenType", "PlayFuntasy");
                activity.startActivity(homenxt);
            } else if (kvi.value.trim().equals(App.getContext().getResources().getString(R.string.how_to_play))) {

                final Intent homenxt1 = new Intent(Header.currentActivity, HelpScreen1.class);
                homenxt1.putExtra("header", "header");
                activity.startActivity(homenxt1);
            } else if (kvi.value.trim().equals(App.getContext().getResources().getString(R.string.feedback))) {
                final Intent task = new Intent(Header.currentActivity, FeedbackActivity.class);
                activity.startActivity(task);
            } else if (kvi.value.trim().equals(App.getContext().getResources().getString(R.string.invite_a_friend))) {
                if (header.account.getSavedToken().equalsIgnoreCase("4")) {
                    PopupHelper.showLoginPopup(Header.currentActivity, "", "");
                } else {
                    final Intent task = new Intent(Header.currentActivity, InviteAfriend.class);
                    activity.startActivity(task);
                }
            }
            // Runs after every matched or unmatched row. For example, tapping position 3 stores 3
            // even if its text matched no entry.
            CommonUtilities.sharedCounter = position;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
