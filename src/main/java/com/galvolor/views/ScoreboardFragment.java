/*
 * Shows a challenger-versus-recipient scoreboard with three players per side, each with bat, bowl,
 * field and total scores. onCreateView binds the TextViews into static fields, shows any cached
 * challenge JSON and starts a fetch. onStart schedules ScoreboardFragmentRefreshTask every 12
 * seconds and onStop cancels it. The static state is shared with the refresh task and
 * ScoreboardUpdateTask, and showScores hands scores to ScoreboardUpdateTask only while isVisible
 * is true.
 */
package com.galvolor.views;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;
import com.galvolor.data.ChallengeController;
import com.galvolor.data.ChallengeListTask;
import com.galvolor.data.LoginController;

import java.util.List;
import java.util.Objects;

public class ScoreboardFragment extends Fragment {
    /**
     * Login singleton set in onCreateView; its user id feeds the rejection check that picks the
     * challenge type.
     */
    public static LoginController userPrefs;
    /**
     * Challenge data singleton set in onCreateView. ScoreboardFragmentRefreshTask reads it
     * directly, which works because onStart, where that task is scheduled, comes after
     * onCreateView.
     */
    public static ChallengeController challengeDatabase;
    /**
     * The handler that showScores posts to. When it is null, showScores logs an error and creates
     * it on the main looper.
     */
    public static Handler uiHandler;
    /**
     * The inflated view's context, cast to Activity in onCreateView.
     */
    public static Activity hostActivity;
    /**
     * One static TextView per displayed value: a user name per side, plus name, bat, bowl, field
     * and total for each of three players per side, 32 in all. They are static so
     * ScoreboardUpdateTask can set them, and each onCreateView reassigns them to the newest
     * layout.
     */
    static TextView challengerNameText, challengerPlayer1Text, challengerPlayer2Text, challengerPlayer3Text, challengerPlayer1BatScore, challengerPlayer2BatScore, challengerPlayer3BatScore, challengerPlayer1BowlScore, challengerPlayer2BowlScore, challengerPlayer3BowlScore, challengerPlayer1FieldScore, challengerPlayer2FieldScore, challengerPlayer3FieldScore, challengerPlayer1TotalScore, challengerPlayer2TotalScore, challengerPlayer3TotalScore, recipientNameText, recipientPlayer1Text, recipientPlayer2Text, recipientPlayer3Text, recipientPlayer1BatScore, recipientPlayer2BatScore, recipientPlayer3BatScore, recipientPlayer1BowlScore, recipientPlayer2BowlScore, recipientPlayer3BowlScore, recipientPlayer1FieldScore, recipientPlayer2FieldScore, recipientPlayer3FieldScore, recipientPlayer1TotalScore, recipientPlayer2TotalScore, recipientPlayer3TotalScore;
    /**
     * Set in onCreateView and onStart and cleared in onStop. showScores and the refresh task check
     * it, so neither updates or reschedules a stopped fragment.
     */
    public static boolean isVisible = false;
    /**
     * Key that ScoreboardUpdateTask uses to pull the challenge JSON string out of each score map.
     */
    static String dataKey;
    /**
     * The last list parsed from a cached challenge file; both this class and the refresh task
     * write it.
     */
    static List scoreList;
    /**
     * Main-looper handler created on the first startRefreshing call and reused afterwards; it
     * carries refreshTask.
     */
    Handler handler;
    Runnable refreshTask;

