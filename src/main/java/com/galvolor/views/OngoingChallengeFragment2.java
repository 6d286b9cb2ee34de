/*
 * Fragment that lists ongoing challenges and keeps the list refreshed. Most of its state is
 * static. onCreateView stores the activity and the controller singletons that the static helpers
 * (loadChallenges, showConfirmDialog, handleActionResponse) read later. Until a view has been
 * created, those helpers throw, and the exception is caught and printed. isVisible is set by
 * onStart, onStop and setUserVisibleHint, and it gates both refreshIfVisible and
 * handleActionResponse. Refreshes are posted as ChallengeListLoader tasks to a main-looper
 * handler, and onStart also schedules an OngoingChallengePollTask one minute later on a
 * per-instance handler, which onStop removes.
 */
package com.galvolor.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.LoginController;
import com.galvolor.data.RegistrationController;
import com.galvolor.data.SubmitChallengeController;

import java.util.ArrayList;
import java.util.HashMap;

public class OngoingChallengeFragment2 extends Fragment{

	/**
	 * Set in onCreateView from the root view's context; showConfirmDialog builds its dialog from
	 * this field, not from its own activity parameter.
	 */
	public static Activity activity;
	static SubmitChallengeController socialManager;
	static RegistrationController challengeListManager;
	public static ChallengeController appData;
	public static LoginController userInfo;
	static ArrayList  challengeList,friendList;
	static LinearLayout ongoingLayout;
	/**
	 * Page number passed to every loadChallenges call in this class; no code in this class changes
	 * it from 1.
	 */
	static int pageIndex =1;
	static UserSession appSettings;

	Handler refreshHandler;
	Runnable refreshTask;

	public static boolean isVisible = false;

