/*
 * Backs a grid of players for building a team, where each cell shows a player's picture and
 * abbreviated name and is highlighted when that player is in the current selection. The
 * constructor resets the shared static selection lists and rebuilds the selected ids through
 * loadPlayerRoles. It then flags each player, gathers the selected players' details and role
 * groups, and calls updatePlayersCountText to fill the first batter, bowler and all-rounder slots
 * on EditTeam or TeamPlayersActivity. It also writes the selection as Player XML into the
 * UserSession and CommonUtilities, and getView later reads the selectedFlags built here. Failures
 * inside each try block are logged through AppLogger rather than thrown, so state can be left
 * partly built.
 */
package com.galvolor.adapters;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.UserSession;
import com.galvolor.data.FunTeamsController;
import com.galvolor.old.PlayerItem;
import com.galvolor.old.RoundedImageView;
import com.galvolor.old.TeamPlayersActivity;
import com.galvolor.old.TeamSelectionManager;
import com.galvolor.views.EditTeam;

import java.util.ArrayList;

/**
 * Uses raw types, so every element taken from players or playerItems is cast to PlayerItem.
 */
public class TeamPlayerGridAdapter extends ArrayAdapter {

	/**
	 * Supplies resources, the layout inflater and the image loader's default configuration.
	 */
	Activity activity;
	int layoutResId;
	/**
	 * Same list handed to the superclass; getView and the constructor's first loop index it by
	 * position.
	 */
	ArrayList players;
	
	/**
	 * Read by the same index as players in the constructor's first loop, so any selected position
	 * must also exist in this list.
	 */
	ArrayList playerItems;
	/**
	 * Public static, so all instances share these lists, and each constructor call replaces them;
	 * index n in each parallel list refers to the same selected player, in playerItems order.
	 */
	public static ArrayList selectedPlayerIds;
	public static ArrayList selectedPlayerNames;
    public static ArrayList selectedPlayerImages;
    public static ArrayList selectedPlayerRoles;
    public static ArrayList selectedRoleIds;
    public static ArrayList selectedPlayerTags;
    
    /**
     * Ids treated as the current team; loadPlayerRoles refills this from
     * CommonUtilities.cachedPlayerIds.
     */
    public static ArrayList teamPlayerIds;
    public static ArrayList teamPlayerRoleIds;
    
    public static String TAG = "CustomGridViewAdapter";
    
    /**
     * Receive the role strings of selected players in the constructor's first loop; wicket keepers
     * are added to allRounders.
     */
    final ArrayList batters = new ArrayList();
    final ArrayList bowlers = new ArrayList();
    final ArrayList allRounders = new ArrayList();
    
    /**
     * One Boolean per entry of players, true when that player's id is in teamPlayerIds; getView
     * unboxes the entry at its row position, so the list must be as long as the adapter's list.
     */
    public static ArrayList selectedFlags;
    TeamSelectionManager playerDatabase;
    FunTeamsController teamDatabase;
    
    /**
     * Compared with PlayerItem.getRole() ignoring case, so "BAT" or "ALL" also match.
     */
    public final String ROLE_BAT = "bat";
	public final String ROLE_BOWL = "bowl";
	public final String ROLE_ALL ="All";
	public final String ROLE_WICKET_KEEPER = "WktKeeper";

    int teamSize;
    String challengeMode;
    
    /**
     * Per-group counts of selected players, raised in the second constructor loop; wicket keepers
     * count toward allRoundCount.
     */
    int batCount =0;
    int bowlCount =0;
    int allRoundCount =0;
    
    /**
     * Per-group image URLs and names of selected players; updatePlayersCountText shows only index
     * 0 of each.
     */
    ArrayList batImages = new ArrayList();
    ArrayList bowlImages = new ArrayList();
    ArrayList allRoundImages = new ArrayList();
    
