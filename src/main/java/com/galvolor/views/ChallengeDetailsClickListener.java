/*
 * Opens the challenge details screen when the user taps the row of a challenge they issued. The
 * tapped view's tag is the three-entry list [challenge id, date, time] that
 * UpcomingChallengesLoader builds. The date and time go into the fixture-lock check. Only when the
 * device is online and the fixture is unlocked does the handler show the progress indicator and
 * start UpcomingChallengeDetails in the not-accepted edit mode with the challenge id.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.NetworkChecker;
import com.galvolor.common.PopupHelper;

import java.util.List;

class ChallengeDetailsClickListener implements View.OnClickListener { 

        final UpcomingChallengesLoader loader;

        ChallengeDetailsClickListener(UpcomingChallengesLoader loader) {
            this.loader = loader;
        }

        public void onClick(View v) {

            try {

                String challengeID;

                if (NetworkChecker.isOnline(MyChallengesActivity.activity, true)) {

                    // Index 1 is the date (yyyy-MM-dd) and index 2 the time (hh:mm a), as
                    // converted by the loader. A locked fixture only gets the popup.
                    if (!CommonUtilities.isFixtureLockedForFurtherOperations(MyChallengesActivity.activity, ((List<String>) v
                            .getTag()).get(1).toString(), ((List<String>) v.getTag()).get(2)
                            .toString())) {

                        // The progress indicator is turned on here and this listener never turns
                        // it off. UpcomingChallengesLoader turns it off at the end of a completed
                        // run.
                        MyChallengesActivity.progressDrawable.setVisible(true, true);
                        MyChallengesActivity.progressImage.setVisibility(View.VISIBLE);
                        challengeID = String
                                .valueOf(((List<String>) v.getTag()).get(0).toString());

                        Intent upcomingChallengeIntent = new Intent(MyChallengesActivity.activity,
                                UpcomingChallengeDetails.class);

                        // Both the extra's key and its value come from string resources. The
                        // detail screen has to look it up with the same
                        // R.string.challenge_mode_key.
                        upcomingChallengeIntent
                                .putExtra(
                                        MyChallengesActivity.activity.getResources().getString(
                                                R.string.challenge_mode_key),
                                        MyChallengesActivity.activity.getResources().getString(
                                                R.string.challenge_mode_edit_not_accepted));

                        upcomingChallengeIntent
                                .putExtra("challengeID", challengeID);

                        MyChallengesActivity.activity.startActivity(upcomingChallengeIntent);
                    } else {

                        PopupHelper.showMessagePopupWithOk(MyChallengesActivity.activity, "SORRY",
                                "Challenge is locked");
                    }
                }
            } // End of try block
            catch (Exception e) {

                // If startActivity throws after the indicator was shown, the indicator stays
                // visible.
                e.printStackTrace();
            }
        }

    }
