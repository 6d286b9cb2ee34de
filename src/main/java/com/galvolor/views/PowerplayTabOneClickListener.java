/*
 * Selects the first inning tab. It shows inning1Image, hides inning2Image, sets inningSelected to
 * 1 and awaitingSecondInning to true, and gives both over lists new empty instances before
 * setupWheels runs. Any exception is printed and swallowed.
 */
package com.galvolor.views;

import android.view.View;

import java.util.ArrayList;

class PowerplayTabOneClickListener implements View.OnClickListener {
    final PowerplayActivity activity;

    PowerplayTabOneClickListener(PowerplayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            PowerplayActivity.inning1Image.setVisibility(View.VISIBLE);
            PowerplayActivity.inning2Image.setVisibility(View.INVISIBLE);
            PowerplayActivity.inningSelected = 1;
            PowerplayActivity.awaitingSecondInning = true;
            PowerplayActivity.startOverItems = new ArrayList();
            PowerplayActivity.endOverItems = new ArrayList();
            PowerplayActivity.setupWheels();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
