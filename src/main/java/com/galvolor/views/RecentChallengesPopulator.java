/*
 * Fills MyChallengesActivity's shared ongoingChallengeLayout with finished challenges, grouped
 * into one card per id in challengeStore.finishedChallenges. For each id it gathers the JSON
 * strings stored under that id across the given maps. It uses the last of them to fill a fixture
 * header with teams, innings scores, venue, time, league and match type. It then appends one row
 * per gathered string, showing both players, their fun scores and a won, lost or drawn result for
 * the current user. Each row carries two listeners: RecentChallengeClickListener opens details
 * from the row's id tag, and ShareClickListener sends the row's result sentence to the Bragging
 * screen. Empty inputs and Dummy statuses fall back to noChallengesText.
 */
package com.galvolor.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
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
 * Rebuilds the recent-challenges list from a list of maps, each keyed by an entry of
 * challengeStore.finishedChallenges with a JSON string as value. It touches views directly, so it has to
 * be run on the UI thread.
 */
class RecentChallengesPopulator implements Runnable

{

	/**
	 * List of maps from finished-challenge ids to JSON strings, read only inside run().
	 */
	private final List items;

	RecentChallengesPopulator(List items)
	{
		this.items=items;
	}

	@Override
	public void run() 
	{
		try 
		{
			// Clears earlier cards and hides the empty-state text; the empty branches below show
			// it again.
			MyChallengesActivity.ongoingChallengeLayout.removeAllViews();
			MyChallengesActivity.noChallengesText.setVisibility(View.GONE);
			MyChallengesActivity.ongoingChallengeLayout.setVisibility(View.VISIBLE);

			// The fixtures of the ended (status "2") challenges are loaded here, and again for a
			// non-empty list; a second load is harmless.
			if(MyChallengesActivity.challengeStore.isChallengeRejected(MyChallengesActivity.dataStore.getUserId(), "2"))
			{
				MyChallengesActivity.challengeStore.loadFinishedChallenges(MyChallengesActivity.dataStore.getUserId(), "2");
			}

			// A null or empty map list shows the empty-state text even when the store has
			// finished-challenge ids.
			if(items != null && items.size() != 0)
			{
				MyChallengesActivity.noChallengesText.setVisibility(View.GONE);
				MyChallengesActivity.challengeStore.loadFinishedChallenges(MyChallengesActivity.dataStore.getUserId(), "2");
				MyChallengesActivity.ongoingChallengeLayout.removeAllViews();
                // The inflater and the three typefaces are created once per run and reused for
                // every card; the italic face is used only for the start time.
                LayoutInflater inflater = (LayoutInflater) MyChallengesActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                Typeface roboto_Medium = Typeface.createFromAsset(MyChallengesActivity.activity.getAssets(), "Roboto-Medium.ttf");
                Typeface roboto_Itallic = Typeface.createFromAsset(MyChallengesActivity.activity.getAssets(), "Roboto-Italic.ttf");
                Typeface roboto_Regular = Typeface.createFromAsset(MyChallengesActivity.activity.getAssets(), "Roboto-Regular.ttf");

                // Without finished-challenge ids no card is built and the empty-state text is
                // shown.
                if(MyChallengesActivity.challengeStore.finishedChallenges != null && MyChallengesActivity.challengeStore.finishedChallenges.size() != 0)
				{
					for (int i=0; i<MyChallengesActivity.challengeStore.finishedChallenges.size(); i++)
					{
                        // Each card gets its own divider and header, because an Android view can
                        // sit in only one parent, so none can be reused across iterations.
                        LinearLayout divider=new LinearLayout(MyChallengesActivity.activity);
                        divider.setBackgroundResource(R.drawable.divider_challenge);

						String str = "";
                        ArrayList<String> arlist=new ArrayList<String>();

						LinearLayout innerLayout;
					    LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				        params.setMargins(5, 5, 5, 5);

					    // innerLayout is the card: header, divider, then one row and one divider
					    // per challenge; it is attached to the shared layout only after all rows
					    // are in.
					    innerLayout = new LinearLayout(MyChallengesActivity.activity);
					    innerLayout.setLayoutParams(params);
					    innerLayout.setOrientation(LinearLayout.VERTICAL);
                        innerLayout.setBackgroundResource(R.drawable.square_background);
                        innerLayout.setPadding(5, 0, 5, 0);

					    View view = new View(MyChallengesActivity.activity);
					    if(view != null)
				        {
				        	ViewParent parent = view.getParent();
				        	if(parent != null)
				        	{
				        		((ViewGroup) parent).removeView(view);
				        	}
				        }


                        // Only the header's recent_matches_list_header_layout view is placed into
                        // the card.
                        View listitemheader = inflater.inflate(R.layout.recent_matches_list_item_header, null, false);
                        LinearLayout listitemheaderlayout = (LinearLayout)listitemheader.findViewById(R.id.recent_matches_list_header_layout);

                        TextView team1nametxt=(TextView)listitemheader.findViewById(R.id.team1_name_txt);
                        TextView team1scoretxt=(TextView)listitemheader.findViewById(R.id.team1_score_txt);
                        TextView team2nametxt=(TextView)listitemheader.findViewById(R.id.team2_name_txt);
                        TextView team2scoretxt=(TextView)listitemheader.findViewById(R.id.team2_score_txt);
                        TextView fix_locationTxt = (TextView)listitemheader.findViewById(R.id.fixture_location_txt);
                        TextView fixturestarttimeTxt = (TextView)listitemheader.findViewById(R.id.fixturestarttime_txt);
                        fix_locationTxt.setTypeface(roboto_Medium);
                        fixturestarttimeTxt.setTypeface(roboto_Itallic);

                        TextView leaguenametxt=(TextView)listitemheader.findViewById(R.id.league_name_txt);
                        TextView fixtureTypetxt=(TextView)listitemheader.findViewById(R.id.fixture_type);
					    
						JSONObject json_Object = null;
						
						leaguenametxt.setTypeface(roboto_Medium);
						fixtureTypetxt.setTypeface(roboto_Medium);
						team1nametxt.setTypeface(roboto_Medium);
						team2nametxt.setTypeface(roboto_Medium);
						team1scoretxt.setTypeface(roboto_Medium);
						team2scoretxt.setTypeface(roboto_Medium);

                        // str ends as the last match and arlist holds all matches; with no match,
                        // str stays empty and this id gets no card.
                        for(int j=0; j<items.size(); j++)
						{
//							checking the current key against each map
							if(((HashMap) items.get(j)).get(MyChallengesActivity.challengeStore.finishedChallenges.get(i)) != null)
                            {
//                                getting the JSON string for the respective key
                                str = String.valueOf(((HashMap) items.get(j)).get(MyChallengesActivity.challengeStore.finishedChallenges.get(i)));
								arlist.add(str);

							}
                        }
						
						// Rejects the literal text "null" as well as the empty string.
						if(!(str.equalsIgnoreCase("null")) && !(str.equalsIgnoreCase("")))
						{

							try
							{
								// If parsing fails, json_Object stays null and the next getString
								// throws a NullPointerException, which only the outer catch
								// handles, ending the whole run.
								json_Object = new JSONObject(str);
							} 
							catch (JSONException e) 
							{
                                e.printStackTrace();
							}
							
							try
							{
								 String strinn1teamname = json_Object.getString("Inn1TeamName").trim();
								 String strinn2teamname = json_Object.getString("Inn2TeamName").trim();

								 String trimfirstteamname = json_Object.getString("FirstTeamName").trim();
								 String trimsecondteamname = json_Object.getString("SecondTeamName").trim();
								 String fixlocation = json_Object.getString("FixtureLocation").trim();
								 fix_locationTxt.setText(fixlocation);

                                 // FixtureDate and fixturestarttime are joined with a space, read
                                 // with the pattern yyyy-MM-dd HH:mm and written twice, as dd MMM
                                 // yyyy and as hh:mm a, then shown with two spaces between them.
                                 String fixduedate = CommonUtilities.getConvertedDateFormatByCurrentLocality(json_Object.getString("FixtureDate")+" "+json_Object.getString("fixturestarttime"), "yyyy-MM-dd HH:mm", "dd MMM yyyy");
                                 String fixstarttime = CommonUtilities.getConvertedDateFormatByCurrentLocality(json_Object.getString("FixtureDate")+" "+json_Object.getString("fixturestarttime"), "yyyy-MM-dd HH:mm", "hh:mm a");

								 fixturestarttimeTxt.setText(fixduedate + "  " + fixstarttime );
								 leaguenametxt.setText(json_Object.getString("LeagueName"));

								 // "1" shows T20, "2" shows TEST and "3" shows ODI; any other id
								 // leaves the layout's own text in place.
								 if(json_Object.getString("fixturetypeid").equalsIgnoreCase("1"))
								 {
									 fixtureTypetxt.setText("T20");

								 }
								 else if(json_Object.getString("fixturetypeid").equalsIgnoreCase("2"))
								 {
									 fixtureTypetxt.setText("TEST");

								 }
								 else if(json_Object.getString("fixturetypeid").equalsIgnoreCase("3"))
								 {
									 fixtureTypetxt.setText("ODI");
								 }
								 team1nametxt.setText(strinn1teamname);
								 team2nametxt.setText(strinn2teamname);

								 // For example, Inn1Score "150", Inn1Wickets "6" and Inn1OVERS
								 // "20" give "150/6 (20)".
								 team1scoretxt.setText(json_Object.getString("Inn1Score")+"/"+json_Object.getString("Inn1Wickets").trim()+" ("+json_Object.getString("Inn1OVERS")+")");
								 // A second innings with no score, whether empty or the text
								 // "null", shows a dash instead.
								 if(json_Object.getString("Inn2Score").equalsIgnoreCase("null") || json_Object.getString("Inn2Score").equalsIgnoreCase(""))
								 {
									 team2scoretxt.setText("-");
								 }
								 else
								 {
									 team2scoretxt.setText(json_Object.getString("Inn2Score")+"/"+json_Object.getString("Inn2Wickets").trim()+" ("+json_Object.getString("Inn2OVERS")+")");
								 }

								 
							}
							 catch (JSONException e)
							 {
								 e.printStackTrace();
							 }
							
							JSONObject subJsonArray = json_Object;

							// The header and divider go into the card before the Dummy check, but
							// the card is attached to the screen only in the non-Dummy branch.
							innerLayout.addView(listitemheaderlayout);
							innerLayout.addView(divider);

							// Only the last matched string's Status is checked, and it decides for
							// all rows of this id.
							if(!subJsonArray.getString("Status").equalsIgnoreCase("Dummy")) // Status will be Dummy if no Challenges available
							{
								
								for(int k = 0; k<arlist.size(); k++)
								{
									View view2 = new View(MyChallengesActivity.activity);
								    if(view2 != null)
							        {
							        	ViewParent parent = view2.getParent();
							        	if(parent != null)
							        	{
							        		((ViewGroup) parent).removeView(view2);
							        	}
							        }

								    // Each row inflates its own copy, and only its
								    // recent_challenges_list_item_layout view is added to the
								    // card.
								    View listitem = inflater.inflate(R.layout.recent_challenge_list_item, null, false);
									 RoundedImageView challengerpic=(RoundedImageView)listitem.findViewById(R.id.challenger_image);
									 RoundedImageView reciepientpic=(RoundedImageView)listitem.findViewById(R.id.recipient_image);
									 TextView challengernameText=(TextView)listitem.findViewById(R.id.challenger_name_txt);
									 TextView reciepientnametxt=(TextView)listitem.findViewById(R.id.recipient_name_txt);
									 TextView challengerscoretxt=(TextView)listitem.findViewById(R.id.challenger_score_txt);
									 TextView recipientscoretxt=(TextView)listitem.findViewById(R.id.recipient_score_txt);
									 TextView challegnestatustxt=(TextView)listitem.findViewById(R.id.points_value_text);

                                    ImageView win_lose_image_view = (ImageView)listitem.findViewById(R.id.win_lose_image_view);
									 LinearLayout ll_recentchallengeitem = (LinearLayout)listitem.findViewById(R.id.recent_challenges_list_item_layout);

                                    challegnestatustxt.setTypeface(roboto_Medium);
									LinearLayout divider1=new LinearLayout(MyChallengesActivity.activity);
									divider1.setBackgroundResource(R.drawable.divider_challenge);

									LinearLayout fburl = (LinearLayout)listitem.findViewById(R.id.fb_share_img_layout);
                                    // Becomes the share text for this row; it stays empty for a
                                    // draw.
                                    String menu_status_txt ="";
									
									try
									{
										JSONObject jobj = new JSONObject(arlist.get(k));
										
										// Stored as challenge id, then fixture id, the order in
										// which RecentChallengeClickListener reads them.
										List<String> fixtureandchallengeid = new ArrayList<String>();
								        fixtureandchallengeid.add(jobj.getString("Challengeid"));
								        fixtureandchallengeid.add(jobj.getString("FixtureID"));
								        ll_recentchallengeitem.setTag(fixtureandchallengeid);
								        ll_recentchallengeitem.setClickable(true);
								        
								        CommonUtilities.displayImage(MyChallengesActivity.activity, jobj.getString("ChallengerPicture"), challengerpic);
								        CommonUtilities.displayImage(MyChallengesActivity.activity, jobj.getString("RecipientPicture"), reciepientpic);
								        
								        challengernameText.setText(jobj.getString("ChallengerUserName").trim());
										reciepientnametxt.setText(jobj.getString("RecipientUserName").trim());
										challengerscoretxt.setText(jobj.getString("ChallengerFunScore"));
										recipientscoretxt.setText(jobj.getString("RecipientFunScore"));
										
										// winner's user id, or "Challenge drawn" on equal scores
										String winnerId;
										// Non-numeric fun scores make Integer.parseInt throw
										// NumberFormatException, which the JSONException catch
										// below does not take, so the outer catch ends the run.
										// For example, challenger 40 and recipient 35 make the
										// challenger's user id the winner, with the text "X
										// defeated Y in A vs B Match".
										if(Integer.parseInt(jobj.getString("ChallengerFunScore")) == Integer.parseInt(jobj.getString("RecipientFunScore")))
										{
                                                winnerId="Challenge drawn";
                                                menu_status_txt = "";

                                        }
										else if(Integer.parseInt(jobj.getString("ChallengerFunScore")) > Integer.parseInt(jobj.getString("RecipientFunScore")))
										{
												winnerId =  jobj.getString("ChallengerUserID").trim(); 
												menu_status_txt = jobj.getString("ChallengerUserName").trim() + " defeated "+ jobj.getString("RecipientUserName").trim()+ " in " + jobj.getString("FirstTeamName") + " vs " + jobj.getString("SecondTeamName") + " Match";
										}
										else
										{
												winnerId =  jobj.getString("RecipientUserID").trim(); 
												menu_status_txt = jobj.getString("RecipientUserName").trim() + " defeated "+ jobj.getString("ChallengerUserName").trim()+ " in " + jobj.getString("FirstTeamName") + " vs " + jobj.getString("SecondTeamName") + " Match";
										}
										
										// The winner id is compared, ignoring case, with the
										// logged-in user id: a match shows "Won N F$", anything
										// else "Lose N F$", and a draw "Drawn N F$", each with its
										// own icon; a TotalBetPoints of "50" on a loss gives "Lose
										// 50 F$".
										if(winnerId.equalsIgnoreCase("Challenge drawn"))
										{
											challegnestatustxt.setText("Drawn "+jobj.getString("TotalBetPoints")+" F$");
											win_lose_image_view.setImageResource(R.drawable.icn_draw);
										}
										else if(winnerId.equalsIgnoreCase(MyChallengesActivity.dataStore.getUserId()))
										{
											challegnestatustxt.setText("Won "+jobj.getString("TotalBetPoints")+" F$");
                                            win_lose_image_view.setImageResource(R.drawable.icn_win);


                                        }
										else
										{
											challegnestatustxt.setText("Lose "+jobj.getString("TotalBetPoints")+" F$");
                                            win_lose_image_view.setImageResource(R.drawable.icn_lose);
										}
										

										// Both listeners are set after their tags, so a
										// JSONException further up leaves the row without them,
										// yet the row is still added below.
										ll_recentchallengeitem.setOnClickListener(new RecentChallengeClickListener(this));
										fburl.setTag(menu_status_txt);
						
										fburl.setOnClickListener(new ShareClickListener(this));
									} 
									catch (JSONException e) 
									{
										e.printStackTrace();
									}

									// Rows are added even when parsing failed, which leaves that
									// row partly filled.
									innerLayout.addView(ll_recentchallengeitem);
									innerLayout.addView(divider1);
								}
								MyChallengesActivity.ongoingChallengeLayout.addView(innerLayout);
							}
							else
							{
								// A Dummy id shows the empty-state text even if earlier ids have
								// already added cards, and later ids can still add theirs.
								MyChallengesActivity.noChallengesText.setText(MyChallengesActivity.activity.getResources().getString(R.string.no_recent_challenge_available));
								MyChallengesActivity.noChallengesText.setVisibility(View.VISIBLE);
							}
						}
					}
				}
				else
				{
					MyChallengesActivity.noChallengesText.setText(MyChallengesActivity.activity.getResources().getString(R.string.no_recent_challenge_available));
					MyChallengesActivity.noChallengesText.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				MyChallengesActivity.noChallengesText.setText(MyChallengesActivity.activity.getResources().getString(R.string.no_recent_challenge_available));
				MyChallengesActivity.noChallengesText.setVisibility(View.VISIBLE);
			}
			
			MyChallengesActivity.progressDrawable.setVisible(false, false);
			MyChallengesActivity.progressImage.setVisibility(View.VISIBLE);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		// Runs after the try as well, so progressImage finishes GONE whether the try completed or
		// threw.
		MyChallengesActivity.progressDrawable.setVisible(false, false);
		MyChallengesActivity.progressImage.setVisibility(View.GONE);
	}
}
