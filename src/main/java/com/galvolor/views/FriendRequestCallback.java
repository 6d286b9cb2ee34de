/*
 * Completion callback for a Facebook Request that hands the response to the select-friend
 * activity's static parser, printing rather than propagating parse errors.
 */
package com.galvolor.views;

import com.facebook.Request;
import com.facebook.Response;

class FriendRequestCallback implements Request.Callback {

	final SelectFriendActivity activity;
	
	FriendRequestCallback(final SelectFriendActivity activ){
		this.activity = activ;
	}
	@Override
	public void onCompleted(Response response) {
		try {
			SelectFriendActivity.parseFriendsResponse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


};
