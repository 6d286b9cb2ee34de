/*
 * Keeps a checkbox's background drawable and the activity's friendsLoaded flag in step with the
 * checked state after each tap.
 */
package com.galvolor.views;

import android.view.View;
import android.widget.CheckBox;

import com.galvolor.android.R;

class FriendCheckBoxListener implements View.OnClickListener {
    final SelectFriendActivity activity;
    private final CheckBox checkbox;

    FriendCheckBoxListener(SelectFriendActivity activity, CheckBox checkbox) {
        this.activity = activity;
        this.checkbox = checkbox;
    }

    public void onClick(View v) {
        try {
            // The checked state is read from the tapped view, but the background is set on the
            // stored checkbox. A view that is not a CheckBox throws ClassCastException, which is
            // caught below so nothing changes.
            CheckBox checkbox = (CheckBox) v;
            if (checkbox.isChecked()) {
                this.checkbox.setBackgroundResource(R.drawable.checkbox_sel);
                activity.friendsLoaded = true;
            } else {
                this.checkbox.setBackgroundResource(R.drawable.checkbox);
                activity.friendsLoaded = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
