/*
 * Receives the result when the share web dialog closes, and finishes the Bragging activity it was
 * given.
 */
package com.galvolor.views;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

class ShareCompleteListener implements WebDialog.OnCompleteListener {
    
	final Bragging activity;
	
	ShareCompleteListener(Bragging activity) {
        this.activity = activity;
	}

    @Override
    public void onComplete(Bundle values, FacebookException error) {
        if (error == null) {
            final String postId = values.getString("post_id");
        } else if (error instanceof FacebookOperationCanceledException) {
            // User clicked the "x" button
        } else {
            // Generic, ex: network error
        }
        
        // Runs on success, cancellation and error alike, so the Bragging screen never stays open
        // after the dialog closes.
        activity.finish();
    }
}
