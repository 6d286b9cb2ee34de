/*
 * Shows the user's head-to-head record against one friend. onCreate binds the screen's views into
 * static fields, reads the friend's id and name from the intent extras, loads the friend's profile
 * picture and starts a looping progress animation. It then asks MyRecordController for page 1 of
 * the record. The static refreshView posts a HeadToHeadUpdater to the main thread, and the static
 * view fields let code outside the instance reach the screen.
 */
package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.ProgressDrawable;
import com.galvolor.data.MyRecordController;
import com.galvolor.data.RegistrationController;

public class HeadToHeadActivity extends Activity
{
	/**
	 * Views are static so the updater posted by refreshView can reach them without an instance.
	 */
	static LinearLayout winningRateLayout;
	static ImageView progressImageView;
	static ProgressDrawable progressDrawable;
	static MyRecordController  friendService;
	RegistrationController  sessionService;
	public static Activity currentActivity;
	String friendId  = "" ;
	static String friendName ;
	static TextView userNameView  , vsTextView , funtasyValueView , winningRateView , winsValueView , loseValueView , leaderBoardTextView;
	static ImageView userImageView ;
	static LinearLayout recordLayout;
	//This handler posts view updates on the main thread.
	private static Handler uiHandler ;


	/**
	 * Can be called from any thread; the update itself runs on the main looper.
	 */
	public static void refreshView()
	{
		try
		{
			if(uiHandler==null) 
			{
				uiHandler=new Handler(Looper.getMainLooper());
			}
			uiHandler.post(new HeadToHeadUpdater());
		}catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.head_to_head_layout);
			currentActivity = HeadToHeadActivity.this;
			friendService = MyRecordController.getInstance(HeadToHeadActivity.this );
			sessionService = RegistrationController.getInstance(HeadToHeadActivity.this);
			userNameView = (TextView) findViewById(R.id.user_name);
			vsTextView = (TextView) findViewById(R.id.head_to_head_vs_txt);
			recordLayout = (LinearLayout) findViewById(R.id.head_to_head_record_layout);
			funtasyValueView = (TextView) findViewById(R.id.funtasy_value_txt);
			userImageView = (ImageView) findViewById(R.id.user_image);
			winningRateView = (TextView) findViewById(R.id.winning_rate_txt);
			winsValueView = (TextView) findViewById(R.id.wins_value_txt);
			loseValueView = (TextView) findViewById(R.id.lose_value_txt);
			leaderBoardTextView  = (TextView) findViewById(R.id.funtasy_leader_board_text);
			// With no extras, friendId stays empty and friendName stays null.
			if (this.getIntent().getExtras()!=null)
			{
				friendId = this.getIntent().getExtras().getString("friendID");
				// The key is spelled "frendName", so the sender must use exactly that key.
				friendName = this.getIntent().getExtras().getString("frendName");
			}
			winningRateLayout = (LinearLayout) findViewById(R.id.funtasy_winning_rate_layout);
			// The picture URL is built from friendId; an empty id leaves that path segment empty.
			String imageUrl= "https://graph.facebook.com/"+friendId+"/picture?type=large";
			CommonUtilities.displayImage(currentActivity, imageUrl, userImageView);
			LinearLayout backlayout = (LinearLayout)findViewById(R.id.drop_down_menu_layout);
			backlayout.setOnClickListener(new HeadToHeadCloseListener(HeadToHeadActivity.this));
			progressImageView = (ImageView) findViewById(R.id.imageView1);
			try 
			{
				progressDrawable = new ProgressDrawable(getResources().openRawResource(R.raw.progress));
			} catch (Exception e) { 
				e.printStackTrace();
			}
			// false makes the animation repeat instead of stopping after one pass.
			progressDrawable.setOneShot(false);
			// The progress drawable is installed only when the layout supplied no image.
			if (progressImageView.getDrawable() == null){
				progressImageView.setImageDrawable(progressDrawable);	    		
			}
			progressImageView.setVisibility(View.GONE);
			progressDrawable.setVisible(true, true);
			progressImageView.setVisibility(View.VISIBLE);
			// Requests page 1 of the head-to-head record for this friend.
			friendService.fetchHeadToHeadPage(1, friendId);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}

	}

}
