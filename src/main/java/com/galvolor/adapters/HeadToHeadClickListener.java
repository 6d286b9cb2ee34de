/*
 * Opens HeadToHeadActivity for the friend at a fixed row position of a FriendListAdapter, passing
 * its c() value under "friendID" and its b() value under "frendName"; the receiving activity has
 * to read these exact keys. Failures are printed, not rethrown.
 */
package com.galvolor.adapters;

import android.content.Intent;
import android.view.View;

import com.galvolor.common.FriendInfo;
import com.galvolor.views.HeadToHeadActivity;

class HeadToHeadClickListener implements View.OnClickListener
{
       final FriendListAdapter friendAdapter;
	
        private final int position;
        
    HeadToHeadClickListener(FriendListAdapter myFriendsAdapter,int pos)
        {
        friendAdapter = myFriendsAdapter;
        
            
            position = pos;
            
        }

		
				
        @Override
        public void onClick(View v)
        {

            try
            {

            	String friendId =((FriendInfo) friendAdapter.friends.get(position)).c();
            
            	Intent challengesIntent = new Intent(friendAdapter.activity, HeadToHeadActivity.class);
            
                challengesIntent.putExtra("friendID", friendId);
                challengesIntent.putExtra("frendName", ((FriendInfo) friendAdapter.friends.get(position)).b());
                
                // The adapter's own Activity starts the new screen, so it opens on top of the
                // friends list.
                friendAdapter.activity.startActivity(challengesIntent);

            }
            catch (Exception ec)
            {
                ec.printStackTrace();
            }
        }





    }
