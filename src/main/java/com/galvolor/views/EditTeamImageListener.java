/*
 * Image-loading callback bound to an EditTeam screen. It overrides the start, completion and
 * failure hooks of the library's SimpleImageLoadingListener with empty bodies, so these loading
 * events trigger nothing here.
 */
package com.galvolor.views;

import android.graphics.Bitmap;
import android.view.View;

class EditTeamImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
{
    final EditTeam editTeam;
    
    EditTeamImageListener(EditTeam team) {
        editTeam = team;
    }
    
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
		
    }
    
    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason)
    {
		
    }
    
    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
		
    }
}
