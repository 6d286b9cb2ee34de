/*
 * Switches PlayerDetails to the batting view: it shows the batting image, hides the bowling one
 * while keeping its space, and loads batting details.
 */
package com.galvolor.old;

import android.view.View;

class PlayerDetailsToggleListener implements View.OnClickListener {
    final PlayerDetails details;

    PlayerDetailsToggleListener(PlayerDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View view) {
        details.battingImage.setVisibility(View.VISIBLE);
        details.bowlingImage.setVisibility(View.INVISIBLE);
        details.loadBattingDetails();
    }
}