	/**
	 * Posts a ChallengeListLoader to the main thread only while isVisible is true. The main-looper
	 * handler is created on first use, so this can be called from any thread.
	 */
	public static void refreshIfVisible() {
		try {
			if (isVisible) {
				if(handler == null)
					handler = new Handler(Looper.getMainLooper());
				handler.post(new ChallengeListLoader());					
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Static wrapper around the controller's upcoming-challenges request; if appData has not been
	 * set by onCreateView, the NullPointerException is caught and printed.
	 */
	public static void loadChallenges(int pageIndex, int maxCount, String uid, boolean completed, boolean tournament, String filter){
    	try {
			appData.getUpcomingChallenges(pageIndex, maxCount, uid, completed, tournament, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * The message shown is msg prefixed by an "Available bet pts:" line built from
	 * userInfo.getCellphone(). The Yes label runs ConfirmActionClickListener2 with actionKey, and
	 * the No label only dismisses the dialog.
	 */
	public static void showConfirmDialog(final Activity activity, final String title, final String msg, final String actionKey)
	{
		try {
			final String message =
					"Available bet pts: "+
					userInfo.getCellphone()
					+"\n\n"+msg;			
			LayoutInflater layoutInflater = OngoingChallengeFragment2.activity.getLayoutInflater();
			View promptsView = layoutInflater.inflate(R.layout.prompt, null);

			LinearLayout buttonsLayoutDetailPage = (LinearLayout)promptsView.findViewById(R.id.ok_btn_layout);
			LinearLayout yesNoButtonLayoutDetailPage = (LinearLayout)promptsView.findViewById(R.id.yes_no_btn_layout);
			// The prompt layout holds both a single OK row and a Yes/No row; hiding one and
			// showing the other turns it into a confirmation.
			buttonsLayoutDetailPage.setVisibility(View.GONE);
			yesNoButtonLayoutDetailPage.setVisibility(View.VISIBLE);

			TextView yesTxtDetailPage=(TextView) promptsView.findViewById(R.id.yes_txt);
			TextView noTxtDetailPage=(TextView) promptsView.findViewById(R.id.no_txt);
			TextView headerTxt=(TextView)promptsView.findViewById(R.id.title_txt);
			TextView messageTxt=(TextView)promptsView.findViewById(R.id.message_txt);
			headerTxt.setText(title);
			messageTxt.setText(message);

			final AlertDialog alertDialog;

			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
				alertDialog = new AlertDialog.Builder(OngoingChallengeFragment2.activity,R.style.NewDialog).create();
			else
				alertDialog = new AlertDialog.Builder(OngoingChallengeFragment2.activity).create();

			alertDialog.setView(promptsView);
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			alertDialog.show();
			yesTxtDetailPage.setOnClickListener(new ConfirmActionClickListener2(actionKey, alertDialog));
			noTxtDetailPage.setOnClickListener(new DismissDialogClickListener4(alertDialog));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showMessage(final String msg, Activity activity)
	{
		try {
			ToastUtil.showToast(activity, msg, Toast.LENGTH_SHORT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * data is the parsed server reply, and replies arriving while the fragment is hidden are
	 * dropped. An empty list shows "Request Failed". A first row whose codeValue is "0" (ignoring
	 * case) counts as success; any other code shows that row's errorMsg.
	 */
	public static void handleActionResponse(final ArrayList<HashMap<String, String>> data, String action, Activity activity)
	{
		try {
			if(!isVisible) return;

			boolean success = false;

			if(data.size() < 1)
				showMessage("Request Failed", activity);
			else {
				success = (data.get(0).get("codeValue").equalsIgnoreCase("0"));
				if(!success)
					showMessage(data.get(0).get("errorMsg"), activity);
				else
				{
					// Only the action "deny" (any case) gives the rejected message; every other
					// action, e.g. "delete", reports a deletion.
					String successMessage = action.equalsIgnoreCase("deny") ?
							activity.getResources().getString(R.string.challenge_rejected_successfully) :
								activity.getResources().getString(R.string.challenge_deleted_successfully);
					ToastUtil.showToast(activity, successMessage, Toast.LENGTH_SHORT);
					finishAction(action, activity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finishing an action amounts to a list refresh that only happens while the fragment is
	 * visible.
	 */
	public static void finishAction(final String action, final Activity activity)
	{
		try {
			refreshIfVisible();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Main-looper handler shared by all instances; refreshIfVisible creates it on first use.
	 */
	public static Handler handler;

	/**
	 * Queues one OngoingChallengePollTask on refreshHandler 60000 ms (one minute) later.
	 * refreshTask is kept so that onStop can cancel exactly this callback.
	 */
	private void scheduleRefresh() {
		try {
			refreshTask = new OngoingChallengePollTask(this);
			refreshHandler.postDelayed(refreshTask, 60000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.ongoing_challenge_layout, container, false);
		// The static fields are overwritten on each view creation, so the most recently created
		// fragment's activity and controllers are used everywhere.
		activity = (Activity) rootView.getContext();

		ongoingLayout = (LinearLayout) rootView.findViewById(R.id.ongoing_challenge_layout);
		NetworkChecker.isOnline(activity, true);

		appData = ChallengeController.getInstance(activity);
		userInfo = LoginController.getInstance(activity);
		appSettings = UserSession.getInstance();
		challengeList = new ArrayList();
		friendList = new ArrayList();

		// Initial load: page pageIndex, up to 10 items, for the current user, with completed=true,
		// tournament=false and an empty filter.
		OngoingChallengeFragment2.loadChallenges(pageIndex, 10, appData.getUserId(), true, false, "");

		challengeListManager = RegistrationController.getInstance(activity);
		challengeListManager.loadUserDetails();

		socialManager = SubmitChallengeController.getInstance(getActivity());

		// A no-argument Handler binds to the calling thread's looper; onCreateView runs on the
		// main thread, so scheduled polls run there too.
		refreshHandler = new Handler();

		return rootView;
	}
	@Override
    public void onStart() {
		try {
			super.onStart();
			// The flag must be set before refreshIfVisible, which would otherwise post nothing.
			isVisible = true;
	        refreshIfVisible();
	        scheduleRefresh();			
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	@Override
	public void onStop() {
		try {
			// Clearing the flag first stops refreshIfVisible and handleActionResponse from acting
			// while stopped. The pending poll is then removed so it does not fire after onStop.
			isVisible = false;
			if (refreshHandler != null)
				refreshHandler.removeCallbacks(refreshTask);
			super.onStop();			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		try {
			super.setUserVisibleHint(isVisibleToUser);
			isVisible = isVisibleToUser;
			if(!isVisibleToUser){
				isVisible = false;
			} else {
				OngoingChallengeFragment2.loadChallenges(pageIndex, 10, appData.getUserId(), true, false, "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
