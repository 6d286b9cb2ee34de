/*
 * Replaces the adapter of OpenChallengesFragment's static list with one built from the given
 * challenge rows, keeping the list's scroll position. showChallenges posts it to the main looper.
 */
package com.galvolor.views;

import android.os.Parcelable;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;

import java.util.List;

class PopulateChallengeListRunnable implements Runnable {
	PopulateChallengeListRunnable(List challenges)
	{ 
		this.challenges=challenges;
		
	}
	
	@Override
	public void run() {
		try 
		{
			Parcelable state = OpenChallengesFragment.challengeList
					.getRefreshableView().onSaveInstanceState();
			// from and to are parallel arrays of 14 entries each: the row value under the i-th key
			// goes to the i-th view. So "ChallengerUserName" fills team1_name and
			// "challengerResult" fills challenger_result_text_txt.
			String[] from = new String[]{"ChallengerUserName","RecipientUserName","fixture_loc_date","note","score_team1_name","score_team2_name","team1_score","team2_score","ChallengerPicture","RecipientPicture",
					"TotalBetPoints","ChallengerFunScore","RecipientFunScore","challengerResult"
					};
			int[] to = new int[]{R.id.team1_name,R.id.team2_name,R.id.fixture_loc_date_txt,R.id.fixture_note_txt,R.id.versus_team1_name_txt,R.id.versus_team2_name_txt,R.id.versus_team1_score_txt,
					R.id.versus_team2_score_txt,R.id.team1_img,R.id.team2_img,R.id.bet_points_txt,R.id.team1_funtasy_score,R.id.team2_funtasy_score,R.id.challenger_result_text_txt
			};
			com.galvolor.old.challenge.ImageSimpleAdapter adapter=new com.galvolor.old.challenge.ImageSimpleAdapter(OpenChallengesFragment.hostActivity, challenges, R.layout.live_schedule_list_item,
					from, to,1,2,1,OpenChallengesFragment.hostActivity.getResources().getString(R.string.finished_challenges));
			
			OpenChallengesFragment.challengeList.setAdapter(adapter);
			// Restore previous state (including selected item index and scroll position)
            OpenChallengesFragment.challengeList.getRefreshableView().onRestoreInstanceState(state);
            
		} 
		catch (Exception error) 
		{
			// Failures are logged with empty tags and not rethrown.
			AppLogger.logError("", "", "", error);
		}
	}

	/**
	 * The rows are kept as passed, not copied.
	 */
	final private List challenges;
	}
