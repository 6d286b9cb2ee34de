package com.galvolor.views;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.PopupHelper;
import com.galvolor.old.TeamPlayersActivity;

import java.util.List;

/**
 * Click handler for accepting a challenge; the clicked view's tag must be a List of at least 21
 * strings holding one challenge row.
 */
class ChallengeAcceptListener implements View.OnClickListener{

    final ChallengeListBuilder challengeListBuilder;

    ChallengeAcceptListener(ChallengeListBuilder challengeListBuilder){
        this.challengeListBuilder = challengeListBuilder;
    }

    // Escapes a value for use as XML element text
    private static String escapeXml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    @Override
    public void onClick(View view) {
        try {
            if (NetworkChecker.isOnline(NewDashBoard.activity, true)) {
                // The view's tag holds the challenge row values by index
                if (CommonUtilities.isFixtureLockedForFurtherOperations(NewDashBoard.activity, ((List<String>) view.getTag()).get(17).toString(), ((List<String>) view.getTag()).get(18).toString())) {
                    PopupHelper.showMessagePopupWithOk(NewDashBoard.activity, "SORRY", "Challenge is locked");
                } else {
                    // Every value is copied into the shared appConfig before the next screen
                    // starts, because that screen reads from appConfig rather than from intent
                    // extras.
                    NewDashBoard.appConfig.setChallengeId(((List<String>) view.getTag()).get(0).toString());
                    NewDashBoard.appConfig.setTeamName(((List<String>) view.getTag()).get(1).toString());
                    NewDashBoard.appConfig.setPlayers(((List<String>) view.getTag()).get(2).toString());
                    NewDashBoard.appConfig.setRule(((List<String>) view.getTag()).get(3).toString());
                    // Index 0 must parse as an int; a non-numeric value throws
                    // NumberFormatException, leaving appConfig partly updated.
                    NewDashBoard.notificationStore.challengeId = Integer.parseInt(((List<String>) view.getTag()).get(0).toString());
                    NewDashBoard.appConfig.setBalance(((List<String>) view.getTag()).get(4).toString());
                    // Action type 1 marks this flow as accept; ChallengeDenyListener sets 4 for
                    // the same fields.
                    NewDashBoard.appConfig.setActionType(String.valueOf(1));
                    NewDashBoard.appConfig.setStatus(Integer.parseInt(((List<String>) view.getTag()).get(5).toString()));
                    NewDashBoard.appConfig.setCompetitorId(((List<String>) view.getTag()).get(6).toString());
                    // Reject fields are cleared so values left by an earlier deny do not carry
                    // into an accept.
                    NewDashBoard.appConfig.setRejectReason("");
                    NewDashBoard.appConfig.setRejectMessage("");
                    NewDashBoard.appConfig.setPointsWon(((List<String>) view.getTag()).get(7).toString());

                    // Text fields go through escapeXml so characters such as '<' or '&' cannot
                    // break the XML; numeric ids are appended as they are.
                    String userDetails = "<Users>" +
                            "<User><SocialUserId>" + escapeXml(NewDashBoard.syncStore.socialId) +
                            "</SocialUserId><UserID>" + NewDashBoard.syncStore.userId +
                            "</UserID><LoginTypeID>" + NewDashBoard.syncStore.loginTypeId +
                            "</LoginTypeID><Username>" + escapeXml(NewDashBoard.syncStore.username) +
                            "</Username><password>" + escapeXml(NewDashBoard.syncStore.socialId) +
                            "</password><Email>" + escapeXml(NewDashBoard.syncStore.username) +
                            "</Email><WorkPhone></WorkPhone><HomePhone></HomePhone><Cellphone>" + escapeXml(NewDashBoard.syncStore.cellphone) +
                            "</Cellphone><ProfilePic></ProfilePic><UserRoleID>0" +
                            "</UserRoleID><createdby>" + NewDashBoard.syncStore.userId +
                            "</createdby><miscinfo></miscinfo><firstname>" + escapeXml(NewDashBoard.syncStore.firstName) +
                            "</firstname><lastname>" + escapeXml(NewDashBoard.syncStore.lastName) +
                            "</lastname><BetPoints>" + NewDashBoard.notificationStore.challengeId +
                            "</BetPoints></User>" +
                            "</Users>";
                    NewDashBoard.appConfig.setUserDetails(userDetails);
                    NewDashBoard.appConfig.setPlayersImage(((List<String>) view.getTag()).get(10).toString());
                    NewDashBoard.appConfig.setOpponentName(((List<String>) view.getTag()).get(11).toString());
                    NewDashBoard.appConfig.setOpponentPicture(((List<String>) view.getTag()).get(12).toString());
                    NewDashBoard.appConfig.setHomeTeamName(((List<String>) view.getTag()).get(13).toString());
                    NewDashBoard.appConfig.setAwayTeamName(((List<String>) view.getTag()).get(14).toString());
                    NewDashBoard.appConfig.setHomeTeamId(Integer.parseInt(((List<String>) view.getTag()).get(15).toString()));
                    NewDashBoard.appConfig.setAwayTeamId(Integer.parseInt(((List<String>) view.getTag()).get(16).toString()));
                    NewDashBoard.appConfig.setHomeTeamLogo(((List<String>) view.getTag()).get(19).toString());
                    NewDashBoard.appConfig.setAwayTeamLogo(((List<String>) view.getTag()).get(20).toString());
                    Intent route = new Intent();
                    route = new Intent(NewDashBoard.activity, TeamPlayersActivity.class);
                    route.putExtra(NewDashBoard.activity.getResources().getString(R.string.challenge_mode_key), NewDashBoard.activity.getResources().getString(R.string.challenge_mode_accept));
                    // The team name from index 1 is overwritten with the user's own team name once
                    // the tag values are stored.
                    NewDashBoard.appConfig.setTeamName(NewDashBoard.appConfig.getOwnTeamName());
                    // These shared lists grow by one entry per accept and are never cleared here,
                    // so repeated accepts add repeated names.
                    NewDashBoard.ongoingChallenges.add(NewDashBoard.appConfig.getOpponentName());
                    NewDashBoard.openChallenges.add(NewDashBoard.appConfig.getOpponentPicture());
                    route.putStringArrayListExtra("friendNameList", NewDashBoard.ongoingChallenges);
                    route.putStringArrayListExtra("friendProfilePicList", NewDashBoard.openChallenges);
                    NewDashBoard.activity.startActivity(route);
                }
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
