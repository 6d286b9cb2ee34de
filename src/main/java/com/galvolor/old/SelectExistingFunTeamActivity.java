/*
 * Takes challenge details and a UserSession from its intent and passes them on to
 * TeamPlayersActivity for building a team. onCreate binds the views and header, reads the extras
 * into fields and ends by calling createNewTeam. That call opens TeamPlayersActivity in "new" mode
 * and finishes this activity, so the screen closes as soon as it is created. The create button
 * uses the same openTeamPlayers call but does not finish this activity.
 */
package com.galvolor.old;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galvolor.android.R;
import com.galvolor.common.Header;
import com.galvolor.common.UserSession;
import com.galvolor.data.FunTeamsController;
import com.galvolor.data.LoginController;

public class SelectExistingFunTeamActivity extends Activity implements
		View.OnClickListener {

	public static Activity activity;

	ImageView dropDownImage;
	Button createNewTeamButton;
	static ListView funTeamList;
	String submitStatus;
	private static String TAG = "SelectExistingFunTeamActivity";
	static String challenge;
	static String challengeTypeName;
	static String challengeMode;
	/**
	 * Public and static, readable by other classes; true from onCreate or onStart until onStop.
	 */
	public static boolean isActive = false;

	private static UserSession appGetterSetters;
	static FunTeamsController funTeamHelper;
	static LoginController dataHelper;

	public void createNewTeam() {
		try {

			openTeamPlayers("new");
			finish();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Finishes any TeamPlayersActivity still held in its static handle before starting a new one,
	 * so this path leaves no earlier copy open.
	 */
	public void openTeamPlayers(String mode) {
		try {

			if (TeamPlayersActivity.activityHandle != null) {
				TeamPlayersActivity.activityHandle.finish();
			}
			Intent myIntent = new Intent(activity, TeamPlayersActivity.class);
			myIntent.putExtra("teamSelection", mode);
			myIntent.putExtra("challenge", challenge);
			myIntent.putExtra("challenge_type_name", challengeTypeName);
			// Each value goes back under the key it was read from in onCreate: challengeMode under
			// the status key and submitStatus under the mode key. Both extras therefore pass
			// through unchanged.
			myIntent.putExtra(activity.getResources().getString(
					R.string.challenge_submit_screen_status), challengeMode);
			myIntent.putExtra(
					getResources().getString(R.string.challenge_mode_key),
					submitStatus);
			myIntent.putExtra("AppGetterSetters", appGetterSetters);
			// The friend lists are copied from this activity's own intent; if they are absent,
			// null is passed on.
			myIntent.putStringArrayListExtra("friendNameList", getIntent().getStringArrayListExtra("friendNameList"));
			myIntent.putStringArrayListExtra("friendProfilePicList", getIntent().getStringArrayListExtra("friendProfilePicList"));

			startActivity(myIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View arg0) {
		try {
			switch (arg0.getId()) {
			case R.id.create_new_team_btn:

				openTeamPlayers("new");

				break;

			default:

				break;
			}
		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.select_existing_funteam_layout);
			activity = this;
			funTeamHelper = FunTeamsController.getInstance(activity);
			dataHelper = LoginController.getInstance(activity);

			isActive = true;
			Intent myIntent = getIntent();

			appGetterSetters = (UserSession) myIntent
					.getSerializableExtra("AppGetterSetters");
			funTeamList = (ListView) findViewById(R.id.fun_team_list);

			dropDownImage = (ImageView) findViewById(R.id.drop_down_menu_edit_box_img_view);
			createNewTeamButton = (Button) findViewById(R.id.create_new_team_btn);

			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(40,
					50);
			createNewTeamButton.setVisibility(View.VISIBLE);

			parms = new LinearLayout.LayoutParams(40, 50);
			createNewTeamButton.setVisibility(View.VISIBLE);
			parms.setMargins(80, 0, 0, 0);
			parms.gravity = Gravity.CENTER_VERTICAL;
			Header header = (Header) findViewById(R.id.header);
			header.setup(activity,
					getResources().getString(R.string.funteams_title));

			createNewTeamButton.setOnClickListener(this);

			challengeTypeName = getIntent().getStringExtra("challenge_type_name");
			challenge = getIntent().getStringExtra("challenge");

			challengeMode = getIntent().getStringExtra(
					activity.getResources().getString(
							R.string.challenge_submit_screen_status));

			submitStatus = getIntent().getStringExtra(
					getResources().getString(R.string.challenge_mode_key));

			// Runs last because it needs the extras read above. It starts the next screen and
			// finishes this one, so this screen does not stay open.
			createNewTeam();
		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	@Override
	protected void onStart() {

		super.onStart();

		isActive = true;
	}

	@Override
	protected void onStop() {

		super.onStop();

		isActive = false;
	}

}
