/*
 * Forwards every Facebook session status change to HelpScreen9.onSessionStateChange with the same
 * arguments, printing and swallowing any exception that method throws.
 */
package com.galvolor.views;

import com.facebook.Session;
import com.facebook.SessionState;

class HelpScreen9SessionCallback implements Session.StatusCallback {
	final HelpScreen9 helpScreen9;
	
	HelpScreen9SessionCallback(HelpScreen9 helpScreen9){
		
		this.helpScreen9 = helpScreen9;
		
	}

	@Override
	public void call(Session session, SessionState state, Exception exception)
	{
		
		try{
			
			helpScreen9.onSessionStateChange(session, state, exception);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

}
