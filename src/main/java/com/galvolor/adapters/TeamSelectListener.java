/*
 * Handles a tap on one player tile of a TeamPlayerGridAdapter grid. An unselected player is added
 * to the grid's static selection lists, the adapter's per-role lists and counts, and
 * CommonUtilities' cached lists; TeamSelectionManager then checks the role counts and, if it
 * reports errors, the same entries are taken off again. A selected player is removed from those
 * lists instead. Either way, the selection XML and cached lists are rebuilt from
 * selectedPlayerIds, selectedRoleIds and selectedPlayerTags, the name, image and role lists go to
 * EditTeam or TeamPlayersActivity according to challengeMode, and the next button is updated from
 * the count.
 */
package com.galvolor.adapters;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.old.TeamPlayersActivity;
import com.galvolor.old.TeamSelectionManager;
import com.galvolor.old.PlayerItem;
import com.galvolor.views.EditTeam;

import java.util.ArrayList;

class TeamSelectListener implements View.OnClickListener
    {
        /**
         * The grid adapter whose players, role counts and role lists this listener reads and
         * changes; the selection lists touched here are static on TeamPlayerGridAdapter and shared
         * by all tiles.
         */
        final TeamPlayerGridAdapter adapter;
        /**
         * Fixed when the listener is made, so the grid must set a new listener when a tile is
         * rebound to another position.
         */
        private final int position;
        /**
         * The tile frame whose background shows the selection; it is changed here at once rather
         * than on the next bind.
         */
        private final LinearLayout layout;
        

        TeamSelectListener(TeamPlayerGridAdapter teamAdapter, int pos, LinearLayout ll)
        {
            adapter = teamAdapter;
            position = pos;
            layout = ll;
        }

		
				
        @Override
        public void onClick(View v)
        {

            try
            {

            	
                // The player id from getPlayerId() decides whether the player is being added or removed.
                // Every list below is keyed by the same PlayerItem getters, so adds and removes
                // have to stay paired across all of them.
                if (!TeamPlayerGridAdapter.selectedPlayerIds.contains(((PlayerItem) adapter.players.get(position)).getPlayerId()))
                {
                    Log.e("FuntasyListClick", "Team ID selected: " + ((PlayerItem) adapter.players.get(position)).getPlayerTag());
                    // selectedFlags.set needs an existing entry for this position, since set does
                    // not grow the list; the flag is set before validation and cleared again on
                    // rollback.
                    TeamPlayerGridAdapter.selectedFlags.set(position, true);
                    layout.setBackgroundResource(R.drawable.on_sel_frnd);
                    // selectedPlayerIds, selectedRoleIds and selectedPlayerTags are read together
                    // by index in the rebuild loop after the branch, so their lengths must stay
                    // equal.
                    TeamPlayerGridAdapter.selectedPlayerIds.add(((PlayerItem) adapter.players.get(position)).getPlayerId());
                    TeamPlayerGridAdapter.selectedPlayerNames.add(((PlayerItem) adapter.players.get(position)).getPlayerName());
                    TeamPlayerGridAdapter.selectedPlayerImages.add(((PlayerItem) adapter.players.get(position)).getImageUrl());
                   TeamPlayerGridAdapter.selectedPlayerRoles.add(((PlayerItem) adapter.players.get(position)).getRole());

                   // selectedRoleIds supplies the PlayerRoleId elements of the XML built after the
                   // branch.
                   TeamPlayerGridAdapter.selectedRoleIds.add(((PlayerItem) adapter.players.get(position)).getRoleId());
                   // selectedPlayerTags is what the rebuilt cachedTeamIds is filled from.
                   TeamPlayerGridAdapter.selectedPlayerTags.add(((PlayerItem) adapter.players.get(position)).getPlayerTag());
                   // teamPlayerIds and the three CommonUtilities cached lists are appended together, so one
                   // index addresses the same player in each of them. The removal paths below
                   // depend on that, because they use the single index found in teamPlayerIds.
                   TeamPlayerGridAdapter.teamPlayerIds.add(((PlayerItem) adapter.players.get(position)).getPlayerId());
                   TeamPlayerGridAdapter.teamPlayerRoleIds.add(((PlayerItem) adapter.players.get(position)).getRoleId());


                    // These appends last only until the rebuild after the branch, which replaces
                    // all three cached lists with new ones built from the selected lists.
                    CommonUtilities.cachedTeamIds.add(((PlayerItem) adapter.players.get(position)).getPlayerTag());
                    CommonUtilities.cachedPlayerIds.add(((PlayerItem) adapter.players.get(position)).getPlayerId());
                    CommonUtilities.cachedRoleIds.add(((PlayerItem) adapter.players.get(position)).getRoleId());

                    /**
                     * Incrementing player based on role
                     */




                  if( ((PlayerItem) adapter.players.get(position)).getRole().equalsIgnoreCase("bat"))
              {
                  // Roles are compared ignoring case; a role that is none of bat, bowl, All or
                  // WktKeeper changes no role list or count. batters holds one role string per
                  // batter, so only its size carries information.
                  adapter.batters.add(((PlayerItem) adapter.players.get(position)).getRole());

                      // The count rises before validation so the manager judges the team as it
                      // would be with this player; with two batters already selected, a third tap
                      // passes 3.
                      adapter.batCount = adapter.batCount + 1;
                      
                      adapter.batImages.add(((PlayerItem) adapter.players.get(position)).getImageUrl());
                      adapter.batNames.add(((PlayerItem) adapter.players.get(position)).getPlayerName());
                     
                     
                  
              }
                  
                  
                  else if( ((PlayerItem) adapter.players.get(position)).getRole().equalsIgnoreCase("bowl"))
                  {
                	  // Bowlers follow the same bookkeeping as batters, with their own list,
                	  // count, images and names.
                	  adapter.bowlers.add(((PlayerItem) adapter.players.get(position)).getRole());
                      adapter.bowlCount = adapter.bowlCount + 1;
                      
                      adapter.bowlImages.add(((PlayerItem) adapter.players.get(position)).getImageUrl());
                      adapter.bowlNames.add(((PlayerItem) adapter.players.get(position)).getPlayerName());
               
                     
                  }

                  
                
                  else if( ((PlayerItem) adapter.players.get(position)).getRole().equalsIgnoreCase("All"))
                  {
                	  adapter.allRounders.add(((PlayerItem) adapter.players.get(position)).getRole());
                      adapter.allRoundCount = adapter.allRoundCount + 1;
                      
                      adapter.allRoundImages.add(((PlayerItem) adapter.players.get(position)).getImageUrl());
                      adapter.allRoundNames.add(((PlayerItem) adapter.players.get(position)).getPlayerName());
                      adapter.allRoundRoleIds.add(((PlayerItem) adapter.players.get(position)).getRoleId());
                     
                  }
                  else if( ((PlayerItem) adapter.players.get(position)).getRole().equalsIgnoreCase("WktKeeper"))
                  {
                	  // Keepers share the all-rounder lists and count, so validation counts a
                	  // WktKeeper as an all-rounder.
                	  adapter.allRounders.add(((PlayerItem) adapter.players.get(position)).getRole());
                      adapter.allRoundCount = adapter.allRoundCount + 1;
                      
                      adapter.allRoundImages.add(((PlayerItem) adapter.players.get(position)).getImageUrl());
                      adapter.allRoundNames.add(((PlayerItem) adapter.players.get(position)).getPlayerName());
                      adapter.allRoundRoleIds.add(((PlayerItem) adapter.players.get(position)).getRoleId());
                     
                  }
            
                    // The manager instance is fetched for the activity on each tap and stored on
                    // the adapter.
                    adapter.playerDatabase = TeamSelectionManager.getInstance(adapter.activity);
                   
                   // A positive validation result means the selection is not allowed, so it is undone
                   if (adapter.playerDatabase.showSelectionErrors(adapter.batCount, adapter.bowlCount, adapter.allRoundCount, adapter.activity))
                   {
                	   
                
                	   // The removals below must mirror the appends above list for list; a list
                	   // added to the add path needs a matching removal here.
                	   TeamPlayerGridAdapter.selectedFlags.set(position, false);
                       Log.e("FuntasyListClick", "Team ID unSelected: " + ((PlayerItem) adapter.players.get(position)).getPlayerTag());
                       layout.setBackgroundColor(Color.parseColor("#00000000"));

                       // The rollback takes the last entries off, which are the ones just appended
                       // by this same click.
                       TeamPlayerGridAdapter.selectedPlayerIds.remove(TeamPlayerGridAdapter.selectedPlayerIds.size() - 1);
                       TeamPlayerGridAdapter.selectedPlayerNames.remove(TeamPlayerGridAdapter.selectedPlayerNames.size() - 1);
                       TeamPlayerGridAdapter.selectedPlayerImages.remove(TeamPlayerGridAdapter.selectedPlayerImages.size() - 1);
                              TeamPlayerGridAdapter.selectedPlayerRoles.remove(TeamPlayerGridAdapter.selectedPlayerRoles.size() - 1);

                              TeamPlayerGridAdapter.selectedRoleIds.remove(TeamPlayerGridAdapter.selectedRoleIds.size() - 1);
                              TeamPlayerGridAdapter.selectedPlayerTags.remove(TeamPlayerGridAdapter.selectedPlayerTags.size() - 1);

                       

                       // indexOf returns the first occurrence of the id in teamPlayerIds; cutting
                       // by that index rather than by value keeps teamPlayerRoleIds and the cached
                       // lists aligned with it.
                       int delPackIndex = TeamPlayerGridAdapter.teamPlayerIds.indexOf(((PlayerItem) adapter.players.get(position)).getPlayerId());

                       TeamPlayerGridAdapter.teamPlayerIds.remove(delPackIndex);

                       CommonUtilities.cachedPlayerIds.remove(delPackIndex);
                       CommonUtilities.cachedRoleIds.remove(delPackIndex);

                       TeamPlayerGridAdapter.teamPlayerRoleIds.remove(delPackIndex);

                       CommonUtilities.cachedTeamIds.remove(delPackIndex);

                       if(((PlayerItem) adapter.players.get(position)).getRole().equalsIgnoreCase("bat"))
                       {
                    	   
                    	   // Removing the role string drops one equal element, e.g. [bat, bat]
                    	   // becomes [bat]; the image and name lists lose their last entry, the
                    	   // one this click appended.
                    	   adapter.batters.remove(((PlayerItem) adapter.players.get(position)).getRole());
                     
                           adapter.batCount = adapter.batCount - 1;

                          
                          
                           adapter.batImages.remove(adapter.batImages.size() - 1);
                            adapter.batNames.remove(adapter.batNames.size() - 1);
                          
                       }
                    else if( ((PlayerItem) adapter.players.get(position)).getRole().equalsIgnoreCase("bowl"))
                    {
                    	adapter.bowlers.remove(((PlayerItem) adapter.players.get(position)).getRole());
                    	 adapter.bowlCount = adapter.bowlCount - 1;
                    	 // As for batters, the last image and name are the ones this click just
                    	 // added.
                    	 adapter.bowlImages.remove(adapter.bowlImages.size() - 1);
                         adapter.bowlNames.remove(adapter.bowlNames.size() - 1);

                         
                    }
                    else if( ((PlayerItem) adapter.players.get(position)).getRole().equalsIgnoreCase("All"))
                    {
                    	adapter.allRounders.remove(((PlayerItem) adapter.players.get(position)).getRole());
                    	adapter.allRoundCount = adapter.allRoundCount - 1;

                        // The all-rounder rollback also drops the last role id, keeping its three
                        // lists equal in length.
                        adapter.allRoundImages.remove(adapter.allRoundImages.size() - 1);
                        adapter.allRoundNames.remove(adapter.allRoundNames.size() - 1);
                        adapter.allRoundRoleIds.remove(adapter.allRoundRoleIds.size() - 1);


                    }
                    else if( ((PlayerItem) adapter.players.get(position)).getRole().equalsIgnoreCase("WktKeeper"))
                    {
                    	adapter.allRounders.remove(((PlayerItem) adapter.players.get(position)).getRole());
                    	adapter.allRoundCount = adapter.allRoundCount - 1;

                        adapter.allRoundImages.remove(adapter.allRoundImages.size() - 1);
                        adapter.allRoundNames.remove(adapter.allRoundNames.size() - 1);
                        adapter.allRoundRoleIds.remove(adapter.allRoundRoleIds.size() - 1);

                        
                    }

                   }
                
                   
                   
                }
                else
                {
                    TeamPlayerGridAdapter.selectedFlags.set(position, false);
                    Log.e("FuntasyListClick", "Team ID unSelected: " + ((PlayerItem) adapter.players.get(position)).getPlayerTag());
                    layout.setBackgroundColor(Color.parseColor("#00000000"));

                    // selIndex must be read before selectedPlayerIds changes; the role and role id
                    // lists are then cut by that index, because the same role value can belong to
                    // several players and removing by value could take another player's entry.
                    int selIndex = TeamPlayerGridAdapter.selectedPlayerIds.indexOf(((PlayerItem) adapter.players.get(position)).getPlayerId());
                    TeamPlayerGridAdapter.selectedPlayerIds.remove(((PlayerItem) adapter.players.get(position)).getPlayerId());
                    TeamPlayerGridAdapter.selectedPlayerNames.remove(((PlayerItem) adapter.players.get(position)).getPlayerName());
                    TeamPlayerGridAdapter.selectedPlayerImages.remove(((PlayerItem) adapter.players.get(position)).getImageUrl());
                  TeamPlayerGridAdapter.selectedPlayerRoles.remove(selIndex);


                    TeamPlayerGridAdapter.selectedRoleIds.remove(selIndex);
                    TeamPlayerGridAdapter.selectedPlayerTags.remove(((PlayerItem) adapter.players.get(position)).getPlayerTag());



                    // The same index cut as in the rollback; teamPlayerRoleIds is cut at this
                    // index as well, so it stays aligned with teamPlayerIds.
                    int delPackIndex = TeamPlayerGridAdapter.teamPlayerIds.indexOf(((PlayerItem) adapter.players.get(position)).getPlayerId());

                    TeamPlayerGridAdapter.teamPlayerIds.remove(delPackIndex);

                    CommonUtilities.cachedPlayerIds.remove(delPackIndex);
                    CommonUtilities.cachedRoleIds.remove(delPackIndex);

                    TeamPlayerGridAdapter.teamPlayerRoleIds.remove(delPackIndex);

                    CommonUtilities.cachedTeamIds.remove(delPackIndex);

                    if(((PlayerItem) adapter.players.get(position)).getRole().equalsIgnoreCase("bat"))
                    {
                        adapter.batters.remove(((PlayerItem) adapter.players.get(position)).getRole());

                        // The lower count is what updatePlayersCountText shows and what the next
                        // validation receives.
                        adapter.batCount = adapter.batCount - 1;



                        // A normal deselect removes this player's entry from the role image and
                        // name lists, found by the player's name.
                        int roleIndex = adapter.batNames.indexOf(((PlayerItem) adapter.players.get(position)).getPlayerName());
                        adapter.batImages.remove(roleIndex);
                        adapter.batNames.remove(roleIndex);
                        
                    }
                    else if( ((PlayerItem) adapter.players.get(position)).getRole().equalsIgnoreCase("bowl"))
                    {
                    	adapter.bowlers.remove(((PlayerItem) adapter.players.get(position)).getRole());

                        adapter.bowlCount = adapter.bowlCount - 1;



                        // Same name lookup as for batters; indexOf finds the first player with
                        // that name.
                        int roleIndex = adapter.bowlNames.indexOf(((PlayerItem) adapter.players.get(position)).getPlayerName());
                        adapter.bowlImages.remove(roleIndex);
                        adapter.bowlNames.remove(roleIndex);
                        
                    }
                    else if( ((PlayerItem) adapter.players.get(position)).getRole().equalsIgnoreCase("All"))
                    {
                    	adapter.allRounders.remove(((PlayerItem) adapter.players.get(position)).getRole());

                    	adapter.allRoundCount = adapter.allRoundCount - 1;



                        // All-rounders and keepers also keep a role id per entry, cut at the same
                        // index so the three lists stay aligned.
                        int roleIndex = adapter.allRoundNames.indexOf(((PlayerItem) adapter.players.get(position)).getPlayerName());
                        adapter.allRoundImages.remove(roleIndex);
                        adapter.allRoundNames.remove(roleIndex);
                        adapter.allRoundRoleIds.remove(roleIndex);
                        
                    }
                    else if( ((PlayerItem) adapter.players.get(position)).getRole().equalsIgnoreCase("WktKeeper"))
                    {
                    	adapter.allRounders.remove(((PlayerItem) adapter.players.get(position)).getRole());

                    	adapter.allRoundCount = adapter.allRoundCount - 1;



                        int roleIndex = adapter.allRoundNames.indexOf(((PlayerItem) adapter.players.get(position)).getPlayerName());
                        adapter.allRoundImages.remove(roleIndex);
                        adapter.allRoundNames.remove(roleIndex);
                        adapter.allRoundRoleIds.remove(roleIndex);
                        
                    }

                }

               // Runs after either branch so the count text reflects the changed role counts.
               adapter.updatePlayersCountText();

                Log.e("FuntasyTeamCreation", "selected players:" + TeamPlayerGridAdapter.teamPlayerIds);

                Log.e("FuntasyTeamCreation", "selected players new:" + TeamPlayerGridAdapter.selectedPlayerIds);

            
                // One Player element per selected player in selection order; e.g. ids [11, 25]
                // with role ids [1, 3] give
                // <Player><playerID>11</playerID><PlayerRoleId>1</PlayerRoleId></Player><Player><playerID>25</playerID><PlayerRoleId>3</PlayerRoleId></Player>,
                // and an empty selection gives an empty string.
                String strXmlConst = "";

                // New list objects are assigned, so code still holding the old cached lists keeps
                // their old contents; the loop refills the new ones by index.
                CommonUtilities.cachedPlayerIds = new ArrayList();
                CommonUtilities.cachedRoleIds = new ArrayList();
                CommonUtilities.cachedTeamIds = new ArrayList();
                
                
                // k indexes selectedPlayerIds, selectedRoleIds and selectedPlayerTags together, so
                // a shorter role id or tag list makes get throw into the catch.
                for (int k = 0; k < TeamPlayerGridAdapter.selectedPlayerIds.size(); k++)
                {


                    strXmlConst = strXmlConst + "<Player>";
                    strXmlConst = strXmlConst + "<playerID>" + TeamPlayerGridAdapter.selectedPlayerIds.get(k) + "</playerID>";

                    strXmlConst = strXmlConst + "<PlayerRoleId>" + TeamPlayerGridAdapter.selectedRoleIds.get(k) + "</PlayerRoleId>";
                    strXmlConst = strXmlConst + "</Player>";

                    CommonUtilities.cachedPlayerIds.add(TeamPlayerGridAdapter.selectedPlayerIds.get(k));
                    CommonUtilities.cachedRoleIds.add(TeamPlayerGridAdapter.selectedRoleIds.get(k));
                    
                    CommonUtilities.cachedTeamIds.add(TeamPlayerGridAdapter.selectedPlayerTags.get(k));
                   
                 
                }
                // The same XML goes to the adapter's team creator and to
                // CommonUtilities.cachedFunTeamXml.
                adapter.teamCreator.setFunTeamXml(strXmlConst);

                CommonUtilities.cachedFunTeamXml = strXmlConst;

                // The mode is matched against the string resource ignoring case; any other mode is
                // treated as team creation and feeds TeamPlayersActivity.
                if (adapter.challengeMode.equalsIgnoreCase(adapter.activity.getResources().getString(R.string.challenge_mode_edit_team)))
                {
                    EditTeam.setSelectedPlayerNames(TeamPlayerGridAdapter.selectedPlayerNames);
                    EditTeam.setSelectedPlayerImageUrls(TeamPlayerGridAdapter.selectedPlayerImages);
                    EditTeam.setSelectedPlayerRoles(TeamPlayerGridAdapter.selectedPlayerRoles);
                }
                else
                {
                    TeamPlayersActivity.setNames(TeamPlayerGridAdapter.selectedPlayerNames);
                    TeamPlayersActivity.setPlayerImageURlList(TeamPlayerGridAdapter.selectedPlayerImages);
                    TeamPlayersActivity.setPlayerRoleList(TeamPlayerGridAdapter.selectedPlayerRoles);
                }
                
                
                // With 3 players the current screen's next button is enabled. Otherwise the
                // edit-team screen greys and disables its button, while TeamPlayersActivity keeps
                // its button enabled so that Next asks for three players.
                if (TeamPlayerGridAdapter.selectedPlayerNames.size() == 3)
                {

                    // The button views are static fields of the screen for the current mode, so
                    // that screen must have set them before a tile is tapped.
                    if (adapter.challengeMode.equalsIgnoreCase(adapter.activity.getResources().getString(R.string.challenge_mode_edit_team)))
                    {
                        EditTeam.nextBtnText.setTextColor(Color.WHITE);
                        EditTeam.nextBtnLayout.setEnabled(true);
                    }
                    else
                        {
                        TeamPlayersActivity.next_btn.setTextColor(Color.WHITE);
                        TeamPlayersActivity.next_btn_layout.setEnabled(true);
                    }


                }
                else
                {
                    if (adapter.challengeMode.equalsIgnoreCase(adapter.activity.getResources().getString(R.string.challenge_mode_edit_team)))
                    {
                        EditTeam.nextBtnText.setTextColor(Color.GRAY);
                        EditTeam.nextBtnLayout.setEnabled(false);
                    }
                    else
                    {
                        TeamPlayersActivity.next_btn.setTextColor(Color.WHITE);
                        TeamPlayersActivity.next_btn_layout.setEnabled(true);
                    }
                }

            }
            catch (Exception ec)
            {
                // Exceptions are printed and not rethrown; list changes made before the failing
                // step remain.
                ec.printStackTrace();
            }
        }





    }
