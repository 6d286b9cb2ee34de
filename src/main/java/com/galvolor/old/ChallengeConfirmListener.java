/*
 * Handles the confirm button of a challenge accept, deny or delete popup by copying the chosen row
 * from the parallel lists in ChallengeCursorCache into the shared UserSession and then acting on
 * it. The constructor captures everything onClick needs, and onClick picks a branch by comparing
 * the action text case-insensitively. Accept builds a recipient XML, checks the fixture lock and
 * the bet limit, then opens the next screen with the session attached. Deny and delete hand the
 * session and the stake to a ChallengeActionTask. SubmitChallengeController.lastCount is the stake
 * slot shared by all three branches; it is overwritten from the row when index is non-negative and
 * then read by the XML and the task.
 */
package com.galvolor.old;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.ToastUtil;
import com.galvolor.common.UserSession;
import com.galvolor.data.LoginController;
import com.galvolor.data.SubmitChallengeController;
import com.galvolor.old.tasks.ChallengeActionTask;
import com.galvolor.views.ScorecardActivity;

import java.util.ArrayList;
import java.util.Arrays;

class ChallengeConfirmListener implements View.OnClickListener {

    private final String screenName;
    private final SubmitChallengeController balance;
    private final String action;
    /**
     * Row position into every ChallengeCursorCache list; a negative value leaves the session
     * fields as they already are.
     */
    private final int index;
    private final UserSession state;
    private final String challengeType;
    private final AlertDialog dialog;
    /**
     * Parsed as a float and compared with the stake on accept, so it must hold a number or the
     * parse throws and the click is only logged.
     */
    private final String betLimit;
    private final Activity activity;

