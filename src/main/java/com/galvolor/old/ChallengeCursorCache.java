/*
 * Shows a yes/no confirmation dialog for a challenge and keeps a static cache of challenge rows
 * read from a cursor. showConfirmationPopup can first refresh the cache through
 * populateChallengeLists. It then builds the message from the login store's value and the caller's
 * text, and hands the dialog and the challenge details to ChallengeConfirmListener for the yes
 * button. The cache is a set of static parallel lists: entry i of every list filled by
 * populateChallengeLists comes from cursor row i, so readers must index them together and only
 * after a populate.
 */
package com.galvolor.old;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.UserSession;
import com.galvolor.data.LoginController;
import com.galvolor.data.RegistrationController;
import com.galvolor.data.SubmitChallengeController;

import java.util.ArrayList;

public class ChallengeCursorCache
{
	/**
	 * Shared across calls; each showConfirmationPopup replaces it with the controller instance for
	 * the given activity and reloads its user details before the dialog is built.
	 */
	static RegistrationController pointsStore;
    static String logTag = "AcceptRejectChallengeEvents";

    /**
     * Parallel per-row lists of cursor strings. populateChallengeLists replaces every list it
     * fills with a new object, so code holding a reference to an older list keeps the previous
     * contents.
     */
    public static ArrayList fixtureIds;
    public static ArrayList challengeIds;
    public static ArrayList challengerUserIds;
    public static ArrayList createdByIds;
    public static ArrayList totalBetPoints;
    public static ArrayList funteamSizes;
    public static ArrayList challengeTypeIds;
    public static ArrayList statusIds;
    public static ArrayList challengerFunteamIds;
    public static ArrayList recipientFunteamIds;
    public static ArrayList recipientUserIds;
	public static ArrayList firstTeamIds;
    public static ArrayList secondTeamIds;
    public static ArrayList recipientPictures;
	public static ArrayList challengerPictures;
    public static ArrayList firstTeamNames;
    public static ArrayList secondTeamNames;
    public static ArrayList recipientUserNames;
	public static ArrayList challengerUserNames;
    public static ArrayList fixtureDates;
    public static ArrayList fixtureLocations;
    public static ArrayList fixtureStartTimes;
    public static ArrayList team1Pictures;
    public static ArrayList team2Pictures;
    public static ArrayList modifiedOnDates;
    public static ArrayList pendingChallenges;
    public static ArrayList mirroredChallenges;
    public static ArrayList scheduleRows;

    /**
     * isFixtureLocked, challengeId, challengeTypeIdFromDb, fixtureHasStarted and appState are not
     * read here; they are forwarded unchanged to the yes-button listener together with the save
     * store and the points string.
     */
    public static void showConfirmationPopup(Activity activity, String message, String message2, int isFixtureLocked, String challengeId, String challengeTypeIdFromDb, String fixtureHasStarted, Cursor challengeCursor, UserSession appState)
	{
        try
		{
            SubmitChallengeController saveStore = com.galvolor.data.SubmitChallengeController.getInstance(activity);
			LoginController loginStore = com.galvolor.data.LoginController.getInstance(activity);
			// This one string is both shown as the available bet points and passed to the confirm
			// listener, so the dialog text and the listener see the same value.
			String availbet = loginStore.getCellphone();
			pointsStore = com.galvolor.data.RegistrationController.getInstance(activity);
			pointsStore.loadUserDetails();

			String availpts = "Available bet pts: " + availbet;

            // With a null cursor the cache keeps whatever the previous populate stored.
            if(challengeCursor != null){
                populateChallengeLists(challengeCursor);
            }

			// Example: availbet "50" and message2 "Accept this challenge?" give "Available bet
			// pts: 50", a blank line, then "Accept this challenge?"; the caller's message becomes
			// the title.
			final String totalMsg = availpts + "\n\n" + message2;
			LayoutInflater inflater = activity.getLayoutInflater();
			final View dialogView = inflater.inflate(R.layout.prompt, null);

			LinearLayout ok_btn_layout = (LinearLayout)dialogView.findViewById(R.id.ok_btn_layout);
			LinearLayout yes_no_btn_layout = (LinearLayout)dialogView.findViewById(R.id.yes_no_btn_layout);

			// The shared prompt layout holds both an OK row and a yes/no row; this dialog asks a
			// question, so only the yes/no row is shown.
			ok_btn_layout.setVisibility(LinearLayout.GONE);
			yes_no_btn_layout.setVisibility(LinearLayout.VISIBLE);

			TextView yes_txt = (TextView)dialogView.findViewById(R.id.yes_txt);
			TextView no_txt = (TextView)dialogView.findViewById(R.id.no_txt);

			TextView title = (TextView)dialogView.findViewById(R.id.title_txt);
			TextView messageView = (TextView)dialogView.findViewById(R.id.message_txt);

			title.setText(message);
			messageView.setText(totalMsg);

			final AlertDialog builder;

			// API levels above 11 get the NewDialog theme; older levels use the default
			// AlertDialog theme.
			if(android.os.Build.VERSION.SDK_INT>11){
				builder = new AlertDialog.Builder(activity,R.style.NewDialog).create();
			}else{
				builder = new AlertDialog.Builder(activity).create();
			}

			builder.setView(dialogView);

			// Window features must be requested before the dialog adds its content, which happens
			// in show(), so this call has to stay ahead of show().
			builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

			builder.show();

			// The yes listener receives the dialog instance the user sees, along with every
			// forwarded argument.
			yes_txt.setOnClickListener(new ChallengeConfirmListener(activity, challengeTypeIdFromDb, appState, isFixtureLocked, challengeId, saveStore, availbet, fixtureHasStarted, builder));

			no_txt.setOnClickListener(new DialogDismissClickListener(builder));
		}catch(Exception e){
			// A failure before show() means no dialog appears; every failure is only logged.
			AppLogger.logError(logTag,"confirmationPopup","",e);
		}
	}
	
