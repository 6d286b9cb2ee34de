/*
 * Rebuilds the team section of the schedule details screen. It clears the shared details layout,
 * inflates the team fragment, fills in both team names and adds one inflated row per player from
 * each team's cursor into that team's column. Each row carries a tag of trimmed player name and
 * id, plus its own click listener that reads that tag. Because it touches views, it has to run on
 * the main thread. The progress indicator is hidden at the end, whether rendering succeeded or
 * not.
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

import java.util.ArrayList;
import java.util.List;

class TeamDetailsRenderer implements Runnable {
    @Override
    public void run() {
        try {
            // The no-challenges message is hidden first so that it does not show beside the team
            // lists.
            ScheduleDetailsActivity.noChallengesText.setVisibility(View.GONE);
            // Clearing first means a repeated run replaces the earlier content instead of stacking
            // a second copy.
            ScheduleDetailsActivity.schedulesDetailsLayout.removeAllViews();
            LayoutInflater mInflater = (LayoutInflater) ScheduleDetailsActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View schedulesDetailsTeamFragmentView = new View(ScheduleDetailsActivity.activity);

            if (schedulesDetailsTeamFragmentView != null) {
                ViewGroup parent = (ViewGroup) schedulesDetailsTeamFragmentView.getParent();
                if (parent != null)
                    parent.removeView(schedulesDetailsTeamFragmentView);
            }

            // Inflated without a root, so the layout_ attributes on the fragment's root element
            // are not applied.
            schedulesDetailsTeamFragmentView = mInflater.inflate(
                    R.layout.schedules_details_team_fragment_layout,
                    null, false
            );

            LinearLayout schedulesDetailsTeamLayout = (LinearLayout) schedulesDetailsTeamFragmentView.findViewById(R.id.schedules_details_team_layout);
            LinearLayout team1Layout = (LinearLayout) schedulesDetailsTeamFragmentView.findViewById(R.id.team1_details_layout);
            LinearLayout team2Layout = (LinearLayout) schedulesDetailsTeamFragmentView.findViewById(R.id.team2_details_layout);

            TextView team1NameTxt = (TextView) schedulesDetailsTeamFragmentView.findViewById(R.id.team1_name);
            TextView team2NameTxt = (TextView) schedulesDetailsTeamFragmentView.findViewById(R.id.team2_name);
            team1NameTxt.setText(ScheduleDetailsActivity.team1Name);
            team2NameTxt.setText(ScheduleDetailsActivity.team2Name);

            // Both teams are queried with the same filter string and the current fixtureId; only
            // the team id differs.
            Cursor team1PlayersCursor = ScheduleDetailsActivity.challengeLoader.queryTeamPlayersFiltered(ScheduleDetailsActivity.team1Id, "1,2,3,4", ScheduleDetailsActivity.fixtureId);
            Cursor team2PlayersCursor = ScheduleDetailsActivity.challengeLoader.queryTeamPlayersFiltered(ScheduleDetailsActivity.team2Id, "1,2,3,4", ScheduleDetailsActivity.fixtureId);


            LinearLayout teamDetailsListItemView = new LinearLayout(ScheduleDetailsActivity.activity);

            LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            llparam.setMargins(10, 10, 10, 10);
            teamDetailsListItemView.setLayoutParams(llparam);
            teamDetailsListItemView.setOrientation(LinearLayout.VERTICAL);

            // Adds one row per cursor row, in cursor order. An empty cursor leaves that team's
            // column without rows.
            while (team1PlayersCursor.moveToNext()) {
                View schedulesDetailsTeamPlayerListItemView = new View(ScheduleDetailsActivity.activity);

                if (schedulesDetailsTeamPlayerListItemView != null) {
                    ViewGroup parent = (ViewGroup) schedulesDetailsTeamPlayerListItemView.getParent();
                    if (parent != null)
                        parent.removeView(schedulesDetailsTeamPlayerListItemView);
                }

                schedulesDetailsTeamPlayerListItemView = mInflater.inflate(
                        R.layout.schedules_details_team_player_list_item_view,
                        null, false
                );

                LinearLayout schedulesDetailsTeamPlayerListItemLayout = (LinearLayout) schedulesDetailsTeamPlayerListItemView.findViewById(R.id.schedules_details_team_player_list_item_layout);
                RoundedImageView player1ImageView = (RoundedImageView) schedulesDetailsTeamPlayerListItemView.findViewById(R.id.player1_image_view);

                TextView player1NameText = (TextView) schedulesDetailsTeamPlayerListItemView.findViewById(R.id.player1_name_txt);
                // Columns are looked up by name: PlayerName, PlayerIcon and id. The displayed name
                // keeps its spacing, while the tag copy is trimmed.
                player1NameText.setText(team1PlayersCursor.getString(team1PlayersCursor.getColumnIndex("PlayerName")));

                CommonUtilities.displayImage(ScheduleDetailsActivity.activity, team1PlayersCursor.getString(team1PlayersCursor.getColumnIndex("PlayerIcon")), player1ImageView);

                team1Layout.addView(schedulesDetailsTeamPlayerListItemLayout);
                List<String> fancyTeamDetails = new ArrayList<String>();
                // A null PlayerName or id makes trim throw. The catch then ends the run before the
                // team layout is added at the end, so the screen, already cleared, shows no team
                // section.
                fancyTeamDetails.add(team1PlayersCursor.getString(team1PlayersCursor.getColumnIndex("PlayerName")).trim());
                fancyTeamDetails.add(team1PlayersCursor.getString(team1PlayersCursor.getColumnIndex("id")).trim());

                // The tag is a two-entry list with the name at index 0 and the id at index 1,
                // which the player click listeners read by position.
                schedulesDetailsTeamPlayerListItemLayout.setTag(fancyTeamDetails);
                schedulesDetailsTeamPlayerListItemLayout.setOnClickListener(new TeamOnePlayerClickListener(this));
            }

            // Team two repeats the team one steps, adding rows to team2Layout with
            // TeamTwoPlayerClickListener.
            while (team2PlayersCursor.moveToNext()) {
                View schedulesDetailsTeamPlayerListItemView = new View(ScheduleDetailsActivity.activity);

                if (schedulesDetailsTeamPlayerListItemView != null) {
                    ViewGroup parent = (ViewGroup) schedulesDetailsTeamPlayerListItemView.getParent();
                    if (parent != null)
                        parent.removeView(schedulesDetailsTeamPlayerListItemView);
                }

                schedulesDetailsTeamPlayerListItemView = mInflater.inflate(
                        R.layout.schedules_details_team_player_list_item_view,
                        null, false
                );

                LinearLayout schedulesDetailsTeamPlayerListItemLayout = (LinearLayout) schedulesDetailsTeamPlayerListItemView.findViewById(R.id.schedules_details_team_player_list_item_layout);
                RoundedImageView player1ImageView = (RoundedImageView) schedulesDetailsTeamPlayerListItemView.findViewById(R.id.player1_image_view);

                TextView player1NameText = (TextView) schedulesDetailsTeamPlayerListItemView.findViewById(R.id.player1_name_txt);
                player1NameText.setText(team2PlayersCursor.getString(team2PlayersCursor.getColumnIndex("PlayerName")));

                CommonUtilities.displayImage(ScheduleDetailsActivity.activity, team2PlayersCursor.getString(team2PlayersCursor.getColumnIndex("PlayerIcon")), player1ImageView);

                team2Layout.addView(schedulesDetailsTeamPlayerListItemLayout);
                List<String> fancyTeamDetails = new ArrayList<String>();
                fancyTeamDetails.add(team2PlayersCursor.getString(team2PlayersCursor.getColumnIndex("PlayerName")).trim());
                fancyTeamDetails.add(team2PlayersCursor.getString(team2PlayersCursor.getColumnIndex("id")).trim());

                schedulesDetailsTeamPlayerListItemLayout.setTag(fancyTeamDetails);
                schedulesDetailsTeamPlayerListItemLayout.setOnClickListener(new TeamTwoPlayerClickListener(this));
            }

            // The team layout is attached only after both loops finish, so the section appears
            // either complete or not at all.
            ScheduleDetailsActivity.schedulesDetailsLayout.addView(schedulesDetailsTeamLayout);

            ScheduleDetailsActivity.progressImage.setVisibility(View.GONE);
            ScheduleDetailsActivity.progressDrawable.setVisible(false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Repeated outside the try so that the progress indicator is hidden even when rendering
        // threw.
        ScheduleDetailsActivity.progressImage.setVisibility(View.GONE);
        ScheduleDetailsActivity.progressDrawable.setVisible(false, false);

    }
}
