/*
 * Fills MyChallengesActivity's shared ongoingChallengeLayout from a list of maps whose values are
 * parsed as JSON, using the static stores and views of MyChallengesActivity as its shared state.
 * For each id in challengeStore.ongoingChallenges it collects the string stored under that id in
 * every map and inflates one row per match. Each row is tagged with its challenge and fixture ids
 * so that OngoingChallengeClickListener can open the details screen. When nothing can be shown it
 * fills noChallengesText instead, and it ends by hiding the progress indicator.
 */
package com.galvolor.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.old.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rebuilds the ongoing-challenges list, keyed by challengeStore.ongoingChallenges, with rows added
 * straight into the shared layout and no card around them. It must run on the UI thread.
 */
class OngoingChallengesPopulator implements Runnable
{
	/**
	 * Maps from challenge ids to JSON strings; run() also stores this list into the static
	 * MyChallengesActivity.challengeList and reads it back from there.
	 */
	private final List challenges;

	OngoingChallengesPopulator(List challenges) 
	{
		this.challenges=challenges;
	}
	
	@Override
	public void run()
	{
		try 
		{
			// Remove existing challenges
			MyChallengesActivity.ongoingChallengeLayout.removeAllViews();
			// Hide the empty-state text and switch off refresh and progress before rebuilding; the
			// empty branches below turn the text back on.
			MyChallengesActivity.noChallengesText.setVisibility(View.GONE);
			MyChallengesActivity.refreshEnabled = false;
			MyChallengesActivity.progressEnabled=false;
			MyChallengesActivity.ongoingChallengeLayout.setVisibility(View.VISIBLE);

			// Rows are drawn only when the user has started (status "5") challenges stored;
			// otherwise the empty-state text is shown, even if challenges is not empty.
			if(MyChallengesActivity.challengeStore.isChallengeRejected(MyChallengesActivity.dataStore.getUserId(), "5"))
			{
				// Runs before ongoingChallenges is read below, so the loop keys come from whatever
				// this call leaves in the store.
				MyChallengesActivity.challengeStore.loadOngoingChallenges(MyChallengesActivity.dataStore.getUserId(), "5");
				MyChallengesActivity.challengeList = challenges;
				if(MyChallengesActivity.challengeList != null && MyChallengesActivity.challengeList.size() != 0)
				{
					 MyChallengesActivity.ongoingChallengeLayout.removeAllViews();
		                // The inflater and the typeface are created once per run and shared by
		                // every row.
		                LayoutInflater inflater = (LayoutInflater) MyChallengesActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		                Typeface robotoCondensed_Bold = Typeface.createFromAsset(MyChallengesActivity.activity.getAssets(), "Roboto-Medium.ttf");

					
					
					
					// An empty key list shows the empty-state text even when the map list has
					// entries.
					if(MyChallengesActivity.challengeStore.ongoingChallenges != null && MyChallengesActivity.challengeStore.ongoingChallenges.size() != 0)
					{
						for (int i=0; i<MyChallengesActivity.challengeStore.ongoingChallenges.size(); i++)
						{
							// arlist gathers every string found for this key, so a key present in
							// several maps yields one row per map.
							ArrayList<String> arlist = new ArrayList<String>();
							ScrollView scrollView;
							LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					        params.setMargins(10, 10, 10, 10);

					        scrollView = new ScrollView(MyChallengesActivity.activity); 
					        scrollView.setLayoutParams(params);
					        
					        View view = new View(MyChallengesActivity.activity);
					        if(view != null)
					        {
					        	ViewParent parent = view.getParent();
					        	if(parent != null)
					        	{
					        		((ViewGroup) parent).removeView(view);
					        	}
					        }

					        JSONObject jobj = null;
					        // jsonString keeps the last match and stays empty when no map has the
					        // key, which skips this key entirely.
					        String jsonString="";
					        
                            for(int j=0; j<MyChallengesActivity.challengeList.size(); j++)
                            {
//								checking the current key against each map
                                if(((HashMap) MyChallengesActivity.challengeList.get(j)).get(MyChallengesActivity.challengeStore.ongoingChallenges.get(i)) != null)
								{
//	                                getting the JSON string for the respective key
								    jsonString = String.valueOf(((HashMap) MyChallengesActivity.challengeList.get(j)).get(MyChallengesActivity.challengeStore.ongoingChallenges.get(i)));
									arlist.add(jsonString);
								}
                            }
							
							// The literal text "null" counts as missing, just like the empty
							// string.
							if(!(jsonString.equalsIgnoreCase("null")) && !(jsonString.equalsIgnoreCase("")))
							{
//								getting json object from jsonString
								jobj = new JSONObject(jsonString);

								// Only the last matched string is checked for the Dummy status,
								// and it decides for all rows of this key; a Dummy key adds
								// nothing and does not show the empty-state text.
								if(!jobj.getString("Status").equalsIgnoreCase("Dummy")) // Status will be Dummy if no Challenges available
								{
									for(int j = 0; j<arlist.size(); j++)
									{
										View viewItem = new View(MyChallengesActivity.activity);
								        if(viewItem != null)
								        {
								        	ViewParent parent = viewItem.getParent();
								        	if(parent != null)
								        	{
								        		((ViewGroup) parent).removeView(viewItem);
								        	}
								        }
									       
								        // Inflated without a parent; only the
								        // ongoing_challenge_list_item_layout view found inside it
								        // is added to the shared layout.
								        View listitem = inflater.inflate(R.layout.ongoing_challenge_list_item_view, null, false);
										RoundedImageView team1pic=(RoundedImageView)listitem.findViewById(R.id.team1_image);
										RoundedImageView team2pic=(RoundedImageView)listitem.findViewById(R.id.team2_image);
										
										TextView team1name=(TextView)listitem.findViewById(R.id.team1_name_txt);
										TextView team2name=(TextView)listitem.findViewById(R.id.team2_name_txt);
										TextView team1score=(TextView)listitem.findViewById(R.id.team1_score_txt);
										TextView team2score=(TextView)listitem.findViewById(R.id.team2_score_txt);
										TextView team1vsteam2name=(TextView)listitem.findViewById(R.id.team2_name_txt_team2_txt);
										TextView pointsvalue=(TextView)listitem.findViewById(R.id.point_value_txt);
										LinearLayout ongoingchallengelistitem=(LinearLayout)listitem.findViewById(R.id.ongoing_challenge_list_item_layout);
										
										LinearLayout divider1=new LinearLayout(MyChallengesActivity.activity);
										divider1.setBackgroundResource(R.drawable.divider_challenge);
										
										team1name.setTypeface(robotoCondensed_Bold);
										team2name.setTypeface(robotoCondensed_Bold);
										team1score.setTypeface(robotoCondensed_Bold);
										team2score.setTypeface(robotoCondensed_Bold);

								        try
										{
											// Each row parses its own string from arlist, not the
											// last-matched one checked above.
											jobj = new JSONObject(arlist.get(j));
											
											// Tag order is challenge id, then fixture id; the
											// click listener reads index 0 and index 1 in that
											// order.
											List<String> fixtureandchallengeid = new ArrayList<String>();
									        fixtureandchallengeid.add(jobj.getString("Challengeid"));
									        fixtureandchallengeid.add(jobj.getString("FixtureID"));
									        ongoingchallengelistitem.setTag(fixtureandchallengeid);
									        ongoingchallengelistitem.setClickable(true);
									        
									        CommonUtilities.displayImage(MyChallengesActivity.activity, jobj.getString("ChallengerPicture"), team1pic);
									        CommonUtilities.displayImage(MyChallengesActivity.activity, jobj.getString("RecipientPicture"), team2pic);
									        
											team1name.setText(jobj.getString("ChallengerUserName").trim());
											team2name.setText(jobj.getString("RecipientUserName").trim());
											// For example, teams "A" and "B" give "A Vs B", and a
											// TotalBetPoints of "50" gives "50 F$ Challenge".
											team1vsteam2name.setText(jobj.getString("FirstTeamName") + " Vs " + jobj.getString("SecondTeamName"));
											pointsvalue.setText(jobj.getString("TotalBetPoints") + " F$ Challenge");

											team1score.setText(jobj.getString("ChallengerFunScore"));
											team2score.setText(jobj.getString("RecipientFunScore"));

											// Attached only after setTag, so any row with a
											// listener also has a tag; a JSONException further up
											// leaves the row without a listener.
											ongoingchallengelistitem.setOnClickListener(new OngoingChallengeClickListener(this));
										} 
										catch (JSONException e)
										{
											e.printStackTrace();
										}

										// Added even when parsing failed, so a bad string still
										// produces a partly filled row.
										MyChallengesActivity.ongoingChallengeLayout.addView(ongoingchallengelistitem);
									}
								}
							}
						}
					}
					else
					{
						MyChallengesActivity.noChallengesText.setText(MyChallengesActivity.activity.getResources().getString(R.string.no_ongoing_challenge_available));
						MyChallengesActivity.noChallengesText.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					MyChallengesActivity.noChallengesText.setText(MyChallengesActivity.activity.getResources().getString(R.string.no_ongoing_challenge_available));
					MyChallengesActivity.noChallengesText.setVisibility(View.VISIBLE);
				}
			}
			else // show No Challenges available if cache is empty
			{
				MyChallengesActivity.noChallengesText.setText(MyChallengesActivity.activity.getResources().getString(R.string.no_ongoing_challenge_available));
				MyChallengesActivity.noChallengesText.setVisibility(View.VISIBLE);
			}
			
			// Hidden here and again after the catch, so the indicator goes away even when an
			// exception skips the rest of the try.
			MyChallengesActivity.progressDrawable.setVisible(false, false);
			MyChallengesActivity.progressImage.setVisibility(View.GONE);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		MyChallengesActivity.progressDrawable.setVisible(false, false);
		MyChallengesActivity.progressImage.setVisibility(View.GONE);
	}
}