    ArrayList batNames = new ArrayList();
    ArrayList bowlNames = new ArrayList();
    ArrayList allRoundNames = new ArrayList();
    ArrayList spareListOne = new ArrayList();
    ArrayList spareListTwo = new ArrayList();
    /**
     * Role ids of the all-rounder group, kept parallel to allRoundImages and allRoundNames.
     */
    ArrayList allRoundRoleIds = new ArrayList();
    
    UserSession teamCreator;
    
    /**
     * Shared singleton from ImageLoader.getInstance(), initialised lazily on first display.
     */
    protected ImageLoader imageLoader;
    DisplayImageOptions  displayOptions;
    
    
    /**
     * Builds all selection state eagerly; allPlayers and playerItems are expected to line up by
     * index, and challengeMode decides whether the stored team is read and which screen receives
     * the results.
     */
    public TeamPlayerGridAdapter(Activity activity,
            int layoutResourceId, ArrayList allPlayers, ArrayList playerItems, int teamSize, String challengeMode, UserSession creator) {
        super(activity, layoutResourceId, allPlayers);
        
        try{
        	this.teamCreator= creator;
        	
        	layoutResId = layoutResourceId;
        	this.activity = activity;
        	this.players = allPlayers;
        	this.playerItems = playerItems;
        	this.teamSize = teamSize;
        	this.challengeMode = challengeMode;
        	
        	// These are static fields assigned through this, so resetting them here discards any
        	// selection left by an earlier adapter.
        	this.teamPlayerIds = new ArrayList();
        	this.selectedPlayerIds = new ArrayList();
    		this.selectedPlayerNames = new ArrayList();
    		this.selectedPlayerImages = new ArrayList();
    		this.selectedPlayerRoles = new ArrayList();
    		this.selectedRoleIds = new ArrayList();
    		this.selectedPlayerTags = new ArrayList();
    		this.teamPlayerRoleIds = new ArrayList();
    		// Emptied here and refilled by each getView call.
    		CommonUtilities.cachedListCZ = new ArrayList();
    		selectedFlags = new ArrayList();
    		
    		imageLoader = ImageLoader.getInstance();
    		
    		// The placeholder drawable covers loading, empty URIs and failures; RGB_565 stores two
    		// bytes per pixel with no alpha, half of ARGB_8888.
    		displayOptions = new DisplayImageOptions.Builder()
    		.showImageOnLoading(R.drawable.placeholder)
    		.showImageForEmptyUri(R.drawable.placeholder)
    		.showImageOnFail(R.drawable.placeholder)
    		.cacheInMemory(true)
    		.cacheOnDisk(true)
    		.considerExifParams(true)
    		.bitmapConfig(Bitmap.Config.RGB_565)
    		.build();
    		
    		// Only the two edit modes read the stored team from the database.
    		if(challengeMode.equalsIgnoreCase(activity.getResources().getString(R.string.challenge_mode_edit))
    				|| challengeMode.equalsIgnoreCase(activity.getResources().getString(R.string.challenge_mode_edit_not_accepted)))
    			loadTeamPlayersFromDb();    		    		
    		
    		// Runs in every mode and assigns a fresh teamPlayerIds copied from
    		// CommonUtilities.cachedPlayerIds, so the ids tested below are that cache's contents
    		// once this call gets past its first line; it must run before the cache is rebuilt
    		// further down.
    		loadPlayerRoles();   		    		
    		
			// Adds exactly one flag per player, e.g. if only the second of three players is in
			// teamPlayerIds, selectedFlags becomes [false, true, false].
			for (int i = 0; i < allPlayers.size(); i++) {
				
    			if (teamPlayerIds.contains(((PlayerItem)allPlayers.get(i)).getPlayerId())){
    				selectedFlags.add(true);
    				
    				if(((PlayerItem)playerItems.get(i)).getRole().equalsIgnoreCase(ROLE_BAT))
						batters.add(((PlayerItem)playerItems.get(i)).getRole());
					
					else if(((PlayerItem)playerItems.get(i)).getRole().equalsIgnoreCase(ROLE_BOWL))
						bowlers.add(((PlayerItem)playerItems.get(i)).getRole());
					
					else if(((PlayerItem)playerItems.get(i)).getRole().equalsIgnoreCase(ROLE_ALL))
						allRounders.add(((PlayerItem)playerItems.get(i)).getRole());
					
					else if(((PlayerItem)playerItems.get(i)).getRole().equalsIgnoreCase(ROLE_WICKET_KEEPER))
						allRounders.add(((PlayerItem)playerItems.get(i)).getRole());
			}
				
				else
					selectedFlags.add(false);
			}
			
// Walks playerItems rather than allPlayers, so the selected lists follow playerItems order, and an
// id appearing twice there is added twice.
for (int j = 0; j < playerItems.size(); j++) {            	
            	
    			if (teamPlayerIds.contains(((PlayerItem)playerItems.get(j)).getPlayerId())){
    							
    				selectedPlayerIds.add(((PlayerItem)playerItems.get(j)).getPlayerId());
    				selectedPlayerNames.add(((PlayerItem)playerItems.get(j)).getPlayerName());
    				selectedPlayerImages.add(((PlayerItem)playerItems.get(j)).getImageUrl());
    				selectedPlayerRoles.add(((PlayerItem)playerItems.get(j)).getRole());
    				selectedRoleIds.add(((PlayerItem)playerItems.get(j)).getRoleId());
    				selectedPlayerTags.add(((PlayerItem)playerItems.get(j)).getPlayerTag());
    									
    				// Example: selected roles bat, All and WktKeeper give batCount 1 and
    				// allRoundCount 2, with both all-rounder-group names stored but only the first
    				// shown; a role matching none of the four constants is still in the selected
    				// lists but in no group.
    				if(((PlayerItem)playerItems.get(j)).getRole().equalsIgnoreCase(ROLE_BAT)){
						batCount = batCount + 1;
						batImages.add(((PlayerItem)playerItems.get(j)).getImageUrl());
						batNames.add(((PlayerItem)playerItems.get(j)).getPlayerName());
								
					}else if(((PlayerItem)playerItems.get(j)).getRole().equalsIgnoreCase(ROLE_BOWL)){
						bowlCount = bowlCount + 1;
						bowlImages.add(((PlayerItem)playerItems.get(j)).getImageUrl());
						bowlNames.add(((PlayerItem)playerItems.get(j)).getPlayerName());
						
					}else if(((PlayerItem)playerItems.get(j)).getRole().equalsIgnoreCase(ROLE_ALL)){
						allRoundCount = allRoundCount + 1;
						allRoundImages.add(((PlayerItem)playerItems.get(j)).getImageUrl());
						allRoundNames.add(((PlayerItem)playerItems.get(j)).getPlayerName());
						allRoundRoleIds.add(((PlayerItem)playerItems.get(j)).getRoleId());
						
					}else if(((PlayerItem)playerItems.get(j)).getRole().equalsIgnoreCase(ROLE_WICKET_KEEPER)){
						allRoundCount = allRoundCount + 1;
						allRoundImages.add(((PlayerItem)playerItems.get(j)).getImageUrl());
						allRoundNames.add(((PlayerItem)playerItems.get(j)).getPlayerName());
						allRoundRoleIds.add(((PlayerItem)playerItems.get(j)).getRoleId());
					}
    				
            }
    		}
			
			// Must follow the loop above because it reads the group lists it fills.
			updatePlayersCountText();
			
			String teamDataCreation = "";
    		Log.e("FuntasyTeamCreation", "selected players:"+selectedPlayerIds);
    		
    		String result = "";
    		// The caches are reset only after loadPlayerRoles has read cachedPlayerIds, then
    		// rebuilt from this selection, so a later loadPlayerRoles call reads this adapter's
    		// choices.
    		CommonUtilities.cachedPlayerIds = new ArrayList();
    		CommonUtilities.cachedRoleIds = new ArrayList();
    		CommonUtilities.cachedTeamIds = new ArrayList();
    		
    		// Example: ids "101" and "205" with role ids "2" and "1" give
    		// "<Player><playerID>101</playerID><PlayerRoleId>2</PlayerRoleId></Player><Player><playerID>205</playerID><PlayerRoleId>1</PlayerRoleId></Player>",
    		// with no enclosing element; an empty selection gives "".
    		for (int n = 0; n < selectedPlayerIds.size(); n++) {        		
        		  result = result+"<Player>" +
        		  		"<playerID>"+ selectedPlayerIds.get(n)+"</playerID>" +
        		  		"<PlayerRoleId>"+selectedRoleIds.get(n)+"</PlayerRoleId>"+
        		  		"</Player>";
        		  
        		// The (String) casts require ids, role ids and tags to be strings, or the catch
        		// below ends construction.
        		CommonUtilities.cachedPlayerIds.add((String)selectedPlayerIds.get(n));
        		CommonUtilities.cachedRoleIds.add((String)selectedRoleIds.get(n));
        		CommonUtilities.cachedTeamIds.add((String)selectedPlayerTags.get(n));
        	}
    		teamDataCreation = result;
    		
    		// The same XML string goes to the session and to the shared cache.
    		creator.setFunTeamXml(teamDataCreation);
    		CommonUtilities.cachedFunTeamXml = teamDataCreation;
    		
    	// challenge_mode_edit_team is a different resource from the edit mode checked above; only
    	// it targets EditTeam, and every other mode targets TeamPlayersActivity.
    	if(challengeMode.equalsIgnoreCase(activity.getResources().getString(R.string.challenge_mode_edit_team))){
    		EditTeam.setSelectedPlayerNames(selectedPlayerNames);
    		EditTeam.setSelectedPlayerRoles(selectedPlayerRoles);
    		EditTeam.setSelectedPlayerImageUrls(selectedPlayerImages);
    	}else{
    		TeamPlayersActivity.setNames(selectedPlayerNames);
    		TeamPlayersActivity.setPlayerRoleList(selectedPlayerRoles);
    		TeamPlayersActivity.setPlayerImageURlList(selectedPlayerImages);
    	}
    		
        }catch(Exception ex){
        	// An exception stops construction here, keeping whatever lists were filled and
        	// skipping every later step.
        	AppLogger.logError(TAG, "class constructor", "", ex);
        }
    }
    
