/*
 * Session status listener that starts loading Facebook friends through the activity once the
 * session state reports opened; other states and the exception argument are ignored.
 */
package com.galvolor.old;

import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionCallback implements Session.StatusCallback {
	
	final BuyCreditsActivity activity;
	FacebookSessionCallback(BuyCreditsActivity activity){
		this.activity = activity;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		try{
			if(state.isOpened()){
				activity.loadFacebookFriends();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

}
