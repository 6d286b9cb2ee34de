/*
 * Completion callback for a Facebook SDK request that passes the response to the activity's static
 * loadFriendsFromResponse; any exception there is printed, not rethrown.
 */
package com.galvolor.old;

import com.facebook.Request;
import com.facebook.Response;

class FacebookRequestCallback implements Request.Callback {
	
	final BuyCreditsActivity activity;
	FacebookRequestCallback(BuyCreditsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCompleted(Response response) {
		try{			
			BuyCreditsActivity.loadFriendsFromResponse(response);
		}catch(Exception e){
			e.printStackTrace();
		}				
	}

}