    /**
     * Reads the stored team for the key returned by getActiveFunteamId; the cursor is closed only when no
     * exception occurs before the close call.
     */
    public void loadTeamPlayersFromDb(){
        try{
        	teamDatabase = FunTeamsController.getInstance(activity);
            Cursor teamsCursor = teamDatabase.getTeamPlayers(teamCreator.getActiveFunteamId());
                
            // Fresh lists so rows from an earlier read are dropped; each row contributes its
            // PlayerID and PlayerRoleID as strings, in cursor order.
            teamPlayerIds = new ArrayList();
            teamPlayerRoleIds = new ArrayList();
            
            while (teamsCursor.moveToNext()){
            			
                teamPlayerIds.add(teamsCursor.getString(teamsCursor.getColumnIndex("PlayerID")));           
                teamPlayerRoleIds.add(teamsCursor.getString(teamsCursor.getColumnIndex("PlayerRoleID"))); 
            }   
            teamsCursor.close();
            
        }catch(Exception e){
            AppLogger.logError(TAG, "populateTeamPlayersListFromDB", "", e);
        }
    }
    
    public void displayImage(final RoundedImageView roundImage, String imageUrl){
    	try{
    	  			
    			// Initialises the shared loader with a default configuration on first use.
    			if (!imageLoader.isInited())
    				imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
    						
    			// Shows the placeholder from displayOptions until the image loads, or if the URL
    			// is empty or loading fails.
    			imageLoader.displayImage(imageUrl, roundImage, displayOptions,
                    new FriendImageListener(this));
    		
    	}catch(Exception e){
    			AppLogger.logError(TAG, "displayImage", "", e);
    		}
    }
    
