package com.galvolor.views;

import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.PopupHelper;

import java.util.List;

/**
 * Fills the session for a deny and then asks for confirmation with the "deny" action.
 */
class DenyChallengeClickListener3 implements View.OnClickListener {
    final ChallengeRowHolder parent;

    DenyChallengeClickListener3(ChallengeRowHolder parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!CommonUtilities.isFixtureLockedForFurtherOperations(ScheduleDetailsActivity.activity, ScheduleDetailsActivity.fixtureDate, ScheduleDetailsActivity.fixtureStartTime)) {
                // Tag positions: 0 stake, 1-4 opponent, fixture and team, 5 type, 6 date, 7 title,
                // 8-9 winning rule; that means at least 10 entries.
                ScheduleDetailsActivity.session.setOpponentId(((List<String>) view.getTag()).get(1).toString());
                ScheduleDetailsActivity.session.setOpponentName(((List<String>) view.getTag()).get(2).toString());
                ScheduleDetailsActivity.session.setFixtureId(((List<String>) view.getTag()).get(3).toString());
                ScheduleDetailsActivity.fixtureStore.betPoints = Integer.parseInt(((List<String>) view.getTag()).get(0).toString());
                ScheduleDetailsActivity.session.setTeamId(((List<String>) view.getTag()).get(4).toString());
                ScheduleDetailsActivity.session.setChallengeStatus(String.valueOf(4));
                ScheduleDetailsActivity.session.setChallengeTypeId(Integer.parseInt(((List<String>) view.getTag()).get(5).toString()));
                ScheduleDetailsActivity.session.setChallengeDate(((List<String>) view.getTag()).get(6).toString());
                ScheduleDetailsActivity.session.setWinningCondition(((List<String>) view.getTag()).get(8).toString());
                ScheduleDetailsActivity.session.setWinningValue(((List<String>) view.getTag()).get(9).toString());
                ScheduleDetailsActivity.session.setChallengeTitle(((List<String>) view.getTag()).get(7).toString());
                // Unlike accept, SocialUserId comes from the challenger in the session, while the
                // other fields describe the current user. Values are not escaped.
                String users = "<Users><User><SocialUserId>" + ScheduleDetailsActivity.session.getChallengerSocialUserId() + "</SocialUserId><UserID>" + ScheduleDetailsActivity.currentUser.userId + "</UserID><LoginTypeID>" + ScheduleDetailsActivity.currentUser.loginTypeId + "</LoginTypeID><Username>" + ScheduleDetailsActivity.currentUser.userName + "</Username><password>" + ScheduleDetailsActivity.currentUser.socialUserId + "</password><Email>" + ScheduleDetailsActivity.currentUser.userName + "</Email><WorkPhone></WorkPhone><HomePhone></HomePhone><Cellphone>" + ScheduleDetailsActivity.currentUser.cellphone + "</Cellphone><ProfilePic></ProfilePic><UserRoleID>0</UserRoleID><createdby>" + ScheduleDetailsActivity.currentUser.userId + "</createdby><miscinfo></miscinfo><firstname>" + ScheduleDetailsActivity.currentUser.firstName + "</firstname><lastname>" + ScheduleDetailsActivity.currentUser.lastName + "</lastname><BetPoints>" + ScheduleDetailsActivity.fixtureStore.betPoints + "</BetPoints></User></Users>";

                ScheduleDetailsActivity.session.setUsersXml(users);
                ScheduleDetailsActivity.showConfirmationDialog(ScheduleDetailsActivity.activity, ScheduleDetailsActivity.activity.getResources().getString(R.string.confirmation_title), ScheduleDetailsActivity.activity.getResources().getString(R.string.confirm_deny_challenge), "deny");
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
