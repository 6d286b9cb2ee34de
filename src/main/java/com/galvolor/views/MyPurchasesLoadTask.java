/*
 * Loads the cached challenge list on a background thread and shows it on MyChallengesActivity,
 * with a progress dialog open from onPreExecute until onPostExecute. The raw AsyncTask overrides
 * only cast their arguments and forward to the typed helpers.
 */
package com.galvolor.views;

import android.content.Context;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class MyPurchasesLoadTask extends AsyncTask{

	protected List loadMyPurchases(Context... params) //background
	{
		String challengeJsonText="";
        
		List myChallengesList=new ArrayList();
		try{
			
			
		    // Reads stored challenge file 2, parses it and passes the list to showChallengeItems.
		    // Errors are only logged, so onPostExecute still runs and the dialog is still
		    // dismissed.
		    challengeJsonText=MyChallengesActivity.challengeStore.readChallengeFile( 2);
		    MyChallengesActivity.challengeList=MyChallengesActivity.challengeStore.parseChallengeJson(challengeJsonText, 0);	   			    
			MyChallengesActivity.showChallengeItems(MyChallengesActivity.challengeList);
			}
		catch (Exception error) {
			AppLogger.logError("Funtasy Cricket", "performGetMyPurchasesTask", "", error);
			

		}

		
		// The returned list stays empty; the results reach the screen through the static
		// challengeList.
		return myChallengesList;
	}
	
	protected void deliverResult(List result){ // ui thread
		try
		{
			super.onPostExecute(result);
			  
			  
			MyChallengesActivity.dismissProgressDialog();
							
		}
		catch (Exception error)
		{
			AppLogger.logError("Funtasy Cricket", "onPostExecute()", "", error);
		}
	}
	
	@Override
	protected Object doInBackground(Object... args) {
		
		// The cast needs execute to have been called with a Context array, because that array's
		// runtime type is what arrives here.
		return loadMyPurchases((Context[])args);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		
		deliverResult((List)result);
	}
	
	@Override
	protected void onPreExecute() { //ui thread
		try
		{
			super.onPreExecute();
			MyChallengesActivity.showProgressDialog();
		}
		catch (Exception error)
		{
			AppLogger.logError("BuyCreditsController", "onPreExecute", "", error);
		}
	}	       
}
