/*
 * Fragment that shows a paged list of upcoming challenges, 10 records per page. Most of its state
 * is static, so static entry points such as refreshScreen, handleChallengeResponse and
 * updateChallengeList can be called from elsewhere to rebuild the list. onCreateView wires the
 * repositories, clears notifications, attaches load-more and pull-to-refresh listeners and loads
 * page 1. Rebuilds are posted to a main-looper handler as UpcomingChallengeListUpdater, which
 * reads the static fields. A one-minute periodic refresh starts in onStart and whenever the
 * fragment becomes visible, and stops in onStop and when it is hidden.
 */
package com.galvolor.old;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.LoginController;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpcomingChallengeFragment extends Fragment implements View.OnClickListener {	
	/**
	 * One-based page number: reset to 1 by onCreateView and pull-to-refresh, and increased by one
	 * each time the last list item becomes visible.
	 */
	int pageNumber = 1;
	View rootView;	
	
	private static String tag ="UpComingChallengeFragment";
	static ChallengeController challengeRepository;
	static LoginController userRepository;
	/**
	 * Shared across all instances; set true in onCreateView and by setUserVisibleHint. It gates
	 * list rebuilds and response toasts.
	 */
	static boolean isVisible ;
	
	static PullToRefreshListView challengeListView;
	static List challenges; 
	
	/**
	 * Bound to the main looper when created lazily here; if another class assigns it first, that
	 * handler is used instead.
	 */
	public static Handler uiHandler;
	static UserSession appConfig;	
	public static Activity hostActivity; 
	static UpcomingChallengeFragment instance;
	/**
	 * Instance handler for the periodic task; new Handler() binds to the looper of the creating
	 * thread, which is the UI thread in onCreateView.
	 */
	Handler handler; 
	Runnable refreshTask;
	
	/**
	 * Static, so the last fragment built with a type sets it for every instance. The updater
	 * treats Accept_Challenge, with case ignored, as the by-user list.
	 */
	static String filterType="";
	
	public UpcomingChallengeFragment()
	{
		
	}
	public UpcomingChallengeFragment(String ptype)
	{
		filterType=ptype;		
	}	
	
	/**
	 * Takes two main-thread hops: RefreshScreenTask checks isVisible and calls
	 * updateChallengeList, which checks again and posts the actual rebuild.
	 */
	public static void refreshScreen()
	{
		try{
			if(uiHandler ==  null){
				Log.e("FuntasyTest", "UIHandler is null");
				uiHandler = new Handler(Looper.getMainLooper());

			}

			RefreshScreenTask runnab = new RefreshScreenTask();
			uiHandler.post(runnab);
		}catch(Exception ex){
			AppLogger.logError(tag, "refreshScreen", "", ex);
		}
	}
	public static void showToast(String msg,Activity activity){
    	try{
    		ToastUtil.showToast(activity, msg, Toast.LENGTH_SHORT);    	
	    }catch(Exception ex){
	    	ex.printStackTrace();
	    }
    }	
	/**
	 * Expects the first list element to be a HashMap whose codeValue "0" means success. For
	 * example, codeValue "0" with requestType "deny" shows the rejected toast and then rebuilds
	 * the list and header. Any other request type gets the deleted toast, a non-zero code shows
	 * errorMsg, and an empty list shows Request Failed. Nothing happens while the fragment is not
	 * visible.
	 */
	public static void handleChallengeResponse(ArrayList respList, String requestType,Activity activity){
		try{	
			if(isVisible){
				if(respList.size()>=1){
					HashMap res = (HashMap) respList.get(0);
					String code = (String)res.get("codeValue");
					if(code.equalsIgnoreCase("0")){
						
						if(requestType.equalsIgnoreCase("deny")){
							ToastUtil.showToast(activity, activity.getResources().getString(R.string.challenge_rejected_successfully), Toast.LENGTH_SHORT);    
						}else{
							ToastUtil.showToast(activity, activity.getResources().getString(R.string.challenge_deleted_successfully), Toast.LENGTH_SHORT);    
						}
						onChallengeRemoved(requestType,activity);						
					}else{
						showToast((String)res.get("errorMsg"),activity);	
					}
				}else{
					showToast("Request Failed",activity);
				}	
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}			
		
	}
	/**
	 * Creates the main-looper handler on first use so callers from any thread get the rebuild
	 * posted to the UI thread.
	 */
	public static void updateChallengeList(){
		try{
			if(isVisible){
				if(uiHandler ==  null){
					uiHandler = new Handler(Looper.getMainLooper());
				}	
				UpcomingChallengeListUpdater updt = new UpcomingChallengeListUpdater();
				uiHandler.post(updt);	
			}	
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	/**
	 * Rebuilds the challenge list and then refreshes the header on UpcomingChallengesActivity.
	 */
	public static void onChallengeRemoved(String requestType,Activity activity)
	{
		updateChallengeList();
		UpcomingChallengesActivity.refreshHeader();	
		
	}
	/**
	 * Creates the handler if it is missing, then posts a new PeriodicRefreshTask 60000 ms ahead
	 * and stores it in refreshTask, the runnable that onStop and setUserVisibleHint remove.
	 */
	private void startPeriodicRefresh(){
			if(handler ==null){
				handler = new Handler();
			}
			
			try{
				refreshTask =  new PeriodicRefreshTask(this);
				handler.postDelayed(refreshTask, 60000);
			}catch(Exception ex){
				ex.printStackTrace();
			}
	}
		
	/**
	 * Delegates unchanged to requestChallenges, which passes every argument to the challenge
	 * repository.
	 */
	public void loadChallenges(int pageNumber,int noOfRecords,String userID,boolean showProgress,
			boolean fromServer,String status){
		requestChallenges(pageNumber, noOfRecords, userID, showProgress, fromServer, status); 
	}
	
	public void requestChallenges(int pageNumber,int noOfRecords,String userID, boolean showProgress,
			boolean fromServer,String status){
		challengeRepository.getUpcomingChallenges(pageNumber,noOfRecords,userID, showProgress,fromServer,status); 
	}	

	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
	
		}
	}	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {								
			rootView =  inflater.inflate(R.layout.my_funtasy_my_challenge, container, false);
			try{
			// The host activity comes from the inflated view's context and is kept statically for
			// the updater and the toasts.
			hostActivity = (Activity) rootView.getContext();
			appConfig=UserSession.getInstance();
			instance = new UpcomingChallengeFragment();
			isVisible = true;
			challengeRepository = ChallengeController.getInstance(getActivity());
			userRepository = LoginController.getInstance(getActivity());
			// Opening the screen zeroes both notification counters and cancels every notification
			// this app has posted.
			CommonUtilities.setNotificationCount(0);
			CommonUtilities.setAcceptedNotificationCount(0);			
		 	NotificationManager  mNotificationManager = (NotificationManager) hostActivity.getSystemService(Context.NOTIFICATION_SERVICE);
	    	mNotificationManager.cancelAll();		 
			pageNumber = 1;
			handler = new Handler();
			challengeListView =(PullToRefreshListView) rootView.findViewById(R.id.challenge_list);
			// Load-more adds one to pageNumber; pull-to-refresh sets it back to 1. Both request 10
			// records.
			challengeListView.setOnLastItemVisibleListener(new UpcomingChallengeLoadMoreListener(this));
			challengeListView.setOnRefreshListener(new PullRefreshListener(this));			
			// Requests page 1, then also posts a rebuild from the repository's current rows.
			this.loadChallenges(pageNumber, 10, challengeRepository.getUserId(),true,false,"");
			updateChallengeList();
			}catch(Exception ex){
				ex.printStackTrace();
			}
			return rootView;		
			
	}
	
	@Override
	public void onResume(){
		try{	
			super.onResume();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Pairs with onStop: the list is rebuilt and the periodic refresh starts each time the
	 * fragment becomes started.
	 */
	@Override
	public void onStart(){
		super.onStart();
		this.updateChallengeList();	
		this.startPeriodicRefresh();
	}	

	@Override 
    public void onStop() {    	
    	if(handler != null){
    		handler.removeCallbacks(refreshTask);
    	}
        super.onStop();
    }
    
    /**
     * Writes the static isVisible through this, which affects every instance. If it is called
     * before onCreateView, startPeriodicRefresh creates the missing handler.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    	try{    		
    		super.setUserVisibleHint(isVisibleToUser);    		   		
    		this.isVisible = isVisibleToUser;
    		
    		if (this.isVisible) {     		    			
    			updateChallengeList();	
    			startPeriodicRefresh();
            }else{
            	if(handler != null){
            		handler.removeCallbacks(refreshTask);
            	}
            }
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
    }	
	
}
