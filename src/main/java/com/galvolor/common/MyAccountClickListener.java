/*
 * Opens the account screen from the activity passed in whenever the bound view is clicked. Any
 * exception from starting it is printed and swallowed, so the click then has no effect.
 */
package com.galvolor.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galvolor.views.MyAccount;

class MyAccountClickListener implements View.OnClickListener {

    final Header header;
    private final Activity activity;

    MyAccountClickListener(final Header header, final Activity activity) {
        this.header = header;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        try {
            final Intent homenxt = new Intent(activity, MyAccount.class);
            activity.startActivity(homenxt);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

}
