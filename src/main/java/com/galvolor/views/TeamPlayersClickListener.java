/*
 * Opens TeamPlayersActivity for the current fixture when the play button is tapped. It passes the
 * fixture and the team names and ids as extras, plus a challenge-mode extra set to the non-edit
 * value, and copies the same values into the shared challengeSelection before starting the
 * activity. All values come from static fields of ScheduleChallengesFragment, reached through the
 * fragment reference.
 */
package com.galvolor.views;

import static com.galvolor.views.ScheduleChallengesFragment.challengeSelection;

import android.content.Intent;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.old.TeamPlayersActivity;

class TeamPlayersClickListener implements View.OnClickListener
{
    final ScheduleChallengesFragment fragment;

    TeamPlayersClickListener(ScheduleChallengesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            Intent homeIntent = new Intent();
            // Uses the static activity field as the context, which onCreateView sets.
            Intent activeMatchesIntent = new Intent(fragment.activity,TeamPlayersActivity.class);
            activeMatchesIntent.putExtra("FixtureID", fragment.fixtureId);
            activeMatchesIntent.putExtra("team1Name", fragment.team1Name);
            activeMatchesIntent.putExtra("team2Name", fragment.team2Name);
            activeMatchesIntent.putExtra("team1ID", fragment.team1Id);
            activeMatchesIntent.putExtra("team2ID", fragment.team2Id);
            // Both the key and the value of the mode extra are string resources, so the receiving
            // activity must look it up with the same key resource.
            activeMatchesIntent.putExtra(fragment.getResources().getString(R.string.challenge_mode_key), fragment.getResources().getString(R.string.challenge_mode_non_edit));
            // challengeSelection is updated before the activity starts, so it already holds this
            // fixture when the new screen opens.
            challengeSelection.setFixtureId(fragment.fixtureId);
            challengeSelection.setTeam1Id(fragment.team1Id);
            challengeSelection.setTeam2Id(fragment.team2Id);
            challengeSelection.setTeam1Name(fragment.team1Name);
            challengeSelection.setTeam2Name(fragment.team2Name);
            fragment.activity.startActivity(activeMatchesIntent);


        }catch(Exception ex)
        {
            // Any failure, such as an ActivityNotFoundException or a null fixture field, is only
            // printed, and the tap then has no visible effect.
            ex.printStackTrace();
        }

    }
}
