/*
 * When online, moves from friend selection to IssueChallengeSelectPointActivity. The user must
 * either have at least one selected friend or have the friendsLoaded flag set by
 * FriendCheckBoxListener; otherwise a popup asks for a selection. The intent carries the chosen
 * friends' names, ids and pictures, the previously chosen players' names, images and roles, the
 * session manager, the fixture id and the non-edit challenge mode.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.PopupHelper;

class FriendSelectNextClickListener implements View.OnClickListener {

    final SelectFriendActivity activity;

    FriendSelectNextClickListener(SelectFriendActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            if (NetworkChecker.isOnline(SelectFriendActivity.activity, true)) {
                // Sent as a string rather than a boolean: "true" when friendsLoaded is set,
                // otherwise "false".
                String isOpenChallengeSelect = "false";
                if (activity.friendsLoaded)
                    isOpenChallengeSelect = "true";

                // Example: no friends selected with the flag false shows the popup; no friends
                // selected with the flag true still proceeds, sending "true".
                if (SelectFriendActivity.selectedFriends.size() == 0
                        && !activity.friendsLoaded) {
                    PopupHelper.showMessagePopupWithOk(
                            SelectFriendActivity.activity,
                            "PLEASE SELECT ATLEAST ONE FRIEND",
                            " Funtasy will not be FUN until you select atleast one Friend");
                }else {
                    Intent myIntent = new Intent(SelectFriendActivity.activity, IssueChallengeSelectPointActivity.class);
                    // Names come from an instance getter and ids from a static one, so both must
                    // reflect the same selection.
                    myIntent.putStringArrayListExtra("friendNameList", activity.getSelectedFriends());
                    myIntent.putStringArrayListExtra("friendIDList", SelectFriendActivity.getSelectedFriendIds());
                    myIntent.putStringArrayListExtra("friendProfilePicList", activity.getInvitedFriends());
                    myIntent.putExtra("isOpenChallengeSelect", isOpenChallengeSelect);
                    myIntent.putStringArrayListExtra("selectedPlayerNameList", SelectFriendActivity.selectedPlayerNames);
                    myIntent.putStringArrayListExtra("selectedPlayerImageURlList", SelectFriendActivity.selectedPlayerImages);
                    myIntent.putStringArrayListExtra("selectedPlayerRoleList", SelectFriendActivity.selectedPlayerRoles);
                    // putExtra with an object only compiles for a Serializable or Parcelable type;
                    // the session manager is sent under the key "AppGetterSetters".
                    myIntent.putExtra("AppGetterSetters", activity.sessionManager);
                    myIntent.putExtra("fixtureID", activity.fixtureId);
                    myIntent.putExtra(activity.getResources().getString(R.string.challenge_mode_key), activity.getResources().getString(R.string.challenge_mode_non_edit));
                    activity.startActivity(myIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