	/**
	 * Rebuilds the cache lists from scratch, then appends one entry per cursor row in row order,
	 * so list index equals row index.
	 */
	public static void populateChallengeLists(Cursor challengeCursor)
    {
		try{
			fixtureIds = new ArrayList();
			pendingChallenges = new ArrayList();
            challengeIds = new ArrayList();
            challengerUserIds = new ArrayList();
			createdByIds = new ArrayList();
			totalBetPoints = new ArrayList();
			challengeTypeIds = new ArrayList();
			statusIds = new ArrayList();
			funteamSizes = new ArrayList();
			modifiedOnDates = new ArrayList();
			challengerFunteamIds = new ArrayList();
			recipientFunteamIds = new ArrayList();
			firstTeamNames = new ArrayList();
			secondTeamNames = new ArrayList();
			fixtureDates = new ArrayList();
			fixtureLocations = new ArrayList();
			recipientUserIds = new ArrayList();
			recipientUserNames = new ArrayList();
			challengerUserNames = new ArrayList();
			challengerPictures = new ArrayList();
			recipientPictures = new ArrayList();
			scheduleRows = new ArrayList();
			fixtureStartTimes = new ArrayList();
			mirroredChallenges = new ArrayList();
			firstTeamIds = new ArrayList();
			secondTeamIds = new ArrayList();
			team1Pictures = new ArrayList();
			team2Pictures = new ArrayList();
			
			// Rewinds before the first row so the loop reads every row, even if the cursor was
			// moved by an earlier reader.
			challengeCursor.moveToPosition(-1);
			while(challengeCursor.moveToNext())
			{
				// Column names must match the query exactly as written, including the spelling
				// RecepientUserID below; getColumnIndex returns -1 for a name that is not present.
				fixtureIds.add(challengeCursor.getString(challengeCursor.getColumnIndex("FixtureID")));
                modifiedOnDates.add(challengeCursor.getString(challengeCursor.getColumnIndex("modifiedon")));
				challengeIds.add(challengeCursor.getString(challengeCursor.getColumnIndex("Challengeid")));
                challengerUserIds.add(challengeCursor.getString(challengeCursor.getColumnIndex("ChallengerUserID")));
				createdByIds.add(challengeCursor.getString(challengeCursor.getColumnIndex("createdby")));
				totalBetPoints.add(challengeCursor.getString(challengeCursor.getColumnIndex("TotalBetPoints")));
				challengeTypeIds.add(challengeCursor.getString(challengeCursor.getColumnIndex("challengetypeid")));
				statusIds.add(challengeCursor.getString(challengeCursor.getColumnIndex("StatusID")));
				funteamSizes.add(challengeCursor.getString(challengeCursor.getColumnIndex("FunteamSize")));
				challengerFunteamIds.add(challengeCursor.getString(challengeCursor.getColumnIndex("ChallengerFunteamId")));
				recipientFunteamIds.add(challengeCursor.getString(challengeCursor.getColumnIndex("RecipientFunteamId")));
				fixtureDates.add(challengeCursor.getString(challengeCursor.getColumnIndex("FixtureDate")));
				fixtureLocations.add(challengeCursor.getString(challengeCursor.getColumnIndex("FixtureLocation")));
				firstTeamNames.add(challengeCursor.getString(challengeCursor.getColumnIndex("FirstTeamName")));
				secondTeamNames.add(challengeCursor.getString(challengeCursor.getColumnIndex("SecondTeamName")));
				recipientUserIds.add(challengeCursor.getString(challengeCursor.getColumnIndex("RecepientUserID")));
				recipientUserNames.add(challengeCursor.getString(challengeCursor.getColumnIndex("RecipientUserName")));
				challengerUserNames.add(challengeCursor.getString(challengeCursor.getColumnIndex("ChallengerUserName")));
				challengerPictures.add(challengeCursor.getString(challengeCursor.getColumnIndex("ChallengerPicture")));
				recipientPictures.add(challengeCursor.getString(challengeCursor.getColumnIndex("RecipientPicture")));
				fixtureStartTimes.add(challengeCursor.getString(challengeCursor.getColumnIndex("fixturestarttime")));
				firstTeamIds.add(challengeCursor.getString(challengeCursor.getColumnIndex("FirstTeamId")));
				secondTeamIds.add(challengeCursor.getString(challengeCursor.getColumnIndex("SecondTeamId")));
				team1Pictures.add(challengeCursor.getString(challengeCursor.getColumnIndex("Team1Picture")));
				team2Pictures.add(challengeCursor.getString(challengeCursor.getColumnIndex("Team2Picture")));
			}
		}catch(Exception e){
			// If a read throws partway through, the loop ends here: earlier rows stay, and the
			// lists already filled for the failing row are one entry longer than the others.
			AppLogger.logError(logTag,"initializeAndPopulateGlobalVbs", "", e);
		}
	}
	
	
}
