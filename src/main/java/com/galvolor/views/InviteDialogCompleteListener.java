/*
 * Handles the result of the Facebook invite web dialog. It collects the invited ids from the
 * bundle, sends them as one string to the data manager and posts to the invite UI handler; a null
 * bundle or a missing request id just finishes the invite activity.
 */
package com.galvolor.views;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;

class InviteDialogCompleteListener implements
		WebDialog.OnCompleteListener {
	
		final InviteAfriend inviteAfriend;
		
		InviteDialogCompleteListener(InviteAfriend inviteAfriend){
			
			this.inviteAfriend = inviteAfriend;
			
		}

        @Override
        public void onComplete(Bundle values,
                FacebookException error) {
        	
        	try{
        		
	            if (values != null) {
	            	
	            	String recipientSelected = values.getString("request");
	            	
	            	ArrayList<String> selectedUsers = new ArrayList<String>();
					int index = 0;
					String nextToken = null;
					
					// Reads to[0], to[1] and so on until a key is absent; e.g. two recipients take
					// three reads, and empty values are skipped without stopping the loop.
					do{
						nextToken = values.getString("to[" + index + "]");
						if(!TextUtils.isEmpty(nextToken)){
							selectedUsers.add(nextToken);
						}
						index++;
					}while(nextToken != null);
					
	                if (recipientSelected != null) {

	                	// ArrayList.toString gives "[a, b]", so stripping the brackets leaves "a,
	                	// b", and no recipients leaves an empty string.
	                	String requestIds = String.valueOf(selectedUsers);
	        			requestIds = requestIds.replaceAll("\\[", "");
	        			requestIds = requestIds.replaceAll("\\]", "");
	        			
	        			InviteAfriend.dataManager.sendInvitations(requestIds);
						InviteAfriend.postToUiHandler("", "");
	                	
					} else {

						InviteAfriend.currentActivity.finish();

					}                
	                
	            } else {
	            	InviteAfriend.currentActivity.finish();
	            }
        	}catch(Exception e){
        		e.printStackTrace();
        	}
        }

    }
