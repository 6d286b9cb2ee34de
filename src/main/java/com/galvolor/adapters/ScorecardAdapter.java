/*
 * Builds the rows of a cricket scorecard list from one mixed list of section headers and score
 * rows, inflating a fresh layout for every position and filling its text views. Headers are
 * TitledItem entries chosen by their value, and score rows are ScoreRow entries chosen by row
 * type: batting, bowling, extras, yet to bat, funtasy points, with fall of wickets as the
 * fallback. Batting, bowling and funtasy rows get click listeners that read this adapter's
 * activity and session fields to open player details. A static contest status, set by the
 * constructor, decides whether the power play columns are shown.
 */
package com.galvolor.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.AvailabilityCheck;
import com.galvolor.common.ScoreRow;
import com.galvolor.common.TitledItem;
import com.galvolor.common.UserSession;

import java.util.ArrayList;

public class ScorecardAdapter extends BaseAdapter {
	public static String TAG = "ScorecardAdapter";
	/**
	 * Package-visible so the three click listeners can pass the activity and the session to
	 * PlayerInfoTask.
	 */
	Activity activity;
	UserSession callback;
	/**
	 * Raw list whose elements must be AvailabilityCheck; those reporting available are cast to
	 * TitledItem headers, all others to ScoreRow.
	 */
	private ArrayList rows;
	/**
	 * Grows by one name, with no separator, each time a yet_to_bat row is bound.
	 */
	String yetToBatNames="";
	/**
	 * Static, so it is shared by every instance, and each new adapter overwrites the value the
	 * others read.
	 */
	public static String contestStatus = "";

	/**
	 * Stores the references as given; the list is not copied, so later changes to it show up in
	 * getCount and getView.
	 */
	public ScorecardAdapter(Activity a, ArrayList rows, UserSession callback,String contestStatus) {
		try {
			activity = a;
			this.callback = callback;
			this.rows = rows;
			ScorecardAdapter.contestStatus=contestStatus;
		} catch (Exception exception) {
			AppLogger.logError(TAG, "class constructor", "", exception);
		}
	}

	public int getCount() {
		return rows.size();
	}

