package com.galvolor.views;

import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.PopupHelper;

import java.util.List;

/**
 * Copies the tapped row's tag list into the shared session, then asks for confirmation; the server
 * call happens in ConfirmActionClickListener.
 */
class DeleteChallengeClickListener implements View.OnClickListener {
    final ChallengeRowHolder parent;

    DeleteChallengeClickListener(ChallengeRowHolder parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        try {
            // Once the fixture is locked, no session fields are touched and only the locked popup
            // shows.
            if (!CommonUtilities.isFixtureLockedForFurtherOperations(ScheduleDetailsActivity.activity, ScheduleDetailsActivity.fixtureDate, ScheduleDetailsActivity.fixtureStartTime)) {
                // The tag is read by fixed position: 0 stake, 1 code, 2 id, 3-6 opponent, fixture
                // and team, 7 type, 8 date, 9 title, 10-11 winning rule. The tag must hold at
                // least 12 entries.
                ScheduleDetailsActivity.session.setChallengeId(((List<String>) view.getTag()).get(2).toString());
                ScheduleDetailsActivity.session.setChallengeCode(((List<String>) view.getTag()).get(1).toString());
                ScheduleDetailsActivity.session.setOpponentId(((List<String>) view.getTag()).get(3).toString());
                ScheduleDetailsActivity.session.setOpponentName(((List<String>) view.getTag()).get(4).toString());
                ScheduleDetailsActivity.session.setFixtureId(((List<String>) view.getTag()).get(5).toString());
                // A non-numeric stake throws NumberFormatException, so the fields set after this
                // line keep their previous values and no dialog appears.
                ScheduleDetailsActivity.fixtureStore.betPoints = Integer.parseInt(((List<String>) view.getTag()).get(0).toString());
                ScheduleDetailsActivity.session.setTeamId(((List<String>) view.getTag()).get(6).toString());
                ScheduleDetailsActivity.session.setChallengeStatus(String.valueOf(6));
                ScheduleDetailsActivity.session.setChallengeTypeId(Integer.parseInt(((List<String>) view.getTag()).get(7).toString()));
                ScheduleDetailsActivity.session.setChallengeDate(((List<String>) view.getTag()).get(8).toString());
                ScheduleDetailsActivity.session.setChallengeStatus(String.valueOf(6));
                ScheduleDetailsActivity.session.setUsersXml("");
                ScheduleDetailsActivity.session.setWinningCondition(((List<String>) view.getTag()).get(10).toString());
                ScheduleDetailsActivity.session.setWinningValue(((List<String>) view.getTag()).get(11).toString());
                ScheduleDetailsActivity.session.setChallengeTitle(((List<String>) view.getTag()).get(9).toString());
                // The "delete" string has to match the branch ConfirmActionClickListener tests
                // for.
                ScheduleDetailsActivity.showConfirmationDialog(ScheduleDetailsActivity.activity, ScheduleDetailsActivity.activity.getResources().getString(R.string.confirmation_title), ScheduleDetailsActivity.activity.getResources().getString(R.string.confirm_cancel_challenge), "delete");
            } else {
                PopupHelper.showMessagePopupWithOk(ScheduleDetailsActivity.activity, "SORRY", "Challenge is locked");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
