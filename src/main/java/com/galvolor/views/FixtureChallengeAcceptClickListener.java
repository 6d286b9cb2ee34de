/*
 * Accepts a challenge from its row. When the fixture is not locked, it copies the row's tag into
 * the shared session, sets status "1", and stores a Users XML built from scheduleDataManager
 * fields with the stake as BetPoints. It then appends the challenger's name and picture to the
 * shared entries and history lists and opens TeamPlayersActivity in accept mode with both lists.
 * Unlike delete and deny, it shows no confirmation dialog first. A locked fixture only shows a
 * popup.
 */
package com.galvolor.views;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.PopupHelper;
import com.galvolor.old.TeamPlayersActivity;

import java.util.List;

class FixtureChallengeAcceptClickListener implements View.OnClickListener {
    final ChallengeRowHolder parent;

    FixtureChallengeAcceptClickListener(ChallengeRowHolder parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        try {
            // The lock check uses the fixture date and start time held on the activity. When the
            // fixture is locked, nothing in the session changes.
            if (!CommonUtilities.isFixtureLockedForFurtherOperations(ScheduleDetailsActivity.activity, ScheduleDetailsActivity.fixtureDate, ScheduleDetailsActivity.fixtureStartTime)) {
                // The tag layout differs from the delete tag: 0 stake, 1 fixture, 2 challenge, 3
                // challenger, 4 type, 5 team size, 6 challenger name, 7 modified on, 10-16 picture,
                // teams and powerplay. Indices 8 and 9 are not read, yet the list needs 17 entries.
                ScheduleDetailsActivity.session.setTotalBetPoints(((List<String>) view.getTag()).get(0).toString());
                ScheduleDetailsActivity.session.setFixtureId(((List<String>) view.getTag()).get(1).toString());
                ScheduleDetailsActivity.session.setChallengeId(((List<String>) view.getTag()).get(2).toString());
                ScheduleDetailsActivity.session.setChallengerUserId(((List<String>) view.getTag()).get(3).toString());
                // Index 0 is read twice: once kept as text for total bet points and once parsed
                // into lastCount, so "25" gives "25" and 25. A non-integer such as "" throws here,
                // after the four fields above are already written.
                ScheduleDetailsActivity.fixtureStore.lastCount = Integer.parseInt(((List<String>) view.getTag()).get(0).toString());
                ScheduleDetailsActivity.session.setChallengeTypeId(((List<String>) view.getTag()).get(4).toString());
                // Status is "1" here, against "4" for deny and "6" for delete.
                ScheduleDetailsActivity.session.setChallengeStatus(String.valueOf(1));
                ScheduleDetailsActivity.session.setFunTeamSize(Integer.parseInt(((List<String>) view.getTag()).get(5).toString()));
                ScheduleDetailsActivity.session.setChallengerUserName(((List<String>) view.getTag()).get(6).toString());
                // The fun teams are cleared instead of taken from the tag.
                ScheduleDetailsActivity.session.setChallengerFunteamId("");
                ScheduleDetailsActivity.session.setRecipientFunteamId("");
                ScheduleDetailsActivity.session.setTeamName(((List<String>) view.getTag()).get(7).toString());

                // Text values are escaped for XML before they are joined in. BetPoints has to be
                // parsed before this line.
                String users = "<Users><User><SocialUserId>" + escapeXml(ScheduleDetailsActivity.scheduleDataManager.password) + "</SocialUserId><UserID>" + ScheduleDetailsActivity.scheduleDataManager.userId + "</UserID><LoginTypeID>" + ScheduleDetailsActivity.scheduleDataManager.roleId + "</LoginTypeID><Username>" + escapeXml(ScheduleDetailsActivity.scheduleDataManager.username) + "</Username><password>" + escapeXml(ScheduleDetailsActivity.scheduleDataManager.password) + "</password><Email>" + escapeXml(ScheduleDetailsActivity.scheduleDataManager.username) + "</Email><WorkPhone></WorkPhone><HomePhone></HomePhone><Cellphone>" + escapeXml(ScheduleDetailsActivity.scheduleDataManager.cellPhone) + "</Cellphone><ProfilePic></ProfilePic><UserRoleID>0</UserRoleID><createdby>" + ScheduleDetailsActivity.scheduleDataManager.userId + "</createdby><miscinfo></miscinfo><firstname>" + escapeXml(ScheduleDetailsActivity.scheduleDataManager.firstName) + "</firstname><lastname>" + escapeXml(ScheduleDetailsActivity.scheduleDataManager.lastName) + "</lastname><BetPoints>" + ScheduleDetailsActivity.fixtureStore.lastCount + "</BetPoints></User></Users>";

                // In this XML, text values pass through escapeXml, while userId, roleId and
                // lastCount are inserted as they are. For example, a firstName of "A&B" becomes
                // "A&amp;B".
                ScheduleDetailsActivity.session.setRecipientUserXml(users);
                ScheduleDetailsActivity.session.setChallengerPicture(((List<String>) view.getTag()).get(10).toString());
                ScheduleDetailsActivity.session.setTeam1Name(((List<String>) view.getTag()).get(11).toString());
                ScheduleDetailsActivity.session.setTeam2Name(((List<String>) view.getTag()).get(12).toString());
                ScheduleDetailsActivity.session.setTeam1Id(((List<String>) view.getTag()).get(13).toString());
                ScheduleDetailsActivity.session.setTeam2Id(((List<String>) view.getTag()).get(14).toString());
                // Indices 15 and 16 are parsed as integers. A failure here stops the click after
                // the session, including the XML, has been partly updated, and no screen opens.
                ScheduleDetailsActivity.session.setMaxPowerplayOver(Integer.parseInt(((List<String>) view.getTag()).get(15).toString()));
                ScheduleDetailsActivity.session.setTeamId(Integer.parseInt(((List<String>) view.getTag()).get(16).toString()));

                Intent intent = new Intent();
                intent = new Intent(ScheduleDetailsActivity.activity, TeamPlayersActivity.class);
                intent.putExtra(ScheduleDetailsActivity.activity.getResources().getString(R.string.challenge_mode_key), ScheduleDetailsActivity.activity.getResources().getString(R.string.challenge_mode_accept));
                // The fixture id is kept as set from the tag.
                ScheduleDetailsActivity.session.setFixtureId(ScheduleDetailsActivity.session.getFixtureId());
                // Name and picture are added as a pair, so both lists keep the same length and
                // matching order as long as neither add is skipped.
                ScheduleDetailsActivity.entries.add(ScheduleDetailsActivity.session.getChallengerUserName());
                ScheduleDetailsActivity.history.add(ScheduleDetailsActivity.session.getChallengerPicture());

                // Both extras carry the whole shared lists, including entries added by earlier
                // accepts.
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

    /**
     * TextUtils.htmlEncode replaces &, <, >, quotes and apostrophes with entities. String.valueOf
     * turns null into the text "null", which then appears in the XML.
     */
    private static String escapeXml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }
}
