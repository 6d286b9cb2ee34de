/*
 * Prepares cancelling a challenge row. When the fixture is not locked, it copies the row's tag
 * entries into the shared session and fixtureStore.lastCount, sets the challenge status to "6" and
 * clears the recipient XML. It then asks for confirmation with the action "delete", and the task
 * itself starts only from that dialog. A locked fixture shows a popup instead.
 */
package com.galvolor.views;

import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.PopupHelper;

import java.util.List;

class DeleteChallengeClickListener implements View.OnClickListener {
    final ChallengeRowHolder parent;

    DeleteChallengeClickListener(ChallengeRowHolder parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!CommonUtilities.isFixtureLockedForFurtherOperations(ScheduleDetailsActivity.activity, ScheduleDetailsActivity.fixtureDate, ScheduleDetailsActivity.fixtureStartTime)) {
                // The tag is read by fixed position: 0 stake, 1-2 recipient name and id, 3 fixture,
                // 4 challenge, 5 challenger, 6 type, 7 team size, 8 challenger name, 9 modified on,
                // 10-11 fun teams. The tag must hold at least 12 entries.
                ScheduleDetailsActivity.session.setRecipientUserId(((List<String>) view.getTag()).get(2).toString());
                ScheduleDetailsActivity.session.setRecipientUserName(((List<String>) view.getTag()).get(1).toString());
                ScheduleDetailsActivity.session.setFixtureId(((List<String>) view.getTag()).get(3).toString());
                ScheduleDetailsActivity.session.setChallengeId(((List<String>) view.getTag()).get(4).toString());
                ScheduleDetailsActivity.session.setChallengerUserId(((List<String>) view.getTag()).get(5).toString());
                // Index 0 must be a whole number: "50" gives lastCount 50. Text such as "50.5"
                // throws NumberFormatException, which leaves the session fields set above already
                // changed and shows no dialog.
                ScheduleDetailsActivity.fixtureStore.lastCount = Integer.parseInt(((List<String>) view.getTag()).get(0).toString());
                ScheduleDetailsActivity.session.setChallengeTypeId(((List<String>) view.getTag()).get(6).toString());
                ScheduleDetailsActivity.session.setChallengeStatus(String.valueOf(6));
                ScheduleDetailsActivity.session.setFunTeamSize(Integer.parseInt(((List<String>) view.getTag()).get(7).toString()));
                ScheduleDetailsActivity.session.setChallengerUserName(((List<String>) view.getTag()).get(8).toString());
                ScheduleDetailsActivity.session.setChallengeStatus(String.valueOf(6));
                // Cleared so that a recipient XML built by an earlier accept or deny click is not
                // carried into the delete.
                ScheduleDetailsActivity.session.setRecipientUserXml("");
                ScheduleDetailsActivity.session.setChallengerFunteamId(((List<String>) view.getTag()).get(10).toString());
                ScheduleDetailsActivity.session.setRecipientFunteamId(((List<String>) view.getTag()).get(11).toString());
                ScheduleDetailsActivity.session.setTeamName(((List<String>) view.getTag()).get(9).toString());
                // Reached only when every tag read and parse above has succeeded. The "delete"
                // action string is what the confirmation handler matches.
                ScheduleDetailsActivity.showConfirmationDialog(ScheduleDetailsActivity.activity, ScheduleDetailsActivity.activity.getResources().getString(R.string.confirmation_title), ScheduleDetailsActivity.activity.getResources().getString(R.string.confirm_cancel_challenge), "delete");
            } else {
                PopupHelper.showMessagePopupWithOk(ScheduleDetailsActivity.activity, "SORRY", "Challenge is locked");
            }
        } catch (NumberFormatException e) {
            // Both handlers only print the trace, so a failed click leaves no message for the
            // user.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
