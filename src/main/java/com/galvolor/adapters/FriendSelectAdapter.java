/*
 * Binds FriendInfo items to selectable rows: each row shows the text from b(), an image loaded
 * from the string a() returns, and a highlighted frame when the value from c() is in
 * SelectFriendActivity's selected ids. Tapping a row hands it to FriendSelectClickListener, which
 * toggles the friend in this adapter's static selection lists and pushes them back to
 * SelectFriendActivity, so the highlight drawn on the next bind matches the last tap.
 */
package com.galvolor.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.FriendInfo;
import com.galvolor.old.RoundedImageView;
import com.galvolor.views.SelectFriendActivity;

import java.util.ArrayList;

public class FriendSelectAdapter extends ArrayAdapter
{
	 /**
	  * Static and shared by all instances; each constructor call resets them to new empty lists,
	  * which clears any selection made through an earlier adapter.
	  */
	 public static ArrayList selectedFriendIds;
	 
	  public static ArrayList selectedFriendNames;

	  public static ArrayList selectedFriendKeys;
	 
	  public static ArrayList selectedFriendImages;
	    ArrayList friends;
	    int layoutId;
	    Activity activity;
	    protected ImageLoader imageLoader;
	   
	   DisplayImageOptions displayOptions;

	    public FriendSelectAdapter(Activity act, int layoutResourceId, ArrayList data)
	    {
	        super(act, layoutResourceId, data);
	        this.friends = data;
	        this.layoutId = layoutResourceId;
	        this.activity = act;
	        imageLoader = ImageLoader.getInstance();

	        
	        selectedFriendIds =new ArrayList();
	    	selectedFriendNames =new ArrayList();
	        selectedFriendKeys =new ArrayList();
	    	selectedFriendImages = new ArrayList();
	    	
	        
	        
	    	displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.placeholder)
	    		    .showImageForEmptyUri(R.drawable.placeholder)
	    		    .showImageOnFail(R.drawable.placeholder)
	    		    .cacheInMemory(true)
	    		    .cacheOnDisk(true)
	    		    .considerExifParams(true)
	    		    .bitmapConfig(Bitmap.Config.RGB_565)
	    		   
	    		    .build();
	    	

	    }


	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent)
	    {

	    	FriendInfo tournamentPack = (FriendInfo) friends.get(position);
	        View v = convertView;

	        if (convertView == null)
	        {

	            LayoutInflater inflater = activity.getLayoutInflater();
	            v = inflater.inflate(layoutId, parent, false);

	        }
	         
	        
	        LinearLayout item_layout = (LinearLayout)v.findViewById(R.id.grid_item_layout);
        

	        TextView name = (TextView) v.findViewById(R.id.friend_name);
	      
	        RoundedImageView imageNumber = (RoundedImageView) v.findViewById(R.id.friend_image);
	        
	        LinearLayout team_player_frame = (LinearLayout)v.findViewById(R.id.team_player_frame);
	        

	        
	        String image_url =  tournamentPack.a();
	        
	       CommonUtilities.displayImage(activity, image_url, imageNumber);
	        
	        
	      

	        
	        // The highlight is decided from SelectFriendActivity's list rather than this adapter's
	        // own; FriendSelectClickListener copies selectedFriendKeys into it after each tap.
	        if (SelectFriendActivity.getSelectedFriendIds().contains(((FriendInfo) friends.get(position)).c()))
	        {


	            team_player_frame.setBackgroundResource(R.drawable.on_sel_frnd);


	        }
	        else
	        {
		          // Needed because convertView may come from a highlighted row; "#00000000" has
		          // zero alpha, so the frame becomes fully transparent.
		          team_player_frame.setBackgroundColor(Color.parseColor("#00000000"));
	        }
	        name.setText(tournamentPack.b());
	      
	        
	        // The frame is passed in so the listener can change its background at once on a tap,
	        // without waiting for the next bind.
	        item_layout.setOnClickListener(new FriendSelectClickListener(FriendSelectAdapter.this,position,team_player_frame));
	     
	        
	        return v;
	    }

	  
	    
	    
}
