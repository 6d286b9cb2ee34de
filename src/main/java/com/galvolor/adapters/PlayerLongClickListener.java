/*
 * Long-click handler holding a TeamPlayerGridAdapter; returning false reports the long click as
 * not consumed.
 */
package com.galvolor.adapters;

import android.view.View;

class PlayerLongClickListener implements View.OnLongClickListener {
	
	 final TeamPlayerGridAdapter teamPlayerGridAdapter;
	
	PlayerLongClickListener(TeamPlayerGridAdapter adapter){
		teamPlayerGridAdapter = adapter;
	}

    @Override
    public boolean onLongClick(View v)
    {
        return false;
    }

	
}