    public void loadPlayerRoles(){        
        try{
           playerDatabase = TeamSelectionManager.getInstance(activity);           
           
            // Copies the cache into a new list, so later changes to cachedPlayerIds do not alter
            // teamPlayerIds.
            teamPlayerIds = new ArrayList();
            teamPlayerRoleIds = new ArrayList();
            teamPlayerIds.addAll(CommonUtilities.cachedPlayerIds);
            
            Cursor teamsCursor;
            
            // One query per id, taking RoleID from the first row only; an id with no rows adds
            // nothing, so for ids [a, b, c] with no row for b, index 1 of teamPlayerRoleIds holds
            // c's role.
            for (int i = 0; i < teamPlayerIds.size(); i++) {
            	
                teamsCursor = playerDatabase.getTeamCursor((String) teamPlayerIds.get(i));
            	if (teamsCursor.moveToFirst()){
   			
            		teamPlayerRoleIds.add(teamsCursor.getString(teamsCursor.getColumnIndex("RoleID"))); 
            	}
            	// Closed inside the loop, so only one cursor from this loop is open at a time.
            	teamsCursor.close();
            }

            Log.d("funtasy_team_players", "selected player id list: "+teamPlayerIds);
            Log.d("funtasy_team_players", "selected player role list: "+teamPlayerRoleIds);
        }catch(Exception e){            
            AppLogger.logError(TAG, "populateTeamPlayersListFromDB", "", e);
        }
    }
    
