/*
 * When the Facebook login button reports user info, stores the user on HelpScreen9 and refreshes
 * its display, but only if a network check on the static current activity passes.
 */
package com.galvolor.views;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.galvolor.common.NetworkChecker;

class HelpScreen9UserInfoCallback implements LoginButton.UserInfoChangedCallback {
	final HelpScreen9 helpScreen9;
	
	HelpScreen9UserInfoCallback(HelpScreen9 helpScreen9){
		
		this.helpScreen9 = helpScreen9;
		
	}

	@Override
	public void onUserInfoFetched(GraphUser user)
	{
		
		try{
			
			if(NetworkChecker.isOnline(HelpScreen9.currentActivity, true)){
				helpScreen9.currentUser = user;
				helpScreen9.refreshUser();
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

}
