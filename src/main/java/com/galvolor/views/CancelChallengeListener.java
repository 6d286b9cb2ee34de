/*
 * Handles a tap on the cancel button of a challenge the current user issued. When the device is
 * online and the fixture is not locked, it copies the challenge fields from the tapped view's tag
 * list into the shared NewDashBoard.appConfig and then asks for confirmation under the "delete"
 * action. A locked fixture shows a popup instead. Any exception is printed and swallowed, so a bad
 * tag leaves the screen as it was, apart from setters that already ran.
 */
package com.galvolor.views;

import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.PopupHelper;

import java.util.List;

class CancelChallengeListener implements View.OnClickListener {
	final ChallengeListBuilder builder;

	CancelChallengeListener(ChallengeListBuilder listBuilder) {
		builder = listBuilder;
	}

	@Override
	public void onClick(View view) {
		try {
			// Offline taps do nothing further here. Indices 17 and 18 of the tag are the fixture
			// date (yyyy-MM-dd) and start time (hh:mm a) that ChallengeListBuilder appends to the
			// cancel button's list.
			if (NetworkChecker.isOnline(NewDashBoard.activity, true)) {
				if (!CommonUtilities.isFixtureLockedForFurtherOperations(
						NewDashBoard.activity, ((List) view
								.getTag()).get(17).toString(),
						((List) view.getTag()).get(18).toString())) {
					NewDashBoard.appConfig.setRecipientUserId(((List) view
							.getTag()).get(2).toString());
					NewDashBoard.appConfig.setRecipientUserName(((List) view
							.getTag()).get(1).toString());
					NewDashBoard.appConfig.setFixtureId(((List) view
							.getTag()).get(3).toString());
					NewDashBoard.appConfig.setChallengeId(((List) view
							.getTag()).get(4).toString());
					NewDashBoard.appConfig.setChallengerUserId(((List) view
							.getTag()).get(5).toString());
					// Index 0 is TotalBetPoints. A non-numeric value throws NumberFormatException
					// here, after the recipient id and name, fixture id, challenge id and
					// challenger id are already stored in appConfig, and no dialog is shown.
					NewDashBoard.notificationStore.lastCount = Integer
							.parseInt(((List) view.getTag()).get(0)
									.toString());
					NewDashBoard.appConfig.setChallengeTypeId(((List) view
							.getTag()).get(6).toString());
					NewDashBoard.appConfig.setChallengeStatus(String.valueOf(6));
					NewDashBoard.appConfig.setFunTeamSize(Integer
							.parseInt(((List) view.getTag()).get(7)
									.toString()));
					NewDashBoard.appConfig.setChallengerUserName(((List) view
							.getTag()).get(8).toString());
					NewDashBoard.appConfig.setChallengeStatus(String.valueOf(6));
					NewDashBoard.appConfig.setRecipientUserXml("");
					NewDashBoard.appConfig.setChallengerFunteamId(((List) view
							.getTag()).get(10).toString());
					NewDashBoard.appConfig.setRecipientFunteamId(((List) view
							.getTag()).get(11).toString());
					NewDashBoard.appConfig.setTeamName(((List) view
							.getTag()).get(9).toString());
					NewDashBoard.showConfirmationDialog(
							NewDashBoard.activity,
							NewDashBoard.activity
									.getResources().getString(
											R.string.confirmation_title),
							NewDashBoard.activity
									.getResources().getString(
											R.string.confirm_cancel_challenge),
							"delete");
				} else {
					PopupHelper.showMessagePopupWithOk(
							NewDashBoard.activity, "SORRY",
							"Challenge is locked");
				}
			}

		} catch (NumberFormatException exception) {
			exception.printStackTrace();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

}
