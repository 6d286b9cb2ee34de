/*
 * When online, opens the fixture tapped in the schedule list. It maps the tapped position to an
 * entry of ScheduleListActivity.scheduleItems and resets the cached powerplay values to "0". It
 * then copies that fixture's fields into intent extras and into the shared session. It starts
 * TeamPlayersActivity when screenType is "PlayFuntasy", and ScheduleDetailsActivity otherwise. Any
 * exception is printed and stops the navigation at whatever step it reached.
 */
package com.galvolor.views;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.NetworkChecker;
import com.galvolor.old.TeamPlayersActivity;

class ScheduleItemClickListener2 implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView myAdapterView, View myView, int myItemInt,
                            long mylng) {
        try {
            if (NetworkChecker.isOnline(ScheduleListActivity.activity, true)) {
                // Position 1 maps to scheduleItems index 0. Position 0 gives -1, get throws, and
                // the catch absorbs it, so nothing opens.
                myItemInt = myItemInt - 1;
                // All three cached powerplay values are reset before every fixture is opened.
                CommonUtilities.cachedPowerplayStartOver = "0";
                CommonUtilities.cachedPowerplayDuration = "0";
                CommonUtilities.cachedPowerplayInnings = "0";
                // Both conversions join FixtureDate and actual_fixturestarttime with a space,
                // parse the result as yyyy-MM-dd HH:mm, and format it once as a date and once as a
                // 12-hour time.
                CommonUtilities.getConvertedDateFormatByCurrentLocality(ScheduleListActivity.scheduleItems.get(myItemInt).get("FixtureDate") + " " + ScheduleListActivity.scheduleItems.get(myItemInt).get("actual_fixturestarttime"), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
                CommonUtilities.getConvertedDateFormatByCurrentLocality(ScheduleListActivity.scheduleItems.get(myItemInt).get("FixtureDate") + " " + ScheduleListActivity.scheduleItems.get(myItemInt).get("actual_fixturestarttime"), "yyyy-MM-dd HH:mm", "hh:mm a");
                Intent mysimpleIntent = new Intent();
                Intent mySchedule;
                // Case-insensitive. Any other screenType, including an empty one, opens
                // ScheduleDetailsActivity; a null screenType throws here.
                if (ScheduleListActivity.screenType.equalsIgnoreCase("PlayFuntasy")) {
                    mySchedule = new Intent(ScheduleListActivity.activity, TeamPlayersActivity.class);
                } else {
                    mySchedule = new Intent(ScheduleListActivity.activity, ScheduleDetailsActivity.class);
                }
                // Some extra keys differ from the map keys: FirstTeamID is sent as team1ID,
                // SeconTeamID as team2ID, fixtureLocation as FixtureLocation and fixtureType as
                // FixtureType.
                mySchedule.putExtra("FixtureID", ScheduleListActivity.scheduleItems.get(myItemInt).get("FixtureID"));
                mySchedule.putExtra("team1Name",
                        ScheduleListActivity.scheduleItems.get(myItemInt).get("team1Name"));
                mySchedule.putExtra("team2Name",
                        ScheduleListActivity.scheduleItems.get(myItemInt).get("team2Name"));
                mySchedule.putExtra("team1ID",
                        ScheduleListActivity.scheduleItems.get(myItemInt).get("FirstTeamID"));
                mySchedule.putExtra("team2ID",
                        ScheduleListActivity.scheduleItems.get(myItemInt).get("SeconTeamID"));
                mySchedule.putExtra("FixtureDate",
                        ScheduleListActivity.scheduleItems.get(myItemInt).get("FixtureDate"));
                mySchedule.putExtra("actual_fixturestarttime",
                        ScheduleListActivity.scheduleItems.get(myItemInt).get("actual_fixturestarttime"));
                mySchedule.putExtra("FirstTeampicture",
                        ScheduleListActivity.scheduleItems.get(myItemInt).get("FirstTeampicture"));
                mySchedule.putExtra("SeconTeampicture",
                        ScheduleListActivity.scheduleItems.get(myItemInt).get("SeconTeampicture"));
                mySchedule.putExtra("LeagueName", ScheduleListActivity.scheduleItems.get(myItemInt).get("LeagueName"));
                mySchedule.putExtra("FixtureLocation",
                        ScheduleListActivity.scheduleItems.get(myItemInt).get("fixtureLocation"));
                mySchedule.putExtra("FixtureType",
                        ScheduleListActivity.scheduleItems.get(myItemInt).get("fixtureType"));
                mySchedule.putExtra(ScheduleListActivity.activity.getResources().getString(R.string.challenge_mode_key), ScheduleListActivity.activity.getResources().getString(R.string.challenge_mode_non_edit));
                // The same fixture identity and team details are also written into the shared
                // session.
                ScheduleListActivity.session.setFixtureId(ScheduleListActivity.scheduleItems.get(myItemInt).get("FixtureID"));

                ScheduleListActivity.session.setTeam1Id(ScheduleListActivity.scheduleItems.get(myItemInt).get("FirstTeamID"));

                ScheduleListActivity.session.setTeam2Id(ScheduleListActivity.scheduleItems.get(myItemInt).get("SeconTeamID"));

                ScheduleListActivity.session.setTeam1Name(ScheduleListActivity.scheduleItems.get(myItemInt).get("team1Name"));

                ScheduleListActivity.session.setTeam2Name(ScheduleListActivity.scheduleItems.get(myItemInt).get("team2Name"));

                ScheduleListActivity.session.setTeam1Picture(ScheduleListActivity.scheduleItems.get(myItemInt).get("FirstTeampicture"));

                ScheduleListActivity.session.setTeam2Picture(ScheduleListActivity.scheduleItems.get(myItemInt).get("SeconTeampicture"));

                // Integer.parseInt throws NumberFormatException on null, empty or non-numeric
                // text. Because the session writes above have already run, a bad value leaves the
                // session partly updated and no activity started.
                ScheduleListActivity.session.setPowerplayAdjustmentOver(Integer.parseInt(ScheduleListActivity.scheduleItems.get(myItemInt).get("PowerplayAdjustmentOver")));

                ScheduleListActivity.session.setTeamId(Integer.parseInt(ScheduleListActivity.scheduleItems.get(myItemInt).get("Powerplayduration")));

                ScheduleListActivity.session.setMaxPowerplayOver(Integer.parseInt(ScheduleListActivity.scheduleItems.get(myItemInt).get("maxpowerplayover")));

                // Started last, only after every session write has succeeded.
                ScheduleListActivity.activity.startActivity(mySchedule);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
