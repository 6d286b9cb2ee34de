/*
 * Opens UpcomingChallengeDetails in edit mode when the user taps an accepted challenge row. Only
 * index 0 of the tag, the challenge id, is read. Unlike the details listener there is no
 * fixture-lock check, so being online is the only condition before the progress indicator is shown
 * and the activity starts.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.NetworkChecker;

import java.util.List;

class ChallengeEditClickListener implements View.OnClickListener { 

        final UpcomingChallengesLoader loader;

        ChallengeEditClickListener(UpcomingChallengesLoader loader) {
            this.loader = loader;
        }

        public void onClick(View v) {

            try {

                String challengeID;
                if (NetworkChecker.isOnline(MyChallengesActivity.activity, true)) {

                    MyChallengesActivity.progressDrawable.setVisible(true, true);
                    MyChallengesActivity.progressImage.setVisibility(View.VISIBLE);
                    // The accepted row's tag also holds the raw FixtureDate and fixturestarttime
                    // at indices 1 and 2, and this listener ignores both.
                    challengeID = String
                            .valueOf(((List<String>) v.getTag()).get(0).toString());

                    Intent newChallengeIntent = new Intent(MyChallengesActivity.activity,
                            UpcomingChallengeDetails.class);
                    newChallengeIntent.putExtra("challengeID", challengeID);
                    newChallengeIntent
                            .putExtra(
                                    MyChallengesActivity.activity.getResources().getString(
                                            R.string.challenge_mode_key),
                                    MyChallengesActivity.activity.getResources().getString(
                                            R.string.challenge_mode_edit));

                    MyChallengesActivity.activity.startActivity(newChallengeIntent);
                }

            } // End of try block
            catch (Exception e) {

                // Errors such as a non-List tag are printed. Once the indicator has been shown it
                // stays visible if a later step throws.
                e.printStackTrace();
            }

        }
    }
