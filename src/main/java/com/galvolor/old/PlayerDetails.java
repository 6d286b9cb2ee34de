/*
 * Shows one player's profile (name, birth details, teams and photo) from static fields on
 * CommonUtilities, and fills a shared container with a table of stats. onCreate binds the views,
 * sets up the header, fills in the profile text and calls loadBattingDetails. It then gives the
 * batting and bowling layouts click listeners built with this activity. Both loaders clear
 * playerDetailsLayout and rebuild it from parallel lists, so the table on screen comes from
 * whichever loader ran last. Both loaders take their inflater and new views from the static
 * activity field, so they must not run before onCreate has set it.
 */
package com.galvolor.old;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.Header;

public class PlayerDetails extends Activity {

	/**
	 * Set in onCreate; both loaders read it for the layout inflater and for creating views.
	 */
	public static Activity activity;

	ImageView playerImage;

	ImageView bowlingImage;
	ImageView battingImage;

	TextView playerNameText;
	TextView birthDetailsText;
	TextView teamPlayedForText;
	LinearLayout playerDetailsLayout;
	LinearLayout battingLayout;
	LinearLayout bowlingLayout;

	/**
	 * Builds one row per entry of playerBattingData: the label goes in the first cell, and the
	 * Test, ODI, T20I and IPL values at the same index go in the other four. An empty column list
	 * is skipped and leaves its cell as inflated. A non-empty list shorter than playerBattingData
	 * throws on get(i), and the catch ends the loop with the rows added so far. For example, 5
	 * labels and 3 ODI values give 3 rows.
	 */
	public void loadBattingDetails() {
		try {

			LayoutInflater li = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Clearing first makes a repeated call replace the table instead of appending to it.
			playerDetailsLayout.removeAllViews();
			for (int i = 0; i < CommonUtilities.playerBattingData.size(); i++) {

				View detailsView = new View(activity);
				if (detailsView != null) {

					ViewGroup parent = (ViewGroup) detailsView.getParent();
					if (parent != null)
						parent.removeView(detailsView);
				}
				// Inflated without a parent, so nothing is attached until the addView at the end
				// of this iteration.
				detailsView = li.inflate(
						R.layout.batting_bowling_list_view_item, null, false);

				LinearLayout battingBowlingDetailsLayout = (LinearLayout) detailsView
						.findViewById(R.id.batting_bowling_details_item_layout);

				TextView battingTxt = (TextView) detailsView
						.findViewById(R.id.batting_text);
				TextView testsTxt = (TextView) detailsView
						.findViewById(R.id.tests_text);
				TextView odiTxt = (TextView) detailsView
						.findViewById(R.id.odi_text);
				TextView t20Txt = (TextView) detailsView
						.findViewById(R.id.t20_text);
				TextView iplTxt = (TextView) detailsView
						.findViewById(R.id.ipl_text);

				// Index 0 is styled as the heading row: its four stat cells get a fixed text
				// color. Every later row instead gets a transparent background (alpha 00 in the
				// ARGB string) on its label cell.
				if (i == 0) {
					testsTxt.setTextColor(Color.parseColor("#4f5d61"));
					odiTxt.setTextColor(Color.parseColor("#4f5d61"));
					t20Txt.setTextColor(Color.parseColor("#4f5d61"));
					iplTxt.setTextColor(Color.parseColor("#4f5d61"));
				} else {

					battingTxt.setBackgroundColor(Color.parseColor("#00000000"));
				}
				battingTxt.setText(CommonUtilities.playerBattingData
						.get(i));
				// An empty list means no data for that format, and only then is get(i) skipped for
				// this cell.
				if (CommonUtilities.playerTestBattingData.size() > 0) {
					testsTxt.setText(CommonUtilities.playerTestBattingData
							.get(i));
				}

				if (CommonUtilities.playerOdiBattingData.size() > 0) {
					odiTxt.setText(CommonUtilities.playerOdiBattingData
							.get(i));
				}
				if (CommonUtilities.playerT20iBattingData.size() > 0) {
					t20Txt.setText(CommonUtilities.playerT20iBattingData
							.get(i));
				}
				if (CommonUtilities.playerIplBattingData.size() > 0) {
					iplTxt.setText(CommonUtilities.playerIplBattingData
							.get(i));
				}
				// The row is added only after every cell is set, so a row whose lookup throws is
				// never shown.
				playerDetailsLayout.addView(battingBowlingDetailsLayout);

			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Same table as loadBattingDetails, with one row per bowlingTitles entry.
	 * Every non-empty bowling column list needs at least
	 * bowlingTitles.size() entries, or the loop stops at the first short list.
	 */
	public void loadBowlingDetails() {
		try {

			LayoutInflater li = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Same clearing as the batting loader, so calling this replaces any batting rows with
			// bowling rows.
			playerDetailsLayout.removeAllViews();
			for (int i = 0; i < CommonUtilities.playerBowlingData.size(); i++) {

				View detailsView = new View(activity);
				if (detailsView != null) {

					ViewGroup parent = (ViewGroup) detailsView.getParent();
					if (parent != null)
						parent.removeView(detailsView);
				}
				detailsView = li.inflate(
						R.layout.batting_bowling_list_view_item, null, false);

				LinearLayout battingBowlingDetailsLayout = (LinearLayout) detailsView
						.findViewById(R.id.batting_bowling_details_item_layout);

				TextView battingTxt = (TextView) detailsView
						.findViewById(R.id.batting_text);
				TextView testsTxt = (TextView) detailsView
						.findViewById(R.id.tests_text);
				TextView odiTxt = (TextView) detailsView
						.findViewById(R.id.odi_text);
				TextView t20Txt = (TextView) detailsView
						.findViewById(R.id.t20_text);
				TextView iplTxt = (TextView) detailsView
						.findViewById(R.id.ipl_text);

				if (i == 0) {
					testsTxt.setTextColor(Color.parseColor("#4f5d61"));
					odiTxt.setTextColor(Color.parseColor("#4f5d61"));
					t20Txt.setTextColor(Color.parseColor("#4f5d61"));
					iplTxt.setTextColor(Color.parseColor("#4f5d61"));
				} else {

					battingTxt.setBackgroundColor(Color.parseColor("#00000000"));
				}
				battingTxt.setText(CommonUtilities.playerBowlingData
						.get(i));
				if (CommonUtilities.playerTestBowlingData.size() > 0) {
					testsTxt.setText(CommonUtilities.playerTestBowlingData
							.get(i));
				}

				if (CommonUtilities.playerOdiBowlingData.size() > 0) {
					odiTxt.setText(CommonUtilities.playerOdiBowlingData
							.get(i));
				}
				if (CommonUtilities.playerT20iBowlingData.size() > 0) {
					t20Txt.setText(CommonUtilities.playerT20iBowlingData
							.get(i));
				}
				if (CommonUtilities.playerIplBowlingData.size() > 0) {
					iplTxt.setText(CommonUtilities.playerIplBowlingData
							.get(i));
				}
				playerDetailsLayout.addView(battingBowlingDetailsLayout);

			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		try {
			super.onCreate(savedInstanceState);
			// Must come before setContentView, because Android rejects window feature requests
			// once content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.player_details_layout);

			// Assigned before the header setup and the loaders, which all read this static field.
			activity = this;

			playerImage = (ImageView) findViewById(R.id.player_image);
			bowlingImage = (ImageView) findViewById(R.id.bowling_image_view);
			battingImage = (ImageView) findViewById(R.id.batting_image_view);

			birthDetailsText = (TextView) findViewById(R.id.player_birth_details_txt);

			playerNameText = (TextView) findViewById(R.id.player_name_txt);
			teamPlayedForText = (TextView) findViewById(R.id.team_played_for_txt);

			playerDetailsLayout = (LinearLayout) findViewById(R.id.player_details_layout);
			playerDetailsLayout = (LinearLayout) findViewById(R.id.player_details_layout);
			battingLayout = (LinearLayout) findViewById(R.id.batting_layout);
			bowlingLayout = (LinearLayout) findViewById(R.id.bowling_layout);

			Header header = (Header) findViewById(R.id.header);
			header.setup(activity, getResources().getString(
					R.string.player_profile_title));

			// These fields and the stat lists must be filled before this activity starts, because
			// nothing here loads them.
			playerNameText.setText(CommonUtilities.playerName);
			birthDetailsText.setText(CommonUtilities.playerBorn);
			teamPlayedForText.setText(CommonUtilities.playerTeamsPlayedFor);
			CommonUtilities.displayImage(activity,
					CommonUtilities.playerImageUrl, playerImage);

			// Batting is the table shown when the screen opens; both click listeners are
			// constructed with this activity.
			loadBattingDetails();
			battingLayout.setOnClickListener(new PlayerDetailsToggleListener(
					this));
			bowlingLayout.setOnClickListener(new PlayerDetailsBackListener(this));
		} catch (Exception e) {

			// A failure part way through setup is only printed, so the screen can stay open with
			// some views unbound.
			e.printStackTrace();

		}
	}

}
