/*
 * Fetches one fixture schedule in the background, parses it into the matching MatchCenterActivity
 * list, saves the raw text, then redraws on the UI thread. scheduleType picks the feed: 1 is
 * ongoing, 2 is recent, and other values use upcoming. A progress dialog is shown in onPreExecute
 * and dismissed when the redraw step begins.
 */
package com.galvolor.old;

import android.content.Context;
import android.os.AsyncTask;

import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;

class ScheduleLoadTask extends AsyncTask
{
	final MatchCenterActivity matchCenter;
	/**
	 * The same value chooses the fetch and parse step and later the redraw step; 0, 1 and 2 each
	 * map to one schedule type in both steps.
	 */
	int scheduleType;
	
	ScheduleLoadTask(MatchCenterActivity matchCenter,int scheduleType)
	{
		this.matchCenter=matchCenter;
		this.scheduleType = scheduleType;
	}

	//-- fetchSchedules should be triggered from the task execution
	protected String fetchSchedules(Context... paramsCtx)
	{
		// Stays empty if the fetch throws before assigning, so the redraw step still runs with ""
		// as its input.
		String result = "";
		try
		{
			AppLogger.logDebug(MatchCenterActivity.TAG,"doInBackground","funtasyloading", "doInBackground");
			if(scheduleType == 1)
			{
				// Each URL passes through addCacheBuster before the fetch, and the reply is
				// unescaped before it is parsed.
				result = CommonUtilities.fetchUrlContent(MatchCenterActivity.activity, CommonUtilities.addCacheBuster("http://f.fixtures.example/schedules/ongoingschedules.txt"));
				result = CommonUtilities.unescapeJsonString(result);
				MatchCenterActivity.liveFixtures = MatchCenterActivity.fixtureRepository.parseOngoingFixtures(result,0);
			}
			else if(scheduleType == 2)
			{
				result = CommonUtilities.fetchUrlContent(MatchCenterActivity.activity, CommonUtilities.addCacheBuster("http://f.fixtures.example/schedules/recentschedules.txt"));				 
				result = CommonUtilities.unescapeJsonString(result);
                 
				MatchCenterActivity.recentFixtures = MatchCenterActivity.fixtureRepository.parseFinishedFixtures(result,0);
			}
			else
			{
				result = CommonUtilities.fetchUrlContent(MatchCenterActivity.activity, CommonUtilities.addCacheBuster("http://f.fixtures.example/schedules/upcomingschedules.txt"));
  		        result = CommonUtilities.unescapeJsonString(result);
				MatchCenterActivity.upcomingFixtures = MatchCenterActivity.fixtureRepository.parseUpcomingFixtures(result);
			}
			
			// The fixture file is saved only when the fetch and parse succeed, and it holds the
			// unescaped text.
			MatchCenterActivity.fixtureRepository.saveFixtureFile(scheduleType,result);
			
		}
		catch(Exception e)
		{
			AppLogger.logError(MatchCenterActivity.TAG,"performGetMyPurchasesTask","",e);
		}
		return result;
	}

	protected void handleSchedules(String result)
	{
		try
		{
			// Runs on the UI thread, since onPostExecute delegates here; the dialog is dismissed
			// before the list is redrawn.
			super.onPostExecute(result);
			AppLogger.logDebug(MatchCenterActivity.TAG, "onPostExecute", "funtasyloading",
					"onPostExecute");
			MatchCenterActivity.dismissProgressDialog();
			// Type 0 draws upcoming fixtures, type 1 live fixtures, and any other type recent
			// fixtures.
			if (scheduleType == 0)
			{
				MatchCenterActivity.populateUpcomingFixtures();
			} 
			
			else if (scheduleType == 1) 
			{
				MatchCenterActivity.populateLiveFixtures();
			} 
			else 
			{
				MatchCenterActivity.populateRecentFixtures();
			}
		} catch (Exception ex) {
			AppLogger.logError(MatchCenterActivity.TAG, "onPostExecute()", "", ex);
		}
	}
	
	@Override
	protected Object doInBackground(Object... paramsCtx)
	{
		// The cast succeeds only when execute receives an array whose runtime type is Context[],
		// such as new Context[]{ctx}; passing contexts as plain varargs to this raw task would
		// build an Object[] and throw ClassCastException.
		return fetchSchedules((Context[]) paramsCtx);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		handleSchedules((String) result);
	}

	@Override
	protected void onPreExecute()
	{
		try
		{
			super.onPreExecute();
			MatchCenterActivity.showProgressDialog();
		}
		catch(Exception e)
		{
			AppLogger.logError("BuyCreditsController","onPreExecute", "", e);
		}
	}
}
