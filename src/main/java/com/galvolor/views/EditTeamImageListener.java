package com.galvolor.views;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image-loading callbacks for EditTeam; all three overrides do nothing.
 */
class EditTeamImageListener extends com.d.a.b.f.c
{
    final EditTeam editTeam;
    
    EditTeamImageListener(EditTeam team) {
        editTeam = team;
    }
    
    @Override
    public void a(String imageUri, View view, Bitmap bitmap)
    {
		
    }
    
    @Override
    public void a(String imageUri, View view, com.d.a.b.a.b reason)
    {
		
    }
    
    @Override
    public void a(String imageUri, View view)
    {
		
    }
}