	/**
	 * Returns the position itself rather than the list element, so callers get an Integer, not a
	 * header or ScoreRow.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Always inflates a new view with no parent and ignores convertView; on any failure it returns
	 * whatever row was inflated before the exception, possibly null.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = null;
		LayoutInflater mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// row was just set to null, so this test always passes and no view is ever recycled.
			if (row == null)
				try {
					AvailabilityCheck item = (AvailabilityCheck) rows
							.get(position);
					// section headers and score rows share the list
					if (item.isAvailable()) {
						TitledItem a = (TitledItem) item;
						// Header values are compared ignoring case; any value other than the four
						// named ones gets the plain section layout with its title.
						if (a.getValue().equalsIgnoreCase("Batting"))
							row = mInflater.inflate(
									R.layout.batting_score_card_list_item_section,
									null);
						else if (a.getValue().equalsIgnoreCase("Bowling"))
							row = mInflater.inflate(
									R.layout.bowling_score_card_list_item_section,
									null);
						else if (a.getValue().equalsIgnoreCase("FS Heading")) {

							row = mInflater
									.inflate(
											R.layout.funtasy_score_card_list_item_section,
											null);

							TextView tv1 = (TextView) row
									.findViewById(R.id.team_name_txt);

							TextView tv2 = (TextView) row
									.findViewById(R.id.funtasy_pps_txt);

							// The power play heading shows only when the contest status equals the
							// finished_challenges string resource, ignoring case; otherwise it is
							// GONE and takes no space.
							if (contestStatus
									.equalsIgnoreCase(this.activity
											.getResources()
											.getString(
													R.string.finished_challenges))) {

								tv2.setVisibility(View.VISIBLE);

							} else {
								tv2.setVisibility(View.GONE);
							}
							tv1.setText(a.getTitle());

						} // score card for funtasy ends
						else if (a.getValue().equalsIgnoreCase("note")) {
							// A "note" header uses the same layout and text as the default branch
							// below.
							row = mInflater.inflate(
									R.layout.score_card_list_item_section,
									null);
							TextView tv1 = (TextView) row
									.findViewById(R.id.list_item_section_text);
							tv1.setText(a.getTitle());
						} else {
							row = mInflater.inflate(
									R.layout.score_card_list_item_section,
									null);
							TextView tv1 = (TextView) row
									.findViewById(R.id.list_item_section_text);
							tv1.setText(a.getTitle());
						}

					} else {
						// Non-header items must be ScoreRow; anything else throws
						// ClassCastException, which is logged below.
						ScoreRow a = (ScoreRow) item;
						if (a.getRowType().equalsIgnoreCase("Batting")) {// Batting
							row = mInflater.inflate(
									R.layout.score_card_batting_list_item, null);
							TextView tv1 = (TextView) row
									.findViewById(R.id.funtasy_run_over_txt);
							TextView tv2 = (TextView) row
									.findViewById(R.id.funtasy_ball_maiden_txt);
							TextView tv3 = (TextView) row
									.findViewById(R.id.funtasy_4s_runs_txt);
							TextView tv4 = (TextView) row
									.findViewById(R.id.funtasy_6s_wkts_txt);
							TextView tv5 = (TextView) row
									.findViewById(R.id.funtasy_player_name_txt);
							TextView tv6 = (TextView) row
									.findViewById(R.id.out_details_txt);
							TextView tv7 = (TextView) row
									.findViewById(R.id.funtasy_score_txt);// total
																		// run
							tv7.setText(a.getScore());
							tv5.setText(a.getName());
							tv2.setText(a.getSecondStat());
							tv3.setText(a.getThirdStat());
							tv1.setText(a.getFirstStat());

							tv4.setText(a.getFourthStat());

							// dismissal type code decides the out details text
							if (a.getDismissalType().equalsIgnoreCase("1"))
								tv6.setText("b " + a.getBowlerName());
							else if (a.getDismissalType().equalsIgnoreCase("2"))
								tv6.setText("lbw b " + a.getBowlerName());
							else if (a.getDismissalType().equalsIgnoreCase("3"))
								tv6.setText("c " + a.getFielderName() + " b " + a.getBowlerName());
							else if (a.getDismissalType().equalsIgnoreCase("4"))
								tv6.setText("st " + a.getFielderName() + " b " + a.getBowlerName());
							else if (a.getDismissalType().equalsIgnoreCase("5"))
								tv6.setText("run out (" + a.getFielderName() + "/" + a.getBowlerName() + ")");
							else
								tv6.setText("not out");

							// The click target is the row's main_layout, not the whole inflated
							// view.
							LinearLayout mainLayout = (LinearLayout) row
									.findViewById(R.id.main_layout);
							mainLayout
									.setOnClickListener(new BattingClickListener(
											this, a));

						} else if (a.getRowType().equalsIgnoreCase("Bowling")) {
							// Bowling rows use the same four stat views as batting, plus the fifth
							// and sixth stats as wides and no balls.
							row = mInflater.inflate(
									R.layout.score_card_list_item, null);
							TextView tv1 = (TextView) row
									.findViewById(R.id.funtasy_run_over_txt);
							TextView tv2 = (TextView) row
									.findViewById(R.id.funtasy_ball_maiden_txt);
							TextView tv3 = (TextView) row
									.findViewById(R.id.funtasy_4s_runs_txt);
							TextView tv4 = (TextView) row
									.findViewById(R.id.funtasy_6s_wkts_txt);
							TextView tv5 = (TextView) row
									.findViewById(R.id.funtasy_player_name_txt);
							TextView wideTv = (TextView) row
									.findViewById(R.id.wide_txt);
							TextView noBallTv = (TextView) row
									.findViewById(R.id.no_ball_txt);
							TextView tv7 = (TextView) row
									.findViewById(R.id.funtasy_score_txt);// total
																		// run
							tv7.setText(a.getScore());
							tv5.setText(a.getName());
							tv2.setText(a.getSecondStat());
							tv3.setText(a.getThirdStat());
							tv1.setText(a.getFirstStat());
							tv4.setText(a.getFourthStat());
							wideTv.setText(a.getFifthStat());
							noBallTv.setText(a.getSixthStat());
							LinearLayout mainLayout = (LinearLayout) row
									.findViewById(R.id.main_layout);
							mainLayout
									.setOnClickListener(new BowlingClickListener(
											this, a));
						} else if (a.getRowType().equalsIgnoreCase("Extra")) {
							row = mInflater.inflate(
									R.layout.inning_extra_run, null);
							TextView extraTv = (TextView) row
									.findViewById(R.id.inning_extra_txt);
							TextView totalTv = (TextView) row
									.findViewById(R.id.total_score_wkt_txt);
							TextView overTv = (TextView) row
									.findViewById(R.id.over_txt);
							// The four stats fill the extras line in order byes, wides, no balls,
							// leg byes; with name "x" and stats 1, 4, 2, 0 it reads "Extras(x):
							// b-1, w-4, nb-2, lb-0".
							extraTv.setText("Extras(" + a.getName() + "): b-" + a.getFirstStat()
									+ ", w-" + a.getSecondStat() + ", nb-" + a.getThirdStat() + ", lb-"
									+ a.getFourthStat());
							totalTv.setText("Total: " + a.getFifthStat());
							// No space is added before the suffix, so a sixth stat of "20"
							// displays as "20ovr".
							overTv.setText(a.getSixthStat() + "ovr");
						}

						else if (a.getRowType().equalsIgnoreCase("yet_to_bat")) {
							row = mInflater.inflate(
									R.layout.player_yet_to_bat, null);
							yetToBatNames = yetToBatNames + a.getName();
							TextView tv1 = (TextView) row
									.findViewById(R.id.yet_to_bat_txt);
							tv1.setText("Yet to Bat: " + a.getName());
						}
						// score card for funtasy
						else if (a.getRowType().equalsIgnoreCase("FuntasyScoreCard")) {

							row = mInflater.inflate(
									R.layout.funtasy_score_card_list_item, null);
							TextView PlayerNameTv = (TextView) row
									.findViewById(R.id.funtasy_player_name);
							TextView BatScoreTv = (TextView) row
									.findViewById(R.id.funtasy_player_bat_score);
							TextView BowlScoreTv = (TextView) row
									.findViewById(R.id.funtasy_player_bowl_score);
							TextView FieldScoreTv = (TextView) row
									.findViewById(R.id.funtasy_player_field_score);
							TextView TotalScoreTv = (TextView) row
									.findViewById(R.id.funtasy_player_total_score);
							TextView ExtraTv = (TextView) row
									.findViewById(R.id.funtasy_player_out_details);

							TextView powerPlayScore = (TextView) row
									.findViewById(R.id.funtasy_player_power_play_score);
							// Same rule as the funtasy heading, so the power play column and its
							// heading are shown or hidden together.
							if (contestStatus
									.equalsIgnoreCase(this.activity
											.getResources()
											.getString(
													R.string.finished_challenges))) {

								powerPlayScore.setVisibility(View.VISIBLE);

							} else {
								powerPlayScore.setVisibility(View.GONE);
							}
							PlayerNameTv.setText(a.getName());

							// The stats are trimmed before the check, so " null " also shows "-";
							// the total score further down is compared untrimmed.
							if (!a.getFirstStat().trim().equalsIgnoreCase("null"))
								BatScoreTv.setText(a.getFirstStat());
							else
								BatScoreTv.setText("-");

							if (!a.getSecondStat().trim().equalsIgnoreCase("null"))
								BowlScoreTv.setText(a.getSecondStat());
							else
								BowlScoreTv.setText("-");

							if (!a.getThirdStat().trim().equalsIgnoreCase("null"))
								FieldScoreTv.setText(a.getThirdStat());
							else
								FieldScoreTv.setText("-");

							if (!a.getFifthStat().trim().equalsIgnoreCase("null"))
								powerPlayScore.setText(a.getFifthStat());
							else
								powerPlayScore.setText("-");
							if (!a.getScore().equalsIgnoreCase("null"))
								TotalScoreTv.setText(a.getScore());
							else
								TotalScoreTv.setText("-");
							// The fourth stat is shown as is, with no "null" replacement.
							ExtraTv.setText(a.getFourthStat());

							LinearLayout mainLayout = (LinearLayout) row
									.findViewById(R.id.main_layout);

							mainLayout
							.setOnClickListener(new FuntasyClickListener(
									this, a));

						} // score card for funtasy ends
						else {
							// Every row type not matched above, matching ignoring case, is
							// rendered as a fall of wickets entry.
							row = mInflater.inflate(R.layout.fall_of_wickets,
									null);
							TextView tv1 = (TextView) row
									.findViewById(R.id.fall_of_over_txt);
							TextView tv3 = (TextView) row
									.findViewById(R.id.fall_of_wicket_player_name_txt);
							TextView tv4 = (TextView) row
									.findViewById(R.id.fall_of_wickets_txt);
							tv3.setText(a.getName());
							tv4.setText(a.getSecondStat());
							tv1.setText(a.getFirstStat());
						}

					}
				} catch (Exception exp) {
					AppLogger.logError(TAG, "getView", "", exp);
				}
		
		
		return row;
	}

	@Override
	public int getViewTypeCount() {
		// getItemViewType is not overridden, so BaseAdapter's default puts every row in type 0;
		// this count still claims two slots when SectionedAdapter allots type ranges.
		return 2;
	}
}
