/*
 * Switches PlayerDetails to the bowling view: it shows the bowling image, hides the batting one
 * while keeping its space, and loads bowling details.
 */
package com.galvolor.old;

import android.view.View;

class PlayerDetailsBackListener implements View.OnClickListener {
    final PlayerDetails details;

    PlayerDetailsBackListener(PlayerDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View view) {
        details.battingImage.setVisibility(View.INVISIBLE);
        details.bowlingImage.setVisibility(View.VISIBLE);
        details.loadBowlingDetails();
    }
}
