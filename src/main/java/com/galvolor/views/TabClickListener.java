/*
 * Click handler for the first of three tabs on MyAccount: the first label gets one text color and
 * the other two a second, MyAccount.pendingReload is cleared, the account loads its profile view,
 * and among the three indicator images only profileImage stays visible.
 */
package com.galvolor.views;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Highlights the first of three tab labels in MyAccount and shows its view.
 */
class TabClickListener implements View.OnClickListener {
    final MyAccount account;
    private final TextView firstLabel;
    private final TextView secondLabel;
    private final TextView thirdLabel;

    TabClickListener(MyAccount account, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        this.account = account;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    public void onClick(View view) {
        try {
            // The colors are parsed again on every click.
            firstLabel.setTextColor(Color.parseColor("#ffffff"));
            secondLabel.setTextColor(Color.parseColor("#424b4b"));
            thirdLabel.setTextColor(Color.parseColor("#424b4b"));
            // Cleared before loadProfileView is called, so the flag is already false during that
            // call.
            MyAccount.pendingReload = false;
            account.loadProfileView();
            // INVISIBLE rather than GONE keeps the hidden images' space in the layout, so the row
            // does not shift when tabs change.
            account.notificationImage.setVisibility(View.INVISIBLE);
            account.profileImage.setVisibility(View.VISIBLE);
            account.otherImage.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
