package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.PopupHelper;
import com.galvolor.old.TeamPlayersActivity;

import java.util.List;

/**
 * Fills the session from the row's tag and opens team selection in accept mode. There is no
 * confirmation step.
 */
class AcceptChallengeClickListener3 implements View.OnClickListener {
    final ChallengeRowHolder parent;

    AcceptChallengeClickListener3(ChallengeRowHolder parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!CommonUtilities.isFixtureLockedForFurtherOperations(ScheduleDetailsActivity.activity, ScheduleDetailsActivity.fixtureDate, ScheduleDetailsActivity.fixtureStartTime)) {
                // The tag layout differs from the delete tag: 0 stake, 1-4 opponent, fixture and
                // team, 5 type, 6 date, 7 title, 10-16 team picks and counts. Indices 8 and 9 are
                // not read, yet the list needs 17 entries.
                ScheduleDetailsActivity.session.setBetPoints(((List<String>) view.getTag()).get(0).toString());
                ScheduleDetailsActivity.session.setOpponentId(((List<String>) view.getTag()).get(1).toString());
                ScheduleDetailsActivity.session.setOpponentName(((List<String>) view.getTag()).get(2).toString());
                ScheduleDetailsActivity.session.setFixtureId(((List<String>) view.getTag()).get(3).toString());
                ScheduleDetailsActivity.fixtureStore.betPoints = Integer.parseInt(((List<String>) view.getTag()).get(0).toString());
                ScheduleDetailsActivity.session.setTeamId(((List<String>) view.getTag()).get(4).toString());
                ScheduleDetailsActivity.session.setChallengeStatus(String.valueOf(1));
                ScheduleDetailsActivity.session.setChallengeTypeId(Integer.parseInt(((List<String>) view.getTag()).get(5).toString()));
                ScheduleDetailsActivity.session.setChallengeDate(((List<String>) view.getTag()).get(6).toString());
                // Winning rule is cleared instead of taken from the tag.
                ScheduleDetailsActivity.session.setWinningCondition("");
                ScheduleDetailsActivity.session.setWinningValue("");
                ScheduleDetailsActivity.session.setChallengeTitle(((List<String>) view.getTag()).get(7).toString());

                // Values are joined into the XML without escaping, so a name containing markup
                // characters yields malformed XML. BetPoints has to be parsed before this line.
                String users = "<Users><User><SocialUserId>" + ScheduleDetailsActivity.currentUser.socialUserId + "</SocialUserId><UserID>" + ScheduleDetailsActivity.currentUser.userId + "</UserID><LoginTypeID>" + ScheduleDetailsActivity.currentUser.loginTypeId + "</LoginTypeID><Username>" + ScheduleDetailsActivity.currentUser.userName + "</Username><password>" + ScheduleDetailsActivity.currentUser.socialUserId + "</password><Email>" + ScheduleDetailsActivity.currentUser.userName + "</Email><WorkPhone></WorkPhone><HomePhone></HomePhone><Cellphone>" + ScheduleDetailsActivity.currentUser.cellphone + "</Cellphone><ProfilePic></ProfilePic><UserRoleID>0</UserRoleID><createdby>" + ScheduleDetailsActivity.currentUser.userId + "</createdby><miscinfo></miscinfo><firstname>" + ScheduleDetailsActivity.currentUser.firstName + "</firstname><lastname>" + ScheduleDetailsActivity.currentUser.lastName + "</lastname><BetPoints>" + ScheduleDetailsActivity.fixtureStore.betPoints + "</BetPoints></User></Users>";

                ScheduleDetailsActivity.session.setUsersXml(users);
                ScheduleDetailsActivity.session.setSelectedPlayers(((List<String>) view.getTag()).get(10).toString());
                ScheduleDetailsActivity.session.setCaptainId(((List<String>) view.getTag()).get(11).toString());
                ScheduleDetailsActivity.session.setViceCaptainId(((List<String>) view.getTag()).get(12).toString());
                ScheduleDetailsActivity.session.setTeam1Name(((List<String>) view.getTag()).get(13).toString());
                ScheduleDetailsActivity.session.setTeam2Name(((List<String>) view.getTag()).get(14).toString());
                // Any failed parse here stops before navigation, and the session stays partly
                // updated.
                ScheduleDetailsActivity.session.setTeam1PlayerCount(Integer.parseInt(((List<String>) view.getTag()).get(15).toString()));
                ScheduleDetailsActivity.session.setTeam2PlayerCount(Integer.parseInt(((List<String>) view.getTag()).get(16).toString()));

                Intent intent = new Intent();
                intent = new Intent(ScheduleDetailsActivity.activity, TeamPlayersActivity.class);
                intent.putExtra(ScheduleDetailsActivity.activity.getResources().getString(R.string.challenge_mode_key), ScheduleDetailsActivity.activity.getResources().getString(R.string.challenge_mode_accept));
                // This overwrites the opponent id set from the tag with the challenger id.
                ScheduleDetailsActivity.session.setOpponentId(ScheduleDetailsActivity.session.getChallengerId());
                // Appends to shared static lists, so repeated taps pile up entries that are passed
                // along as the friend lists.
                ScheduleDetailsActivity.entries.add(ScheduleDetailsActivity.session.getChallengerName());
                ScheduleDetailsActivity.history.add(ScheduleDetailsActivity.session.getChallengerProfilePic());

                intent.putStringArrayListExtra("friendNameList", ScheduleDetailsActivity.entries);
                intent.putStringArrayListExtra("friendProfilePicList", ScheduleDetailsActivity.history);
                ScheduleDetailsActivity.activity.startActivity(intent);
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
