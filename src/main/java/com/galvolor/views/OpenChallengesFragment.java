/*
 * Shows a pull-to-refresh list of the user's ended challenges, ten per page. onCreateView stores
 * the host activity, the services and the list view in static fields, wires LoadMoreListener and
 * PullRefreshListener, starts loading page 1, and at once shows cached results from challenge file
 * 2 if that file is not blank. showChallenges posts rows to the main thread only while the static
 * isVisible flag is true; onStart, onStop and setUserVisibleHint keep that flag.
 */
package com.galvolor.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.Objects;

public class OpenChallengesFragment extends Fragment implements View.OnClickListener  {
	View rootView;
	/**
	 * 1-based page of the last request; reset to 1 on create and on pull refresh, and incremented
	 * by LoadMoreListener.
	 */
	int pageNumber=1;
	private static String TAG="OpenChallengesFragment";
	public static Activity hostActivity;
	static PullToRefreshListView challengeList;
	static List challenges;
	static com.galvolor.old.OpenChallengesFragment adapter;
	static com.galvolor.data.ChallengeController service;
	static com.galvolor.data.LoginController userService;
	Handler handler;
	public static Handler mainHandler;
	/**
	 * Static, so it reflects whichever instance last started, stopped or changed visibility.
	 */
	private static boolean isVisible=false;
	
	public static void refreshChallenges(){
		try 
		{
			if(isVisible){
				// Stops the pull-to-refresh spinner; skipped while the page is hidden.
				challengeList.onRefreshComplete(); 
				}
			}
		catch (Exception error)
		{
			error.printStackTrace();
		}
	}
	
	public static void showChallenges(List challenges){
		try {
			if(mainHandler==null){
				// Created on first use on the main looper, so callers on any thread get their rows
				// applied on the UI thread.
				mainHandler=new Handler(Looper.getMainLooper());
			}
		if(isVisible){
			
			mainHandler.post(new PopulateChallengeListRunnable( challenges));
			}
		} 
		catch (Exception error) 
		{
			
			error.printStackTrace();
		}
	}
	
	
	
	public void loadChallenges(int page,int size,String filter,boolean ended,boolean future,String bySearchTerm){
		try 
		{
			// The service receives the request parameters first, with the user id as filter, and
			// then ChallengeListTask runs with that same service. Any exception is printed and
			// nothing loads.
			service.getEndedChallenges(page, size, filter, ended, future, bySearchTerm);
			new com.galvolor.data.ChallengeListTask(Objects.requireNonNull(service),2,1).execute(new Context[]{hostActivity});
		} catch (Exception error) 
		{
			
			error.printStackTrace();
		}
	}
	
	
	@Override
	public void onClick(View view) {
		
		try
		{
			view.getId();
		}
		catch(Exception error){
			error.printStackTrace();
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.my_funtasy_my_challenge, container,false);
		try
		{
			hostActivity= (Activity) rootView.getContext();
			handler= new Handler();
			
			isVisible=true;
			NetworkChecker.isOnline(hostActivity, true);
			pageNumber=1;
			adapter=new com.galvolor.old.OpenChallengesFragment();
			service= com.galvolor.data.ChallengeController.getInstance(getActivity());
			userService= com.galvolor.data.LoginController.getInstance(getActivity());
			challengeList= (PullToRefreshListView)rootView.findViewById(R.id.challenge_list);
			challengeList.setOnLastItemVisibleListener(new LoadMoreListener(this));
			challengeList.setOnRefreshListener(new PullRefreshListener(this));
			
	        
	        loadChallenges(pageNumber, 10, service.getUserId(),true,false,"");
	        // Cached rows appear before the page-1 task completes; a blank file shows nothing.
	        if(!service.readChallengeFile(2).trim().equalsIgnoreCase("")){
				challenges=service.parseScorecardJson(service.readChallengeFile(2),0);
				showChallenges(challenges);
			}
		}
		catch(Exception error){
			error.printStackTrace();
		}
		
		return rootView;
	}
	
	
	/**
	 * Fragments need a public no-argument constructor so the system can recreate them.
	 */
	public OpenChallengesFragment(){
		
	}

@Override
public void onResume() {
	super.onResume();
}

@Override
public void onStart() {
	
	try
	{
		super.onStart();
		isVisible=true;
		
	}
	catch(Exception error){
		error.printStackTrace();
	}
}


@Override
public void onStop() {
	try
	{
		isVisible=false;
		super.onStop();
	}
	catch(Exception error){
		error.printStackTrace();
	}
}

@Override
public void setUserVisibleHint(boolean visibleToUser) {
try{
	super.setUserVisibleHint(visibleToUser);
	isVisible=visibleToUser;
	if(visibleToUser){
		// Each time this page becomes visible, the back stack is popped with flag 1; if the
		// fragment manager is null, the exception is only printed.
		getFragmentManager().popBackStack(null, 1);
		
	}
}
catch(Exception error){
	error.printStackTrace();
}
}
	
}
