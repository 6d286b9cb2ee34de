/*
 * Activity where a user picks one player from each of three wheels for a fixture, with the choices
 * filtered by team. onCreate resets the static selection state, reads the fixture and both team
 * names and ids from the intent, binds views, and attaches filter, wheel and next-button listeners
 * that each receive this activity. It then asks TeamSelectionManager to refresh the fixture's
 * team. loadPlayers is static: it queries TeamSelectionManager once per wheel with the current
 * teamFilter and fixtureId, fills parallel lists, installs the wheel adapters and seeds the
 * selected fields from index 1. It relies on onCreate having already set dbHelper, activity and
 * the three wheels.
 */
package com.galvolor.views;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.galvolor.android.R;
import com.galvolor.common.Header;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.UserSession;
import com.galvolor.data.LoginController;
import com.galvolor.old.TeamSelectionManager;

import java.util.ArrayList;

public class IssueChallengeCreateTeam extends Activity
{
/**
 * Static so that the static loadPlayers can use it as the adapters' context; it is set in
 * onCreate.
 */
public static Activity activity = null;;
  
	/**
	 * Fixture and team filter passed to every queryTeamPlayers call; they are static so
	 * loadPlayers can read them and they outlive a single instance.
	 */
	static String fixtureId = "";
	static String teamFilter = "";
	/**
	 * Current pick for each wheel, held as one group of team id, name, icon and player id per
	 * wheel; loadPlayers seeds them from index 1 and onCreate blanks them.
	 */
	static String selectedWkTeamId;
	static String selectedBatsmanTeamId = "";
	static  String selectedBowlerTeamId = "";
	static String selectedBatsmanName = "";
	static String selectedBowlerName = "";
	static String selectedWkName = "";
	static int selectedRoleId;
	static String selectedBatsmanIcon = "";
	static String selectedBowlerIcon = "";
	static String selectedWkIcon = "";
	static String selectedBatsmanId = "";
	static String selectedBowlerId = "";
	static String selectedWkId = "";
	boolean loaded=false;
	private static Header header;
	
	static TeamSelectionManager dbHelper;
	LoginController dataHelper;
	static AbstractWheel batsmanWheel;
	static AbstractWheel bowlerWheel;
	LinearLayout nextButtonLayout;	 
	static AbstractWheel wkAllrounderWheel;
	LinearLayout allPlayerFilterLayout;
	LinearLayout team1FilterLayout;
	LinearLayout team2FilterLayout;
	ImageView allPlayerFilterImage;
	ImageView team1FilterImage;
	ImageView team2FilterImage;
	String team1Name ;
	String team2Name ;
	String team1Id ;
	String team2Id ;
	/**
	 * Parallel lists per wheel: index i of each Ids, Names, Icons and TeamIds list comes from the
	 * same cursor row, so they must be filled and read together. wkRoleIds exists only for the
	 * third wheel and holds Integers.
	 */
	static ArrayList batsmanNames;
	static ArrayList bowlerNames;
	static ArrayList wkNames;
	static ArrayList batsmanIcons;
	static ArrayList bowlerIcons;
	static ArrayList wkIcons;
	static ArrayList batsmanIds;
	static ArrayList bowlerIds;
	static ArrayList wkIds;
	static ArrayList extraIds;
	static ArrayList batsmanTeamIds;
	static ArrayList bowlerTeamIds;
	static ArrayList wkTeamIds;
	static ArrayList wkRoleIds;
	static ArrayList pendingPlayerIds;