    ChallengeConfirmListener(Activity activity, String challengeType, UserSession appData, int index, String action, SubmitChallengeController balance, String betLimit, String screenName, AlertDialog dialog) {
        this.activity = activity;
        this.challengeType = challengeType;
        this.state = appData;
        this.index = index;
        this.action = action;
        this.balance = balance;
        this.betLimit = betLimit;
        this.screenName = screenName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any exception, including a failed number parse or an index past the end of a list, lands
        // in the catch below, which also skips dialog.dismiss, so the popup stays open.
        try {
            // When offline no branch runs, but the dialog is still dismissed.
            if (NetworkChecker.isOnline(activity, true)) {
                // Maps the screen's challenge type string to a page size: 1 for issued-by-me, 2
                // for friend challenges, 4 for open challenges; any other type leaves the page
                // size unchanged.
                if (challengeType.equalsIgnoreCase(activity.getResources().getString(R.string.challenges_issued_by_me))) {
                    state.setPageSize(1);
                } else if (challengeType.equalsIgnoreCase(activity.getResources().getString(R.string.friend_challenges))) {
                    state.setPageSize(2);
                } else if (challengeType.equalsIgnoreCase(activity.getResources().getString(R.string.menu_item_open_challenges))) {
                    state.setPageSize(4);
                }
                // All ChallengeCursorCache lists are read at the same index, so they must be the
                // same length and in the same row order.
                if (index >= 0) {
                    state.setTeamName((String) ChallengeCursorCache.modifiedOnDates.get(index));
                }
                // Accept sets challenge status 1, deny sets 4 and delete sets 6.
                if (action.equalsIgnoreCase("accept")) {
                    state.setChallengeStatus(String.valueOf(1));
                    if (index >= 0) {
                        state.setFixtureId((String) ChallengeCursorCache.fixtureIds.get(index));
                        state.setChallengeId((String) ChallengeCursorCache.challengeIds.get(index));
                        state.setChallengerUserId((String) ChallengeCursorCache.challengerUserIds.get(index));
                        // The row's total bet points are stored as text; they become the stake in
                        // lastCount, which both the XML and the bet limit check below read.
                        balance.lastCount = Integer.parseInt((String) ChallengeCursorCache.totalBetPoints.get(index));
                        state.setChallengeTypeId((String) ChallengeCursorCache.challengeTypeIds.get(index));
                        state.setFunTeamSize(Integer.parseInt((String) ChallengeCursorCache.funteamSizes.get(index)));
                        state.setTeam1Id((String) ChallengeCursorCache.firstTeamIds.get(index));
                        state.setTeam2Id((String) ChallengeCursorCache.secondTeamIds.get(index));
                        state.setTeam1Picture((String) ChallengeCursorCache.team1Pictures.get(index));

                        state.setTeam2Picture((String) ChallengeCursorCache.team2Pictures.get(index));
                        state.setChallengerUserName((String) ChallengeCursorCache.challengerUserNames.get(index));
                    }
                    state.setChallengeStatus(String.valueOf(1));
                    // Every interpolated value goes through xmlText, so characters such as < or &
                    // are escaped and a null becomes the text null. SocialUserId is filled only
                    // when getTeamId() returns 1, and that same number is written as LoginTypeID;
                    // UserID comes from the logged-in user here, not from pointsStore.
                    String xmlData = "<Users><User><SocialUserId>" + xmlText(state.getTeamId() == 1 ? state.getSocialUserId() : "") + "</SocialUserId><UserID>" + xmlText(LoginController.getInstance(activity).getUserId()) + "</UserID><LoginTypeID>" + (state.getTeamId()) + "</LoginTypeID><Username>" + xmlText(ChallengeCursorCache.pointsStore.username) + "</Username><password>" + xmlText(ChallengeCursorCache.pointsStore.password) + "</password><Email>" + xmlText(ChallengeCursorCache.pointsStore.username) + "</Email><WorkPhone></WorkPhone><HomePhone></HomePhone><Cellphone>" + xmlText(ChallengeCursorCache.pointsStore.cellPhone) + "</Cellphone><ProfilePic></ProfilePic><UserRoleID>0</UserRoleID><createdby>" + xmlText(ChallengeCursorCache.pointsStore.userId) + "</createdby><miscinfo></miscinfo><firstname>" + xmlText(ChallengeCursorCache.pointsStore.firstName) + "</firstname><lastname>" + xmlText(ChallengeCursorCache.pointsStore.lastName) + "</lastname><BetPoints>" + balance.lastCount + "</BetPoints></User></Users>";

                    state.setRecipientUserXml(xmlData);
                    String contestCode = action;
                    // The lock check reads the fixture date and start time already on the session;
                    // this branch does not set them from the cached row.
                    if (CommonUtilities.isFixtureLockedForFurtherOperations(activity, state.getFixtureDate(), state.getFixtureStartTime())) {
                        ToastUtil.showToast(activity, activity.getResources().getString(R.string.locked_msg_cannot_accept_challenge), Toast.LENGTH_LONG);
                    } else if (Float.parseFloat(betLimit) < balance.lastCount) {
                        ToastUtil.showToast(activity, "You have less bet F$ available", Toast.LENGTH_SHORT);
                    } else {
                        state.setActiveFunteamId(state.getChallengerFunteamId());
                        // The stake the accept confirmation shows and sends.
                        state.setTotalBetPoints(String.valueOf(balance.lastCount));
                        Intent intent;
                        // Only the accept/reject screen routes through fun-team selection with the
                        // mode and challenger extras; any other screen goes straight to
                        // ScorecardActivity.
                        if (screenName.equalsIgnoreCase(activity.getResources().getString(R.string.accept_reject_screen))) {
                            intent = new Intent(activity, SelectExistingFunTeamActivity.class);
                            intent.putExtra(activity.getResources().getString(R.string.challenge_submit_screen_status), activity.getResources().getString(R.string.accept_reject_screen));
                            intent.putExtra(activity.getResources().getString(R.string.challenge_mode_key), activity.getResources().getString(R.string.challenge_mode_accept));
                            // The accept confirmation shows the challenger as the friend.
                            intent.putStringArrayListExtra("friendNameList", new ArrayList<String>(Arrays.asList(state.getChallengerUserName())));
                            intent.putStringArrayListExtra("friendProfilePicList", new ArrayList<String>(Arrays.asList(state.getChallengerPicture())));
                            intent.putExtra("AppGetterSetters", state);
                        } else {
                            intent = new Intent(activity, ScorecardActivity.class);
                        }
                        // These extras apply to both targets, so the session travels under
                        // AppGetterSetters either way.
                        intent.putExtra("challenge_type_name", challengeType);
                        intent.putExtra("challenge", "accept");
                        intent.putExtra("AppGetterSetters", state);
                        activity.startActivity(intent);
                    }
                } else if (action.equalsIgnoreCase("deny")) {
                    // Deny copies fewer fields than accept: no team ids or pictures are taken from
                    // the row.
                    state.setChallengeStatus(String.valueOf(4));
                    if (index >= 0) {
                        state.setFixtureId((String) ChallengeCursorCache.fixtureIds.get(index));
                        state.setChallengeId((String) ChallengeCursorCache.challengeIds.get(index));
                        state.setChallengerUserId((String) ChallengeCursorCache.challengerUserIds.get(index));
                        balance.lastCount = Integer.parseInt((String) ChallengeCursorCache.totalBetPoints.get(index));
                        state.setChallengeTypeId((String) ChallengeCursorCache.challengeTypeIds.get(index));
                        state.setFunTeamSize(Integer.parseInt((String) ChallengeCursorCache.funteamSizes.get(index)));
                        state.setChallengerUserName((String) ChallengeCursorCache.challengerUserNames.get(index));
                    }
                    state.setChallengeStatus(String.valueOf(4));

                    // Unlike the accept XML, UserID and LoginTypeID both come from pointsStore
                    // here.
                    String xmlData = "<Users><User><SocialUserId>" + xmlText(state.getTeamId() == 1 ? state.getSocialUserId() : "") + "</SocialUserId><UserID>" + xmlText(ChallengeCursorCache.pointsStore.userId) + "</UserID><LoginTypeID>" + xmlText(ChallengeCursorCache.pointsStore.roleId) + "</LoginTypeID><Username>" + xmlText(ChallengeCursorCache.pointsStore.username) + "</Username><password>" + xmlText(ChallengeCursorCache.pointsStore.password) + "</password><Email>" + xmlText(ChallengeCursorCache.pointsStore.username) + "</Email><WorkPhone></WorkPhone><HomePhone></HomePhone><Cellphone>" + xmlText(ChallengeCursorCache.pointsStore.cellPhone) + "</Cellphone><ProfilePic></ProfilePic><UserRoleID>0</UserRoleID><createdby>" + xmlText(ChallengeCursorCache.pointsStore.userId) + "</createdby><miscinfo></miscinfo><firstname>" + xmlText(ChallengeCursorCache.pointsStore.firstName) + "</firstname><lastname>" + xmlText(ChallengeCursorCache.pointsStore.lastName) + "</lastname><BetPoints>" + balance.lastCount + "</BetPoints></User></Users>";

                    state.setRecipientUserXml(xmlData);
                    String contestCode = action;
                    // The task receives the action text, the screen name, the session and the
                    // stake read from the row.
                    ChallengeActionTask denyChallengeTask = new ChallengeActionTask(contestCode, 0, activity, screenName, state, balance.lastCount);
                    denyChallengeTask.execute(new Context[]{activity});
                } else if (action.equalsIgnoreCase("delete")) {
                    // Delete also copies the recipient's id and name, which the other branches do
                    // not.
                    state.setChallengeStatus(String.valueOf(6));
                    if (index >= 0) {
                        state.setRecipientUserId((String) ChallengeCursorCache.recipientUserIds.get(index));
                        state.setRecipientUserName((String) ChallengeCursorCache.recipientUserNames.get(index));
                        state.setFixtureId((String) ChallengeCursorCache.fixtureIds.get(index));
                        state.setChallengeId((String) ChallengeCursorCache.challengeIds.get(index));
                        state.setChallengerUserId((String) ChallengeCursorCache.challengerUserIds.get(index));
                        balance.lastCount = Integer.parseInt((String) ChallengeCursorCache.totalBetPoints.get(index));
                        state.setChallengeTypeId((String) ChallengeCursorCache.challengeTypeIds.get(index));
                        state.setChallengeStatus(String.valueOf(6));
                        state.setFunTeamSize(Integer.parseInt((String) ChallengeCursorCache.funteamSizes.get(index)));
                        state.setChallengerUserName((String) ChallengeCursorCache.challengerUserNames.get(index));
                    }

                    String contestCode = action;
                    // Delete sends no recipient XML, so it is cleared rather than left over from
                    // an earlier accept or deny.
                    state.setRecipientUserXml("");
                    ChallengeActionTask deleteChallengeTask = new ChallengeActionTask(contestCode, 0, activity, screenName, state, balance.lastCount);
                    deleteChallengeTask.execute(new Context[]{activity});
                }
            }
            // Reached after any branch, and also when offline or when the action matches none of
            // the three.
            dialog.dismiss();
        } catch (Exception e) {
            AppLogger.logError(ChallengeCursorCache.logTag, "confirmationPopup", "", e);
        }
    }

    /**
     * Turns any value into text and escapes it with TextUtils.htmlEncode for use inside the XML;
     * String.valueOf turns null into the word null before escaping.
     */
    private static String xmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }
}
