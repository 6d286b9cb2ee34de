/*
 * Activity where the user sets the F$ stake per friend for a challenge and sees the resulting
 * totals. onCreate reads from the intent the friend names and ids, the selected players, the
 * challenge mode, the open-challenge flag and the fixture id, and takes the UserSession from the
 * intent or the singleton. It then derives the per-friend stake, the balance and the remaining
 * points, writing each to a TextView. Later values are parsed back from those TextViews, so the
 * order of the setText calls matters. The plus, minus and next listeners receive this activity;
 * showInsufficientBalanceDialog shows a title-less dialog built from the not_sufficient_balance
 * layout.
 */
package com.galvolor.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.Header;
import com.galvolor.common.UserSession;
import com.galvolor.data.LoginController;

import java.util.ArrayList;

public class IssueChallengeSelectPointActivity extends Activity
{
	LoginController dataHelper;
	ArrayList friendNames;
	ArrayList friendIds;
	ArrayList friendProfilePics;
	private static Header header;
	public static Activity activity = null;
	TextView plusPointText;
	TextView totalSelectPointText;
	TextView remainingPointsText;
	TextView friendsPointText;
	TextView openPointText;
	TextView minusPointText;
	TextView balancePointText;

	
	/**
	 * Builds a fresh AlertDialog on each call, themed with NewDialog on SDK levels above 11, with
	 * a transparent window background so the inflated layout supplies the visible frame.
	 */
	public void showInsufficientBalanceDialog() 
	{
		try
		{
			LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View showLayout = new View(activity);

			if (showLayout != null)
			{
				final ViewGroup parent = (ViewGroup) showLayout.getParent();
				if (parent != null)
					parent.removeView(showLayout);
			}

			// Inflated without a parent so the dialog adopts it through setView.
			View alertLayout = li.inflate(R.layout.not_sufficient_balance, null, false);

			AlertDialog alertAsk;

			if (Build.VERSION.SDK_INT > 11)
			{
				alertAsk = new AlertDialog.Builder(activity, R.style.NewDialog).create();
			} else
			{
				alertAsk = new AlertDialog.Builder(activity).create();
			}

			alertAsk.setView(alertLayout);
			// This must come before show, which installs the dialog's content view.
			alertAsk.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertAsk.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			alertAsk.show();

			ImageView cancelButton = (ImageView) alertLayout.findViewById(R.id.cancel_img);
			
			// The cancel image is looked up in the inflated layout; its listener receives both
			// this activity and the dialog.
			cancelButton.setOnClickListener(new DialogDismissClickListener2(this, alertAsk));
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	UserSession appGetters;
	/**
	 * Read from the intent by a string resource key. If it is absent it is null and both mode
	 * comparisons throw: the first into the inner catch, the second into the outer one, which
	 * stops the rest of the setup.
	 */
	static String challengeMode;
	String isOpenChallenge = "false";
	String fixtureId;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.select_challenge_points);
			activity = this;
			dataHelper = LoginController.getInstance(activity);
			header = (Header) findViewById(R.id.header);
			header.setup(activity, "F$ Details");
			LinearLayout nextButtonLayout;
			Intent intent = getIntent();
			friendNames = intent.getStringArrayListExtra("friendNameList");
			friendIds = intent.getStringArrayListExtra("friendIDList");
			challengeMode = getIntent().getStringExtra(getResources().getString(R.string.challenge_mode_key));
			// Falls back to the shared singleton when the caller did not attach a serialized
			// session.
			appGetters = (UserSession) getIntent().getSerializableExtra("AppGetterSetters");
			if (appGetters == null)
			{
				appGetters = UserSession.getInstance();
			}
			final ArrayList selectedPlayerNames = intent.getStringArrayListExtra("selectedPlayerNameList");
			final ArrayList selectedPlayerImageURLs = intent.getStringArrayListExtra("selectedPlayerImageURlList");
			final ArrayList selectedPlayerRoles = intent.getStringArrayListExtra("selectedPlayerRoleList");
			friendProfilePics = intent.getStringArrayListExtra("friendProfilePicList");
			isOpenChallenge = intent.getStringExtra("isOpenChallengeSelect");
			fixtureId = intent.getStringExtra("fixtureID");

			plusPointText = (TextView) findViewById(R.id.plus_point_text_view);
			totalSelectPointText = (TextView) findViewById(R.id.total_select_point_text_view);
			friendsPointText = (TextView) findViewById(R.id.friends_point_value_txt);
			openPointText = (TextView) findViewById(R.id.open_point_value_txt);
			remainingPointsText = (TextView) findViewById(R.id.remainning_points_value_txt);
			minusPointText = (TextView) findViewById(R.id.minus_point_text_view);
			try{
				// When editing a challenge that was not yet accepted, the stored getTotalBetPoints value
				// is used as the stake per friend. An empty value or the text "null" falls back to
				// 100.
				if(challengeMode.equalsIgnoreCase(getResources().getString(R.string.challenge_mode_edit_not_accepted)))
				{
					if(!appGetters.getTotalBetPoints().equalsIgnoreCase("") && !appGetters.getTotalBetPoints().equalsIgnoreCase("null"))
					{
					totalSelectPointText.setText(appGetters.getTotalBetPoints());
					}else{
						totalSelectPointText.setText("100");
					}
				}else{
					totalSelectPointText.setText("100");
				}
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			
			nextButtonLayout = (LinearLayout) findViewById(R.id.next_btn_layout);

			nextButtonLayout.setOnClickListener(new IssueChallengeConfirmClickListener(this, selectedPlayerNames, selectedPlayerImageURLs, selectedPlayerRoles));
			
			minusPointText.setOnClickListener(new PointsDecrementClickListener(this));
			
			
			plusPointText.setOnClickListener(new PointsIncrementClickListener(this));

			TextView friend_name = (TextView) findViewById(R.id.friends_name_txt);
			
			balancePointText = (TextView) findViewById(R.id.balance_point_value_txt);
			
			if(challengeMode.equalsIgnoreCase(getResources().getString(R.string.challenge_mode_edit_not_accepted)))
			{
				String committedStake = appGetters.getTotalBetPoints();
				// An empty or "null" stored stake counts as 0, so only a real earlier stake is
				// added back.
				int committedAmt = (committedStake.equalsIgnoreCase("") || committedStake.equalsIgnoreCase("null")) ? 0 : Integer.parseInt(committedStake);
				// In edit mode the earlier stake is returned to the balance:
				// dataHelper.getCellphone() of "500" plus a stake of "200" shows 700. A
				// non-numeric value throws into the outer catch.
				String additionAmt = String .valueOf(Integer.parseInt(dataHelper.getCellphone()) + committedAmt);
				balancePointText.setText(additionAmt);
			}
			else{
				balancePointText.setText(dataHelper.getCellphone());
			}
			
			// Stake reserved for an open challenge: 100 when the flag is "true", else 0.
			int i = 0;
			if(isOpenChallenge.equalsIgnoreCase("true"))
			{
				i = 100;
			}
			
			
			
			// Remaining equals the balance minus the open stake and friends times the per-friend
			// stake, with each value read back from the TextViews set above. Example: balance 700,
			// an open challenge and 2 friends at 200 give 700 - (100 + 400) = 200; the result can
			// go negative.
			remainingPointsText.setText(String.valueOf((Integer.parseInt(balancePointText.getText().toString().trim()) -(i+ (friendNames.size() * Integer.parseInt(totalSelectPointText.getText().toString()))))));
			
			
			// ArrayList.toString gives "[A, B]"; removing the brackets leaves "A, B".
			friend_name.setText(friendNames.toString().replaceAll("\\[", "").replaceAll("\\]", ""));

			
			// Shows the per-friend product, for example "200*2 = 400".
			friendsPointText.setText(String.valueOf(totalSelectPointText.getText().toString()) + "*" + String.valueOf(friendNames.size()) + " = " + String.valueOf((friendNames.size() * Integer.parseInt(totalSelectPointText.getText().toString()))));
			
			
			
			
			
			if(isOpenChallenge.equalsIgnoreCase("true"))
			{
				// Matches the fixed 100 subtracted above and is shown as "100*1 = 100".
				openPointText.setText(String.valueOf(100) + "*" + 1 + " = " + String.valueOf((100)));
			}
			else{
				openPointText.setText(String.valueOf(0));
			}
			
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
}
