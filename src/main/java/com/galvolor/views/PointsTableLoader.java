/*
 * Builds the points-table views on WorldCupSummaryActivity from a JSON response string given at
 * construction. The response is unwrapped from GetPointtableResult to a Pointtable array. Each
 * entry holds a Teams object, whose keys go to seriesLoader.sortByPosition, and an Information
 * object that supplies the league name. For each entry it inflates a league header, adds one
 * inflated row per sorted team and appends the block to worldCupLayout. The code touches views, so
 * it has to run on the main thread.
 */
package com.galvolor.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;

import org.json.JSONArray;
import org.json.JSONObject;

class PointsTableLoader implements Runnable {

	/**
	 * Raw response text, parsed afresh on each run; nothing is cleared first, so running twice
	 * appends the table twice.
	 */
	private final String json;

	PointsTableLoader(String json) {

		this.json = json;
	}

	@Override
	public void run() {

		try {

			LinearLayout worldCup_list_item_layout, points_table_list_item_layout, points_table_header_layout;
			LayoutInflater inflater;

			// The static WorldCupSummaryActivity.activity serves as the context for every view, so
			// it has to be set before this runs.
			inflater = (LayoutInflater) WorldCupSummaryActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			JSONObject resultJson = new JSONObject(json);
			JSONArray pointstableArray;
			// Calling getString and then parsing again accepts the field whether it arrives as a
			// JSON string or as a nested object; Pointtable, Teams and Information are read the
			// same way.
			JSONObject resultJsonObj = new JSONObject(resultJson.getString("GetPointtableResult"));

			pointstableArray = new JSONArray(resultJsonObj.getString("Pointtable"));

			// There is one block per Pointtable entry; an empty array adds nothing and leaves the
			// progress indicator showing, because the indicator is hidden only inside this loop.
			for (int i = 0; i < pointstableArray.length(); i++) {

				JSONObject json_data = new JSONObject();
				JSONObject teamsJsonString = new JSONObject();
				JSONObject pointsInfoJsonData = new JSONObject();
				JSONArray teamsJsonData = new JSONArray();
				JSONArray teamsArray = new JSONArray();

				// Outer vertical container for this entry: the team-name header first, then the
				// bordered table below it.
				worldCup_list_item_layout = new LinearLayout(WorldCupSummaryActivity.activity);
				worldCup_list_item_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				worldCup_list_item_layout.setOrientation(LinearLayout.VERTICAL);

				// Inner bordered container with 10-pixel margins; it takes the league header first
				// and then one row per team.
				points_table_list_item_layout = new LinearLayout(WorldCupSummaryActivity.activity);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(10, 10, 10, 10);

				points_table_list_item_layout.setLayoutParams(lp);
				points_table_list_item_layout.setOrientation(LinearLayout.VERTICAL);
				points_table_list_item_layout.setBackgroundResource(R.drawable.square_background);
				points_table_list_item_layout.setPadding(5, 0, 5, 0);

				json_data = pointstableArray.getJSONObject(i);
				String seriesTeamsString = json_data.getString("Teams");
				String seriesPointsString = json_data.getString("Information");

				pointsInfoJsonData = new JSONObject(seriesPointsString);

				teamsJsonString = new JSONObject(seriesTeamsString);
				teamsArray = new JSONArray();
				// names() returns null for an object with no keys, which is passed on to
				// sortByPosition as is.
				teamsJsonData = teamsJsonString.names();
				// sortByPosition returns the team objects in display order; each one needs team,
				// total_loss, played, points and total_win, or getString throws and the run stops.
				teamsArray = WorldCupSummaryActivity.seriesLoader.sortByPosition(teamsJsonData, teamsJsonString);

				View tempView1 = new View(WorldCupSummaryActivity.activity);

				if (tempView1 != null) {
					ViewGroup vg = (ViewGroup) (tempView1.getParent());
					if (vg != null) {
						vg.removeView(tempView1);
					}
				}

				View leagueHeaderLayout = inflater.inflate(R.layout.world_cup_header_layout, null, false);
				points_table_header_layout = (LinearLayout) leagueHeaderLayout.findViewById(R.id.points_table_header_layout);

				points_table_list_item_layout.addView(points_table_header_layout);

				View tempView = new View(WorldCupSummaryActivity.activity);

				if (tempView != null) {
					ViewGroup vg = (ViewGroup) (tempView.getParent());
					if (vg != null) {
						vg.removeView(tempView);
					}
				}

				View teamNameHeaderLayout = inflater.inflate(R.layout.score_card_team_name_header_layout, null, false);
				LinearLayout team_name_header_layout = (LinearLayout) teamNameHeaderLayout.findViewById(R.id.team_name_header_layout);
				TextView team_name_txt = (TextView) teamNameHeaderLayout.findViewById(R.id.team_name_txt);

				// A missing league key throws here and ends the run before this entry's block is
				// appended.
				String leagueTxt = pointsInfoJsonData.getString("league");

				team_name_txt.setText(leagueTxt);
				team_name_txt.setPadding(8, 5, 8, 5);

				worldCup_list_item_layout.addView(team_name_header_layout);

				// One row per team, in the order sortByPosition returns them.
				for (int j = 0; j < teamsArray.length(); j++) {

					View tempView2 = new View(WorldCupSummaryActivity.activity);

					if (tempView2 != null) {
						ViewGroup vg = (ViewGroup) (tempView2.getParent());
						if (vg != null) {
							vg.removeView(tempView2);
						}
					}

					// Each row is inflated fresh, and its point_table_list_item_layout is the view
					// that is added to the inner container.
					View pointsTableListItemLayout = inflater.inflate(R.layout.points_table_list_item_layout, null, false);
					LinearLayout point_table_list_item_layout = (LinearLayout) pointsTableListItemLayout.findViewById(R.id.points_table_list_item_layout);
					ImageView team_image = (ImageView) pointsTableListItemLayout.findViewById(R.id.team_image);
					TextView team_name_txt_ = (TextView) pointsTableListItemLayout.findViewById(R.id.team_name_txt);
					TextView played_value_txt = (TextView) pointsTableListItemLayout.findViewById(R.id.played_value_txt);
					TextView win_value_txt = (TextView) pointsTableListItemLayout.findViewById(R.id.win_value_txt);
					TextView lose_value_txt = (TextView) pointsTableListItemLayout.findViewById(R.id.lose_value_txt);
					TextView points_value_txt = (TextView) pointsTableListItemLayout.findViewById(R.id.points_value_txt);
					TextView nrr_value_txt = (TextView) pointsTableListItemLayout.findViewById(R.id.nrr_value_txt);
					TextView nr_value_txt = (TextView) pointsTableListItemLayout.findViewById(R.id.nr_value_txt);

					json_data = new JSONObject();

					json_data = teamsArray.getJSONObject(j);
					String teamName = json_data.getString("team");
					String loss = json_data.getString("total_loss");
					String played = json_data.getString("played");
					String points = json_data.getString("points");
					String won = json_data.getString("total_win");
					String noResult, nrr;

					team_name_txt_.setText(teamName);
					lose_value_txt.setText(loss);
					played_value_txt.setText(played);
					points_value_txt.setText(points);
					win_value_txt.setText(won);

					// total_noresult, nrr and img are optional; when one is absent, that row keeps
					// the text or image its layout defines.
					if (json_data.has("total_noresult")) {
						noResult = json_data.getString("total_noresult");
						nr_value_txt.setText(noResult);
					}

					if (json_data.has("nrr")) {
						nrr = json_data.getString("nrr");
						nrr_value_txt.setText(nrr);
					}

					if (json_data.has("img")) {
						String imgUrl = json_data.getString("img");
						// CommonUtilities.displayImage loads the URL into the row's ImageView.
						CommonUtilities.displayImage(WorldCupSummaryActivity.activity, imgUrl, team_image);
					}

					points_table_list_item_layout.addView(point_table_list_item_layout);
				}

				worldCup_list_item_layout.addView(points_table_list_item_layout);

				// Finished blocks are appended and never replace earlier ones, so entries appear
				// in Pointtable order.
				WorldCupSummaryActivity.worldCupLayout.addView(worldCup_list_item_layout);

				// The indicator is hidden after each block, not once at the end, so it is already
				// gone after the first completed entry.
				WorldCupSummaryActivity.progressImage.setVisibility(View.GONE);
				WorldCupSummaryActivity.progressDrawable.setVisible(false, false);
			}

		} catch (Exception e) {

			// A failure part-way through leaves the blocks already appended in place and skips all
			// later entries.
			e.printStackTrace();
		}
	}
}
