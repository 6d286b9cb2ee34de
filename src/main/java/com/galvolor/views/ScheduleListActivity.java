/*
 * Lists scheduled fixtures in a pull-to-refresh list. onCreate starts a ScheduleLoadTask at index
 * 0 and reads the stored fixture file for index 0. If that file is not blank, it is parsed into
 * scheduleItems and shown at once through populateSchedules. The activity, list, adapter, items
 * and spinner are static, so the static populateSchedules can run again whenever scheduleItems is
 * replaced. The ScreenType extra decides whether the list layout or the process layout is visible.
 */
package com.galvolor.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvolor.android.R;
import com.galvolor.common.Header;
import com.galvolor.common.ProgressDrawable;
import com.galvolor.common.UserSession;
import com.galvolor.data.MatchRepository;
import com.galvolor.old.challenge.ImageSimpleAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

/**
 * Lists the scheduled fixtures in a pull-to-refresh list.
 *
 */
public class ScheduleListActivity extends Activity 
{
	public static Activity activity;
    static MatchRepository scheduleStore;
    static String screenType;
    static List<HashMap<String,String>> scheduleItems;
	public static PullToRefreshListView challengeList;
	static ImageSimpleAdapter scheduleAdapter; 
	static ImageView progressImage;
	static ProgressDrawable progressDrawable;
	static int pageSize = 1;
	LinearLayout scheduleListLayout;
	LinearLayout processLayout;
	private static Header header;
	static UserSession session;
    public static boolean isLoading=false;
    static ScheduleLoadTask loadTask;

    /**
     * Binds scheduleItems to a new adapter. Each key in the from array fills the view id at the
     * same index in the to array, so both arrays must keep the same length and order.
     */
    public static void populateSchedules()
	{
		try{
			
		String []from={"team1Name","team2Name","FirstTeampicture","SeconTeampicture","LeagueName","fixturestarttime","displayScheduleDate","fixtureType"};
		int []to={R.id.team1_name,R.id.team2_name,R.id.team1_img,R.id.team2_img,R.id.league_name_txt,R.id.fixturestarttime_txt,R.id.scheduleDate_txt,R.id.fixture_type};
		// The scroll state is saved before setAdapter and restored after it, so a reload does not
		// jump back to the top.
		Parcelable currentScrollPosition = challengeList.getRefreshableView().onSaveInstanceState();
		scheduleAdapter=new ImageSimpleAdapter(activity,scheduleItems,R.layout.schedule_list_item_view, from, to,1,0,0,activity.getResources().getString(R.string.menu_item_schedule));
		challengeList.setAdapter(scheduleAdapter);
		challengeList.getRefreshableView().onRestoreInstanceState(currentScrollPosition);
		challengeList.setOnItemClickListener(new ScheduleItemClickListener2());
		progressDrawable.setVisible(false, false);
		progressImage.setVisibility(View.GONE);
		}catch(Exception ex){
			ex.printStackTrace();
		}

		// The spinner is hidden again outside the try, so it is also hidden when binding throws.
		progressDrawable.setVisible(false, false);
		progressImage.setVisibility(View.GONE);

	}

	@Override
	    protected void onCreate(Bundle savedInstanceState) 
	    {
		try{
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.schedule_list);
	        challengeList=(PullToRefreshListView)findViewById(R.id.challenge_list);
	        activity=this;
	        scheduleStore = MatchRepository.getInstance(activity);
	        screenType=getIntent().getStringExtra("ScreenType");
	        header=(Header)findViewById(R.id.header);
	        scheduleListLayout=(LinearLayout)findViewById(R.id.schedule_list_layout);
	        processLayout=(LinearLayout)findViewById(R.id.challenge_process_layout);
	        processLayout.setVisibility(View.VISIBLE);
	        session=UserSession.getInstance();
	        progressImage = (ImageView)findViewById(R.id.imageView1);
	   		try {
	   			progressDrawable = new ProgressDrawable(this.getResources().openRawResource(R.raw.progress));
	   		} catch (Exception e) {
	   			e.printStackTrace();
	   		}

	   		progressDrawable.setOneShot(false);
	   		if(progressImage.getDrawable()==null)
			{
				progressImage.setImageDrawable(progressDrawable);
			}
			progressDrawable.setVisible(true, true);
			// Only a ScreenType of PlayFuntasy, in any case, shows the process layout. Any other
			// value shows the list.
			if (!screenType.equalsIgnoreCase("PlayFuntasy")) {
				processLayout.setVisibility(View.GONE);
				scheduleListLayout.setVisibility(View.VISIBLE);

			} else {
				scheduleListLayout.setVisibility(View.GONE);
				processLayout.setVisibility(View.VISIBLE);
			}
			header.setup(activity,getResources().getString(R.string.scheduled));
			challengeList.setOnRefreshListener(new ScheduleRefreshListener(this));
			// Loading starts in the background at index 0, while the stored file for the same
			// index is read and shown right away.
			ScheduleListActivity.loadTask = new ScheduleLoadTask(this,0);
			ScheduleListActivity.loadTask.execute(new Context[0]);
			String schedulesFixtureJSON = scheduleStore.readFixtureFile(0);
			// Blank or whitespace-only content skips parsing, so the spinner stays visible until
			// populateSchedules runs later.
			if(!schedulesFixtureJSON.trim().equalsIgnoreCase(""))
			{
				scheduleItems = scheduleStore.parseUpcomingFixtures(schedulesFixtureJSON);
		        populateSchedules();
			}

		}catch(Exception ex){
			ex.printStackTrace();
		}
	    }
	 
}
