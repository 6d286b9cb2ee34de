package com.galvolor.old;

import android.view.View;

class PlayerDetailsBackListener implements View.OnClickListener {
    final PlayerDetails details;

    PlayerDetailsBackListener(PlayerDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View view) {
        details.detailsLayout.setVisibility(View.INVISIBLE);
        details.summaryLayout.setVisibility(View.VISIBLE);
        details.onSummaryShown();
    }
}
