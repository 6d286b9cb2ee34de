/*
 * Handles a tap on the cancel button of a challenge this user issued. The button's tag is the
 * 19-entry list that UpcomingChallengesLoader builds for issued-by-me rows. The handler first
 * checks that the device is online, then checks the fixture lock using the date and time entries
 * in that list. After that it copies the other entries into the static
 * MyChallengesActivity.userSession and walletStore, and opens a confirmation dialog. Any failure
 * is printed and nothing else happens.
 */
package com.galvolor.views;

import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.PopupHelper;

import java.util.List;

/**
 * Handles the cancel button on a challenge this user issued. It loads the row's values into the
 * shared userSession and asks for confirmation.
 */
class ChallengeCancelClickListener implements View.OnClickListener { // Cancel

        final UpcomingChallengesLoader loader;

        ChallengeCancelClickListener(UpcomingChallengesLoader loader) {
            this.loader = loader;
        }

        public void onClick(View v) {

            try {

                // If isOnline returns false, the handler does nothing further.
                if (NetworkChecker.isOnline(MyChallengesActivity.activity, true)) {

                    // Indices 17 and 18 of the tag hold the fixture date (yyyy-MM-dd) and time
                    // (hh:mm a) that the loader converted. When the fixture is locked, only the
                    // popup below is shown and userSession is left untouched.
                    if (!CommonUtilities.isFixtureLockedForFurtherOperations(MyChallengesActivity.activity, ((List<String>) v
                            .getTag()).get(17).toString(), ((List<String>) v.getTag())
                            .get(18).toString())) {


                        // The tag indices follow the order of the loader's issued-by-me list: 1
                        // recipient name, 2 recipient id, 3 fixture id, 4 challenge id, 5
                        // challenger id. Adding or reordering entries there shifts every read
                        // here.
                        MyChallengesActivity.userSession.setRecipientUserId(((List<String>) v.getTag())
                                .get(2).toString());
                        MyChallengesActivity.userSession.setRecipientUserName(((List<String>) v.getTag())
                                .get(1).toString());
                        MyChallengesActivity.userSession.setFixtureId(((List<String>) v.getTag())
                                .get(3).toString());
                        MyChallengesActivity.userSession.setChallengeId(((List<String>) v.getTag())
                                .get(4).toString());
                        MyChallengesActivity.userSession.setChallengerUserId(((List<String>) v.getTag())
                                .get(5).toString());
                        // Index 0 holds the row's TotalBetPoints. Text that is not a plain integer
                        // throws NumberFormatException, and by then the session fields above are
                        // already set.
                        MyChallengesActivity.walletStore.lastCount = Integer.parseInt(((List<String>) v
                                .getTag()).get(0).toString());

                        MyChallengesActivity.userSession.setChallengeTypeId(((List<String>) v.getTag())
                                .get(6).toString());
                        MyChallengesActivity.userSession.setChallengeStatus(String
                                .valueOf(6));

                        // Index 7 is the FunteamSize column and is parsed the same way, so a
                        // non-integer value also fails here.
                        MyChallengesActivity.userSession.setFunTeamSize(Integer.parseInt(((List<String>) v
                                .getTag()).get(7).toString()));

                        MyChallengesActivity.userSession.setChallengerUserName(((List<String>) v.getTag())
                                .get(8).toString());

                        MyChallengesActivity.userSession.setChallengeStatus(String
                                .valueOf(6));

                        // No recipient XML is sent with the cancel request.
                        MyChallengesActivity.userSession.setRecipientUserXml("");

                        // Indices 10 and 11 are the challenger and recipient fun-team ids, in that
                        // order in the loader's list.
                        MyChallengesActivity.userSession.setChallengerFunteamId(((List<String>) v.getTag())
                                .get(10).toString());
                        MyChallengesActivity.userSession.setRecipientFunteamId(((List<String>) v.getTag())
                                .get(11).toString());
                        MyChallengesActivity.userSession.setTeamName(((List<String>) v.getTag())
                                .get(9).toString());


                        // Nothing is sent here. The "delete" action passed to
                        // showConfirmationDialog acts on userSession after the user confirms.
                        MyChallengesActivity.showConfirmationDialog(MyChallengesActivity.activity, MyChallengesActivity.activity.getResources().getString(R.string.confirmation_title), MyChallengesActivity.activity.getResources().getString(R.string.confirm_cancel_challenge),"delete");
                    } else {

                        // The locked case shows only this popup and leaves the dialog closed.
                        PopupHelper.showMessagePopupWithOk(MyChallengesActivity.activity, "SORRY",
                                "Challenge is locked");
                    }

                }
            } // End of try block
            catch (NumberFormatException e) {

                // When parsing fails, userSession may already be partly overwritten with this
                // row's values.
                e.printStackTrace();
            } catch (Exception e) {

                // This also catches a tag that is not a List (ClassCastException) and a list
                // shorter than 19 entries (IndexOutOfBoundsException).
                e.printStackTrace();
            }

        }

    }