    /**
     * Fills three slots in a fixed order (batter, bowler, all-rounder), each showing its group's
     * first selected player or hiding the slot when the group is empty; an exception in one slot
     * skips the slots after it.
     */
    public void updatePlayersCountText(){
    	try{
    	if(batImages.size()>0){    		
    		// The same mode test as the constructor picks which screen's static views are updated.
    		if(challengeMode.equalsIgnoreCase(activity.getResources().getString(R.string.challenge_mode_edit_team))){
    			EditTeam.batsmanSelectedImage.setVisibility(View.VISIBLE);
    			displayImage(EditTeam.batsmanSelectedImage, (String) batImages.get(0));
    			
    			if(((String)(batNames.get(0))).contains(" ")){
    			
    			// Shows the first initial plus the second token, e.g. "Sam Lee" becomes "S Lee"
    			// and "Ann Mary Jones" becomes "A Mary"; a name starting with whitespace splits to
    			// an empty first token, so charAt(0) throws into the catch below.
    			String str[] = ((String)(batNames.get(0))).split("\\s+");
				
				String firstWord = str[0].substring(0);
				String secondWord = str[1];
	
				EditTeam.batsmanNameText.setText(String.valueOf(firstWord.charAt(0)) + " " + secondWord);
    			
    		}else{
    			EditTeam.batsmanNameText.setText((String)batNames.get(0));
    		}
    		}else{
    			TeamPlayersActivity.batsmanSelectedImage.setVisibility(View.VISIBLE);
    			displayImage(TeamPlayersActivity.batsmanSelectedImage, (String) batImages.get(0));
    			
    			if(((String)(batNames.get(0))).contains(" ")){
        			
        			String str[] = ((String)(batNames.get(0))).split("\\s+");
    				
    				String firstWord = str[0].substring(0);
    				String secondWord = str[1];

    				TeamPlayersActivity.batsmanNameText.setText(String.valueOf(firstWord.charAt(0)) + " " + secondWord);
        			
        		}else{
        			TeamPlayersActivity.batsmanNameText.setText((String)batNames.get(0));
        		}
    			
    		}
    		
    	}else{
    		if(challengeMode.equalsIgnoreCase(activity.getResources().getString(R.string.challenge_mode_edit_team))){
    			EditTeam.batsmanSelectedImage.setVisibility(View.INVISIBLE);
    			EditTeam.batsmanNameText.setText("");
    		}else{
    			TeamPlayersActivity.batsmanSelectedImage.setVisibility(View.INVISIBLE);
    			TeamPlayersActivity.batsmanNameText.setText("");
    		}
    	}
    	
    	// Same display pattern as the batter slot, for the first selected bowler.
    	if(bowlImages.size()>0){    		
    		if(challengeMode.equalsIgnoreCase(activity.getResources().getString(R.string.challenge_mode_edit_team))){
    			EditTeam.bowlerSelectedImage.setVisibility(View.VISIBLE);
    			displayImage(EditTeam.bowlerSelectedImage, (String) bowlImages.get(0));
    			
    			if(((String)(bowlNames.get(0))).contains(" ")){
        			
        			String str[] = ((String)(bowlNames.get(0))).split("\\s+");
    				
    				String firstWord = str[0].substring(0);
    				String secondWord = str[1];
    	
    				EditTeam.bowlerNameText.setText(String.valueOf(firstWord.charAt(0)) + " " + secondWord);
        			
        		}else{
        			EditTeam.bowlerNameText.setText((String)bowlNames.get(0));
        		}
    			    			
    		}else{
    			TeamPlayersActivity.bowlerSelectedImage.setVisibility(View.VISIBLE);
    			displayImage(TeamPlayersActivity.bowlerSelectedImage, (String) bowlImages.get(0));
    			
    			if(((String)(bowlNames.get(0))).contains(" ")){
        			
        			String str[] = ((String)(bowlNames.get(0))).split("\\s+");
    				
    				String firstWord = str[0].substring(0);
    				String secondWord = str[1];

    				TeamPlayersActivity.bowlerNameText.setText(String.valueOf(firstWord.charAt(0)) + " " + secondWord);
        			
        		}else{
        			TeamPlayersActivity.bowlerNameText.setText((String)bowlNames.get(0));
        		}
    		}
    		
    	}else{
    		
    		if(challengeMode.equalsIgnoreCase(activity.getResources().getString(R.string.challenge_mode_edit_team))){
    			EditTeam.bowlerSelectedImage.setVisibility(View.INVISIBLE);
    			EditTeam.bowlerNameText.setText("");
    		}else{
    			TeamPlayersActivity.bowlerSelectedImage.setVisibility(View.INVISIBLE);
    			TeamPlayersActivity.bowlerNameText.setText("");
    		}
    	}
    	
    	// This slot shows whichever wicket keeper or all-rounder comes first in playerItems order.
    	if(allRoundImages.size()>0){
    		
    		// role id check whose result is not used
    		if(!((String)allRoundRoleIds.get(0)).equalsIgnoreCase("3"))
    			((String)allRoundRoleIds.get(0)).equalsIgnoreCase("4");
    		
    		if(challengeMode.equalsIgnoreCase(activity.getResources().getString(R.string.challenge_mode_edit_team))){
    			EditTeam.allrounderSelectedImage.setVisibility(View.VISIBLE);
    			displayImage(EditTeam.allrounderSelectedImage, (String) allRoundImages.get(0));
    			
    			if(((String)(allRoundNames.get(0))).contains(" ")){
        			
        			String str[] = ((String)(allRoundNames.get(0))).split("\\s+");
    				
    				String firstWord = str[0].substring(0);
    				String secondWord = str[1];
    	
    				EditTeam.wkAllNameText.setText(String.valueOf(firstWord.charAt(0)) + " " + secondWord);
        			
        		}else{
        			EditTeam.wkAllNameText.setText((String)allRoundNames.get(0));
        		}
    		}else{
    			TeamPlayersActivity.allrounderSelectedImage.setVisibility(View.VISIBLE);
    			displayImage(TeamPlayersActivity.allrounderSelectedImage, (String) allRoundImages.get(0));
    			
    			if(((String)(allRoundNames.get(0))).contains(" ")){
        			
        			String str[] = ((String)(allRoundNames.get(0))).split("\\s+");
    				
    				String firstWord = str[0].substring(0);
    				String secondWord = str[1];

    				TeamPlayersActivity.allrounderNameText.setText(String.valueOf(firstWord.charAt(0)) + " " + secondWord);
        			
        		}else{
        			TeamPlayersActivity.allrounderNameText.setText((String)allRoundNames.get(0));
        		}
    		}
    		
    	}else{
    		// With no all-rounder or wicket keeper selected, hides the image on the screen the
    		// mode picks.
    		if(challengeMode.equalsIgnoreCase(activity.getResources().getString(R.string.challenge_mode_edit_team))){
    			EditTeam.allrounderSelectedImage.setVisibility(View.INVISIBLE);
    		}else{
    			TeamPlayersActivity.allrounderSelectedImage.setVisibility(View.INVISIBLE);
    			TeamPlayersActivity.allrounderNameText.setText("");
    		}
    	}
    	}catch(Exception e){
    		AppLogger.logError(TAG, "updatePlayersCountText", "", e);
    	}
    }
    
