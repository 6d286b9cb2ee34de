/*
 * Shows the user's point transactions in a pull-to-refresh list, keeping its state in static
 * fields. onCreateView sets the service, the list view and the activity. Then refreshRecords takes
 * the service's lists and builds a new MyRecordListAdapter, and afterwards page 1 is requested.
 */
package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvolor.adapters.MyRecordListAdapter;
import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.NetworkChecker;
import com.galvolor.data.MyRecordController;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class PointLedgerFragment extends Fragment {
	public static Activity activity;
	static MyRecordController ledgerService;
	public static PullToRefreshListView ledgerList;
	public static ArrayList ledgerItems;
	public static ArrayList ledgerDates;
	public static ArrayList ledgerTypes;
	public static ArrayList ledgerAmounts;
	public static ArrayList ledgerNotes;
	public static ArrayList ledgerBalances;
	public static ArrayList ledgerDetails;
	static MyRecordListAdapter ledgerAdapter;
	View rootView;
	int pageNumber=1;

	public static void refreshRecords(){
		
		try
		{
			
			// loadRecords fills the service's lists; each static field below ends up referring to
			// the service's own list, so later changes there show here too.
			ledgerService.loadRecords();			
			ledgerItems=new ArrayList();
			ledgerDates=new ArrayList();
			ledgerAmounts=new ArrayList();
			ledgerNotes=new ArrayList();
			ledgerTypes=new ArrayList();
			ledgerDetails=new ArrayList();
			ledgerBalances=new ArrayList();
			ledgerItems=ledgerService.transactionIds;
			ledgerDetails=ledgerService.transactionTypeIds;
			ledgerNotes=ledgerService.descriptions;
			ledgerDates=ledgerService.oppositeUserNames;
			ledgerAmounts=ledgerService.opponentProfilePics;
			ledgerTypes=ledgerService.createdOnDates;
			ledgerBalances=ledgerService.transactionTypeImages;
			
		    // Without transaction types, no adapter is built and the list keeps its old one.
		    if(ledgerDetails!=null){
			// Saved before setAdapter because replacing the adapter would otherwise lose the
			// scroll position and selection.
			Parcelable state = ledgerList
					.getRefreshableView().onSaveInstanceState();
			// The rows read the lists the way BuyCreditsActivity shows them: the type picks
			// debit or credit, the team names are the title.
			ledgerAdapter = new MyRecordListAdapter(activity);
			ledgerAdapter.transactionTypes = ledgerDetails;
			ledgerAdapter.lostPoints = ledgerService.debits;
			ledgerAdapter.pointsValues = ledgerService.credits;
			// Through ledgerDates, ledgerTypes and ledgerNotes, the adapter gets oppositeUserNames
			// as opponent names, createdOnDates as date times and descriptions as match names.
			ledgerAdapter.opponentNames = ledgerDates;
			ledgerAdapter.dateTimes = ledgerTypes;
			ledgerAdapter.matchTitles = ledgerService.teamNames;
			ledgerAdapter.matchNames = ledgerNotes;
			ledgerList.setAdapter(ledgerAdapter);
			// Restore previous state (including selected item index and scroll position)
            ledgerList.getRefreshableView().onRestoreInstanceState(state);
		    }
		}
		catch(Exception error){
			AppLogger.logError("MyRecordController", "GetMyRecords", "", error);
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.point_ledger, container,false);
		try
		{
			// The service, the list view and the activity must be set before refreshRecords, which
			// uses all three. Errors are logged rather than thrown, so the view is still returned.
			ledgerService=MyRecordController.getInstance(getActivity());
			ledgerList= (PullToRefreshListView)rootView.findViewById(R.id.transactions_list);
			activity= (Activity) rootView.getContext();
			NetworkChecker.isOnline(activity, true);
			refreshRecords();
			// pageNumber stays 1 within this class, so this asks for the first page.
			ledgerService.fetchRecordPage(pageNumber);
			ledgerList.setOnRefreshListener(new PullToRefreshListener(this));
			
		}
		catch(Exception error){
			AppLogger.logError("MyRecordFragment", "onCreateView", "", error);
		}
		
		return rootView;
	}
	
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser){
	try{
	// Only forwards to the superclass, logging any exception instead of throwing it.
	super.setUserVisibleHint(isVisibleToUser);
	}catch (Exception error){
		AppLogger.logError("MyRecordFragment", "setUserVisibleHint", "", error);
	}
	}
	
	}