	public static void loadPlayers()
	{
	 // Every list is replaced rather than cleared, so calling this again after a filter change
	 // does not append to the previous rows; pendingPlayerIds is not touched here.
	 try{
		batsmanIds=new ArrayList();
		batsmanNames=new ArrayList();
		batsmanIcons=new ArrayList();
		bowlerIds=new ArrayList();
		bowlerNames=new ArrayList();
		bowlerIcons=new ArrayList();
		wkIds=new ArrayList();
		wkNames=new ArrayList();
		wkIcons=new ArrayList();
		extraIds=new ArrayList();
		batsmanTeamIds=new ArrayList();
		bowlerTeamIds=new ArrayList();
		wkTeamIds=new ArrayList();
		wkRoleIds=new ArrayList();
		
     // The role argument "1" feeds the batsman wheel, "2" the bowler wheel and "3,4" the third
     // wheel; each cursor is closed before the next query runs.
     Cursor batsmanCursor=dbHelper.queryTeamPlayers(teamFilter, "1",fixtureId);
     
     while(batsmanCursor.moveToNext())
     {
    	 batsmanIds.add(batsmanCursor.getString(batsmanCursor.getColumnIndex("PlayerID")));
    	 batsmanNames.add(batsmanCursor.getString(batsmanCursor.getColumnIndex("PlayerName")));
    	 batsmanIcons.add(batsmanCursor.getString(batsmanCursor.getColumnIndex("PlayerIcon")));
    	 batsmanTeamIds.add(batsmanCursor.getString(batsmanCursor.getColumnIndex("TeamID")));
     }
     batsmanCursor.close();
     Cursor bowlerCursor=dbHelper.queryTeamPlayers(teamFilter, "2",fixtureId);
     
     while(bowlerCursor.moveToNext())
     {
    	 bowlerIds.add(bowlerCursor.getString(bowlerCursor.getColumnIndex("PlayerID")));
    	 bowlerNames.add(bowlerCursor.getString(bowlerCursor.getColumnIndex("PlayerName")));
    	 bowlerIcons.add(bowlerCursor.getString(bowlerCursor.getColumnIndex("PlayerIcon")));
    	 bowlerTeamIds.add(bowlerCursor.getString(bowlerCursor.getColumnIndex("TeamID")));
     }
     bowlerCursor.close();
     
     Cursor wkCursor=dbHelper.queryTeamPlayers(teamFilter, "3,4",fixtureId);
     
     while(wkCursor.moveToNext())
     {
    	 wkIds.add(wkCursor.getString(wkCursor.getColumnIndex("PlayerID")));
    	 wkNames.add(wkCursor.getString(wkCursor.getColumnIndex("PlayerName")));
    	 wkIcons.add(wkCursor.getString(wkCursor.getColumnIndex("PlayerIcon")));
    	 wkTeamIds.add(wkCursor.getString(wkCursor.getColumnIndex("TeamID")));
    	 // Only this wheel reads RoleID, because its rows can carry either role value from the
    	 // "3,4" query and the chosen row's role is kept in selectedRoleId.
    	 wkRoleIds.add(wkCursor.getInt(wkCursor.getColumnIndex("RoleID")));
     }
     wkCursor.close();
     
     batsmanWheel.setViewAdapter(new CountryWheelAdapter(activity,batsmanNames,batsmanIcons));
	 bowlerWheel.setViewAdapter(new CountryWheelAdapter(activity,bowlerNames,bowlerIcons));
	 wkAllrounderWheel.setViewAdapter(new CountryWheelAdapter(activity,wkNames,wkIcons));
	 
	 // Each wheel starts on its second entry, and the selected fields below are read from the same
	 // index 1, so change both together. If any list has fewer than two rows, get(1) throws, the
	 // catch prints the exception, and the selections after that point keep their earlier values.
	 batsmanWheel.setCurrentItem(1);
	 bowlerWheel.setCurrentItem(1);
	 wkAllrounderWheel.setCurrentItem(1);
	 
	 selectedWkTeamId=(String) wkTeamIds.get(1);
	 selectedBatsmanTeamId=(String) batsmanTeamIds.get(1);
	 selectedBowlerTeamId=(String) bowlerTeamIds.get(1);
	 selectedRoleId=(Integer) wkRoleIds.get(1);
	 selectedBatsmanName=(String) batsmanNames.get(1);;
	 selectedBowlerName=(String) bowlerNames.get(1);
	 selectedWkName=(String) wkNames.get(1);
	 selectedBatsmanIcon=(String) batsmanIcons.get(1);
	 selectedBowlerIcon=(String) bowlerIcons.get(1);
	 selectedWkIcon=(String) wkIcons.get(1);
	 selectedBatsmanId=(String) batsmanIds.get(1);
	 selectedBowlerId=(String) bowlerIds.get(1);
	 selectedWkId=(String) wkIds.get(1);
     
     
	 }
	 catch(Exception e)
	 {
		 e.printStackTrace();
	 }
		
	 }
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.create_team);
			activity = this;
			NetworkChecker.isOnline(activity , true);
			
			// Static fields survive from an earlier visit to this screen, so the picks and the
			// team filter are blanked before the new fixture is loaded.
			selectedBatsmanTeamId = "";
			selectedBowlerTeamId = "";
			selectedBatsmanName = "";
			selectedBowlerName = "";
			selectedWkName = "";
			selectedBatsmanIcon = "";
			selectedBowlerIcon = "";
			selectedWkIcon = "";
			selectedBatsmanId = "";
			selectedBowlerId = "";
			selectedWkId = "";
			selectedWkTeamId = "";
			teamFilter = "";

			Intent intent = getIntent();
			// Each extra is null when the caller did not supply it; in that case fixtureId reaches
			// the session and the refresh as null.
			fixtureId = intent.getStringExtra("FixtureID");
			team1Name = intent.getStringExtra("team1Name");
			team2Name = intent.getStringExtra("team2Name");
			team1Id = intent.getStringExtra("team1ID");
			team2Id = intent.getStringExtra("team2ID");

			// Recreated on each visit, so ids from an earlier instance are not carried over.
			pendingPlayerIds = new ArrayList();

			dbHelper = TeamSelectionManager.getInstance(activity);
			dataHelper = LoginController.getInstance(activity);

			batsmanWheel = (AbstractWheel) findViewById(R.id.batsman_wheel);
			bowlerWheel = (AbstractWheel) findViewById(R.id.bowler_wheel);
			nextButtonLayout = (LinearLayout) findViewById(R.id.next_btn_layout);
			allPlayerFilterLayout = (LinearLayout) findViewById(R.id.all_player_filter_layout);
			team1FilterLayout = (LinearLayout) findViewById(R.id.team1_filter_layout);
			team2FilterLayout = (LinearLayout) findViewById(R.id.team2_filter_layout);
			allPlayerFilterImage = (ImageView) findViewById(R.id.all_player_filter_image);
			team1FilterImage = (ImageView) findViewById(R.id.team_1_fliter_image);
			team2FilterImage = (ImageView) findViewById(R.id.team_2_fliter_image);

			TextView team2Text = (TextView) findViewById(R.id.team2_name_txt);
			TextView team1Text = (TextView) findViewById(R.id.team1_name_txt);

			team1Text.setText(team1Name);
			team2Text.setText(team2Name);

			wkAllrounderWheel = (AbstractWheel) findViewById(R.id.wk_allrounder_wheel);
			header = (Header) findViewById(R.id.header);
			header.setup(activity, "Create Team");

			batsmanWheel.setVisibleItems(3); // Number of items
			team1FilterLayout.setOnClickListener(new SelectTeamOneListener(this));
			team2FilterLayout.setOnClickListener(new SelectTeamTwoListener(this));
			allPlayerFilterLayout.setOnClickListener(new ClearTeamSelectionListener(this));
			wkAllrounderWheel.setVisibleItems(3); // Number of items
			bowlerWheel.setVisibleItems(3); // Number of items
			
			// The change listeners are registered before the scroll listeners; both are added
			// through the wheel's add methods.
			batsmanWheel.addChangingListener(new IssueChallengeTeamWheelChangeListener(this));
			bowlerWheel.addChangingListener(new IssueChallengeSecondWheelChangeListener(this));
			wkAllrounderWheel.addChangingListener(new IssueChallengeThirdWheelChangeListener(this));
			
			batsmanWheel.addScrollingListener(new IssueChallengeFirstWheelScrollListener(this));
			bowlerWheel.addScrollingListener(new IssueChallengeSecondWheelScrollListener(this));
			wkAllrounderWheel.addScrollingListener(new IssueChallengeThirdWheelScrollListener(this));
			
			nextButtonLayout.setOnClickListener(new ConfirmTeamSelectionListener(this));

			// The fixture's squads, which loadPlayers reads into the wheels found above, are stored
			// by the team fetch, which asks for the session's fixture.
			UserSession.getInstance().setFixtureId(fixtureId);
			dbHelper.refreshTeam(fixtureId, dataHelper.getUserId(), false, UserSession.getInstance());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		

	}

}
