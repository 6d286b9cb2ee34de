/*
 * Static helpers that copy a challenge from a database cursor or from a list of string maps into a
 * UserSession, build small XML fragments for the device and for a challenge recipient, convert
 * times between patterns and zones, and keep short values in named SharedPreferences files reached
 * through App.getContext(). Other helpers handle image files, Base64 encoding, image display, a
 * plain HTTP GET, file reading and JSON unwrapping. Many methods catch their own exceptions, log
 * them through AppLogger or print the stack trace, and return a default such as "", null or false,
 * so callers must test for those values. The long run of public static fields at the end is
 * process-wide shared state that other classes fill and read; no method here reads or writes it.
 */
package com.galvolor.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.galvolor.Receiver.SchedulerEventReceiver;
import com.galvolor.android.MessageBroadcaster;
import com.galvolor.android.R;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.LoginController;
import com.galvolor.data.SubmitChallengeController;
import com.galvolor.data2.ImagesModel;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static. The public static fields are shared by every caller in the process and
 * are written without synchronization, so a group of related fields is never updated as one unit.
 */
public class CommonUtilities {

	/**
	 * Tag used on log messages.
	 */
	private static String logTag = "CommonUtilities";

	/**
	 * Process-wide counter that starts at 0; any caller can change it, and its value is gone when
	 * the process restarts.
	 */
	public static int sharedCounter = 0;

	/**
	 * Create a file Uri for saving an image
	 */
	public static Uri getOutputMediaUri(int type) {
		// Delegates to getOutputMediaFile and turns the File into a file: Uri. Null is passed
		// through for an unsupported type or a directory that could not be made. The empty-path
		// File returned after an exception is not null, so it still becomes a Uri.
		File file = getOutputMediaFile(type);
		if (file == null) {
			return null;
		}
		return Uri.fromFile(file);
	}

	/**
	 * Create a File for saving an image
	 */
	private static File getOutputMediaFile(int type) {

		// Starts as an empty-path File so the catch block has a non-null value to return; a caller
		// that only tests for null cannot tell this error case from success.
		File f = new File("");

		try {
			// To be safe, you should check that the SDCard is mounted
			// using Environment.getExternalStorageState() before doing this.

			File mediaStorageDir = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					"MyCameraApp");
			// This location works best if you want the created images to be
			// shared
			// between applications and persist after your app has been
			// uninstalled.

			// Create the storage directory if it does not exist
			if (!mediaStorageDir.exists()) {
				// mkdirs returns false when the directory could not be made, and the method then
				// gives null rather than a path inside a missing folder.
				if (!mediaStorageDir.mkdirs()) {
					return null;
				}
			}

			// Create a media file name
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date());
			File mediaFile;
			// Only type 1 produces a file, named IMG_ plus the yyyyMMdd_HHmmss timestamp plus
			// .jpg. The timestamp stops at seconds, so two calls within the same second return the
			// same path. Any other type returns null.
			if (type == 1) {
				mediaFile = new File(mediaStorageDir.getPath() + File.separator
						+ "IMG_" + timeStamp + ".jpg");
			} else {
				return null;
			}

