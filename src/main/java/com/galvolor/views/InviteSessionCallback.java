/*
 * Opens the invite dialog on InviteAfriend whenever the Facebook session reports an opened state;
 * other states are ignored and errors are only printed.
 */
package com.galvolor.views;

import com.facebook.Session;
import com.facebook.SessionState;

class InviteSessionCallback implements Session.StatusCallback {
	
	final InviteAfriend inviteAfriend;
	
	InviteSessionCallback(InviteAfriend inviteAfriend){
		
		this.inviteAfriend = inviteAfriend;
		
	}
	
	@Override
	public void call(Session session, SessionState state, Exception exception) {
		
		try{
			
			if(state.isOpened()){
				
				inviteAfriend.openInviteDialog();
				
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

}
