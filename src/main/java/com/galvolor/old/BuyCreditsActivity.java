/*
 * Runs the account screen. On creation it wires static view and controller references, marks the
 * overview tab active and renders the user's profile and win statistics into a shared details
 * container. The static showTransactionList rebuilds that same container when the transactions tab
 * flag is set, with one inflated row per stored record and wording and icon picked by a numeric
 * type code. Friends are fetched from the Graph API only with an open session that holds
 * user_friends; otherwise a session is opened or a permission dialog is shown. Credit purchases
 * finish in onActivityResult, which hands success to the credits controller.
 */
package com.galvolor.old;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.galvolor.adapters.FriendListAdapter;
import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.App;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.FriendInfo;
import com.galvolor.common.Header;
import com.galvolor.common.ProgressDrawable;
import com.galvolor.common.ToastUtil;
import com.galvolor.data.BuyCreditsController;
import com.galvolor.data.LoginController;
import com.galvolor.data.MyRecordController;
import com.galvolor.data.RegistrationController;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuyCreditsActivity extends FragmentActivity {

	/**
	 * Most view and controller references are static so the static methods below can reach them
	 * without an instance. onCreate assigns them, so those methods depend on onCreate having run,
	 * and a newer instance overwrites what an older one set.
	 */
	static ProgressDrawable progressDrawable;
	static ImageView progressImage;
	/**
	 * The most recently created instance, used as the context for inflation, toasts and adapters
	 * in static code.
	 */
	public static Activity activity;
	static BuyCreditsController creditsManager;
	RegistrationController userProfile;
	LoginController walletHelper;
	private static String logTag = "BuyCreditsActivity";
	/**
	 * Set true in onCreate and onStart and false in onStop; it is public static so other classes
	 * can read it.
	 */
	public static boolean isActivityVisible = false;
	/**
	 * onCreate sets the overview flag true and the other two false, and showTransactionList draws
	 * nothing unless isTransactionsTab is true.
	 */
	public static boolean isOverviewTab = false;
	public static boolean isHeadToHeadTab = false;
	public static boolean isTransactionsTab = false;
	ImageView historyImage;
	ImageView overviewImage;
	ImageView headToHeadImage;
	static LinearLayout friendGridLayout;
	static LinearLayout accountDetailsLayout;
	static MyRecordController transactionStore;
	/**
	 * Parallel lists read at the same record position. showTransactionList points them at the
	 * controller's own lists after loadRecords, so they share contents with the controller instead
	 * of holding separate lists.
	 */
	public static ArrayList transactionIds;
	public static ArrayList opponentNames;
	public static ArrayList transactionDates;
	public static ArrayList teamNames;
	public static ArrayList transactionAmounts;
	public static ArrayList transactionDetails;
	public static ArrayList transactionTypes;

	private static Header header;
	static LinearLayout overviewLayout;
	static LinearLayout historyLayout;
	static LinearLayout headToHeadLayout;
	public static PullToRefreshListView transactionsListView;
	static GridView friendsGridView;
	public static TextView noFriendsText;
	int selectedTab = 1;

	/**
	 * Passed to the permission request in requestFriendsPermission; hasFriendsPermission checks
	 * for the same permission name.
	 */
	private static final List friendPermissions = Arrays.asList("user_friends");

	/**
	 * Replaced with a new list in onCreate and before each friends request, then filled by
	 * loadFriendsFromResponse, so a repeated fetch does not keep earlier results.
	 */
	public static ArrayList friendsList;
	static FriendListAdapter friendsAdapter;
	ScrollView scrollView;

	/**
	 * Starts from the SDK's my-friends request and overwrites its "fields" parameter so each
	 * friend comes back with id, name, picture and installed. The request is returned unsent; the
	 * caller sets its callback and runs it.
	 */
	private Request buildFriendsRequest(Session session) {

		Request request = Request.newMyFriendsRequest(session, null);
		// build custom request with list of additional fields required
		Set fields = new HashSet<String>();
		String[] requiredFields = new String[] { "id", "name", "picture",
				"installed" };
		fields.addAll(Arrays.asList(requiredFields));

		Bundle parameters = request.getParameters();
		// Produces one comma-separated value, such as "id,name,picture,installed" in some order.
		parameters.putString("fields", TextUtils.join(",", fields));
		request.setParameters(parameters);

		return request;
	}

	/**
	 * Handed to Session.openActiveSession in loadFacebookFriends to receive session state changes;
	 * it holds a reference to this activity.
	 */
	private Session.StatusCallback sessionCallback = new FacebookSessionCallback(
			this);

	/**
	 * Static, so it can be called without a reference to the activity; it relies on the static
	 * views and transactionStore assigned in onCreate. It clears the details container and, when
	 * the store has at least one type code, adds one row per record. With no records the container
	 * stays empty. Any exception, such as a list shorter than transactionTypes, is logged and
	 * stops the rendering partway.
	 */
	public static void showTransactionList() {
		try {
			if (isTransactionsTab) {
				BuyCreditsActivity.friendGridLayout.setVisibility(View.GONE);
				BuyCreditsActivity.transactionsListView.setVisibility(View.GONE);
				accountDetailsLayout.setVisibility(View.VISIBLE);

				// Must run before the fields below are read, because the rows are built from the
				// lists that loadRecords leaves on the controller.
				transactionStore.loadRecords();

				transactionIds = new ArrayList();
				opponentNames = new ArrayList();
				teamNames = new ArrayList();
				transactionAmounts = new ArrayList();
				transactionDates = new ArrayList();
				transactionTypes = new ArrayList();
				transactionDetails = new ArrayList();

				// Each field takes the store list named on its right, not one with the same name.
				// For example, teamNames here holds opponentProfilePics, while the row's team text
				// reads transactionStore.teamNames directly.
				transactionIds = transactionStore.transactionIds;
				transactionTypes = transactionStore.transactionTypeIds;
				transactionAmounts = transactionStore.descriptions;
				opponentNames = transactionStore.oppositeUserNames;
				teamNames = transactionStore.opponentProfilePics;
				transactionDates = transactionStore.createdOnDates;
				transactionDetails = transactionStore.transactionTypeImages;
				
				accountDetailsLayout.removeAllViews();

				// A null list skips drawing and leaves the container empty after the clear above.
				if (transactionTypes != null) {

					ListView lv = BuyCreditsActivity.transactionsListView
							.getRefreshableView();

					Parcelable state = lv.onSaveInstanceState();
					if (transactionTypes != null
							&& transactionTypes.size() != 0) {

						accountDetailsLayout.removeAllViews();

						LinearLayout myRecordLayout;
						LayoutInflater inflater = null;
						TextView dateTimeTxt;
						TextView team1VsTeam2Txt;
						TextView descriptionTxt;
						ImageView opponentUsrImg;

						inflater = (LayoutInflater) activity
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

						// Builds one row per entry in transactionTypes. The other lists, including
						// debits and credits on the store, are read at the same index and must be
						// at least as long.
						for (int index = 0; index < transactionTypes.size(); index++) {
							View v = new View(activity);
							if (v != null) {

								ViewGroup parent = (ViewGroup) v.getParent();
								if (parent != null) {
									parent.removeView(v);
								}
							}
							// Inflated with no parent, so the row starts detached; only its inner
							// my_record_layout is added to the container below.
							View itemView = inflater.inflate(
									R.layout.transactions_list_item, null,
									false);
							myRecordLayout = (LinearLayout) itemView
									.findViewById(R.id.my_record_layout);
							dateTimeTxt = (TextView) itemView
									.findViewById(R.id.transaction_date_time_txt);
							team1VsTeam2Txt = (TextView) itemView
									.findViewById(R.id.team1_vs_team2_txt);
							descriptionTxt = (TextView) itemView
									.findViewById(R.id.transaction_description_txt);
							opponentUsrImg = (ImageView) itemView
									.findViewById(R.id.opponent_usr_img);

							// The font is loaded from assets again for every row.
							Typeface tf = Typeface.createFromAsset(App.getContext().getAssets(), "Roboto-Medium.ttf");
							dateTimeTxt.setTypeface(tf);
							team1VsTeam2Txt.setTypeface(tf);
							descriptionTxt.setTypeface(tf);
							
							// The middle line defaults to the store's team text; types 7 and 8
							// replace it with the description further down.
							team1VsTeam2Txt.setText((CharSequence) transactionStore.teamNames
									.get(index));
							// Type codes: 2 is a loss read from debits; 3 a purchase, 4 a gain and
							// 5 a draw, all read from credits; 7 and 8 a gain with the description
							// as the second line. Any other code leaves the description text and
							// icon as the layout defines them. For example, type 3 with credit
							// "50" reads "Purchase 50 F$".
							int transactionType = ((Integer) transactionTypes
									.get(index)).intValue();

							if (transactionType == 2) {
								descriptionTxt.setText("Lost "
										+ (String) transactionStore.debits
												.get(index) + " F$");
								opponentUsrImg
										.setImageResource(R.drawable.thumbs_down);

							} else if (transactionType == 3) {
								descriptionTxt.setText("Purchase "
										+ (String) transactionStore.credits
												.get(index) + " F$");
								opponentUsrImg
										.setImageResource(R.drawable.icn_purchase);
							} else if (transactionType == 4) {
								descriptionTxt.setText("Gain "
										+ (String) transactionStore.credits
												.get(index) + " F$");
								opponentUsrImg
										.setImageResource(R.drawable.thumbs_up);
							} else if (transactionType == 5) {
								descriptionTxt.setText("Drawn "
										+ (String) transactionStore.credits
												.get(index) + " F$");
								opponentUsrImg
										.setImageResource(R.drawable.icn_wallet_);
							} else if (transactionType == 7
									|| transactionType == 8) {

								descriptionTxt.setText("Gain "
										+ (String) transactionStore.credits
												.get(index) + " F$");
								opponentUsrImg
										.setImageResource(R.drawable.thumbs_up);
								team1VsTeam2Txt
										.setText((CharSequence) transactionStore.descriptions
												.get(index));

							}

							String oppositeUser = (String) opponentNames
									.get(index);

							// CommonUtilities converts the stored timestamp from the pattern
							// yyyy-MM-dd HH:mm:ss.SSS to dd MMM yyyy.
							dateTimeTxt
									.setText(CommonUtilities
											.getConvertedDateFormatByCurrentLocality(
													(String) transactionDates
															.get(index),
													"yyyy-MM-dd HH:mm:ss.SSS",
													"dd MMM yyyy"));
							// Appends the opponent unless the name is blank or the type is 7, so a
							// type 2 row with debit "20" and opponent X reads "Lost 20 F$ vs X". A
							// null opponent name throws here and is caught below.
							if (!oppositeUser.trim().equalsIgnoreCase("")
									&& transactionType != 7) {
								descriptionTxt.append(" vs " + oppositeUser);
							}

							accountDetailsLayout.addView(myRecordLayout);

						}
						return;
					}

				}
			}
		} catch (Exception ex) {

			AppLogger.logError("MyRecordController", "GetMyRecords", "", ex);
		}
	}

	/**
	 * Parses a Graph API friends response. Each entry of the "data" array becomes a FriendInfo
	 * holding the friend's name, id and a large-picture URL built from the id; it is appended to
	 * friendsList, and a new adapter over that list is set on the grid. An empty array hides the
	 * grid and shows an invite message instead. The progress spinner is hidden on both paths and
	 * after any error, such as a missing field or a response without a graph object.
	 */
	public static final void loadFriendsFromResponse(Response response) {
		try {

			JSONArray dataJSONArray = response.getGraphObject()
					.getInnerJSONObject().getJSONArray("data");

			if (dataJSONArray.length() != 0) {

				for (int i = 0; i < dataJSONArray.length(); i++) {
					JSONObject userJsonObject = dataJSONArray.getJSONObject(i);

					String id = userJsonObject.getString("id");
					String name = userJsonObject.getString("name");
					String pictureStr = userJsonObject.getString("picture");
					JSONObject pictureJsonObject = new JSONObject(pictureStr);
					JSONObject picData = pictureJsonObject
							.getJSONObject("data");
					// The image URL comes from the friend's id alone, so id 123 gives a URL ending
					// in /123/picture?type=large.
					String imageUrl = "https://graph.facebook.com/" + id
							+ "/picture?type=large";

					friendsList
							.add(new FriendInfo(imageUrl, name, id));
				}
				// Built once after the loop, so the grid receives the whole list in one step.
				friendsAdapter = new FriendListAdapter(activity,
						R.layout.friend_grid_item, friendsList);
				friendsGridView.setAdapter(friendsAdapter);
			} else {
				noFriendsText
						.setText("Funtasy challenge is played with FB friends, take lead and invite your friends");
				friendsGridView.setVisibility(View.GONE);
				noFriendsText.setVisibility(View.VISIBLE);
			}

			// Stops the spinner that loadFacebookFriends started.
			progressDrawable.setVisible(false, false);
			progressImage.setVisibility(View.GONE);
		} catch (Throwable t) {
			t.printStackTrace();
			progressDrawable.setVisible(false, false);
			progressImage.setVisibility(View.GONE);
		}

	}

	/**
	 * Passes the product id from CommonUtilities to the credits controller's purchaseCredits.
	 */
	private void onPurchaseSucceeded() {
		creditsManager.purchaseCredits(CommonUtilities.getProductId());
	}

	private void onPurchaseFailed() {

		try {
			ToastUtil.showToast(activity, "Failed to purchase Credits",
					Toast.LENGTH_LONG);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Handles only request code 2014, the credits purchase flow. RESULT_OK goes to
	 * onPurchaseSucceeded; any other result code, including a cancel, shows a failure toast. Other
	 * request codes only reach the superclass, which passes results on to fragments.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
			// request code of the credits purchase flow
			if (2014 == requestCode) {
				if (Activity.RESULT_OK == resultCode) {
					onPurchaseSucceeded();
				} else {
					onPurchaseFailed();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the screen in a fixed order: the layout first, then the static activity reference and
	 * controller singletons, then view lookups, tab listeners and the spinner, and last the
	 * overview render, which reads the controllers and views set earlier. Any exception is logged
	 * and the rest of setup is skipped.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.my_points);

			// Assigning through this still sets the shared static field.
			this.activity = this;
			BuyCreditsActivity.isActivityVisible = true;

			transactionStore = MyRecordController.getInstance(this.activity);
			this.creditsManager = BuyCreditsController.getInstance(this.activity);

			this.userProfile = RegistrationController.getInstance(this.activity);
			this.walletHelper = LoginController.getInstance(this.activity);
			this.header = ((Header) findViewById(R.id.header));
			this.header.setup(this.activity, getResources().getString(
					R.string.my_points));
			transactionsListView = (PullToRefreshListView) findViewById(R.id.transactions_list);

			friendsGridView = (GridView) findViewById(R.id.frend_grid_view);
			friendsList = new ArrayList();

			scrollView = (ScrollView) findViewById(R.id.scrollview);
			overviewLayout = (LinearLayout) findViewById(R.id.overview_layout);
			historyLayout = (LinearLayout) findViewById(R.id.history_layout);
			headToHeadLayout = (LinearLayout) findViewById(R.id.head_to_head_layout);
			friendGridLayout = (LinearLayout) findViewById(R.id.friend_grid_view_layout);
			accountDetailsLayout = (LinearLayout) findViewById(R.id.my_account_details_layout);
			historyImage = (ImageView) findViewById(R.id.history_image_view);
			headToHeadImage = (ImageView) findViewById(R.id.head_to_head_image_view);
			overviewImage = (ImageView) findViewById(R.id.overview_image_view);

			// Only the overview marker shows at start; the other two are hidden here and again
			// below.
			historyImage.setVisibility(ImageView.INVISIBLE);
			headToHeadImage.setVisibility(ImageView.INVISIBLE);

			BuyCreditsActivity.isOverviewTab = true;
			historyLayout.setVisibility(View.VISIBLE);

			TextView overviewTextView = (TextView) findViewById(R.id.overview_txt_lable);

			TextView historyTextView = (TextView) findViewById(R.id.history_txt_lable);
			TextView headToHeadTextView = (TextView) findViewById(R.id.head_to_head_txt_lable);

			// Each tab area gets its own listener, and each listener is handed this activity and
			// all three tab labels.
			overviewLayout
					.setOnClickListener(new SelectUpcomingTabListener(this, overviewTextView, historyTextView, headToHeadTextView));

			historyLayout
					.setOnClickListener(new SelectSecondTabListener(this, overviewTextView, historyTextView, headToHeadTextView));
			headToHeadLayout
					.setOnClickListener(new SelectThirdTabListener(this, overviewTextView, historyTextView, headToHeadTextView));

			// The animated spinner is loaded from a raw resource, set to loop, and kept hidden
			// until a friends request starts.
			progressImage = (ImageView) findViewById(R.id.imageView1);
			try {
				progressDrawable = new ProgressDrawable(this.getResources()
						.openRawResource(R.raw.progress));
			} catch (Exception e) {
				e.printStackTrace();
			} // Get progress resource

			progressDrawable.setOneShot(false);

			// The drawable is attached only when the image view has none, so a drawable set in the
			// layout is kept.
			if (progressImage.getDrawable() == null)
				progressImage.setImageDrawable(progressDrawable);
			progressImage.setVisibility(View.GONE);

			// Overview is the starting tab: its marker and white label show and the other labels
			// are greyed. The details container is the visible panel, while the friends grid and
			// the transactions list stay hidden.
			BuyCreditsActivity.isOverviewTab = true;
			BuyCreditsActivity.isTransactionsTab = false;
			BuyCreditsActivity.isHeadToHeadTab = false;

			overviewImage.setVisibility(ImageView.VISIBLE);
			historyImage.setVisibility(ImageView.INVISIBLE);
			headToHeadImage.setVisibility(ImageView.INVISIBLE);

			friendGridLayout.setVisibility(View.GONE);
			transactionsListView.setVisibility(View.GONE);
			accountDetailsLayout.setVisibility(View.VISIBLE);

			overviewTextView.setTextColor(Color.parseColor("#ffffff"));
			historyTextView.setTextColor(Color.parseColor("#424b4b"));
			headToHeadTextView.setTextColor(Color.parseColor("#424b4b"));
			showOverview();

		} catch (Exception e) {
			AppLogger.logError(logTag, "onCreate", "", e);
		}
	}

	/**
	 * True only for an existing active session whose granted permissions include user_friends; a
	 * null session gives false.
	 */
	private boolean hasFriendsPermission() {

		Session session = Session.getActiveSession();

		if (session != null && session.getPermissions().contains("user_friends")) {
			return true;
		}

		return false;
	}

	/**
	 * Takes one of three paths on the active session. With no session, or one not yet opened, it
	 * starts opening one with sessionCallback and fetches nothing. With an opened session that
	 * lacks user_friends, it shows the permission dialog. Otherwise it shows the spinner, resets
	 * friendsList and runs the friends request asynchronously, with the result going to
	 * FacebookRequestCallback.
	 */
	final void loadFacebookFriends() {
		try {

			Session session = Session.getActiveSession();

			if (Session.getActiveSession() == null
					|| !Session.getActiveSession().isOpened()) {

				Session.openActiveSession(this, true, sessionCallback);

			} else if (!hasFriendsPermission()) {
				showFriendsPermissionDialog();
			} else {

				progressDrawable.setVisible(true, true);
				progressImage.setVisibility(View.VISIBLE);
				friendsList = new ArrayList();
				Request friendRequest = buildFriendsRequest(session);
				friendRequest.setCallback(new FacebookRequestCallback(this));
				friendRequest.executeAsync();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks the active session for user_friends. With no active session the call throws and the
	 * exception is only printed.
	 */
	public void requestFriendsPermission() {
		try {
			Session session = Session.getActiveSession();
			Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(
					this, friendPermissions);
			session.requestNewPublishPermissions(newPermissionsRequest);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a custom popup with allow and cancel labels inside an AlertDialog whose window
	 * background is transparent; each label gets its own listener, and both listeners are given
	 * the dialog.
	 */
	public void showFriendsPermissionDialog() {
		try {
			View dialogLayout = activity.getLayoutInflater().inflate(
					R.layout.facebook_permission_alert_popup, null);

			TextView allowTxt = (TextView) dialogLayout
					.findViewById(R.id.allow_txt);
			TextView cancelTxt = (TextView) dialogLayout
					.findViewById(R.id.cancel);
			AlertDialog alertDialog;

			// Versions above 11 get the NewDialog style through the themed Builder constructor;
			// version 11 and below use the plain builder.
			if (Build.VERSION.SDK_INT > 11)
				alertDialog = new AlertDialog.Builder(activity,
						R.style.NewDialog).create();
			else
				alertDialog = new AlertDialog.Builder(activity).create();

			alertDialog.setView(dialogLayout);

			// The title feature is requested here, before show() is called.
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			alertDialog.show();

			allowTxt.setOnClickListener(new DialogOkListener(this,alertDialog));
			cancelTxt.setOnClickListener(new DialogDismissListener(this,alertDialog));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the details container's content with a newly inflated profile card. The card shows
	 * the name, the avatar name, the profile's homePhone as the F$ value, the win and loss counts,
	 * a winning rate with a rank label and a percentage background, and the wallet value from
	 * walletHelper. Because the container is cleared first, any failure leaves it empty; the
	 * exception is only printed.
	 */
	public void showOverview() {
		try {
			progressDrawable.setVisible(false, false);
			progressImage.setVisibility(View.GONE);

			accountDetailsLayout.removeAllViews();

			LayoutInflater inflater = null;
			LinearLayout overviewLayout = null;
			TextView userName;
			TextView avtarName;
			TextView funtasyValue;
			TextView winsTxt;
			TextView losesTxt;
			TextView winningRateTxt;
			TextView leaderBoardTxt;
			TextView funtasyLeftTxt;
			LinearLayout logoutLayout;
			RoundedImageView userImgView;

			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View v = new View(activity);
			if (v != null) {

				ViewGroup parent = (ViewGroup) v.getParent();
				if (parent != null) {
					parent.removeView(v);
				}
			}

			View overviewView = inflater.inflate(
					R.layout.my_point_overview_layout, null, false);
			LinearLayout winningRateLayout = (LinearLayout) overviewView
					.findViewById(R.id.funtasy_winning_rate_layout);
			overviewLayout = (LinearLayout) overviewView
					.findViewById(R.id.profile_setting_layout);
			userImgView = (RoundedImageView) overviewView
					.findViewById(R.id.user_image);
			userName = (TextView) overviewView.findViewById(R.id.user_name);
			funtasyLeftTxt = (TextView) overviewView
					.findViewById(R.id.funtasy_left_value_txt);
			avtarName = (TextView) overviewView.findViewById(R.id.avtar_name);
			funtasyValue = (TextView) overviewView
					.findViewById(R.id.funtasy_value_txt);
			winsTxt = (TextView) overviewView.findViewById(R.id.wins_value_txt);
			losesTxt = (TextView) overviewView
					.findViewById(R.id.lose_value_txt);
			winningRateTxt = (TextView) overviewView
					.findViewById(R.id.winning_rate_txt);
			leaderBoardTxt = (TextView) overviewView
					.findViewById(R.id.funtasy_leader_board_text);
			logoutLayout = (LinearLayout) overviewView
					.findViewById(R.id.logout_layout);
			userName.setText(this.userProfile.firstName + " "
					+ this.userProfile.lastName);

			avtarName.setText(this.userProfile.avatarName);
			funtasyValue.setText(this.userProfile.homePhone);

			// Expects miscInfo as "<n> wins,<m> losses". For example, "7 wins,3 losses" shows 7
			// and 3 and gives a rate of 700 / 10 = 70. Integer division truncates, so 2 wins and 1
			// loss give 66. Fewer than two comma parts or a non-numeric count throws and ends the
			// render.
			String[] tempsArr = userProfile.miscInfo.split(",");
			winsTxt.setText(tempsArr[0].replaceAll("wins", ""));
			losesTxt.setText(tempsArr[1].replaceAll("losses", ""));
			int totalWins = Integer.valueOf(tempsArr[0].replaceAll("wins", "")
					.trim());
			int totalLoses = Integer.valueOf(tempsArr[1].replaceAll("losses", "")
					.trim());
			int winningRate = 0;

			// No wins gives 0 directly, which also avoids dividing by zero when both counts are 0.
			if (totalWins == 0) {
				winningRate = 0;
			} else {
				winningRate = ((totalWins * 100) / (totalWins + totalLoses));
			}
			winningRateTxt.setText(winningRate + "%");
			// Ranks: 90 and above is Guru, 51 to 89 is Novice, and 50 and below is Rookie, so a
			// 50% rate shows Rookie even though it gets the fifty_percent background.
			if (winningRate >= 90) {
				leaderBoardTxt.setText("Funtasy Guru");
			} else if (winningRate >= 51 && winningRate < 90) {
				leaderBoardTxt.setText("Funtasy Novice");
			} else {
				leaderBoardTxt.setText("Funtasy Rookie");
			}

			// Backgrounds go in steps of ten, with 100 as its own bucket; 70 picks
			// seventy_percent, and 9 or below picks zero_percent.
			if (winningRate == 100) {
				winningRateLayout.setBackgroundResource(R.drawable.hundred_percent);
			} else if (winningRate >= 90 && winningRate < 100) {
				winningRateLayout.setBackgroundResource(R.drawable.ninty_percent);
			} else if (winningRate >= 80 && winningRate < 90) {
				winningRateLayout.setBackgroundResource(R.drawable.eighty_percent);
			} else if (winningRate >= 70 && winningRate < 80) {
				winningRateLayout.setBackgroundResource(R.drawable.seventy_percent);
			} else if (winningRate >= 60 && winningRate < 70) {
				winningRateLayout.setBackgroundResource(R.drawable.sixty_percent);
			} else if (winningRate >= 50 && winningRate < 60) {
				winningRateLayout.setBackgroundResource(R.drawable.fifty_percent);
			} else if (winningRate >= 40 && winningRate < 50) {
				winningRateLayout.setBackgroundResource(R.drawable.fourty_percent);
			} else if (winningRate >= 30 && winningRate < 40) {
				winningRateLayout.setBackgroundResource(R.drawable.thirty_percent);
			} else if (winningRate >= 20 && winningRate < 30) {
				winningRateLayout.setBackgroundResource(R.drawable.twenty_percent);
			} else if (winningRate >= 10 && winningRate < 20) {
				winningRateLayout.setBackgroundResource(R.drawable.ten_percent);
			} else {
				winningRateLayout.setBackgroundResource(R.drawable.zero_percent);
			}

			// The F$-left figure comes from the login controller's getCellphone; tapping it is
			// handled by BuyPointsClickListener.
			funtasyLeftTxt.setText(this.walletHelper.getCellphone());
			funtasyLeftTxt.setOnClickListener(new BuyPointsClickListener(this));

			CommonUtilities.displayImage(activity, this.userProfile.profilePic,
					userImgView);

			logoutLayout.setVisibility(View.GONE);
			// Only the inner profile_setting_layout is added, not the inflated root.
			accountDetailsLayout.addView(overviewLayout);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Together with onStop, keeps isActivityVisible matching whether the screen is started.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		BuyCreditsActivity.isActivityVisible = true;
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			BuyCreditsActivity.isActivityVisible = false;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