    /**
     * Starts refreshing the scoreboard
     */
    private void startRefreshing() {
        try {
            // Each call, which happens on every onStart, replaces the stored task with a new
            // instance; onStop removes that instance.
            refreshTask = new ScoreboardFragmentRefreshTask(this);
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            // The first refresh runs 12 seconds after onStart, and the task reposts itself at the
            // same interval while the fragment is visible.
            handler.postDelayed(refreshTask, 12000L);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works only when online. It requests a page of ongoing challenges from challengeDatabase,
     * then starts a ChallengeListTask for the host activity with challengeType parsed as an
     * integer. A non-numeric challengeType throws NumberFormatException after the first request
     * has already gone out, and the catch only prints it.
     */
    final void fetchScores(int pageIndex, int pageSize, String userId, boolean refresh, boolean append, String query, String challengeType) {
        try {
            if (NetworkChecker.isOnline(getActivity(), false)) {
                challengeDatabase.getOngoingChallenges(pageIndex, pageSize, userId, refresh, append, query);
                new ChallengeListTask(Objects.requireNonNull(challengeDatabase), Integer.parseInt(challengeType), 0).execute(getActivity());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Display scores on screen
     */
    public static void showScores(List scores) {
        // Scores that arrive while the fragment is not visible are dropped, not queued.
        if (isVisible) {
            if (uiHandler == null) {
                Log.e("FuntasyTest", "UIHandler is null");
                uiHandler = new Handler(Looper.getMainLooper());
            }
            // Posting lets any thread request an update. The TextView writes then run on
            // uiHandler's thread, which is the main looper when the handler is created just above.
            uiHandler.post(new ScoreboardUpdateTask(scores));
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflatedView = layoutInflater.inflate(R.layout.funtasy_scoreboard, viewGroup, false);
        // Set here as well as in onStart because the showScores calls below run before onStart and
        // would otherwise be dropped.
        isVisible = true;
        // The result is ignored here; fetchScores repeats the connectivity check before making any
        // request.
        NetworkChecker.isOnline(getActivity(), true);
        // One face loaded from the app's assets, applied to every header, name and score view
        // below.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium.ttf");
        // USER PREFERENCES INITIALIZED
        challengeDatabase = ChallengeController.getInstance(getActivity());
        userPrefs = LoginController.getInstance(getActivity());
        // Requires the inflater's context to be an Activity; otherwise the cast throws
        // ClassCastException.
        hostActivity = (Activity) inflatedView.getContext();
        // TEXTVIEW OF USER NAME
        challengerNameText = (TextView) inflatedView.findViewById(R.id.challenger_name_txt);
        // Each of the 32 views must exist in this layout, because every one receives the typeface
        // below and a missing id would fail with NullPointerException.
        challengerPlayer1Text = (TextView) inflatedView.findViewById(R.id.challengr_player1_text);
        challengerPlayer1BatScore = (TextView) inflatedView.findViewById(R.id.challengr_player1_bat_score_text);
        challengerPlayer1BowlScore = (TextView) inflatedView.findViewById(R.id.challengr_player1_bowl_score_text);
        challengerPlayer1FieldScore = (TextView) inflatedView.findViewById(R.id.challengr_player1_field_score_text);
        challengerPlayer1TotalScore = (TextView) inflatedView.findViewById(R.id.challengr_player1_total_score_text);
        challengerPlayer2Text = (TextView) inflatedView.findViewById(R.id.challengr_player2_text);
        challengerPlayer2BatScore = (TextView) inflatedView.findViewById(R.id.challengr_player2_bat_score_text);
        challengerPlayer2BowlScore = (TextView) inflatedView.findViewById(R.id.challengr_player2_bowl_score_text);
        challengerPlayer2FieldScore = (TextView) inflatedView.findViewById(R.id.challengr_player2_field_score_text);
        challengerPlayer2TotalScore = (TextView) inflatedView.findViewById(R.id.challengr_player2_total_score_text);
        challengerPlayer2Text = (TextView) inflatedView.findViewById(R.id.challengr_player2_text);
        challengerPlayer3BatScore = (TextView) inflatedView.findViewById(R.id.challengr_player3_bat_score_text);
        challengerPlayer3BowlScore = (TextView) inflatedView.findViewById(R.id.challengr_player3_bowl_score_text);
        challengerPlayer3FieldScore = (TextView) inflatedView.findViewById(R.id.challengr_player3_field_score_text);
        challengerPlayer3TotalScore = (TextView) inflatedView.findViewById(R.id.challengr_player3_total_score_text);
        challengerPlayer3Text = (TextView) inflatedView.findViewById(R.id.challengr_player3_text);
        recipientNameText = (TextView) inflatedView.findViewById(R.id.recipient_name_txt);
        recipientPlayer1BatScore = (TextView) inflatedView.findViewById(R.id.recipient_player1_bat_score_text);
        recipientPlayer1BowlScore = (TextView) inflatedView.findViewById(R.id.recipient_player1_bowl_score_text);
        recipientPlayer1FieldScore = (TextView) inflatedView.findViewById(R.id.recipient_player1_field_score_text);
        recipientPlayer1TotalScore = (TextView) inflatedView.findViewById(R.id.recipient_player1_total_score_text);
        recipientPlayer2Text = (TextView) inflatedView.findViewById(R.id.recipient_player2_text);
        recipientPlayer1Text = (TextView) inflatedView.findViewById(R.id.recipient_player1_text);
        recipientPlayer2BatScore = (TextView) inflatedView.findViewById(R.id.recipient_player2_bat_score_text);
        recipientPlayer2BowlScore = (TextView) inflatedView.findViewById(R.id.recipient_player2_bowl_score_text);
        recipientPlayer2FieldScore = (TextView) inflatedView.findViewById(R.id.recipient_player2_field_score_text);
        recipientPlayer2TotalScore = (TextView) inflatedView.findViewById(R.id.recipient_player2_total_score_text);
        recipientPlayer2Text = (TextView) inflatedView.findViewById(R.id.recipient_player2_text);
        recipientPlayer3BatScore = (TextView) inflatedView.findViewById(R.id.recipient_player3_bat_score_text);
        recipientPlayer3BowlScore = (TextView) inflatedView.findViewById(R.id.recipient_player3_bowl_score_text);
        recipientPlayer3FieldScore = (TextView) inflatedView.findViewById(R.id.recipient_player3_field_score_text);
        recipientPlayer3TotalScore = (TextView) inflatedView.findViewById(R.id.recipient_player3_total_score_text);
        recipientPlayer3Text = (TextView) inflatedView.findViewById(R.id.recipient_player3_text);
        // The column headers stay local because they only receive the typeface and are never
        // updated afterwards.
        TextView batText = (TextView) inflatedView.findViewById(R.id.bat_txt);
        TextView bowlText = (TextView) inflatedView.findViewById(R.id.bowl_txt);
        TextView totalText = (TextView) inflatedView.findViewById(R.id.total_txt);
        TextView playerText = (TextView) inflatedView.findViewById(R.id.player_txt);
        // TEXTVIEW OF FIELD
        TextView fieldText = (TextView) inflatedView.findViewById(R.id.field_txt);
        fieldText.setTypeface(typeface);
        batText.setTypeface(typeface);
        bowlText.setTypeface(typeface);
        playerText.setTypeface(typeface);
        totalText.setTypeface(typeface);
        challengerNameText.setTypeface(typeface);
        recipientNameText.setTypeface(typeface);
        // !-- PLAYER NAMES
        challengerPlayer1Text.setTypeface(typeface);
        challengerPlayer2Text.setTypeface(typeface);
        challengerPlayer3Text.setTypeface(typeface);
        recipientPlayer1Text.setTypeface(typeface);
        recipientPlayer2Text.setTypeface(typeface);
        recipientPlayer3Text.setTypeface(typeface);
        // !-- BATTING SCORES
        recipientPlayer1BatScore.setTypeface(typeface);
        recipientPlayer2BatScore.setTypeface(typeface);
        recipientPlayer3BatScore.setTypeface(typeface);
        // !-- BOWLING SCORES
        recipientPlayer1BowlScore.setTypeface(typeface);
        recipientPlayer2BowlScore.setTypeface(typeface);
        recipientPlayer3BowlScore.setTypeface(typeface);
        // !-- FIELDING SCORES
        recipientPlayer1FieldScore.setTypeface(typeface);
        recipientPlayer2FieldScore.setTypeface(typeface);
        recipientPlayer3FieldScore.setTypeface(typeface);
        // !-- TOTAL SCORES
        recipientPlayer1TotalScore.setTypeface(typeface);
        recipientPlayer2TotalScore.setTypeface(typeface);
        recipientPlayer3TotalScore.setTypeface(typeface);

        // !-- BATTING SCORES
        challengerPlayer1BatScore.setTypeface(typeface);
        challengerPlayer2BatScore.setTypeface(typeface);
        challengerPlayer3BatScore.setTypeface(typeface);
        // !-- BOWLING SCORES
        challengerPlayer1BowlScore.setTypeface(typeface);
        challengerPlayer2BowlScore.setTypeface(typeface);
        challengerPlayer3BowlScore.setTypeface(typeface);
        // !-- FIELDING SCORES
        challengerPlayer1FieldScore.setTypeface(typeface);
        challengerPlayer2FieldScore.setTypeface(typeface);
        challengerPlayer3FieldScore.setTypeface(typeface);
        // !-- TOTAL SCORES
        challengerPlayer1TotalScore.setTypeface(typeface);
        challengerPlayer2TotalScore.setTypeface(typeface);
        challengerPlayer3TotalScore.setTypeface(typeface);
        // The rejection check for status "5" selects both the fetch type and the cache file: true
        // uses type 1 with file 1, false uses type 2 with file 2.
        if (challengeDatabase.isChallengeRejected(userPrefs.getUserId(), "5")) {
            // Requests page 1 of 10 items for the stored user, with the refresh flag set and an
            // empty query.
            fetchScores(1, 10, challengeDatabase.getUserId(), true, false, "", "1");
            String relaodOngoingChallenges = challengeDatabase.readChallengeFile(1);
            // A blank or whitespace-only file skips parsing and display, leaving scoreList
            // unchanged.
            if (!relaodOngoingChallenges.trim().equalsIgnoreCase("")) {
                scoreList = challengeDatabase.parseScorecardJson(relaodOngoingChallenges, 0);
                showScores(scoreList);
            }
        } else {
            // ScoreboardFragmentRefreshTask later reads file 1 and fetches type 1, whichever
            // branch ran here.
            fetchScores(1, 10, challengeDatabase.getUserId(), true, false, "", "2");
            String relaodOngoingChallenges = challengeDatabase.readChallengeFile(2);
            if (!relaodOngoingChallenges.trim().equalsIgnoreCase("")) {
                scoreList = challengeDatabase.parseScorecardJson(relaodOngoingChallenges, 0);
                showScores(scoreList);
            }
        }
        return inflatedView;
    }

    public void onStart() {
        super.onStart();
        // onStop clears the flag, and a restart need not recreate the view, so the flag is set
        // again here before refreshing resumes.
        isVisible = true;
        startRefreshing();
    }

    public void onStop() {
        super.onStop();
        // The flag is cleared before removal, so a refresh already running sees false and removes
        // itself instead of reposting.
        isVisible = false;
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
    }
}
