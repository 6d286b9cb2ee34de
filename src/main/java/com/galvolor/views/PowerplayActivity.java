/*
 * Shows a dialog-style screen with two wheels for picking the first and last over of a powerplay,
 * and saves nothing itself. onCreate reads the fixture, challenge and innings extras into static
 * fields, resets the wheel lists, works out which innings and saved start belong to the signed-in
 * user, then calls setupWheels before attaching the listener objects. setupWheels and the helper
 * classes built with this activity share state through the static fields. onStart and onStop
 * toggle isActive, which postListUpdate checks before posting parsed challenge data to the main
 * thread. In ongoing-challenge mode a refresh task is scheduled one minute after create.
 */
package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.AbstractWheel;

import com.galvolor.android.R;
import com.galvolor.common.UserSession;
import com.galvolor.common.NetworkChecker;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.ChallengeListTask;
import com.galvolor.data.LoginController;
import com.galvolor.data.ScorecardController;
import com.galvolor.old.ChallengeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PowerplayActivity extends Activity {

	/**
	 * Intent extras are kept as strings and parsed with Integer.parseInt wherever they are used,
	 * so a null or non-numeric value throws inside the surrounding try and stops that method
	 * early.
	 */
	static String fixtureId;
	static String challengeId;
	static String maxOver;
	static String duration;

	static String currentInning;
	static String currentOver;
	static String powerplayAdjustmentOver;
	static String powerplayStart;
	static String selectedStart;
	static String challengerUserId;
	static String recipientUserId;
	static String challengerInnings;
	static String recipientInnings;
	static String challengerPowerplayStart;
	static String recipientPowerplayStart;
	static String challengeMode;
	/**
	 * Set to false when setupWheels locks both wheels because the user's powerplay can no longer
	 * be changed; onCreate resets it to true.
	 */
	static boolean wheelsInteractive = true;

	public static Activity activity;
	static AbstractWheel startOverWheel;
	static AbstractWheel endOverWheel;
	LinearLayout updateButtonLayout;
	/**
	 * Tabs for the two innings; setupWheels hides one of them with GONE when only the other can be
	 * chosen.
	 */
	static LinearLayout inning1Layout, inning2Layout;
	static ImageView  inning1Image, inning2Image;

	static ScorecardController settingsStore;
	static ArrayList startOverItems;
	static ArrayList endOverItems;
	static ChallengeManager profileManager;
	public static ChallengeController challengeStore;
	static UserSession appGetterSetters;
	public static Handler mainHandler;


	/**
	 * Filled only by the offline path of syncChallengeData, from the cached challenge file.
	 */
	static List savedItems;
	static LoginController userSession;

	/**
	 * True when the user's saved powerplay start is anything other than "0"; it chooses the outer
	 * branch in setupWheels.
	 */
	static boolean hasPowerplay = false;
	public static boolean isActive = false;

	/**
	 * inningNumber is the innings the user bats in (1 or 2), inningSelected is the tab being
	 * shown, and selectedIndex is the cursor position put on both wheels.
	 */
	static int inningNumber = 0, selectedIndex = 0, inningSelected = 1;
	static boolean awaitingSecondInning = false;

	Handler timerHandler;
	Runnable refreshTask;

	// Fills the start and end over wheels according to the challenge mode and innings state.
	public static void setupWheels() {

		try {
			if(hasPowerplay) {
				
				if(challengeMode.equalsIgnoreCase(activity.getResources().getString(R.string.challenge_mode_accept)) || challengeMode.equalsIgnoreCase(activity.getResources().getString(R.string.challenge_mode_issue)) ||
						challengeMode.equalsIgnoreCase(activity.getResources().getString(R.string.challenge_mode_edit)) || challengeMode.equalsIgnoreCase(activity.getResources().getString(R.string.challenge_mode_edit_not_accepted))) {
					
					// In every filled case the two lists have the same length and line up by
					// index: with maxOver 20 and duration 5, start holds 1..20 and end holds
					// 5..24, so index 3 pairs over 4 with over 8. Both wheels therefore take the
					// same selectedIndex.
					for (int i = 1; i <= Integer.parseInt(maxOver); i++) {
						startOverItems.add(String.valueOf(i));
					}

					for (int i = Integer.parseInt(duration); i <= (Integer.parseInt(maxOver) + Integer.parseInt(duration) - 1); i++) {
						endOverItems.add(String.valueOf(i));
					}
					
					// A tab that matches the user's own innings shows the saved start; the other
					// tab starts at index 0, which is over 1.
					if(inningNumber == 1 && inningSelected == 1) {
						inning1Image.setVisibility(View.VISIBLE);
						inning2Image.setVisibility(View.INVISIBLE);
						inningSelected = 1;

						// If the saved start is not in the list, selectedIndex keeps whatever
						// value it already had.
						if(startOverItems.contains(powerplayStart)) {
							selectedIndex = startOverItems.indexOf(powerplayStart);
							selectedStart = String.valueOf(selectedIndex + 1);
						}
					} else if(inningNumber == 2 && inningSelected == 1 && awaitingSecondInning) {
						inning1Image.setVisibility(View.VISIBLE);
						inning2Image.setVisibility(View.INVISIBLE);
						inningSelected = 1;
						selectedIndex = 0;
						selectedStart = String.valueOf(selectedIndex + 1);
					} else if(inningNumber == 2 && inningSelected == 2) {
						inning1Image.setVisibility(View.INVISIBLE);
						inning2Image.setVisibility(View.VISIBLE);
						inningSelected = 2;
						
						if(startOverItems.contains(powerplayStart)) {
							selectedIndex = startOverItems.indexOf(powerplayStart);
							selectedStart = String.valueOf(selectedIndex + 1);
						}
					} else if(inningNumber == 1 && inningSelected == 2) {
						inning1Image.setVisibility(View.INVISIBLE);
						inning2Image.setVisibility(View.VISIBLE);
						inningSelected = 2;
						selectedIndex = 0;
						selectedStart = String.valueOf(selectedIndex + 1);
					} else if(inningNumber == 2 && inningSelected == 1 && !awaitingSecondInning) {
						inning1Image.setVisibility(View.INVISIBLE);
						inning2Image.setVisibility(View.VISIBLE);
						inningSelected = 2;
						
						if(startOverItems.contains(powerplayStart)) {
							selectedIndex = startOverItems.indexOf(powerplayStart);
							selectedStart = String.valueOf(selectedIndex + 1);
						}
					}

					startOverWheel.setViewAdapter(new PowerplayItemAdapter(activity));
					endOverWheel.setViewAdapter(new PowerplayAltItemAdapter(activity));

					startOverWheel.setCurrentItem(selectedIndex);
					endOverWheel.setCurrentItem(selectedIndex);
					selectedStart = String.valueOf(selectedIndex + 1);
				}
				else {
					// The user's innings comes before the live one, so it is over. Wheels are
					// locked on the saved start and only that innings' tab stays visible.
					if(inningNumber < Integer.parseInt(currentInning)) {
						for (int i = 1; i <= Integer.parseInt(maxOver); i++) {
							startOverItems.add(String.valueOf(i));
						}

						for (int i = Integer.parseInt(duration); i <= (Integer.parseInt(maxOver) + Integer.parseInt(duration) - 1); i++) {
							endOverItems.add(String.valueOf(i));
						}

						if(startOverItems.contains(powerplayStart)) {
							selectedIndex = startOverItems.indexOf(powerplayStart);
						}

						startOverWheel.setEnabled(false);
						endOverWheel.setEnabled(false);
						wheelsInteractive = false;

						if(inningNumber == 1) {
							inning1Layout.setVisibility(View.VISIBLE);
							inning2Layout.setVisibility(View.GONE);
							inningSelected = 1;
						} else {
							inning1Layout.setVisibility(View.GONE);
							inning2Layout.setVisibility(View.VISIBLE);
							inningSelected = 2;
						}

					} 
					else if(inningNumber == 1 && inningSelected == 2 && Integer.parseInt(currentInning) == 1) {
						inning1Image.setVisibility(View.INVISIBLE);
						inning2Image.setVisibility(View.VISIBLE);
						inningSelected = 2;

						for (int i = 1; i <= Integer.parseInt(maxOver); i++) {
							startOverItems.add(String.valueOf(i));
						}

						for (int i = Integer.parseInt(duration); i <= (Integer.parseInt(maxOver) + Integer.parseInt(duration) - 1); i++) {
							endOverItems.add(String.valueOf(i));
						}
						selectedIndex = 0;
						selectedStart = String.valueOf(selectedIndex + 1);
					} 
					else if(inningNumber == Integer.parseInt(currentInning)) {
						// The first over still open for a powerplay is one past the current over
						// plus the adjustment: current over 6 with adjustment 2 gives 9.
						int firstOverStart = Integer.parseInt(currentOver) + Integer.parseInt(powerplayAdjustmentOver) + 1;

						// A saved start before the first open over cannot be moved any more, so
						// the full list is shown and locked, as in the finished-innings case.
						if(Integer.parseInt(powerplayStart) < firstOverStart) {
							for (int i = 1; i <= Integer.parseInt(maxOver); i++) {
								startOverItems.add(String.valueOf(i));
							}

							for (int i = Integer.parseInt(duration); i <= (Integer.parseInt(maxOver) + Integer.parseInt(duration) - 1); i++) {
								endOverItems.add(String.valueOf(i));
							}

							if(startOverItems.contains(powerplayStart)) {
								selectedIndex = startOverItems.indexOf(powerplayStart);
							}

							startOverWheel.setEnabled(false);
							endOverWheel.setEnabled(false);
							wheelsInteractive = false;

							if(inningNumber == 1) {
								inning1Layout.setVisibility(View.VISIBLE);
								inning2Layout.setVisibility(View.GONE);
								inningSelected = 1;
							} else {
								inning1Layout.setVisibility(View.GONE);
								inning2Layout.setVisibility(View.VISIBLE);
								inningSelected = 2;
							}
						} else {
							// The start list is cut to open overs and the end list is cut by the
							// same amount so indexes still line up: with first open over 9,
							// maxOver 20 and duration 5, start is 9..20 and end is 13..24. A saved
							// start of 12 gives index 3.
							firstOverStart = Integer.parseInt(currentOver) + Integer.parseInt(powerplayAdjustmentOver) + 1;

							int startOverNumber = firstOverStart;
							for (int i = startOverNumber; i <= Integer.parseInt(maxOver); i++) {
								startOverItems.add(String.valueOf(i));
							}

							for (int i = (startOverNumber + Integer.parseInt(duration) - 1); i <= (Integer.parseInt(maxOver) + Integer.parseInt(duration) - 1); i++) {
								endOverItems.add(String.valueOf(i));
							}

							if(inningNumber == 1) {
								inning1Image.setVisibility(View.VISIBLE);
								inning2Image.setVisibility(View.INVISIBLE);
								inningSelected = 1;

								if(startOverItems.contains(powerplayStart)) {
									selectedIndex = startOverItems.indexOf(powerplayStart);
								}
							} else {
								inning1Image.setVisibility(View.INVISIBLE);
								inning2Image.setVisibility(View.VISIBLE);
								inningSelected = 2;

								if(startOverItems.contains(powerplayStart)) {
									selectedIndex = startOverItems.indexOf(powerplayStart);
								}
							}

						}
					} 
					else if(Integer.parseInt(currentInning) != inningNumber && !awaitingSecondInning) {
						// Only reached when the user's innings comes after the live one.
						int firstOverStart = Integer.parseInt(currentOver) + Integer.parseInt(powerplayAdjustmentOver) + 1;

						// Tab 1 is hidden once the second innings is live or when no open overs
						// are left (first open over past maxOver, which would leave the cut list
						// empty).
						if(currentInning.equalsIgnoreCase("2") || Integer.parseInt(maxOver) < firstOverStart) {
							inning1Layout.setVisibility(View.GONE);
							inning2Layout.setVisibility(View.VISIBLE);
							inningSelected = 2;
						}

						for (int i = 1; i <= Integer.parseInt(maxOver); i++) {
							startOverItems.add(String.valueOf(i));
						}

						for (int i = Integer.parseInt(duration); i <= (Integer.parseInt(maxOver) + Integer.parseInt(duration) - 1); i++) {
							endOverItems.add(String.valueOf(i));
						}

						if(startOverItems.contains(powerplayStart)) {
							selectedIndex = startOverItems.indexOf(powerplayStart);
							// Unlike most branches, this stores the bare index rather than index +
							// 1.
							selectedStart = String.valueOf(selectedIndex);
						}

						inning2Image.setVisibility(View.VISIBLE);
						inning1Image.setVisibility(View.INVISIBLE);
						inningSelected = 2;
					} 
					else {
						// Only fills the full lists when the selected tab is the player's own
						// innings that is not live; the later if/else fills them only when still
						// empty.
						if(inningSelected == inningNumber && inningNumber != Integer.parseInt(currentInning)) {
							for (int i = 1; i <= Integer.parseInt(maxOver); i++) {
								startOverItems.add(String.valueOf(i));
							}

							for (int i = Integer.parseInt(duration); i <= (Integer.parseInt(maxOver) + Integer.parseInt(duration) - 1); i++) {
								endOverItems.add(String.valueOf(i));
							}

							if(startOverItems.contains(powerplayStart)) {
								selectedIndex = startOverItems.indexOf(powerplayStart);
								selectedStart = String.valueOf(selectedIndex);
							}
						}

						int firstOverStart = Integer.parseInt(currentOver) + Integer.parseInt(powerplayAdjustmentOver) + 1;

						if(currentInning.equalsIgnoreCase("2") || Integer.parseInt(maxOver) < firstOverStart) {
							inning1Layout.setVisibility(View.GONE);
							inning2Layout.setVisibility(View.VISIBLE);
							inningSelected = 2;
						}

						// Only the live innings gets the cut list; another tab gets the full list,
						// and only when nothing has been added yet.
						if(inningSelected == Integer.parseInt(currentInning)) {
							firstOverStart = Integer.parseInt(currentOver) + Integer.parseInt(powerplayAdjustmentOver) + 1;

							int startOverNumber = firstOverStart;
							for (int i = startOverNumber; i <= Integer.parseInt(maxOver); i++) {
								startOverItems.add(String.valueOf(i));
							}

							for (int i = (startOverNumber + Integer.parseInt(duration) - 1); i <= (Integer.parseInt(maxOver) + Integer.parseInt(duration) - 1); i++) {
								endOverItems.add(String.valueOf(i));
							}
						} else if(startOverItems.isEmpty()) {
							for (int i = 1; i <= Integer.parseInt(maxOver); i++) {
								startOverItems.add(String.valueOf(i));
							}

							for (int i = Integer.parseInt(duration); i <= (Integer.parseInt(maxOver) + Integer.parseInt(duration) - 1); i++) {
								endOverItems.add(String.valueOf(i));
							}
						}

					}

					// Adapters are set after the lists are filled, and the cursor goes on both
					// wheels at the same index.
					startOverWheel.setViewAdapter(new PowerplayItemAdapter(activity));
					endOverWheel.setViewAdapter(new PowerplayAltItemAdapter(activity));

					startOverWheel.setCurrentItem(selectedIndex);
					endOverWheel.setCurrentItem(selectedIndex);
					// In live modes with a saved powerplay, the start kept for confirming is the
					// saved value, not the wheel position.
					selectedStart = String.valueOf(powerplayStart);
				}
			}
			else {
				// With no saved powerplay, the edit and issue/accept modes fill the same full
				// lists. selectedIndex was reset to 0 in onCreate, so the cursor sits on over 1.
				if(challengeMode.equalsIgnoreCase(activity.getResources().getString(R.string.challenge_mode_edit)) || challengeMode.equalsIgnoreCase(activity.getResources().getString(R.string.challenge_mode_edit_not_accepted))) {
					for (int i = 1; i <= Integer.parseInt(maxOver); i++) {
						startOverItems.add(String.valueOf(i));
					}

					for (int i = Integer.parseInt(duration); i <= (Integer.parseInt(maxOver) + Integer.parseInt(duration) - 1); i++) {
						endOverItems.add(String.valueOf(i));
					}
					
					startOverWheel.setViewAdapter(new PowerplayItemAdapter(activity));
					endOverWheel.setViewAdapter(new PowerplayAltItemAdapter(activity));

					startOverWheel.setCurrentItem(selectedIndex);
					endOverWheel.setCurrentItem(selectedIndex);
					selectedStart = String.valueOf(selectedIndex + 1);
				}
				else if(challengeMode.equalsIgnoreCase(activity.getResources().getString(R.string.challenge_mode_issue)) || challengeMode.equalsIgnoreCase(activity.getResources().getString(R.string.challenge_mode_accept))) {
					for (int i = 1; i <= Integer.parseInt(maxOver); i++) {
						startOverItems.add(String.valueOf(i));
					}

					for (int i = Integer.parseInt(duration); i <= (Integer.parseInt(maxOver) + Integer.parseInt(duration) - 1); i++) {
						endOverItems.add(String.valueOf(i));
					}

					startOverWheel.setViewAdapter(new PowerplayItemAdapter(activity));
					endOverWheel.setViewAdapter(new PowerplayAltItemAdapter(activity));

					startOverWheel.setCurrentItem(selectedIndex);
					endOverWheel.setCurrentItem(selectedIndex);
					selectedStart = String.valueOf(selectedIndex + 1);
				}
				else {
					// Live mode with no saved powerplay: the tab is chosen as above, and the live
					// innings gets lists cut to the open overs.
					int firstOverStart = Integer.parseInt(currentOver) + Integer.parseInt(powerplayAdjustmentOver) + 1;

					if(currentInning.equalsIgnoreCase("2") || Integer.parseInt(maxOver) < firstOverStart) {
						inning1Layout.setVisibility(View.GONE);
						inning2Layout.setVisibility(View.VISIBLE);
						inningSelected = 2;
					}
					
	
					if(inningSelected == Integer.parseInt(currentInning)) {
						firstOverStart = Integer.parseInt(currentOver) + Integer.parseInt(powerplayAdjustmentOver) + 1;
	
						int startOverNumber = firstOverStart;
						for (int i = startOverNumber; i <= Integer.parseInt(maxOver); i++) {
							startOverItems.add(String.valueOf(i));
						}
	
						for (int i = (startOverNumber + Integer.parseInt(duration) - 1); i <= (Integer.parseInt(maxOver) + Integer.parseInt(duration) - 1); i++) {
							endOverItems.add(String.valueOf(i));
						}
					} else {
						for (int i = 1; i <= Integer.parseInt(maxOver); i++) {
							startOverItems.add(String.valueOf(i));
						}
	
						for (int i = Integer.parseInt(duration); i <= (Integer.parseInt(maxOver) + Integer.parseInt(duration) - 1); i++) {
							endOverItems.add(String.valueOf(i));
						}
					}
	
					startOverWheel.setViewAdapter(new PowerplayItemAdapter(activity));
					endOverWheel.setViewAdapter(new PowerplayAltItemAdapter(activity));
	
					startOverWheel.setCurrentItem(selectedIndex);
					endOverWheel.setCurrentItem(selectedIndex);
					// Here selectedStart holds the index, except at index 0, where it takes the
					// first open over: with first open over 9 it becomes "9".
					selectedStart = String.valueOf(selectedIndex);
					if(selectedIndex == 0) {
						selectedStart = String.valueOf(firstOverStart);
					}
				}
			}


		} catch (Exception e) {
			// Any failure, such as a null extra reaching parseInt, is only printed, so the wheels
			// can be left without adapters.
			e.printStackTrace();
		}
	}

	/**
	 * Hands a fetched list to a PowerplayInningsParser on the main thread. Lists that arrive while
	 * the screen is stopped are dropped, because isActive is false between onStop and onStart.
	 */
	public static void postListUpdate(List result) {
		try {
			if (isActive) {
				// The handler is created on first use and bound to the main looper, so it works
				// when this is called from a background thread.
				if (mainHandler == null) {
					mainHandler = new Handler(Looper.getMainLooper());
				}
				mainHandler.post(new PowerplayInningsParser(result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Online, this asks challengeStore for ongoing challenges and then runs a ChallengeListTask
	 * for the given fixture. Offline, it parses the cached challenge file into savedItems when
	 * that file is not blank. The fixtureId parameter hides the static field of the same name.
	 */
	static void syncChallengeData(int attempt, int max, String orderBy,
								  boolean isAscending, boolean isForceRefresh, String location, String fixtureId) {
		try {
			if (NetworkChecker.isOnline(activity, false)) {
				challengeStore.getOngoingChallenges(attempt, max, orderBy, isAscending, isForceRefresh, location);
				// requireNonNull throws if challengeStore is null, and the catch below prints the
				// exception.
				new ChallengeListTask(Objects.requireNonNull(challengeStore), Integer.parseInt(fixtureId), 0).execute(activity);

			} else {
				String challengeRawData = challengeStore.readChallengeFile(1);
				if (!challengeRawData.trim().equalsIgnoreCase("")) {
					savedItems = challengeStore.parseScorecardJson(challengeRawData, 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts a new PowerplayRefreshTask to run once on the main thread 60000 ms (one minute) later.
	 * Each call builds a fresh task and replaces the refreshTask reference.
	 */
	private void scheduleRefresh() {
		try {
			if (timerHandler == null) {
				timerHandler = new Handler(Looper.getMainLooper());
			}
			refreshTask = new PowerplayRefreshTask(PowerplayActivity.this);
			timerHandler.postDelayed(refreshTask, 60000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// The layout must be set before the findViewById calls below, or they return null.
			setContentView(R.layout.powerplay_wheel_layout);
			setFinishOnTouchOutside(false);
			// The static activity is set before anything that uses it: the singleton lookups here
			// and the resource strings read in setupWheels.
			activity = PowerplayActivity.this;

			settingsStore = ScorecardController.getInstance(activity);
			profileManager = ChallengeManager.getInstance(activity);
			wheelsInteractive = true;
			userSession = LoginController.getInstance(activity);
			isActive = true;

			startOverWheel = (AbstractWheel) findViewById(R.id.start_over);
			endOverWheel = (AbstractWheel) findViewById(R.id.end_over);
			updateButtonLayout = (LinearLayout) findViewById(R.id.update_btn_layout);
			inning1Layout = (LinearLayout) findViewById(R.id.inning1_layout);
			inning2Layout = (LinearLayout) findViewById(R.id.inning2_layout);
			inning1Image = (ImageView) findViewById(R.id.inning1_image);
			inning2Image = (ImageView) findViewById(R.id.inning2_image);

			// Three rows are visible on each wheel. The end wheel is never enabled here, so it
			// only follows the start wheel's index.
			startOverWheel.setVisibleItems(3);
			endOverWheel.setVisibleItems(3);
			endOverWheel.setEnabled(false);

			appGetterSetters = (UserSession) PowerplayActivity.this.getIntent().getSerializableExtra(
					"AppGetterSetters");
			fixtureId = PowerplayActivity.this.getIntent().getStringExtra("fixtureID");
			challengeId = PowerplayActivity.this.getIntent().getStringExtra("challengeID");

			maxOver = PowerplayActivity.this.getIntent().getStringExtra("maxOver");
			duration = PowerplayActivity.this.getIntent().getStringExtra("duration");
			// Falls back to values from the passed UserSession when the extras are absent.
			if (maxOver == null) {
				maxOver = String.valueOf(appGetterSetters.getMaxPowerplayOver());
			}
			if (duration == null) {
				duration = String.valueOf(appGetterSetters.getTeamId());
			}
			currentInning = PowerplayActivity.this.getIntent().getStringExtra("currentInning");
			challengerInnings = PowerplayActivity.this.getIntent().getStringExtra("Challengerinnings");
			recipientInnings = PowerplayActivity.this.getIntent().getStringExtra("Recipientinnings");
			currentOver = PowerplayActivity.this.getIntent().getStringExtra("currentOver");
			powerplayAdjustmentOver = PowerplayActivity.this.getIntent().getStringExtra("PowerplayAdjustmentOver");
			recipientUserId = PowerplayActivity.this.getIntent().getStringExtra("RecipientUserID");
			challengerUserId = PowerplayActivity.this.getIntent().getStringExtra("ChallengerUserID");
			challengerPowerplayStart = PowerplayActivity.this
					.getIntent().getStringExtra("ChallengerPowerplayStart");
			recipientPowerplayStart = PowerplayActivity.this
					.getIntent().getStringExtra("RecipientPowerplayStart");
			// The mode key itself comes from a string resource, and the mode value is compared
			// against other resource strings in setupWheels.
			challengeMode = PowerplayActivity.this.getIntent().getStringExtra(getResources().getString(R.string.challenge_mode_key));

			// Fresh lists and innings state on each create, because setupWheels only appends and
			// reads the previous screen's choice otherwise.
			startOverItems = new ArrayList<>();
			endOverItems = new ArrayList<>();
			selectedIndex = 0;
			inningSelected = 1;
			awaitingSecondInning = false;

			// The user's side of the challenge is chosen by matching the challenger's user id with
			// the signed-in user. That side supplies the innings number and saved start, and a
			// start of "0" means no powerplay is saved.
			if (challengerUserId.equalsIgnoreCase(userSession.getUserId())) {
				if (!challengerPowerplayStart.equalsIgnoreCase("0")) {
					hasPowerplay = true;
				} else {
					hasPowerplay = false;
				}

				appGetterSetters.setChallengerUserId(challengerUserId);
				inningNumber = Integer.parseInt(challengerInnings);
				powerplayStart = challengerPowerplayStart;

			} else {
				if (!recipientPowerplayStart.equalsIgnoreCase("0")) {
					hasPowerplay = true;
				} else {
					hasPowerplay = false;
				}

				// For the recipient, the challenger id in the shared session object is cleared to
				// an empty string.
				appGetterSetters.setChallengerUserId("");
				inningNumber = Integer.parseInt(recipientInnings);
				powerplayStart = recipientPowerplayStart;

			}
			// setupWheels runs before the listeners are added, so the starting setCurrentItem
			// calls cannot trigger the change or scroll listeners.
			setupWheels();

			inning1Layout.setOnClickListener(new PowerplayTabOneClickListener(PowerplayActivity.this));
			inning2Layout.setOnClickListener(new PowerplayTabTwoClickListener(PowerplayActivity.this));
			updateButtonLayout.setOnClickListener(new PowerplayConfirmClickListener(PowerplayActivity.this));
			startOverWheel.addChangingListener(new PowerplayWheelChangeListener(PowerplayActivity.this));
			startOverWheel.addScrollingListener(new PowerplayWheelScrollListener(PowerplayActivity.this));

			// The one-minute refresh is scheduled only in ongoing-challenge mode.
			if(challengeMode.equalsIgnoreCase(activity.getResources().getString(R.string.ongoing_challenges))) {
				scheduleRefresh();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			// isActive is turned back on when the screen becomes visible again, so postListUpdate
			// resumes posting.
			isActive = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			// Cleared when the screen is no longer visible, so postListUpdate stops posting parsed
			// lists until onStart runs again.
			isActive = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
