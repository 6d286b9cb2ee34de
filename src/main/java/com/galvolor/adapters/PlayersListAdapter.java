/*
 * Shows one row per cursor row of players, with the PlayerName column as text and an icon chosen
 * from the PlayerRoleID column. The cursor is moved on each getView call, so it must stay open and
 * unchanged while the list is shown.
 */
package com.galvolor.adapters;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.App;
import com.galvolor.common.AppLogger;

import java.util.ArrayList;

public class PlayersListAdapter extends BaseAdapter{

	ArrayList names;
	ArrayList ids;
	ArrayList roles;
	ArrayList images;
	int rowLayoutId;
	String teamName;
	App app;
	public static String LOG_TAG = "PlayersListAdapter";
	private Activity activity;
	Cursor cursor;
	String label;
	
	

	/**
	 * An exception while storing the arguments, such as an Application that is not an App, is
	 * logged and leaves the fields after it unset.
	 */
	public PlayersListAdapter(Activity mainActivity,Cursor cur,int rowId,String team,String playerslabel)
	{
		try
		{
		activity=mainActivity;
		rowLayoutId=rowId;
		cursor=cur;
		app=(App)activity.getApplication();
		names=new ArrayList();
		ids=new ArrayList();
		roles=new ArrayList();
		images=new ArrayList();
		teamName = team;
		playerslabel = label;
		}catch(Exception e)
		{
			AppLogger.logError(LOG_TAG,"class constructor","", e);
		}
		
	}
		
	
	

	@Override
	public int getCount() {
		// The row count comes straight from the cursor, so the cursor must be non-null before the
		// list asks for it.
		return cursor.getCount();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vi = convertView;

		try
		{
		// The cursor is read for every row. A new row keeps the layout's default icon in the
		// icon's tag so that a recycled convertView can be reset before it is filled again.
		cursor.moveToPosition(position);
		if (convertView == null)
		{
			vi = inflater.inflate(R.layout.player_list_item, null);
			ImageView defaultIcon = (ImageView) vi.findViewById(R.id.fun_team_icon);
			defaultIcon.setTag(defaultIcon.getDrawable());
		}
		     ImageView teamIcon = (ImageView) vi.findViewById(R.id.fun_team_icon);
		     TextView tname = (TextView) vi.findViewById(R.id.team_name_txt);
		     String tnam = cursor.getString(cursor.getColumnIndex("PlayerName"));
		     // Both column names must exist in the cursor for these reads to succeed.
		     int roleType= cursor.getInt(cursor.getColumnIndex("PlayerRoleID"));
		     tname.setText(tnam);
		     teamIcon.setImageDrawable((Drawable) teamIcon.getTag());

		     // Role 1 shows the bat icon and 3 the keeping icon; 2, 4 and any other value keep the
		     // default icon just restored from the tag.
		     if(roleType==1)
			 {
			 teamIcon.setImageResource(R.drawable.bat_icon);
			 }
		     else if(roleType==2 || roleType==4)
			 {
			 }
			 else if(roleType==3)
			 {
			 teamIcon.setImageResource(R.drawable.wkt_keeping);
			 }
		
		}
		catch(Exception ex)
		{
			// Errors are logged and the view is returned as filled so far.
			AppLogger.logError(LOG_TAG,"getView","", ex);
		}
		
		return vi;
	}

}
