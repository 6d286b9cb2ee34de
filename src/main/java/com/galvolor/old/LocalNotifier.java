/*
 * Turns pipe-separated push messages into alerts: status-bar notifications, an in-app popup, or a
 * refresh posted to the main thread. handlePushMessage saves each event through ScorecardModel and
 * fills the static userStore, settings, pushStore and keywordStore fields. showEventPopup reads
 * userStore and settings without setting them, so it depends on handlePushMessage having run
 * first. showLocalNotification routes challenge messages by tag and keeps running counts in
 * CommonUtilities, and handleChallengeUpdate updates TeamSelectionManager before showing a plain
 * notice. Failures in every method are caught and printed or logged, never thrown.
 */
package com.galvolor.old;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.galvolor.android.R;
import com.galvolor.common.App;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.Header;
import com.galvolor.common.UserSession;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.FunTeamsController;
import com.galvolor.data.LoginController;
import com.galvolor.data.NotificationSettingsController;
import com.galvolor.data2.ScorecardModel;
import com.galvolor.views.AcceptRejectChallengeDetails;
import com.galvolor.views.MyChallengesActivity;
import com.galvolor.views.NewDashBoard;
import com.galvolor.views.ScorecardActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LocalNotifier {
	/**
	 * Shared stores set by handlePushMessage; showEventPopup also replaces pushStore with a fresh
	 * ScorecardModel.
	 */
	static NotificationSettingsController userStore;
	static FunTeamsController keywordStore;
	static LoginController settings;
	static ScorecardModel pushStore;
	private static String logTag = "LocalNotifications";
	/**
	 * Last event loaded by showEventPopup; these are public and static, so each call overwrites
	 * what the previous one left.
	 */
	public static String text, eventName, detail, playerName, time;
	/**
	 * Set only when showLocalNotification handles a W tag.
	 */
	static int lastNotificationId = 0;

	/**
	 * nextInt(10000) yields 0 to 9999, so the result runs from 1 to 10000; for example 0 becomes 1
	 * and 9999 becomes 10000. Values can repeat across calls.
	 */
	public static int generateNotificationId() {
		Random randomGenerator = new Random();
		int id = randomGenerator.nextInt(10000) + 1;
		return id;
	}

	/**
	 * Method to show Event notification popup.
	 */
	public static void showEventPopup(Context context) {
		try {

			// Closes any popup already open before loading the newest event, so a new popup
			// replaces it.
			if (NotificationPopupActivity.instance != null) {
				NotificationPopupActivity.instance.finish();
			}

			pushStore = new ScorecardModel(context);
			pushStore.loadEventNotification();

			text = pushStore.notificationText;
			eventName = pushStore.notificationType;
			detail = pushStore.notificationId;
			time = pushStore.notificationTime;
			playerName = pushStore.notificationName;

			// The first character of the event type picks the user setting to check, for example a
			// type of abc checks a; an empty type throws and lands in the catch below.
			String character = eventName.substring(0, 1);

			// All four must hold; userStore and settings come from the static fields, so a call
			// before handlePushMessage has set them throws and is caught.
			if (pushStore.isEventNotificationDataExist()
					&& userStore.isSettingSelected(character)
					&& settings.isLoggedIn()
					&& CommonUtilities.isAppForeground(App.getContext())) {
				Intent intent = new Intent(context,
						NotificationPopupActivity.class);
				intent.putExtra("event_name", eventName);
				intent.putExtra("player_name", playerName);
				intent.putExtra("text", text);
				intent.putExtra("time", time);
				intent.putExtra("fixture_id", "");
				// NEW_TASK is needed because the context passed in need not be an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} 

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void showLocalNotificationForEventSettings(Context context,
			String message) {
		try {

			// Fetched fresh rather than read from the static field, so this works even if
			// handlePushMessage has not run; a logged-out user gets nothing.
			LoginController settings = LoginController.getInstance(context);
			if (!settings.isLoggedIn()) {
				return;
			}


			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			long when = System.currentTimeMillis();
			Notification notification = new Notification(
					R.drawable.notification_icon, message, when);
			Intent intent = new Intent(context, NewDashBoard.class);
			// CLEAR_TASK together with NEW_TASK makes the dashboard the only activity in the task
			// when the notice is tapped.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
					Intent.FLAG_ACTIVITY_SINGLE_TOP |
					Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_CLEAR_TASK);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(context, "Funtasy Cricket",
					message, pendingIntent);


			// INSISTENT repeats the sound until the notice is opened or dismissed; AUTO_CANCEL
			// removes it once tapped.
			notification.flags = Notification.FLAG_INSISTENT
					| Notification.FLAG_AUTO_CANCEL;

			int notificationId = LocalNotifier.generateNotificationId();

			// Posted under the fixed id 0, so it replaces any earlier notice with id 0, including
			// received-challenge and challenge-update notices.
			notificationManager.notify(0, notification);

			Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

			Ringtone ringtone = RingtoneManager.getRingtone(context, notificationSound);
			ringtone.play();
		} catch (Exception e) {
			
			AppLogger.logError(logTag, "showLocalNotificationForEventSettings",
					"", e);

		}

	}

	public static void showLocalNotification(Context context,String tag, String message,String pushMessage) {

		try {

			Notification notification = null;
			NotificationManager notificationManager = null;
			PendingIntent intent = null;
			long when;

			UserSession mysession;

			Intent i = null;

			Notification.Builder builder = null;
			String title = "Funtasy Cricket";

			// Only the first accepted challenge (tag A with count 0) keeps this builder-made
			// notification; every other posting path replaces it.
			builder = new Notification.Builder(context);
			builder.setContentTitle(title).setContentText(message)
					.setSmallIcon(R.drawable.notification_icon);

			notification = builder.build();

			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			when = System.currentTimeMillis();

			intent = null;
			// The pipe is escaped because split takes a regular expression, where a bare pipe
			// would split between every character.
			String[] msg_array = pushMessage.split("\\|");

			LoginController settings = LoginController.getInstance(context);
			
			ChallengeController chalcontr = ChallengeController.getInstance(context);
			// Runs for every tag before the branch below, with field 2 of the message as its last
			// argument.
			chalcontr.getChallengeDetails(0, 10, settings.getUserId(), true,
					true, msg_array[2]);

			i = new Intent(context, ScorecardActivity.class);
			mysession = UserSession.getInstance();

			if (tag.equalsIgnoreCase("W")) {

				lastNotificationId = LocalNotifier.generateNotificationId();
				i.putExtra("challenge", "submit");
				i.putExtra("tag", tag);
				i.putExtra("challenge_type_name", context.getResources()
						.getString(R.string.ongoing_challenges));
				i.putExtra("notification", true);
				i.putExtra("msg_array", msg_array);
				i.putExtra("AppGetterSetters", mysession);

			} else if (tag.equalsIgnoreCase("I")) {

				// A count of 0 takes the single-challenge path; any other value takes the summary
				// path.
				int notificationCount = CommonUtilities
						.getNotificationCount();

				if (notificationCount == 0) {
					Notification.Builder test_builder = new Notification.Builder(context);
					test_builder.setContentTitle(title)
							.setContentText(message)
							.setSmallIcon(R.drawable.notification_icon);

					test_builder.build();
					notification = new Notification(
							R.drawable.notification_icon, message, when);

					// The next notification counts this one as well
					CommonUtilities
							.setNotificationCount(2);

					// A single challenge opens its detail screen with the parsed fields and the
					// session attached.
					i = new Intent(context, AcceptRejectChallengeDetails.class);
					i.putExtra(
							"list",
							context.getResources().getString(
									R.string.friend_challenges));
					i.putExtra("challenge", "submit");
					i.putExtra("tag", tag);
					i.putExtra("challenge_type_name", context.getResources()
							.getString(R.string.friend_challenges));
					i.putExtra("notification", true);
					i.putExtra("msg_array", msg_array);
					i.putExtra("AppGetterSetters", mysession);
					// Same key as above, so this value replaces the string resource put earlier.
					i.putExtra("challenge_type_name", "Accept_Challenge");
				}

				else {
					// With a stored count of 3 the text reads 3 Challenge(s) received and the
					// count becomes 4; tapping opens the challenge list.
					message = String.valueOf(notificationCount)
							+ " Challenge(s) received";
					notification = new Notification(
							R.drawable.notification_icon, message, when);
					CommonUtilities
							.setNotificationCount(notificationCount + 1);

					i = new Intent(context, MyChallengesActivity.class);
					i.putExtra("challenge_type_name", "Accept_Challenge");
				}

				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				// Request code 0 with UPDATE_CURRENT reuses the pending intent for this target and
				// swaps in the new extras.
				intent = PendingIntent.getActivity(context, 0, i,
						PendingIntent.FLAG_UPDATE_CURRENT);
				notification.setLatestEventInfo(context, "Funtasy Cricket",
						message, intent);

				notification.flags = Notification.FLAG_INSISTENT
						| Notification.FLAG_AUTO_CANCEL;
				int notificationId = LocalNotifier
						.generateNotificationId();
				// Id 0 here and id 1 in the accepted branch keep received and accepted notices as
				// two separate entries, each replaced by its own next notice.
				notificationManager.notify(0, notification);

				Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

				Ringtone ringtone = RingtoneManager.getRingtone(context, notificationSound);
				ringtone.play();

			} else if (tag.equalsIgnoreCase("A")) {

				int notificationCount = CommonUtilities
						.getAcceptedNotificationCount();
				if (notificationCount == 0) {
					i = new Intent(context, AcceptRejectChallengeDetails.class);
					// The next notification counts this one as well
					CommonUtilities.setAcceptedNotificationCount(2);
					i.putExtra("list", context.getResources().getString(R.string.upcoming_challenges));
					i.putExtra("challenge", "accept");
					i.putExtra("tag", tag);
					i.putExtra("challenge_type_name", context.getResources()
										.getString(R.string.upcoming_challenges));
					i.putExtra("notification", true);
					i.putExtra("msg_array", msg_array);
					i.putExtra("AppGetterSetters", mysession);
				}

				else {
					// With a stored count of 2 the text reads 2 Challenge(s) accepted, the count
					// becomes 3, and tapping opens MyChallengesActivity without extras.
					message = String.valueOf(notificationCount)
							+ " Challenge(s) accepted";
					notification = new Notification(
							R.drawable.notification_icon, message, when);
					CommonUtilities
							.setAcceptedNotificationCount(notificationCount + 1);

					i = new Intent(context, MyChallengesActivity.class);
				}

				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				// Request code 1 stops this pending intent from overwriting the one used by the
				// received branch.
				intent = PendingIntent.getActivity(context, 1, i,
						PendingIntent.FLAG_UPDATE_CURRENT);
				notification.setLatestEventInfo(context, "Funtasy Cricket",
						message, intent);

				notification.flags = Notification.FLAG_INSISTENT
						| Notification.FLAG_AUTO_CANCEL;
				int notificationId = LocalNotifier
						.generateNotificationId();
				notificationManager.notify(1, notification);

				Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

				Ringtone ringtone = RingtoneManager.getRingtone(context, notificationSound);
				ringtone.play();
			}

		} catch (Exception e) {
			
			AppLogger.logError(logTag, "showLocalNotification", "", e);
		}

	}
	
	/**
	 * Expects at least nine pipe-separated fields: 0 type, 1 fixture id, 2 text, 4 keyword, 7
	 * match text. The event is saved before any check, so it is stored even when the setting is
	 * off or the user is logged out; fewer fields throw and are printed.
	 */
	public static void handlePushMessage(Context context, String pushMessage) {
		try {
		 userStore = NotificationSettingsController
				.getInstance(context);
		 settings = LoginController.getInstance(context);
		 pushStore = new ScorecardModel(context);
		 keywordStore = FunTeamsController.getInstance(context);
			List<String> funTeams = new ArrayList<String>();

			 String pushMsgValues[] = pushMessage.split("\\|");

			 String fixtureId = pushMsgValues[1];
			 String keyword = pushMsgValues[4];
			 String matchText = pushMsgValues[7];
			 String playerFixture = pushMsgValues[8];
			 
			 String text = pushMsgValues[2];

			 String type = pushMsgValues[0];
			 String character = type.substring(0, 1);

			 String date = String.valueOf(System.currentTimeMillis());

			 pushStore.insertOrReplaceEventNotification(fixtureId,type,String.valueOf(System.currentTimeMillis()), 0, matchText,keyword);
			 if (userStore.isSettingSelected(character) && settings.isLoggedIn()) {

					 // Each fun team for the keyword whose name appears in the match text triggers
					 // its own alert, so two matching teams give two.
					 funTeams = keywordStore.getFunTeamList(keyword);
					 for (int i = 0; i < funTeams.size(); i++) {

						 if (matchText.contains(funTeams.get(i))) {
							 if (pushStore.isEventNotificationDataExist()) {
	
								 // In the background the user gets a status-bar notice with field
								 // 2 as its text; in the foreground the fixture id is posted
								 // through Header instead.
								 if (!CommonUtilities.isAppForeground(App.getContext())) {
	
									 LocalNotifier.showLocalNotificationForEventSettings(
											 App.getContext(), text);
	
								 } else {
									 Header.postOnMainThread(context, fixtureId);
								 }
							 }
						 }
					 }
			 }
		} catch (Exception e) {

			e.printStackTrace();
		}

	}
	
	/**
	 * Expects at least five fields: 0 type, 1 text, 3 challenge id, 4 fixture id. Type LTC,
	 * compared ignoring case, clears the fixture's entry and shows nothing; any other type removes
	 * the challenge's entry and posts a notice.
	 */
	public static void handleChallengeUpdate(Context context, String pushMessage) {
		try {
			String fixtureId;
			String text;
			String challId;
			String type, pushMsgValues[];
			
			pushMsgValues = pushMessage.split("\\|");
			
			type = pushMsgValues[0];
			text = pushMsgValues[1];
			challId = pushMsgValues[3];
			fixtureId = pushMsgValues[4];
			
			TeamSelectionManager teamSelectionManager = TeamSelectionManager.getInstance(context);
			
			if(type.equalsIgnoreCase("LTC")){
				teamSelectionManager.clearEntry(fixtureId);
			}else{
				teamSelectionManager.removeEntry(challId);
			}
			
			if (!type.equalsIgnoreCase("LTC")){
				
				long when = System.currentTimeMillis();
				NotificationManager notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = new Notification(
						R.drawable.notification_icon, text, when);

				String title = context.getString(R.string.app_name);

				Intent notificationIntent = new Intent();
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);

				PendingIntent intent = PendingIntent.getActivity(context, 0,
						notificationIntent, 0);
				notification.setLatestEventInfo(context, title, text, intent);
				// OR-ing keeps any flags already set; the defaults below add the system sound and
				// vibration instead of playing a ringtone directly.
				notification.flags |= Notification.FLAG_AUTO_CANCEL;

				notification.defaults |= Notification.DEFAULT_SOUND;

				notification.defaults |= Notification.DEFAULT_VIBRATE;

				notificationManager.notify(0, notification);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		
	}
}