			// Only the File object is built here; the file itself is not created on disk.
			return mediaFile;

		} catch (Exception e) {
			AppLogger.logError(logTag, "getOutputMediaFile", "", e);
			return f;
		}
	}

	/**
	 * Copies the row at position into session fields and sets the session token. The token starts
	 * as selection. For the upcoming list the row's challengetypeid, StatusID and ChallengerUserID
	 * pick a narrower label, but that label reaches the session only for rows whose
	 * challengetypeid is 3. If the cursor cannot move to position, only the token changes.
	 * Integer.parseInt on TotalBetPoints and FunteamSize is not guarded, so a null or non-numeric
	 * value throws NumberFormatException to the caller after some fields were already set.
	 */
	public static UserSession populateChallengeFromCursor(Context context,
			UserSession session, int position, Cursor cursor, String selection) {
		LoginController controller = LoginController.getInstance(context);
		ChallengeController challengeController = ChallengeController
				.getInstance(context);

		String type = selection;
		session.setToken(type);
		if (cursor.moveToPosition(position)) {
			// The comparison is case-insensitive against the localized string resource, so
			// selection must hold the same text that resource holds for the relabelling to run.
			if (type
					.equalsIgnoreCase(context.getResources().getString(
							R.string.upcoming_challenges))) {
				int challengeTypeId = cursor.getInt(cursor
						.getColumnIndex("challengetypeid"));
				int status = cursor
						.getInt(cursor.getColumnIndex("StatusID"));
				String challengerId = cursor
						.getString(cursor
								.getColumnIndex("ChallengerUserID"));
				// Branches are tried in order: type 3 with status 3 from another user gives the
				// friend label, status 3 from the current user gives the issued-by-me label, and
				// status 1 keeps the upcoming label; any other combination leaves type equal to
				// selection. For example type 2, status 3 and challenger equal to the current user
				// picks issued-by-me.
				if (challengeTypeId == 3 && status == 3
						&& !challengerId.equalsIgnoreCase(controller
								.getUserId()))
					type = context.getResources().getString(
							R.string.friend_challenges);
				else if (challengerId.equalsIgnoreCase(controller
						.getUserId()) && status == 3)
					type = context.getResources().getString(
							R.string.challenges_issued_by_me);
				else if(status == 1)
					type = context.getResources().getString(
							R.string.upcoming_challenges);
			}
			
			// Each column is looked up by name on every call; a name missing from the cursor's
			// projection gives index -1, so the names here must match the query that built the
			// cursor.
			session.setFixtureId(cursor.getString(cursor
					.getColumnIndex("FixtureID")));
			session.setChallengeId(cursor.getString(cursor
					.getColumnIndex("Challengeid")));
			session.setChallengerUserId(cursor.getString(cursor
					.getColumnIndex("ChallengerUserID")));
			// This writes a field on the SubmitChallengeController singleton, so the call also
			// changes state that other code reads; initializeGlobalParamsAndOtherVbs resets the
			// same field to 0.
			SubmitChallengeController.getInstance(context).lastCount = Integer.parseInt(cursor
					.getString(cursor.getColumnIndex("TotalBetPoints")));
			session.setChallengeTypeId(cursor.getString(cursor
					.getColumnIndex("challengetypeid")));
			// The session status is fixed at "1" whatever StatusID the row holds, while
			// initializeGlobalParamsAndOtherVbs sets "3".
			session.setChallengeStatus(String.valueOf(1));
			session.setFunTeamSize(Integer.parseInt(cursor.getString(cursor
					.getColumnIndex("FunteamSize"))));
			session.setChallengerFunteamId(cursor.getString(cursor
					.getColumnIndex("ChallengerFunteamId")));
			session.setRecipientFunteamId(cursor.getString(cursor
					.getColumnIndex("RecipientFunteamId")));
			session.setTeamName(cursor.getString(cursor
					.getColumnIndex("modifiedon")));
			session.setFixtureDate(cursor.getString(cursor
					.getColumnIndex("FixtureDate")));
			session.setTeam1Name(cursor.getString(cursor
					.getColumnIndex("FirstTeamName")));
			session.setTeam2Name(cursor.getString(cursor
					.getColumnIndex("SecondTeamName")));
			session.setFixtureStartTime(cursor.getString(cursor
					.getColumnIndex("fixturestarttime")));
			session.setChallengerUserName(cursor.getString(cursor
					.getColumnIndex("ChallengerUserName")));
			session.setChallengerPicture(cursor.getString(cursor
					.getColumnIndex("ChallengerPicture")));
			session.setRecipientPicture(cursor.getString(cursor
					.getColumnIndex("RecipientPicture")));
			session.setRecipientUserName(cursor.getString(cursor
					.getColumnIndex("RecipientUserName")));
			session.setFixtureLocation(cursor.getString(cursor
					.getColumnIndex("FixtureLocation")));
			session.setTeam1Id(cursor.getString(cursor
					.getColumnIndex("FirstTeamId")));
			session.setTeam2Id(cursor.getString(cursor
					.getColumnIndex("SecondTeamId")));
			session.setTeam1Picture(cursor.getString(cursor
					.getColumnIndex("Team1Picture")));
			session.setTeam2Picture(cursor.getString(cursor
					.getColumnIndex("Team2Picture")));
			session.setRecipientUserId(cursor.getString(cursor
					.getColumnIndex("RecepientUserID")));
			// For type 3 only, a one-user XML block is built from ChallengeController lookups
			// keyed by the challenge id. The recipient id is written both as UserID and as
			// createdby, and the lookup results go into the markup exactly as returned.
			if (session.getChallengeTypeId().equalsIgnoreCase("3")) {
				session.setRecipientUserXml("<Users><User><SocialUserId></SocialUserId><UserID>"
						+challengeController.getRecipientId(session.getChallengeId())
						+ "</UserID><LoginTypeID>1</LoginTypeID><Username>"
						+ challengeController.getRecipientUsername(session.getChallengeId())
						+ "</Username><password></password><Email></Email><WorkPhone></WorkPhone><HomePhone></HomePhone><Cellphone></Cellphone><ProfilePic>"
						+ challengeController.getRecipientPicture(session.getChallengeId())
						+ "</ProfilePic><UserRoleID>0</UserRoleID><createdby>"
						+ challengeController.getRecipientId(session.getChallengeId())
						+ "</createdby><miscinfo></miscinfo><firstname></firstname><lastname></lastname><BetPoints>0</BetPoints></User></Users>");
				// This is the only place the relabelled type reaches the session; for every other
				// type the token set at the top stays equal to selection.
				session.setToken(type);
			}
		}
		return session;
	}

	/**
	 * Reads the HashMap at position, whose values must all be Strings, into the session. Every
	 * error is caught and printed: an index out of range, a non-String value, or a missing or
	 * non-numeric number. The session then keeps only the fields set before the failing line, and
	 * setSessionId(1) runs only when every earlier line succeeded.
	 */
	public static UserSession populateChallengeFromMap(Context context,
			UserSession session, int position, List map) {
		try {
			HashMap match = (HashMap) map.get(position);

			session.setFixtureId((String) match.get("FixtureID"));
			session.setChallengeId((String) match.get("Challengeid"));
			session.setChallengerFunteamId((String) match.get("ChallengerFunteamId"));
			session.setRecipientFunteamId((String) match.get("RecipientFunteamId"));
			session.setFixtureDate((String) match.get("FixtureDate"));
			session.setFixtureStartTime((String) match.get("actual_fixturestarttime"));
			session.setTeam1Name((String) match.get("team1Name"));
			session.setTeam2Name((String) match.get("team2Name"));
			session.setChallengerUserName((String) match.get("ChallengerUserName"));
			session.setChallengerPicture((String) match.get("ChallengerPicture"));
			session.setRecipientPicture((String) match.get("RecipientPicture"));
			session.setRecipientUserName((String) match.get("RecipientUserName"));
			session.setTeam1Id((String) match.get("FirstTeamID"));
			session.setTeam2Id((String) match.get("SeconTeamID"));
			// From here each value passes through Integer.parseInt: "12" becomes 12, while null,
			// "", " 12" or "12.0" throw and end the copy at that field.
			session.setChallengerPowerplayStart(Integer.parseInt((String) match
					.get("ChallengerPowerplayStart")));
			session.setChallengerPowerplayDuration(Integer.parseInt((String) match
					.get("ChallengerPowerplayDuration")));
			session.setRecipientPowerplayStart(Integer.parseInt((String) match
					.get("RecipientPowerplayStart")));
			session.setRecipientPowerplayDuration(Integer.parseInt((String) match
					.get("RecipientPowerplayDuration")));
			session.setMinPowerplayOver(Integer.parseInt((String) match
					.get("minpowerplayover")));
			session.setMaxPowerplayOver(Integer.parseInt((String) match
					.get("maxpowerplayover")));
			session.setTeamId(Integer.parseInt((String) match
					.get("Powerplayduration")));
			session.setPowerplayAdjustmentOver(Integer.parseInt((String) match
					.get("PowerplayAdjustmentOver")));
			session.setFixtureTypeId(Integer.parseInt((String) match
					.get("fixturetypeid")));
			session.setRecipientInnings(Integer.parseInt((String) match
					.get("Recipientinnings")));
			session.setChallengerInnings(Integer.parseInt((String) match
					.get("Challengerinnings")));
			session.setChallengerUserId((String) match.get("ChallengerUserID"));
			session.setRecipientUserId((String) match.get("RecipientUserID"));
			session.setSessionId(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return session;
	}

	/**
	 * Builds a one-device XML fragment. PDid holds MessageBroadcaster.registrationId, name holds
	 * Build.MODEL, and Model holds the release string from getOsVersion. DeviceUniqueId holds the
	 * Bluetooth address or, when that is null or empty, the ANDROID_ID setting. Values are
	 * concatenated as text, so a null registrationId appears as the word null. If anything throws,
	 * the error is logged and "" is returned.
	 */
	public static String getDeviceXml() {
		String returnString = "";
		try {

			String strDeviceUniqueId = "";
			// getBluetoothAddress returns "" when the device has no adapter, which is why the
			// empty test sits beside the null test before the ANDROID_ID fallback.
			if (getBluetoothAddress() != null
					&& !getBluetoothAddress().equalsIgnoreCase(""))
				strDeviceUniqueId = getBluetoothAddress();
			else
				strDeviceUniqueId = Settings.Secure.getString(App.getContext()
						.getContentResolver(), Settings.Secure.ANDROID_ID);

			String model = android.os.Build.MODEL;

			returnString = "<Device><dtl><PDid>"
					+ MessageBroadcaster.registrationId + "</PDid><name>"
					+ model + "</name><DType>1</DType><OS></OS><Model>"
					+ getOsVersion() + "</Model><scrsize>0</scrsize>"
					+ "<DeviceUniqueId>" + strDeviceUniqueId
					+ "</DeviceUniqueId></dtl></Device>";
		} catch (Exception e) {
			AppLogger.logError(logTag, "getSettingsXML", "", e);
		}
		return returnString;
	}

	/**
	 * Maps a content Uri to a file path by asking the resolver for the MediaStore DATA column of
	 * the first row. Nothing is caught: an unknown column throws IllegalArgumentException, an
	 * empty result throws when row 0 is read, and a null cursor fails at getColumnIndexOrThrow.
	 * The finally block still closes any cursor that was returned.
	 */
	public static String getRealPathFromUri(Context context, Uri contentUri) {
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = context.getContentResolver().query(contentUri, proj, null,
					null, null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Empty input returns "" without a lookup, and a null URL throws inside the try and also
	 * yields "" after logging; otherwise the path comes from ImagesModel.getImagePathFromURL.
	 */
	public static String getPathFromURL(Context context, String strURL) {
		String strReturnPath = "";
		try {
			if (!strURL.equalsIgnoreCase("")) {
				strReturnPath = ImagesModel.getImagePathFromURL(context,
						strURL);
			}
		} catch (Exception ex) {
			AppLogger.logError(logTag, "getPathFromURL", "", ex);
		}
		return strReturnPath;
	}

	/**
	 * Encodes the bitmap as a quality-100 JPEG and then as Base64 text; Base64.DEFAULT inserts a
	 * line break after every 76 output characters. Base64 maps each 3 bytes to 4 characters, so a
	 * 3,000-byte JPEG becomes 4,000 characters plus line breaks. Returns null when the bitmap is
	 * null or compression throws.
	 */
	public static String bitmapToString(Bitmap bm) {
		String base64String = null;
		try {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			byte[] byteArray = stream.toByteArray();
			try {
				// System.gc is only a hint to the runtime before the allocation-heavy encode; it
				// does not promise that memory is freed.
				System.gc();
				base64String = Base64.encodeToString(byteArray,
						Base64.DEFAULT);
			} catch (Exception ex1) {
				AppLogger.logError(logTag, "BitMapToString", "", ex1);
			} catch (OutOfMemoryError err) {
				/* reduce the quality of the image and encode */
				stream = new ByteArrayOutputStream();
				// Second attempt at JPEG quality 50 with a new stream. An OutOfMemoryError thrown
				// here is an Error, so the outer catch (Exception) does not stop it and it leaves
				// the method.
				bm.compress(Bitmap.CompressFormat.JPEG, 50, stream);
				byteArray = stream.toByteArray();
				base64String = Base64.encodeToString(byteArray,
						Base64.DEFAULT);

			}

		} catch (Exception ex) {
			AppLogger.logError(logTag, "BitMapToString", "", ex);
		}
		return base64String;
	}

	/**
	 * Capitalizes each space-separated word and lowercases the rest: "hELLO wORLD" gives "Hello
	 * World". Empty input returns "", and null throws inside the try and also returns "". Two
	 * spaces in a row make an empty word whose substring(0, 1) throws, so "ab  cd" returns only
	 * "Ab ", the part built before the failure.
	 */
	public static String getFirstUppercaseRestLowercaseString(String value) {
		String returnValue = "";
		try {
			if (!value.equalsIgnoreCase("")) {
				String[] strings = value.split(" ");
				for (int i = 0; i < strings.length; i++) {
					returnValue += strings[i].substring(0, 1).toUpperCase();
					returnValue += strings[i].substring(1).toLowerCase();
					if (i < strings.length - 1) {
						returnValue += " ";
					}
				}
			}
		} catch (Exception ex) {
			AppLogger.logError(logTag, "getFirstUppercaseRestLowercaseString",
					"", ex);
		}
		return returnValue;
	}

	/**
	 * Parses dateStr with the pattern convert as a UTC time and prints it with the pattern format
	 * in the device's default zone. With convert "HH:mm", format "hh:mm a", input "10:00" and a
	 * zone five and a half hours ahead of UTC, the result is "03:30 PM" in an English locale. A
	 * ParseException is logged and gives "", but an invalid pattern throws from the
	 * SimpleDateFormat constructor, which lies outside the try.
	 */
	public static String getConvertedDateFormatByCurrentLocality(String dateStr ,
			String convert,
			String format){
		java.text.DateFormat convertFormat = new SimpleDateFormat(format);
		// The parser is built from convert, and its UTC zone is what makes the shift to local time
		// happen when outputFormat prints in the default zone.
		convertFormat = new SimpleDateFormat(convert);
		convertFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
		Date parsed;
		String convertedTime = "";
		try {
			parsed = convertFormat.parse(dateStr);
			SimpleDateFormat outputFormat = new SimpleDateFormat(format);
			TimeZone destTimeZone = TimeZone.getDefault();
			outputFormat.setTimeZone(destTimeZone);
			convertedTime = outputFormat.format(parsed);
		} catch (ParseException e) {
			AppLogger.logError(logTag, "getConvertedDateFormatByCurrentLocality",
					"", e);
		}
		return convertedTime;
	}
	/**
	 * Schedules a broadcast to SchedulerEventReceiver, first 20 seconds from now and then every
	 * 60,000 ms, as an RTC_WAKEUP alarm that can wake the device. Request code 0 with
	 * FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the same intent before building a
	 * new one. The platform may shift repeating alarms, so the one-minute spacing is not exact.
	 */
	public static void startSchedulerService(Activity activity) {
		try {

			AlarmManager alarmManager = (AlarmManager) activity
					.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(activity, SchedulerEventReceiver.class);
			// The logged interval is a separate literal from the one passed to setRepeating;
			// changing one does not change the other.
			AppLogger.logDebug("", "startLogin()", "logintest", "EXEC_INTERVAL ="
					+ 60000);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(activity,
					0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.SECOND, 20);
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
					calendar.getTimeInMillis(),
					60000, pendingIntent);
		} catch (Exception ex) {
			AppLogger.logError(logTag, "startSchedulerService", "", ex);
		}
	}

	/**
	 * Resets the session fields that populateChallengeFromCursor fills: the current user becomes
	 * the challenger, status becomes "3", the fun-team and challenge ids, gender and recipient XML
	 * become empty, and match count and max teams become 1. It also zeroes
	 * SubmitChallengeController.lastCount, which populateChallengeFromCursor fills from
	 * TotalBetPoints, so whichever of the two runs last decides that value.
	 */
	public static void initializeGlobalParamsAndOtherVbs(Context context,
			UserSession session) {
		try {
			LoginController ctlLogin = LoginController.getInstance(context);

			session.setCreateNewTeam("0");

			session.setFunTeamSize(0);

			session.setMatchCount(1);

			session.setChallengerFunteamId("");

			session.setRecipientFunteamId("");

			session.setGender("");

			session.setChallengeId("");

			session.setChallengerUserId(ctlLogin.getUserId());
			session.setChallengeStatus(String.valueOf(3));
			session.setRecipientUserXml("");

			SubmitChallengeController.getInstance(context).lastCount = 0;

			session.setMaxTeams(1);

		} catch (Exception ex) {
			AppLogger.logError(logTag, "initializeGlobalParamsAndOtherVbs", "",
					ex);
		}
	}

	/**
	 * Shows the image at profile in imgView through the Universal Image Loader singleton. The
	 * placeholder drawable stands in while loading, for an empty or null URI, and on failure.
	 * Images are cached in memory and on disk, follow their EXIF orientation, and are decoded as
	 * RGB_565, two bytes per pixel instead of four for ARGB_8888, so a 1000 by 1000 image takes
	 * about 2 MB instead of 4 MB.
	 */
	public static void displayImage(Context context, String profile,
			ImageView imgView) {
		try {

			ImageLoader imageLoader = ImageLoader.getInstance();

			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.placeholder)
					.showImageForEmptyUri(R.drawable.placeholder)
					.showImageOnFail(R.drawable.placeholder)
					.cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();

			// The loader must be initialized once before displayImage; this check lets any caller
			// come first without a separate setup step, using the library's default configuration.
			if (!imageLoader.isInited()) {

				ImageLoaderConfiguration config = ImageLoaderConfiguration
						.createDefault(context);

				imageLoader.init(config);

			}

			imageLoader.displayImage(profile, imgView, options,
					new NoOpImageListener());

		} catch (Exception ex) {

			ex.printStackTrace();

		}
	}

	/**
	 * Stores the list's toString form, so a list of Home and Scores is saved as the single text
	 * "[Home, Scores]". Readers must split it again, and an item that itself contains ", " cannot
	 * be told apart from two items. A null list throws, is printed, and leaves the stored value
	 * unchanged.
	 */
	public static void setFuntasyMenuNames(ArrayList menuNames) {
		try {
			SharedPreferences settings = App.getContext()
					.getSharedPreferences("FuntasyMenuNames",
							Context.MODE_PRIVATE);
			SharedPreferences.Editor editor;
			editor = settings.edit();
			editor.putString("FuntasyMenuNames", menuNames.toString());
			// commit writes to disk synchronously on the calling thread before returning.
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the stored list text, or "" when nothing has been saved.
	 */
	public static String getFuntasyMenuNames() {
		SharedPreferences prefs = App.getContext().getSharedPreferences(
				"FuntasyMenuNames", Context.MODE_PRIVATE);
		String funtasyMenuNames = prefs.getString("FuntasyMenuNames", "");
		return funtasyMenuNames;
	}


	/**
	 * Same storage scheme as setFuntasyMenuNames, with its own preferences file and key of the
	 * same name.
	 */
	public static void setFuntasyMenuId(ArrayList menuId) {
		try {
			SharedPreferences settings = App.getContext()
					.getSharedPreferences("FuntasyMenuID",
							Context.MODE_PRIVATE);
			SharedPreferences.Editor editor;
			editor = settings.edit();
			editor.putString("FuntasyMenuID", menuId.toString());
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getFuntasyMenuId() {
		SharedPreferences prefs = App.getContext().getSharedPreferences(
				"FuntasyMenuID", Context.MODE_PRIVATE);
		String funtasyMenuId = prefs.getString("FuntasyMenuID", "");
		return funtasyMenuId;
	}

	/**
	 * Same scheme again, in the FuntasyMenuVisibility file; getFuntasyMenuVisibility returns the
	 * text or "".
	 */
	public static void setFuntasyMenuVisibility(ArrayList visibility) {
		try {
			SharedPreferences settings = App.getContext()
					.getSharedPreferences("FuntasyMenuVisibility",
							Context.MODE_PRIVATE);
			SharedPreferences.Editor editor;
			editor = settings.edit();
			editor.putString("FuntasyMenuVisibility", visibility.toString());
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getFuntasyMenuVisibility() {
		SharedPreferences prefs = App.getContext().getSharedPreferences(
				"FuntasyMenuVisibility", Context.MODE_PRIVATE);
		String funtasyMenuVisibility = prefs.getString("FuntasyMenuVisibility",
				"");
		return funtasyMenuVisibility;
	}

	/**
	 * Same scheme, in the FuntasyMenuOrder file and key.
	 */
	public static void setFuntasyMenuOrder(ArrayList visibility) {
		try {
			SharedPreferences settings = App.getContext()
					.getSharedPreferences("FuntasyMenuOrder",
							Context.MODE_PRIVATE);
			SharedPreferences.Editor editor;
			editor = settings.edit();
			editor.putString("FuntasyMenuOrder", visibility.toString());
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Counts the app as in the foreground when the top activity of the first task from
	 * ActivityManager.getRunningTasks belongs to this app's package. An empty task list throws
	 * inside the try and gives false, as does any other error.
	 */
	public static boolean isAppForeground(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfo = am
				.getRunningTasks(Integer.MAX_VALUE);
		try {
			ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
			if (componentInfo.getPackageName().toString()
					.equalsIgnoreCase(App.getContext().getPackageName().toString())) {
				return true;
			} else
				return false;
		} catch (Exception ex) {
			AppLogger.logError(logTag, "isAppForeground", "", ex);
			return false;
		}

	}

	/**
	 * Joins fixtureDate and fixtureStartTime and parses them as "yyyy-MM-dd hh:mm a" in the
	 * default zone, so the time needs a 12-hour clock and an AM/PM marker such as "07:30 PM". The
	 * gap to the start is cut to whole minutes toward zero: 7 min 59 s ahead gives 7 and stays
	 * open, 5 min 59 s gives 5 and locks, and a start already passed gives 0 or less and locks.
	 * Text that fails to parse leaves flag false, so the fixture counts as unlocked.
	 */
	public static boolean isFixtureLockedForFurtherOperations(Context context,
			String fixtureDate, String fixtureStartTime) {
		boolean flag = false;
		try {
			String startTime = fixtureDate + " " + fixtureStartTime;

			SimpleDateFormat timeMillSec = new SimpleDateFormat(
					"yyyy-MM-dd hh:mm a");
			// current time
			Date currentTime = new Date(System.currentTimeMillis());

			Date inTime = timeMillSec.parse(startTime);

			long milDifference = inTime.getTime() - currentTime.getTime();

			long minInTime = TimeUnit.MILLISECONDS.toMinutes(milDifference);

			// LockMinutes is 5
			if (minInTime <= 5) {
				flag = true;
			}
			// Writes the minute count to standard output, not through AppLogger.
			System.out.print(minInTime + " minutes, ");

		} catch (Exception ex) {
			AppLogger.logError(logTag, "isFixtureLockedForFurtherOperations",
					"", ex);
		}
		return flag;
	}

	/**
	 * Chooses the external Android/data/<package>/files/ folder when external storage is mounted,
	 * otherwise the internal cache directory, and then creates it if missing. The mkdirs result is
	 * not checked, so the returned directory may still be absent; after an exception the result is
	 * an empty-path File or the directory chosen before the failure.
	 */
	public static File getAppCacheDir(Context context) {
		File directory = new File("");
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				directory = new File(Environment.getExternalStorageDirectory(),
						"/Android/data/" + context.getPackageName() + "/files/");
			} else {
				directory = context.getCacheDir();
			}

			if (!directory.exists()) {
				directory.mkdirs();
			}
		} catch (Exception ex) {
			AppLogger.logError(logTag, "getCacheDir", "", ex);
		}
		return directory;
	}

	/**
	 * Build.VERSION.RELEASE is the platform's user-visible release string; getDeviceXml places it
	 * in the Model element.
	 */
	public static String getOsVersion() {
		String returnString = "";
		try {
			returnString = String.valueOf(Build.VERSION.RELEASE);
		} catch (Exception ex) {
			AppLogger.logError(logTag, "getSdkVersion", "", ex);
		}
		return returnString;
	}

	/**
	 * Performs a blocking HTTP GET with DefaultHttpClient and returns the body with "\n" after
	 * every line, so CR LF endings become "\n" and a non-empty result always ends in "\n". When
	 * NetworkChecker.isOnline reports false, no request is made and "" is returned. Only
	 * MalformedURLException and IOException are caught; an unparsable URL throws
	 * IllegalArgumentException from HttpGet, and a call on the main thread meets the platform's
	 * network-on-main-thread check, both leaving the method.
	 */
	public static String fetchUrlContent(Context context, String serverURL) {
		StringBuilder content = new StringBuilder();
		try {
			if (NetworkChecker.isOnline(context, true)) {
				HttpClient httpClient = new DefaultHttpClient();

				HttpGet httpGet = new HttpGet(serverURL);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				HttpEntity httpEntity = httpResponse.getEntity();

				// BufferedHttpEntity reads the whole body into memory first, so the reader below
				// works on a complete copy.
				BufferedHttpEntity buf = new BufferedHttpEntity(httpEntity);
				InputStream content1 = buf.getContent();
				BufferedReader r = new BufferedReader(new InputStreamReader(
						content1));
				String line;
				content = new StringBuilder();
				while ((line = r.readLine()) != null) {
					content.append(line + "\n");
				}
			}
		} catch (MalformedURLException e) {
			// errors yield whatever was read so far
		} catch (IOException e) {
			// errors yield whatever was read so far
		}

		return content.toString();
	}

	/**
	 * Reads a text file into one string with "\n" after every line, including the last, so a file
	 * holding a and b on two lines gives "a\nb\n". A blank name returns "" without touching the
	 * disk, and a missing or unreadable file is logged and also gives "". A null name throws at
	 * trim, before the try.
	 */
	public static String readFileToString(String fileName) {

		String txt = "";

		if (!fileName.trim().equalsIgnoreCase("")) {

			try {

				File file = new File(fileName);

				StringBuilder txtVal = new StringBuilder();

				BufferedReader br = new BufferedReader(new FileReader(file));

				for (String line; (line = br.readLine()) != null;) {

					txtVal.append(line);

					txtVal.append('\n');

				}

				txt = txtVal.toString();

			} catch (FileNotFoundException e) {

				AppLogger.logError(logTag, "parseScorecardDetails", "", e);

			} catch (IOException e) {

				AppLogger.logError(logTag, "parseScorecardDetails", "", e);

			}

		}

		return txt;

	}

	/**
	 * Re-formats dateStr from pattern convert to pattern format, both in the default zone, so only
	 * the layout changes, unlike getConvertedDateFormatByCurrentLocality, which also moves from
	 * UTC: "14:30" with "HH:mm" to "hh:mm a" gives "02:30 PM" in an English locale. A parse
	 * failure is logged and returns "".
	 */
	public static String getConvertedTimeFormatByCurrentLocality(String dateStr,
			String convert,
			String format) {
		java.text.DateFormat df1 = new SimpleDateFormat(convert);
		java.text.DateFormat df2 = new SimpleDateFormat(format);
		Date d1;
		String convertedTime = "";
		try {
			d1 = df1.parse(dateStr);
			convertedTime = df2.format(d1);
		} catch (ParseException e) {
			AppLogger.logError(logTag, "getConvertedTimeFormatByCurrentLocality",
					"", e);
		}
		return convertedTime;
	}

	/**
	 * Stores the count as an int in its own notification file; getNotificationCount reads it back
	 * with 0 as the default when none was saved.
	 */
	public static void setNotificationCount(int count) {
		try {
			SharedPreferences settings = App.getContext()
					.getSharedPreferences("notification", App.getContext().MODE_PRIVATE);
			SharedPreferences.Editor editor;
			editor = settings.edit();
			;
			editor.putInt("notification", count);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static int getNotificationCount() {
		SharedPreferences prefs = App.getContext().getSharedPreferences(
				"notification", App.getContext().MODE_PRIVATE);
		int count = prefs.getInt("notification", 0);
		return count;
	}

	/**
	 * Kept in a separate file and key from setNotificationCount, so the two counts change
	 * independently; its getter also defaults to 0.
	 */
	public static void setAcceptedNotificationCount(int count) {
		try {
			SharedPreferences settings = App.getContext().getSharedPreferences(
					"accepted_notification", App.getContext().MODE_PRIVATE);
			SharedPreferences.Editor editor;
			editor = settings.edit();
			;
			editor.putInt("accepted_notification", count);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static int getAcceptedNotificationCount() {
		SharedPreferences prefs = App.getContext().getSharedPreferences(
				"accepted_notification", App.getContext().MODE_PRIVATE);
		int count = prefs.getInt("accepted_notification", 0);
		return count;
	}

	/**
	 * Parameter order is username, password, name, while the keys are userName, passWord and
	 * firstName, so the display name must go third. All three values are written in one commit.
	 */
	public static void setUserDetails(String username, String password,
			String name) {
		try {
			SharedPreferences settings = App.getContext().getSharedPreferences(
					"userdetails", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor;
			editor = settings.edit();
			;
			editor.putString("userName", username);
			editor.putString("firstName", name);
			editor.putString("passWord", password);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches key case-insensitively against the three names written by setUserDetails; any other
	 * key, or a key never saved, returns "", and a null key throws.
	 */
	public static String getUserDetail(String key) {
		SharedPreferences prefs = App.getContext().getSharedPreferences(
				"userdetails", App.getContext().MODE_PRIVATE);
		String details = "";
		if (key.equalsIgnoreCase("userName")) {
			details = prefs.getString("userName", "");
		} else if (key.equalsIgnoreCase("passWord")) {
			details = prefs.getString("passWord", "");
		} else if (key.equalsIgnoreCase("firstName")) {
			details = prefs.getString("firstName", "");
		}
		return details;
	}

	/**
	 * Writes one string under FriendCall in its own preferences file, replacing any earlier value.
	 */
	public static void setFriendCall(String call) {
		try {
			SharedPreferences settings = App.getContext()
					.getSharedPreferences("FriendCall", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor;
			editor = settings.edit();
			;
			editor.putString("FriendCall", call);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Formats today in the default zone as MM/dd/yyyy, month first.
	 */
	public static String getCurrentDate() {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		String currentDate = sdf.format(cal.getTime());

		return currentDate;

	}

	/**
	 * Calendar.add crosses month and year ends: seven days before the 3rd of a month whose
	 * previous month has 30 days is the 26th of that previous month. The pattern matches
	 * getCurrentDate, so the two results are always seven days apart in the same layout.
	 */
	public static String getPastWeekDate() {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		cal.add(Calendar.DAY_OF_MONTH, -7);
		String currentDate = sdf.format(cal.getTime());
		return currentDate;
	}

	/**
	 * Example: the text {"x":"{\"y\":1}"} becomes {"x":{"y":1}}. Every backslash is dropped, not
	 * only those before quotes, and a null value throws.
	 */
	public static String unescapeJsonString(String value) {
		// strip escape characters and unquote embedded JSON objects
		return value.replace("\\", "").replace("\"{", "{")
				.replace("}\",", "},").replace("}\"", "}");
	}

	/**
	 * Stores the text as given in its own file; getWebServiceConsumeTime returns it, or "" when
	 * nothing was saved.
	 */
	public static void setWebServiceConsumeTime(String value) {
		try {
			SharedPreferences settings = App.getContext()
					.getSharedPreferences("webServiceConsumeTime",
							Context.MODE_PRIVATE);
			SharedPreferences.Editor editor;
			editor = settings.edit();
			editor.putString("webServiceConsumeTime", value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getWebServiceConsumeTime() {
		SharedPreferences prefs = App.getContext().getSharedPreferences(
				"webServiceConsumeTime", Context.MODE_PRIVATE);
		String details = prefs.getString("webServiceConsumeTime", "");
		return details;
	}

	/**
	 * Appends "?" and the current time in milliseconds, so each call gives a different URL and
	 * caches keyed on the full URL miss; the input is expected to have no query part, since a
	 * second "?" is added regardless.
	 */
	public static String addCacheBuster(String url) {
		return url + "?" + System.currentTimeMillis();
	}

	/**
	 * Returns "" when the device has no Bluetooth adapter, otherwise the adapter's hardware
	 * address string as the platform reports it.
	 */
	public static String getBluetoothAddress() {
		String address = "";

		BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();
		if (myDevice == null)
			return address;

		address = myDevice.getAddress();

		return address;

	}

	/**
	 * Returns "" when nothing is stored under product_id.
	 */
	public static String getProductId() {
		SharedPreferences prefs = App.getContext().getSharedPreferences(
				"product_id", Context.MODE_PRIVATE);
		String details = prefs.getString("product_id", "");
		return details;
	}

	/**
	 * Expects a JSON object with an OutPut member and parses that member's text as an array.
	 * getString accepts both {"OutPut":[1,2]} and {"OutPut":"[1,2]"}, giving [1,2] either way. Bad
	 * JSON, a missing OutPut, or a value that is not array text is printed and returns null.
	 */
	public static JSONArray parseOutputArray(String strMessage) {
		JSONObject jsonObjOutputTag;
		JSONArray jsonArrOutputTag = null;
		try {
			jsonObjOutputTag = new JSONObject(strMessage);
			jsonArrOutputTag = new JSONArray(jsonObjOutputTag.getString("OutPut"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArrOutputTag;
	}

	/**
	 * The public static fields from here start as null, or 0 for ints, and keep their values only
	 * as long as the process lives; every value they hold is written by other classes.
	 */
	public static String cachedStringA = null;
	public static String cachedStringB = null;
	public static String cachedStringC = null;
	public static String cachedStringD = null;
	public static String cachedStringE = null;
	public static String cachedStringF = null;
	public static String cachedStringG = null;
	public static String cachedStringH = null;
	public static String cachedStringI = null;
	public static String cachedStringJ = null;
	public static String cachedStringK = null;
	public static String cachedStringL = null;
	public static String cachedStringM = null;
	public static String cachedStringN = null;
	public static String cachedStringO = null;
	public static String cachedStringP = null;
	public static String cachedStringQ = null;
	public static String cachedStringR = null;
	public static String cachedStringS = null;
	public static String cachedStringAa = null;
	public static String cachedStringAb = null;
	public static String cachedStringAc = null;
	public static String cachedStringAd = null;
	public static String cachedStringAe= null;
	public static String cachedStringAf = null;
	public static String cachedStringAh = null;
	public static String cachedStringAi = null;
	public static String cachedStringAj = null;
	public static String cachedStringAk = null;
	public static String cachedStringAl = null;
	public static String cachedStringAm = null;
	public static String cachedStringAn = null;
	public static String cachedStringAo = null;
	public static String cachedStringAp = null;
	public static String cachedStringAq = null;
	public static String cachedStringAr= null;
	public static String cachedStringAs = null;
	public static String cachedStringAu = null;
	public static String cachedStringAv= null;
	public static String cachedStringAw = null;
	public static String cachedStringAx = null;
	public static String cachedStringAy = null;
	public static String cachedStringAz = null;
	public static String cachedStringC3 = null;
	public static String cachedStringD3 = null;
	public static String cachedStringE2 = null;
	public static String cachedStringF2= null;
	public static String cachedStringG2 = null;
	public static String cachedStringH2 = null;
	public static String cachedStringI2 = null;
	public static String cachedStringJ2 = null;
	public static String cachedStringK2 = null;
	public static String cachedStringL2 = null;
	public static String cachedStringM2 = null;
	public static String cachedStringN2 = null;
	public static String cachedStringO2 = null;
	public static String cachedStringP2 = null;
	public static String cachedStringQ2 = null;
	public static String cachedStringR2= null;
	public static String cachedStringS2 = null;
	public static String cachedStringT2 = null;
	public static String cachedStringU2 = null;
	public static String cachedPowerplayStartOver = null;
	public static String cachedPowerplayDuration = null;
	public static String cachedPowerplayInnings = null;
	public static String cachedFunTeamXml = null;
	public static String cachedStringZ2 = null;
	public static String cachedStringU=null;
	public static String cachedStringV=null;
	public static String cachedStringW=null;
	public static String cachedStringX=null;
	public static String cachedStringY=null;
	public static String cachedStringZ=null;
	public static String cachedStringAA=null;
	public static String cachedStringAB=null;
	public static String cachedStringAC=null;
	public static String cachedStringAD=null;
	public static String cachedStringAE=null;
	public static String cachedStringAF=null;
	public static String cachedStringAG=null;
	public static String cachedStringAH=null;
	public static String ongoingChallengeFlag = null;
	public static String upcomingChallengeFlag = null;
	public static String recentChallengeFlag = null;
	/**
	 * These ints start at 0, not null, so a zero cannot be told apart from a value that was never
	 * set.
	 */
	public static int cachedIntT= 0;
	public static int cachedIntAt= 0;
	public static int cachedIntAg= 0;

	/**
	 * The cachedList fields are raw ArrayLists, so readers cast each element themselves.
	 */
	public static ArrayList cachedListAI = null;
	public static ArrayList cachedListAJ = null;
	public static ArrayList cachedListAK = null;
	public static ArrayList cachedListAL = null;
	public static ArrayList cachedListAM = null;
	public static ArrayList cachedListAN = null;
	public static ArrayList cachedListAO = null;
	public static ArrayList cachedListAP = null;
	public static ArrayList cachedListAQ = null;
	public static ArrayList cachedListAR = null;
	public static ArrayList cachedListAS = null;
	public static ArrayList cachedListAT = null;
	public static ArrayList cachedListAU = null;
	public static ArrayList cachedListAV = null;
	public static ArrayList cachedListAW = null;
	public static ArrayList cachedListAX = null;
	public static ArrayList cachedListAY = null;
	public static ArrayList cachedListAZ = null;
	public static ArrayList cachedListBa = null;
	public static ArrayList cachedListBb = null;
	public static ArrayList cachedListBc = null;
	public static ArrayList cachedListBd = null;
	public static ArrayList cachedListBe = null;
	public static ArrayList cachedListBf = null;
	public static ArrayList cachedListBg = null;
	public static ArrayList cachedListBh = null;
	public static ArrayList cachedListBi = null;
	public static ArrayList cachedListBj = null;
	public static ArrayList cachedListBk = null;
	public static ArrayList cachedListBl = null;
	public static ArrayList cachedListBm = null;
	public static ArrayList cachedListBn = null;
	public static ArrayList cachedListBo = null;
	public static ArrayList cachedListBp = null;
	public static ArrayList cachedListBq = null;
	public static ArrayList cachedListBr = null;
	public static ArrayList cachedListBs = null;
	public static ArrayList cachedListBt = null;
	public static ArrayList cachedListBu = null;
	public static ArrayList cachedListBv = null;
	public static ArrayList cachedListBw = null;
	public static ArrayList cachedListBx = null;
	public static ArrayList cachedListBy = null;
	public static ArrayList cachedListBz = null;
	public static ArrayList cachedListBA = null;
	public static ArrayList cachedListBB = null;
	public static ArrayList cachedListBC = null;
	public static ArrayList cachedListBD = null;
	public static ArrayList cachedListBE = null;
	public static ArrayList cachedListBF = null;
	public static ArrayList cachedListBG = null;
	public static ArrayList cachedListBH = null;
	public static ArrayList cachedListBI = null;
	public static ArrayList cachedListBJ = null;
	public static ArrayList cachedListBK = null;
	public static ArrayList cachedListBL = null;
	public static ArrayList cachedListBM = null;
	public static ArrayList cachedListBN = null;
	public static ArrayList cachedListBO = null;
	public static ArrayList cachedListBP = null;
	public static ArrayList cachedListBQ = null;
	public static ArrayList cachedListBR = null;
	public static ArrayList cachedListBS = null;
	public static ArrayList cachedListBT = null;
	public static ArrayList cachedListBU = null;
	public static ArrayList cachedListBV = null;
	public static ArrayList cachedListBW = null;
	public static ArrayList cachedListBX = null;
	public static ArrayList cachedListBY = null;
	public static ArrayList cachedListBZ = null;
	public static ArrayList cachedListCa = null;
	public static ArrayList cachedListCb = null;
	public static ArrayList cachedListCc = null;
	public static ArrayList cachedListCd = null;
	public static ArrayList cachedListCe = null;
	/**
	 * Teams 1 to 4 each have the same eight named bowling lists, from player id to no-ball, all
	 * null until assigned.
	 */
	public static ArrayList team1BowlingPlayerIdList = null;
	public static ArrayList team1BowlingPlayerNameList = null;
	public static ArrayList team1BowlingOversList = null;
	public static ArrayList team1BowlingMaidenList = null;
	public static ArrayList team1BowlingRunsList = null;
	public static ArrayList team1BowlingWktList = null;
	public static ArrayList cachedListCl = null;
	public static ArrayList cachedListCm = null;
	public static ArrayList team1BowlingWideList = null;
	public static ArrayList team1BowlingNoBallList = null;
	public static ArrayList team2BowlingPlayerIdList = null;
	public static ArrayList team2BowlingPlayerNameList = null;
	public static ArrayList team2BowlingOversList = null;
	public static ArrayList team2BowlingMaidenList = null;
	public static ArrayList team2BowlingRunsList = null;
	public static ArrayList team2BowlingWktList = null;
	public static ArrayList cachedListCv = null;
	public static ArrayList cachedListCw = null;
	public static ArrayList team2BowlingWideList = null;
	public static ArrayList team2BowlingNoBallList = null;
	public static ArrayList team3BowlingPlayerIdList = null;
	public static ArrayList team3BowlingPlayerNameList = null;
	public static ArrayList team3BowlingOversList = null;
	public static ArrayList team3BowlingMaidenList = null;
	public static ArrayList team3BowlingRunsList = null;
	public static ArrayList team3BowlingWktList = null;
	public static ArrayList cachedListCF = null;
	public static ArrayList cachedListCG = null;
	public static ArrayList team3BowlingWideList = null;
	public static ArrayList team3BowlingNoBallList = null;
	public static ArrayList team4BowlingPlayerIdList = null;
	public static ArrayList team4BowlingPlayerNameList = null;
	public static ArrayList team4BowlingOversList = null;
	public static ArrayList team4BowlingMaidenList = null;
	public static ArrayList team4BowlingRunsList = null;
	public static ArrayList team4BowlingWktList = null;
	public static ArrayList cachedListCP = null;
	public static ArrayList cachedListCQ = null;
	public static ArrayList team4BowlingWideList = null;
	public static ArrayList team4BowlingNoBallList = null;
	public static ArrayList cachedListCT = null;
	public static ArrayList cachedListCU = null;
	public static ArrayList cachedListCV = null;
	public static ArrayList cachedListCW = null;
	public static ArrayList cachedListCX = null;
	public static ArrayList cachedListCY = null;
	public static ArrayList cachedListCZ = null;
	public static ArrayList cachedTeamIds = null;
	public static ArrayList cachedPlayerIds = null;
	public static ArrayList cachedRoleIds = null;
	public static ArrayList cachedListDd = null;
	public static ArrayList cachedListDe = null;
	public static ArrayList cachedListDf = null;
	public static ArrayList cachedListDg = null;
	public static ArrayList cachedListDh = null;
	public static ArrayList cachedListDi = null;
	public static ArrayList cachedListDj = null;
	public static ArrayList cachedListDk = null;
	public static ArrayList cachedListDl = null;
	public static ArrayList cachedListDm = null;
	public static HashMap cachedHashMap=null;
	// Player profile, filled from the GetPlayerInfo reply (old/WebServiceClient) and shown by PlayerDetails.
	public static String playerName = null;
	public static String playerImageUrl = null;
	public static String playerBorn = null;
	public static String playerTeamsPlayedFor = null;
	public static String playerBattingStyle = null;
	public static String playerBowlingStyle = null;
	public static String playerTestDebut = null;
	public static String playerOdiDebut = null;
	public static String playerT20Debut = null;
	public static String playerProfile = null;
	/**
	 * Unlike the other lists, the player statistic lists start as empty ArrayLists, so callers can
	 * add to them or read their size without a null check; their contents stay until some caller
	 * clears them.
	 */
	public static ArrayList<String> playerBattingData = new ArrayList<String>();
	public static ArrayList<String> playerTestBattingData = new ArrayList<String>();
	public static ArrayList<String> playerOdiBattingData = new ArrayList<String>();
	public static ArrayList<String> playerT20iBattingData = new ArrayList<String>();
	public static ArrayList<String> playerIplBattingData = new ArrayList<String>();
	public static ArrayList<String> playerBowlingData = new ArrayList<String>();
	public static ArrayList<String> playerTestBowlingData = new ArrayList<String>();
	public static ArrayList<String> playerOdiBowlingData = new ArrayList<String>();
	public static ArrayList<String> playerT20iBowlingData = new ArrayList<String>();
	public static ArrayList<String> playerIplBowlingData = new ArrayList<String>();
	// Fun team names and player names of a challenge's two teams, filled by FunTeamsController.
	public static ArrayList<String> firstTeamPlayerNames = null;
	public static ArrayList<String> secondTeamPlayerNames = null;
	public static String firstTeamName = null;
	public static String secondTeamName = null;
	// live scorecard values that ScorecardController.parseLiveScorecard writes
	public static ArrayList team1BattingPlayerIdList, team1BattingPlayerNameList, team1Batting4sList, team1Batting6sList, team1BattingRunsList, team1BattingBallsList, team1BattingWicketBowlerIdList, team1BattingWicketBowlerNameList, team1BattingWicketCatchIdList, team1BattingWicketCatchNameList, team1BattingWicketTypeIdList, team1BattingWicketTypeNameList, team1FallOfWicketOverList, team1FallOfWicketScoreList, team1FallOfPlayerNameList, team1YetToBatPlayerNameList;
	/**
	 * The team 2 to 4 batting lists repeat the sixteen names of team 1, all null until assigned.
	 */
	public static ArrayList team2BattingPlayerIdList, team2BattingPlayerNameList, team2Batting4sList, team2Batting6sList, team2BattingRunsList, team2BattingBallsList, team2BattingWicketBowlerIdList, team2BattingWicketBowlerNameList, team2BattingWicketCatchIdList, team2BattingWicketCatchNameList, team2BattingWicketTypeIdList, team2BattingWicketTypeNameList, team2FallOfWicketOverList, team2FallOfWicketScoreList, team2FallOfPlayerNameList, team2YetToBatPlayerNameList;
	public static ArrayList team3BattingPlayerIdList, team3BattingPlayerNameList, team3Batting4sList, team3Batting6sList, team3BattingRunsList, team3BattingBallsList, team3BattingWicketBowlerIdList, team3BattingWicketBowlerNameList, team3BattingWicketCatchIdList, team3BattingWicketCatchNameList, team3BattingWicketTypeIdList, team3BattingWicketTypeNameList, team3FallOfWicketOverList, team3FallOfWicketScoreList, team3FallOfPlayerNameList, team3YetToBatPlayerNameList;
	public static ArrayList team4BattingPlayerIdList, team4BattingPlayerNameList, team4Batting4sList, team4Batting6sList, team4BattingRunsList, team4BattingBallsList, team4BattingWicketBowlerIdList, team4BattingWicketBowlerNameList, team4BattingWicketCatchIdList, team4BattingWicketCatchNameList, team4BattingWicketTypeIdList, team4BattingWicketTypeNameList, team4FallOfWicketOverList, team4FallOfWicketScoreList, team4FallOfPlayerNameList, team4YetToBatPlayerNameList;
	/**
	 * The Funtasy score lists exist for teams 1 and 2 only, seven per team, null until assigned.
	 */
	public static ArrayList team1FuntasyPlayerNameList, team1FuntasyPlayerScoreList, team1FuntasyBattingScoreList, team1FuntasyBowlingScoreList, team1FuntasyFieldingScoreList, team1PowerPlayScoreList, team1FuntasyPlayerIdList;
	public static ArrayList team2FuntasyPlayerNameList, team2FuntasyPlayerScoreList, team2FuntasyBattingScoreList, team2FuntasyBowlingScoreList, team2FuntasyFieldingScoreList, team2PowerPlayScoreList, team2FuntasyPlayerIdList;
	/**
	 * Each of innings 1 to 4 has twelve String fields for the batting and bowling sides and the
	 * parts of the score, kept as text, so any arithmetic on them needs parsing first.
	 */
	public static String inning1BattingTeamId, inning1BattingTeamName, inning1BowlingTeamId, inning1BowlingTeamName, inning1Score, inning1Wickets, inning1Overs, inning1Extra, inning1Wide, inning1NoBall, inning1Bye, inning1LegBye;
	public static String inning2BattingTeamId, inning2BattingTeamName, inning2BowlingTeamId, inning2BowlingTeamName, inning2Score, inning2Wickets, inning2Overs, inning2Extra, inning2Wide, inning2NoBall, inning2Bye, inning2LegBye;
	public static String inning3BattingTeamId, inning3BattingTeamName, inning3BowlingTeamId, inning3BowlingTeamName, inning3Score, inning3Wickets, inning3Overs, inning3Extra, inning3Wide, inning3NoBall, inning3Bye, inning3LegBye;
	public static String inning4BattingTeamId, inning4BattingTeamName, inning4BowlingTeamId, inning4BowlingTeamName, inning4Score, inning4Wickets, inning4Overs, inning4Extra, inning4Wide, inning4NoBall, inning4Bye, inning4LegBye;
	/**
	 * Status ints exist for innings 2 to 4 only and start at 0.
	 */
	public static int inning2Status, inning3Status, inning4Status;
	/**
	 * Starts as "" rather than null, so it can be shown or appended to without a null check.
	 */
	public static String matchNote = "";
	// cleared by ScorecardActivity.onCreate
	public static HashMap cachedScorecardData, cachedTeamData, cachedPlayerData, cachedMatchData;

}
