/*
 * Toggles one friend's selection when a FriendSelectAdapter row is tapped. The friend's c() value
 * decides membership: selecting appends to all four static selection lists and highlights the
 * frame, deselecting removes the matching values and clears the highlight. Afterwards the names,
 * keys and images lists are handed to SelectFriendActivity, which FriendSelectAdapter reads when
 * it next draws rows.
 */
package com.galvolor.adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.galvolor.android.R;
import com.galvolor.common.FriendInfo;
import com.galvolor.views.SelectFriendActivity;

class FriendSelectClickListener implements View.OnClickListener
{
       final FriendSelectAdapter friendSelectAdapter;
	
        private final int position;
        private final LinearLayout layout;
        
    FriendSelectClickListener(FriendSelectAdapter myFriendsAdapter,int pos, LinearLayout ll)
        {
        friendSelectAdapter = myFriendsAdapter;
        
            
            position = pos;
            layout = ll;
        }

		
				
        @Override
        public void onClick(View v)
        {

            try
            {

            	
                // The lists are reached through the adapter instance but are the class-wide static
                // ones; selectedFriendIds and selectedFriendKeys both receive c(), so they hold
                // the same values in the same order.
                if (!friendSelectAdapter.selectedFriendIds.contains(((FriendInfo) friendSelectAdapter.friends.get(position)).c()))
                {
                   
                    
                    layout.setBackgroundResource(R.drawable.on_sel_frnd);
                    friendSelectAdapter.selectedFriendIds.add(((FriendInfo) friendSelectAdapter.friends.get(position)).c());
                    friendSelectAdapter.selectedFriendKeys.add(((FriendInfo) friendSelectAdapter.friends.get(position)).c());
                    
                    friendSelectAdapter.selectedFriendNames.add(((FriendInfo) friendSelectAdapter.friends.get(position)).b());
                    friendSelectAdapter.selectedFriendImages.add(((FriendInfo) friendSelectAdapter.friends.get(position)).a());
                    
                    
                }
                else
                {
                    
                   
                    layout.setBackgroundColor(Color.parseColor("#00000000"));

                    // All four values are Strings, so each remove drops the first equal element
                    // from its list.
                    friendSelectAdapter.selectedFriendIds.remove(((FriendInfo) friendSelectAdapter.friends.get(position)).c());
                    friendSelectAdapter.selectedFriendKeys.remove(((FriendInfo) friendSelectAdapter.friends.get(position)).c());
                    friendSelectAdapter.selectedFriendNames.remove(((FriendInfo) friendSelectAdapter.friends.get(position)).b());
                    friendSelectAdapter.selectedFriendImages.remove(((FriendInfo) friendSelectAdapter.friends.get(position)).a());

                }

            	
                SelectFriendActivity.setSelectedFriends(friendSelectAdapter.selectedFriendNames);
                SelectFriendActivity.setSelectedFriendIds(friendSelectAdapter.selectedFriendKeys);
				SelectFriendActivity.setInvitedFriends(friendSelectAdapter.selectedFriendImages);

            }
            catch (Exception ec)
            {
                // Exceptions from the toggle are printed and not rethrown.
                ec.printStackTrace();
            }
        }





    }
