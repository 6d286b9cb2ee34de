/*
 * Shows a match scorecard in a pull-to-refresh list and keeps its views, session data and score
 * columns in static fields, so the static methods and the helper task classes can reach them
 * without an instance. onCreate reads the session object and challenge type from the intent,
 * requests the first scorecard page from ScorecardController and attaches the refresh listener.
 * While isVisible is true (set in onCreate and onStart, cleared in onStop), refreshScoreCard posts
 * a FixtureScorecardLoader to the main thread. onStart also schedules a FullScoreCardPollTask 12
 * seconds later unless the challenge type is one of the two finished kinds, and onStop cancels it.
 */
package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvolor.adapters.ScorecardAdapter;
import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.Header;
import com.galvolor.common.SegmentedRadioGroup;
import com.galvolor.common.UserSession;
import com.galvolor.data.ScorecardController;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class FullScoreCardActivity extends Activity implements RadioGroup.OnCheckedChangeListener 
{
	public static Header header ;
	static LinearLayout noteLayout;
	static TextView sectionText;
	static String challengeId;
	static UserSession appData;
	static ScorecardController scoreService;
	/**
	 * Raw, untyped lists that are public and static so code outside this class can read or fill
	 * them; of all the list fields, only listN (in onCreate) and itemList are created in this
	 * class.
	 */
	public static ArrayList battingPlayerIds , battingPlayerNames  , battingFours , battingSixes  , battingRuns  , battingBalls  , battingFuntasyScores  ,
		wicketTypeIds  , wicketTypeNames  , wicketCatchNames  , wicketBowlerNames  , bowlingPlayerIds  ;
	static ArrayList bowlingPlayerNames , listN , bowlingOvers , bowlingMaidens , bowlingRuns ;
	public static ArrayList bowlingWickets , bowlingWides , bowlingNoBalls , bowlingFuntasyScores , fallOfWicketOvers , fallOfWicketScores , fallenPlayerNames ,  sortedWicketOvers ;
	/**
	 * Created lazily on the main looper by whichever static method needs it first, so posts from
	 * any thread run on the UI thread.
	 */
	public static Handler uiHandler;
	public static Activity activity;
	public static PullToRefreshListView scoreCardList;
	static ScorecardAdapter loader; 
	static RadioButton radioOne;
    static RadioButton radioTwo;
    static RadioButton radioThree;
    static RadioButton radioFour;
    static ArrayList itemList = new ArrayList();
	/**
	 * Holds 1 to 4 for the checked segment; onCreate resets it to 1 and onCheckedChanged updates
	 * it.
	 */
	static int selectedRadio=1;
	/**
	 * Gates refreshScoreCard; because it is static, it reflects whichever instance last ran
	 * onCreate, onStart or onStop.
	 */
	public static boolean isVisible =false;
	static String challengeType = "";
	LinearLayout challengeLayout;
	SegmentedRadioGroup radioGroup;
	/**
	 * Created in onCreate, so it is bound to the main thread and carries the delayed poll task.
	 */
	Handler handler;
	Runnable refreshRunnable;
	boolean firstLoad = true;
	/**
	 * Page sent with the first scorecard request; onCreate resets it to 1.
	 */
	int pageNumber=1;
	
	/**
	 * Posts a reload for appData's fixture id onto the main thread, only while the screen is
	 * visible; appData must already be set by onCreate.
	 */
	public static void refreshScoreCard()
	{
		try
		{
			if(isVisible)
			{
				// The fixture id is read now, when the refresh is requested, and handed to the
				// loader.
				String x = appData.getFixtureId();
				if(uiHandler==null) {
					uiHandler=new Handler(Looper.getMainLooper());
				}
				uiHandler.post(new FixtureScorecardLoader(x));
			}
		}
		catch (Exception e) {
			AppLogger.logError("FullScoreCard", "eventPerformed()", "", e);
		}
	}
	
	//This method will show dialog while connecting to server
		public static void showProgressDialog()
		{
			try
			{
				if(uiHandler==null) 
				{
					Log.e("FuntasyTest", "UIHandler is null");
					uiHandler=new Handler(Looper.getMainLooper());
				}
				// Only the task is posted here; the handler runs it later on the main thread.
				uiHandler.post(new ScoreCardStartTask());
			}
			catch(Exception e)
			{
				AppLogger.logError("ScoreCardActivity", "showProgressDialog", "FuntasyError", e);
			}
		}
		//This method will dismiss progress dialog
		public static void dismissProgressDialog() 
		{
			try
			{
				if(uiHandler==null) 
				{
					Log.e("FuntasyTest", "UIHandler is null");
					uiHandler=new Handler(Looper.getMainLooper());
				}
				uiHandler.post(new ScoreCardStopTask());
			}
			catch(Exception e)
			{
				AppLogger.logError("ScoreCardActivity", "dismissProgressDialog", "FuntasyError", e);
			}
			
		}
	/**
	 * Handles  activity creation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.full_score_card);
			listN = new ArrayList();
			pageNumber=1;
			// Set before the radio listener is attached, so a refresh triggered during setup is
			// not dropped.
			isVisible = true;
			activity = this;
			scoreService = ScorecardController.getInstance(activity);
			handler = new Handler();
			scoreCardList =  (PullToRefreshListView)findViewById(R.id.scorecard_list);
			challengeLayout = (LinearLayout)findViewById(R.id.select_challenge_layout);
			radioGroup = (SegmentedRadioGroup)findViewById(R.id.radio_group);
			radioOne = (RadioButton)findViewById(R.id.Radio_button_one);
			radioTwo= (RadioButton)findViewById(R.id.Radio_button_two);
			radioThree = (RadioButton)findViewById(R.id.Radio_button_three);
			radioFour = (RadioButton)findViewById(R.id.Radio_button_four);
			// All four segments start hidden.
			radioOne.setVisibility(View.GONE);
			radioTwo.setVisibility(View.GONE);
			radioThree.setVisibility(View.GONE);
			radioFour.setVisibility(View.GONE);
			// appData must be assigned before the listener is attached below, because a checked
			// change calls refreshScoreCard, which reads appData.
			appData = (UserSession) getIntent().getSerializableExtra("AppGetterSetters");
			challengeType = getIntent().getStringExtra("challenge_type_name");
			challengeId = String.valueOf(appData.getSessionId());
			radioGroup.setOnCheckedChangeListener(this);
			// If this changes the checked state, it fires onCheckedChanged, which sets
			// selectedRadio to 1 and posts a refresh.
			radioOne.setChecked(true);
			noteLayout = (LinearLayout)findViewById(R.id.note_layout);
			sectionText = (TextView)findViewById(R.id.list_item_section_text);
			header = (Header) findViewById(R.id.header);
			header.setup(activity, getResources().getString(R.string.full_scorecard_title));
			challengeLayout.setVisibility(View.GONE);
			scoreCardList.setVisibility(View.VISIBLE);
			selectedRadio=1;
			ArrayList<String> values = new ArrayList<String>();
			values.add(appData.getFixtureId());
			// Requests page 1 for the fixture, passing the fixture id as the only request value,
			// plus the session id string and the whole session object.
			scoreService.performGetScoreCard(pageNumber, appData.getFixtureId(), false, values, challengeId, appData);
			scoreCardList.setOnRefreshListener(new FullScoreCardRefreshListener(this));
			dismissProgressDialog();
		}
		catch (Exception e) 
		{
			// Any exception skips the remaining setup steps, so later views or listeners may stay
			// unset.
			e.printStackTrace();
		}
	}
	
	/**
	 * Handles activity destruction.
	 */
	@Override
	protected void onDestroy() {
		try
		{
			super.onDestroy();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Handles activity start.
	 */
	@Override
	protected void onStart() {
		try
		{
			super.onStart();
			isVisible = true;
			// onStart follows onCreate, so a fresh launch schedules the poll once per start.
			scheduleRefresh();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void scheduleRefresh()
	{
		try
		{
			// The check ignores case; a null challenge type throws here and is caught, so no poll
			// is scheduled.
			if(!challengeType.equalsIgnoreCase(getResources().getString(R.string.finished_challenges)) 
					&& !challengeType.equalsIgnoreCase(getResources().getString(R.string.finished_schedules)))
			{
				refreshRunnable = new FullScoreCardPollTask(this);
				// 12000 ms is 12 seconds; the task is posted once from here.
				handler.postDelayed(refreshRunnable, 12000);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Handles activity stop.
	 */
	@Override
	protected void onStop() {
		try
		{
			isVisible = false;
			if(handler!=null)
			{
				// Removes the pending poll so it cannot fire after the screen stops;
				// refreshScoreCard is also suppressed because isVisible is now false.
				handler.removeCallbacks(refreshRunnable);
			}
			super.onStop();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) 
	{
		try
		{
			switch (checkedId) 
		    {
			case R.id.Radio_button_one:
				selectedRadio = 1;
				break;
			case R.id.Radio_button_two:
				selectedRadio = 2;
				break;
			case R.id.Radio_button_three:
				selectedRadio = 3;
				break;
			case R.id.Radio_button_four:
				selectedRadio = 4;
				break;
	
			// An unknown id leaves selectedRadio unchanged, yet the refresh below still runs.
			default:
				break;
		    }
		    refreshScoreCard();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
