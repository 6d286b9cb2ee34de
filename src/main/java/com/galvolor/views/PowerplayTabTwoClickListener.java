/*
 * Selects the second inning tab. It shows inning2Image, hides inning1Image, sets inningSelected to
 * 2 and awaitingSecondInning to false, and gives both over lists new empty instances before
 * setupWheels runs. Any exception is printed and swallowed.
 */
package com.galvolor.views;

import android.view.View;

import java.util.ArrayList;

class PowerplayTabTwoClickListener implements View.OnClickListener {
    final PowerplayActivity activity;

    PowerplayTabTwoClickListener(PowerplayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            PowerplayActivity.inning2Image.setVisibility(View.VISIBLE);
            PowerplayActivity.inning1Image.setVisibility(View.INVISIBLE);
            PowerplayActivity.inningSelected = 2;
            PowerplayActivity.awaitingSecondInning = false;
            PowerplayActivity.startOverItems = new ArrayList();
            PowerplayActivity.endOverItems = new ArrayList();
            PowerplayActivity.setupWheels();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
