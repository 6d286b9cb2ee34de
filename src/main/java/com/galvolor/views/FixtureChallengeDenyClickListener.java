/*
 * Prepares denying a challenge row. When the fixture is not locked, it copies the row's tag into
 * the shared session, including both fun team ids, sets status "4", and stores a Users XML for the
 * current user with the stake as BetPoints. It then shows a confirmation dialog with the action
 * "deny", and the task runs only from that dialog. A locked fixture shows a popup and leaves the
 * session untouched.
 */
package com.galvolor.views;

import android.text.TextUtils;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.PopupHelper;

import java.util.List;

class FixtureChallengeDenyClickListener implements View.OnClickListener {
    final ChallengeRowHolder parent;

    FixtureChallengeDenyClickListener(ChallengeRowHolder parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!CommonUtilities.isFixtureLockedForFurtherOperations(ScheduleDetailsActivity.activity, ScheduleDetailsActivity.fixtureDate, ScheduleDetailsActivity.fixtureStartTime)) {
                // Tag positions (ChallengeRowHolder): 0 stake, 1 fixture, 2 challenge, 3 challenger,
                // 4 type, 5 team size, 6 challenger name, 7 modified on, 8-9 fun teams; that means
                // at least 10 entries.
                ScheduleDetailsActivity.session.setFixtureId(((List<String>) view.getTag()).get(1).toString());
                ScheduleDetailsActivity.session.setChallengeId(((List<String>) view.getTag()).get(2).toString());
                ScheduleDetailsActivity.session.setChallengerUserId(((List<String>) view.getTag()).get(3).toString());
                // Index 0 must parse as an integer: "30" gives lastCount 30, which later becomes
                // the BetPoints value. A non-integer throws after the fixture, challenge and
                // challenger ids are already in the session, and no dialog appears.
                ScheduleDetailsActivity.fixtureStore.lastCount = Integer.parseInt(((List<String>) view.getTag()).get(0).toString());
                ScheduleDetailsActivity.session.setChallengeTypeId(((List<String>) view.getTag()).get(4).toString());
                ScheduleDetailsActivity.session.setChallengeStatus(String.valueOf(4));
                ScheduleDetailsActivity.session.setFunTeamSize(Integer.parseInt(((List<String>) view.getTag()).get(5).toString()));
                ScheduleDetailsActivity.session.setChallengerUserName(((List<String>) view.getTag()).get(6).toString());
                // Fun team ids come from indices 8 and 9, whereas accept clears them.
                ScheduleDetailsActivity.session.setChallengerFunteamId(((List<String>) view.getTag()).get(8).toString());
                ScheduleDetailsActivity.session.setRecipientFunteamId(((List<String>) view.getTag()).get(9).toString());
                ScheduleDetailsActivity.session.setTeamName(((List<String>) view.getTag()).get(7).toString());
                // Unlike accept, SocialUserId comes from the challenger in the session, while the
                // other fields describe the current user. Text values are escaped for XML.
                String users = "<Users><User><SocialUserId>" + escapeXml(ScheduleDetailsActivity.session.getSocialUserId()) + "</SocialUserId><UserID>" + ScheduleDetailsActivity.scheduleDataManager.userId + "</UserID><LoginTypeID>" + ScheduleDetailsActivity.scheduleDataManager.roleId + "</LoginTypeID><Username>" + escapeXml(ScheduleDetailsActivity.scheduleDataManager.username) + "</Username><password>" + escapeXml(ScheduleDetailsActivity.scheduleDataManager.password) + "</password><Email>" + escapeXml(ScheduleDetailsActivity.scheduleDataManager.username) + "</Email><WorkPhone></WorkPhone><HomePhone></HomePhone><Cellphone>" + escapeXml(ScheduleDetailsActivity.scheduleDataManager.cellPhone) + "</Cellphone><ProfilePic></ProfilePic><UserRoleID>0</UserRoleID><createdby>" + ScheduleDetailsActivity.scheduleDataManager.userId + "</createdby><miscinfo></miscinfo><firstname>" + escapeXml(ScheduleDetailsActivity.scheduleDataManager.firstName) + "</firstname><lastname>" + escapeXml(ScheduleDetailsActivity.scheduleDataManager.lastName) + "</lastname><BetPoints>" + ScheduleDetailsActivity.fixtureStore.lastCount + "</BetPoints></User></Users>";

                // The XML is stored before the dialog opens. In it, userId, roleId and lastCount
                // go in unescaped, and text fields go through escapeXml.
                ScheduleDetailsActivity.session.setRecipientUserXml(users);
                // Reached only when every read and parse above has succeeded.
                ScheduleDetailsActivity.showConfirmationDialog(ScheduleDetailsActivity.activity, ScheduleDetailsActivity.activity.getResources().getString(R.string.confirmation_title), ScheduleDetailsActivity.activity.getResources().getString(R.string.confirm_deny_challenge), "deny");
            } else {
                PopupHelper.showMessagePopupWithOk(ScheduleDetailsActivity.activity, "SORRY", "Challenge is locked");
            }

        } catch (NumberFormatException e) {
            // Both catches only print, so a bad tag gives the user no visible feedback.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same encoding as accept: htmlEncode escapes &, <, >, quotes and apostrophes, and
     * null becomes the text "null".
     */
    private static String escapeXml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }
}
