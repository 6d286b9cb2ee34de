/*
 * Rebuilds the two team player lists on ScheduleDetailsFragment from the database. It clears both
 * layouts and queries each team's players with the filter "1,2,3,4" and the current fixture id. It
 * then inflates one row per cursor row, showing the player's name and icon. Everything it reads is
 * a static field of ScheduleDetailsFragment that onCreateView sets. Because it touches views,
 * refreshPlayers posts it to the main-looper handler.
 */
package com.galvolor.views;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.old.RoundedImageView;

class PlayerListRefresher implements Runnable {

    @Override
    public void run() {
        try {
            // Clearing first means each run replaces the rows instead of appending, so two runs in
            // a row do not duplicate players.
            ScheduleDetailsFragment.team1DetailsLayout.removeAllViews();
            ScheduleDetailsFragment.team2DetailsLayout.removeAllViews();
            LayoutInflater inflator = (LayoutInflater) ScheduleDetailsFragment.activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Both queries share the filter string and fixture id; only the team query differs.
            Cursor team1Cursor = ScheduleDetailsFragment.dbHelper.queryTeamPlayersFiltered(ScheduleDetailsFragment.team1Query, "1,2,3,4", ScheduleDetailsFragment.fixtureId);
            Cursor team2Cursor = ScheduleDetailsFragment.dbHelper.queryTeamPlayersFiltered(ScheduleDetailsFragment.team2Query, "1,2,3,4", ScheduleDetailsFragment.fixtureId);

            LinearLayout teamEntryLayoutParam = new LinearLayout(ScheduleDetailsFragment.activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 10, 10, 10);
            teamEntryLayoutParam.setLayoutParams(lp);
            teamEntryLayoutParam.setOrientation(LinearLayout.VERTICAL);

            while (team1Cursor.moveToNext()) {
                View placeHolder = new View(ScheduleDetailsFragment.activity);
                if (placeHolder != null && placeHolder.getParent() != null && placeHolder != null && placeHolder.getParent() != null) {
                    ((ViewGroup) placeHolder.getParent()).removeView(placeHolder);
                }
                // The row is inflated with a null parent and not attached; the LinearLayout found
                // by id is what gets added. addView needs that layout to have no parent, which
                // holds when it is the inflated root.
                View v = inflator.inflate(R.layout.schedules_details_team_player_list_item_view, null, false);
                LinearLayout rl = (LinearLayout) v.findViewById(R.id.schedules_details_team_player_list_item_layout);

                RoundedImageView imgPlayer = (RoundedImageView) v.findViewById(R.id.player1_image_view);
                TextView playerNameTxt = (TextView) v.findViewById(R.id.player1_name_txt);
                // Columns are looked up by name on every row. A missing column gives index -1 and
                // getString throws, and the catch below then leaves only the rows already added.
                playerNameTxt.setText(team1Cursor.getString(team1Cursor.getColumnIndex("PlayerName")));
                // Loads the PlayerIcon value into the rounded image through the shared image
                // helper.
                CommonUtilities.displayImage(ScheduleDetailsFragment.activity, team1Cursor.getString(team1Cursor.getColumnIndex("PlayerIcon")), imgPlayer);
                ScheduleDetailsFragment.team1DetailsLayout.addView(rl);
            }

            // Same steps for the second team, into team2DetailsLayout.
            while (team2Cursor.moveToNext()) {
                View placeHolder = new View(ScheduleDetailsFragment.activity);
                if (placeHolder != null && placeHolder.getParent() != null && placeHolder != null && placeHolder.getParent() != null) {
                    ((ViewGroup) placeHolder.getParent()).removeView(placeHolder);
                }
                View v = inflator.inflate(R.layout.schedules_details_team_player_list_item_view, null, false);
                LinearLayout rl = (LinearLayout) v.findViewById(R.id.schedules_details_team_player_list_item_layout);

                RoundedImageView imgPlayer = (RoundedImageView) v.findViewById(R.id.player1_image_view);
                TextView playerNameTxt = (TextView) v.findViewById(R.id.player1_name_txt);
                playerNameTxt.setText(team2Cursor.getString(team2Cursor.getColumnIndex("PlayerName")));
                CommonUtilities.displayImage(ScheduleDetailsFragment.activity, team2Cursor.getString(team2Cursor.getColumnIndex("PlayerIcon")), imgPlayer);
                ScheduleDetailsFragment.team2DetailsLayout.addView(rl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
