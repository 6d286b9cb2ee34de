/*
 * Binds a list of FriendInfo items to rows of a friends list: each row shows the text from b() and
 * an image that CommonUtilities.displayImage loads from the string a() returns. Tapping a row's
 * grid_item_layout opens a head-to-head screen through HeadToHeadClickListener, which reads this
 * adapter's friends and activity fields. Rows are reused through convertView.
 */
package com.galvolor.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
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

import java.util.ArrayList;

public class FriendListAdapter extends ArrayAdapter
{
	 /**
	  * Static, so every FriendListAdapter shares these four lists; each constructor call replaces
	  * all of them with new empty lists.
	  */
	 public static ArrayList selectedFriendIds;
	 
	  public static ArrayList selectedFriendNames;

	  public static ArrayList selectedFriendKeys;
	 
	  public static ArrayList selectedFriendImages;
	    /**
	     * The same list handed to ArrayAdapter; HeadToHeadClickListener reads it by position to
	     * find the tapped friend.
	     */
	    ArrayList friends;
	    int layoutId;
	    Activity activity;
	    protected ImageLoader imageLoader;
	   
	   DisplayImageOptions displayOptions;

	    public FriendListAdapter(Activity act, int layoutResourceId, ArrayList data)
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


	    /**
	     * A recycled convertView is filled again rather than inflated, and inflating with
	     * attachToRoot false leaves adding the row to the list view. Views are looked up on every
	     * call, so the layout must keep the ids grid_item_layout, friend_name and friend_image.
	     */
	    @Override
	    public View getView(final int position, View convertView, final ViewGroup parent)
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

	        name.setText(tournamentPack.b());
	      
	        
	        // A new listener is set on every bind, so a reused row opens the friend at its current
	        // position, not the one it first showed.
	        item_layout.setOnClickListener(new HeadToHeadClickListener(FriendListAdapter.this,position));
	     
	        
	        return v;
	    }

	  
	    
	    
}
