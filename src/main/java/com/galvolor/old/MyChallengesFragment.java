/*
 * Shows the user's challenges in a pull-to-refresh list and keeps it current while the fragment is
 * active. Most state is static, so callbacks outside the fragment reach the list view, controllers
 * and host activity without an instance. Loads ask the server through challengeStore when online,
 * and drawing always reads the cached challenge file through parseScorecardJson. The list is
 * redrawn by posting ChallengeListUpdater to the main thread. isActive gates every redraw and
 * timer: onStart and a visible hint set it and schedule the polls, while onStop and a hidden hint
 * clear it and cancel them.
 */
package com.galvolor.old;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galvolor.adapters.SectionedAdapter;
import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.ChallengeListTask;
import com.galvolor.data.LoginController;
import com.galvolor.views.MyFuntasyActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyChallengesFragment extends Fragment
{	
	View rootView;
	static ChallengeController challengeStore;
	private static String logTag = "MyChallengesFragment";
	/**
	 * Checked before each redraw, poll and action response; while false, updates are dropped, not
	 * queued.
	 */
	public static boolean isActive = false;
	/**
	 * 1-based page for paged loads; load-more raises it, and refresh or becoming visible resets it
	 * to 1.
	 */
	int pageNumber = 1;
	static PullToRefreshListView challengeListView;
	/**
	 * Last challenge list parsed from the cached file; ChallengeListRefresher redraws from it.
	 */
	static List challengeItems;
	static List upcomingChallenges;
	static SectionedAdapter listAdapter;
	static MyChallengesFragment fragmentInstance;
	public static Activity hostActivity;
	static LoginController userStore;
	static UserSession appState;
	/**
	 * Created lazily by schedulePoll on the calling thread, which must have a looper;
	 * scheduleRefresh reuses it, so schedulePoll must run first.
	 */
	Handler pollHandler;
	Runnable pollRunnable;
	Runnable refreshRunnable;
    /**
     * Bound to the main looper, so redraws posted from any thread run on the UI thread.
     */
    public static Handler mainHandler;

	/**
	 * Posts a ChallengeListRefresher, which in turn calls updateMyChallengesList and posts the
	 * actual redraw, so the list updates two main-thread turns later.
	 */
	public static void refreshScreen()
	{
		try
		{
            if(mainHandler == null){
                mainHandler = new Handler(Looper.getMainLooper());
            }

			// Post a command to the UI thread to refresh the challenge list
			mainHandler.post(new ChallengeListRefresher());
			
		} 
		catch (Exception e)
		{
			AppLogger.logError(logTag, "refreshScreen", "", e);
		}
	}
		
	public static void showToast(String message, Activity hostActivity){
		try
		{
			ToastUtil.showToast(hostActivity, message, Toast.LENGTH_SHORT);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads only the first response map: codeValue "0" means success, for which it toasts a
	 * message chosen by the action, then redraws from the cache; any other code shows that map's
	 * errorMsg, and an empty list shows "Request Failed".
	 */
	public static void handleChallengeActionResponse(ArrayList responseList, String challengeAction, final Activity hostActivity){

		try{
			
			if(isActive){
				
				if(responseList.size() >= 1){
					String code = (String) ((HashMap)responseList.get(0)).get("codeValue");
					if(code.equalsIgnoreCase("0")){
						String message = "";
						// Any action other than "deny", in any case, gets the deleted message.
						if(challengeAction.equalsIgnoreCase("deny"))
						{
							message = hostActivity.getResources().getString(R.string.challenge_rejected_successfully);
						}
						else{
							message = hostActivity.getResources().getString(R.string.challenge_deleted_successfully);
						}
						
						ToastUtil.showToast(hostActivity, message, Toast.LENGTH_SHORT);
						refreshAfterAction(challengeAction, hostActivity);
					}
					else{
						String message = (String) ((HashMap)responseList.get(0)).get("errorMsg");
						showToast(message, hostActivity);
					}
				}
				else{
					String message = "Request Failed";
					showToast(message, hostActivity);
				}
				
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Does nothing while inactive; otherwise hands the list to a ChallengeListUpdater on the main
	 * thread.
	 */
	public static void updateMyChallengesList(List challenges){
		try
		{
			if(isActive){
                if(mainHandler == null){
                    mainHandler = new Handler(Looper.getMainLooper());
                }

                // Post a command to the UI thread to refresh the challenge list
                mainHandler.post(new ChallengeListUpdater(challenges));
			}
		}
		catch (Exception e){
			AppLogger.logError(logTag, "updateMyChallengesList" , "", e); 
		}
	}
	
	public static void refreshAfterAction(String challengeAction, final Activity hostActivity){
		try{
			
			// Rereads the cached challenge file into challengeItems, then redraws the list from it.
			challengeItems = challengeStore.parseScorecardJson(challengeStore.readChallengeFile(1), 0);
			updateMyChallengesList(challengeItems);
			// The host activity's header is reset after the list redraw is posted.
			MyFuntasyActivity.resetHeader();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Schedules one AutoRefreshRunnable 12 seconds out; the field holds only the latest runnable,
	 * and only that one is removed on stop or hide.
	 */
	private void schedulePoll(){

		try{
			if(MyChallengesFragment.isActive){
               if(pollHandler == null){
                   pollHandler = new Handler();
               }
                pollRunnable = new AutoRefreshRunnable(this);
               
               pollHandler.postDelayed(pollRunnable, 12000);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Schedules one PollRunnable 60 seconds out on the same handler; if pollHandler is still null,
	 * the exception is caught and nothing is scheduled.
	 */
	private void scheduleRefresh(){

		try{
			if(MyChallengesFragment.isActive){
            	  refreshRunnable = new PollRunnable(this); 
                pollHandler.postDelayed(refreshRunnable, 60000);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	// Call this method to fetch the request from the server and populate on the screen essentially
	public void loadMyChallenges(int pn, int numOfRows, String userId, boolean showOngoingChallenges, boolean showPendingChallenges, String fixtureId) 
	{
		try
		{
			// this will make a request to the server and process the response 
			
			requestChallengesFromServer(pn, numOfRows, userId, showOngoingChallenges, showPendingChallenges, fixtureId);
			
			// this will fetch the contents from the local cache and populate on the screen
			
			fetchChallenges(pn, numOfRows, userId, showOngoingChallenges, showPendingChallenges, fixtureId);
		} 
		catch (Exception e)
		{
			AppLogger.logError(logTag, "loadMyChallenges", "", e);
			
		}
	}
	
	/**
	 * Passes the paging and filter arguments to challengeStore.getUpcomingChallenges unchanged.
	 */
	public void fetchChallenges(int pn, int numOfRows, String userId, boolean showOngoingChallenges, boolean showPendingChallenges, String fixtureId){
		
		try{
			
			challengeStore.getUpcomingChallenges(pn,numOfRows,userId,showOngoingChallenges,showPendingChallenges,fixtureId);
		}
		catch(Exception e){
			AppLogger.logError(logTag, "loadMyChallenges", "", e);
		}
	}
	
	/**
	 * Offline, nothing happens. Online, it sets up challengeStore with the arguments, then runs a
	 * ChallengeListTask with the host activity as its only context.
	 */
	public void requestChallengesFromServer(int pn, int numOfRows, String userId, boolean showOngoingChallenges, boolean showPendingChallenges, String fixtureId){
		
		try{
			
			if(NetworkChecker.isOnline(getActivity(), true)){
				// this will initialize the Controller object and sets the initial values
				 challengeStore.getOngoingChallenges(pn,numOfRows,userId,showOngoingChallenges,showPendingChallenges,fixtureId);
				new ChallengeListTask(challengeStore,1,1).execute(new Context[]{hostActivity});
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.my_funtasy_my_challenge, container, false);
		
		try
		{
			// The static host activity is replaced by each new view, so static callers always use
			// the latest one.
			hostActivity = (Activity) rootView.getContext();
			NetworkChecker.isOnline(hostActivity, true);

			fragmentInstance = new MyChallengesFragment();
			
			appState = UserSession.getInstance();
                
            // Opening the list clears both notification counters and every notification this app
            // posted.
            CommonUtilities.setNotificationCount(0);
            CommonUtilities.setAcceptedNotificationCount(0);
            NotificationManager nm = (NotificationManager)hostActivity.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancelAll();
                
            // this will initialize the Controller object and sets the initial values
			challengeStore = ChallengeController.getInstance(getActivity());
			userStore = LoginController.getInstance(getActivity());
			
			challengeListView = (PullToRefreshListView) rootView.findViewById(R.id.challenge_list);
			
		    challengeListView.setOnLastItemVisibleListener(new ChallengeLoadMoreListener(this));

		    challengeListView.setOnRefreshListener(new ChallengeRefreshListener(this));

			// The first load always asks for page 1 with 10 ongoing rows and no fixture filter.
			loadMyChallenges(pageNumber, 10, challengeStore.getUserId(), true, false, "");
			challengeItems = challengeStore.parseScorecardJson(challengeStore.readChallengeFile(1), 0);
			
			// This redraw is posted only if isActive is already true; otherwise onStart draws the
			// list once it sets the flag.
			updateMyChallengesList(challengeItems);
		} 
		catch (Exception e)
		{
			AppLogger.logError(logTag, "onCreateView", "", e);
		}
		return rootView;
	}
	
	@Override
	public void onResume()
	{
		try
		{
			super.onResume();
		}
		catch(Exception e){
			AppLogger.logError(logTag, "onResume", "", e);
		}
	}
	
	@Override
	public void onStart(){
		try{
			super.onStart();
			// The flag is set before the redraw and the polls, because each of them returns early
			// while it is false.
			isActive = true;
			challengeItems = challengeStore.parseScorecardJson(challengeStore.readChallengeFile(1), 0);
			updateMyChallengesList(challengeItems);
			schedulePoll();
			scheduleRefresh();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onStop(){
		try{
			// Both pending polls are cancelled before the flag is cleared; a runnable already
			// running still sees the flag as it was.
			if(pollHandler != null){
				pollHandler.removeCallbacks(pollRunnable);
				pollHandler.removeCallbacks(refreshRunnable);
			}
			isActive = false;
			super.onStop();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) 
	{
		try
		{
			super.setUserVisibleHint(isVisibleToUser);
			
			// The flag follows visibility; the else branch sets it false again explicitly.
			isActive = isVisibleToUser;
			
			if(isVisibleToUser)
			{
				// Becoming visible starts paging over from page 1 and restarts both timers.
				pageNumber = 1; 
				
				schedulePoll();
				scheduleRefresh();
			}
			else
			{
			   isActive = false;
				
				// Remove the runnable from the handler queue since the visibility 
				// was set to false and this fragment is no longer in use 
				if(pollHandler != null){
					pollHandler.removeCallbacks(pollRunnable);
					pollHandler.removeCallbacks(refreshRunnable);
				}
			}
		}
		catch(Exception e){
			AppLogger.logError(logTag, "setUserVisibleHint", "", e);
		}
	}
	
	
}