    /**
     * Every property is set in both branches because a recycled convertView still carries the
     * previous row's highlight, listeners, tag and text.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        
        final TextView item;
		final LinearLayout frame, innerItem;
		final RoundedImageView image;
		final int position2;
        
        // Outside the try block, so a position beyond players throws to the caller instead of
        // being logged.
        final PlayerItem player = (PlayerItem) players.get(position);

        try{
        
        if (row == null) {
            row = activity.getLayoutInflater().inflate(layoutResId, parent, false);            
        }
        
        position2 = position;
		innerItem = (LinearLayout)row.findViewById(R.id.grid_item_layout);
		item = (TextView)row.findViewById(R.id.item_text);			
		frame = (LinearLayout)row.findViewById(R.id.team_player_frame);
		image = (RoundedImageView)row.findViewById(R.id.item_image);
		
		   // A true flag gives the selected frame drawable; otherwise "#00000000" parses to a
		   // fully transparent colour, clearing any highlight from a recycled row.
		   if((boolean)selectedFlags.get(position)){
		    	frame.setBackgroundResource(R.drawable.on_sel_frnd);

		    }else{
		    	frame.setBackgroundColor(Color.parseColor("#00000000"));
		    }


		if (!imageLoader.isInited())
				imageLoader.init(ImageLoaderConfiguration.createDefault(activity));		
		
		displayImage(image, player.getImageUrl());
	
		// New listeners on each bind tie the row to its current position and frame.
		innerItem.setOnClickListener(new TeamSelectListener(this, position2, frame));
		innerItem.setOnLongClickListener(new PlayerLongClickListener(this));
			 // The image view carries its row position as its tag.
			 image.setTag(position2);
	    
		
		item.setTextColor(Color.WHITE);		
		item.setGravity(Gravity.CENTER_HORIZONTAL);
		
		
		
		
		// Same two-token abbreviation as updatePlayersCountText, so "Sam Lee" shows as "S Lee".
		if(player.getPlayerName().contains(" ")){
			String str[] = player.getPlayerName().split("\\s+");
			
			String firstWord = str[0].substring(0);
			String secondWord = str[1];
			
			item.setText(String.valueOf(firstWord.charAt(0)) + " " + secondWord);

		}else
			item.setText(player.getPlayerName());
		
	    // This cache is rebuilt on every row bind and always holds exactly two entries: the
	    // creator's team1Id and team2Id.
	    CommonUtilities.cachedListCZ = new ArrayList();
		CommonUtilities.cachedListCZ.add(teamCreator.getTeam1Id());
		CommonUtilities.cachedListCZ.add(teamCreator.getTeam2Id());
        
        }catch(Exception e){
        	AppLogger.logError(TAG, "getView", "", e);
        }

        // Returned even when binding failed, so the row may be only partly updated.
        return row;
    }
	
	
}
