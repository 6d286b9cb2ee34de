/*
 * When the device is online, opens the powerplay screen with extras chosen by challenge mode. The
 * two edit modes first read the stored challenge row from the database into fields on the
 * activity. They then pass those values, or the cached powerplay values when a usable start over
 * is cached. Accept and the default issue mode take limits from the shared challenge data and the
 * cache instead. Every branch adds the shared challenge data and a mode extra under the mode key.
 */
package com.galvolor.views;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.galvolor.android.R;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.NetworkChecker;

class PowerplayLaunchClickListener implements View.OnClickListener {
	/**
	 * Activity whose fields receive the database values and whose resources supply the mode
	 * strings.
	 */
	final ConfirmChallenge activity;

	PowerplayLaunchClickListener(ConfirmChallenge activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			if (NetworkChecker.isOnline(ConfirmChallenge.activity, true)) {

				// Modes are compared case-insensitively, and any mode not matched by the first
				// three branches is launched as an issue.
				if (ConfirmChallenge.challengeMode.equalsIgnoreCase(activity.getResources().getString(
						R.string.challenge_mode_edit))
						) {
					Cursor cur;
					// Every row is read into the same fields, so with several rows the last one
					// wins. With no rows, the fields keep whatever values they held before.
					cur = ConfirmChallenge.challengeDatabase.getChallengeById(ConfirmChallenge.appData.getChallengeId());
					while (cur.moveToNext()) {
						activity.maxPowerplayOver = cur.getString(cur
								.getColumnIndex("maxpowerplayover"));
						activity.powerplayDuration = cur.getString(cur
								.getColumnIndex("Powerplayduration"));
						activity.powerplayAdjustmentOver = cur.getString(cur
								.getColumnIndex("PowerplayAdjustmentOver"));
						activity.recipientPowerplayInnings = cur.getString(cur
								.getColumnIndex("RecepientPowerplayInnings"));
						activity.challengerPowerplayInnings = cur.getString(cur
								.getColumnIndex("ChallengerPowerplayInnings"));
						activity.challengerUserId = cur.getString(cur
								.getColumnIndex("ChallengerUserID"));
						activity.recipientUserId = cur.getString(cur
								.getColumnIndex("RecepientUserID"));
						activity.challengerPowerplayStart = cur.getString(cur
								.getColumnIndex("ChallengerPowerplayStart"));
						activity.recipientPowerplayStart = cur.getString(cur
								.getColumnIndex("RecipientPowerplayStart"));
					}
					// In this branch, maxOver, duration and PowerplayAdjustmentOver come from the
					// database row.
					Intent power = new Intent(ConfirmChallenge.activity, PowerplayActivity.class);
					power.putExtra("challengeID", ConfirmChallenge.appData.getChallengeId());
					power.putExtra("maxOver", activity.maxPowerplayOver);
					power.putExtra("duration", activity.powerplayDuration);
					power.putExtra("PowerplayAdjustmentOver", activity.powerplayAdjustmentOver);
					power.putExtra("RecipientUserID", activity.recipientUserId);
					power.putExtra("ChallengerUserID", activity.challengerUserId);
					power.putExtra("AppGetterSetters", ConfirmChallenge.appData);
					power.putExtra(ConfirmChallenge.activity.getResources().getString(
							R.string.challenge_mode_key), ConfirmChallenge.activity.getResources()
							.getString(R.string.challenge_mode_edit));

					// A cached start over is used only when it is non-null, non-empty and not "1".
					// For example, "5" is sent as the current user's start with the cached
					// innings, while "1" falls back to the stored values.
					if(CommonUtilities.cachedPowerplayStartOver != null && !CommonUtilities.cachedPowerplayStartOver.equalsIgnoreCase("1") && !CommonUtilities.cachedPowerplayStartOver.equalsIgnoreCase("")) {
						// The cached values fill the challenger slots when the current user is the
						// challenger, and the recipient slots otherwise. The other side's start
						// and innings are not added on this path, and a null challenger id throws.
						if (activity.challengerUserId.equalsIgnoreCase(ConfirmChallenge.userSession.getUserId())) {
							power.putExtra("ChallengerPowerplayStart",
									CommonUtilities.cachedPowerplayStartOver);
							power.putExtra("Challengerinnings",
									CommonUtilities.cachedPowerplayInnings);
						}else {
							power.putExtra("RecipientPowerplayStart",
									CommonUtilities.cachedPowerplayStartOver);
							power.putExtra("Recipientinnings",
									CommonUtilities.cachedPowerplayInnings);
						}
					} else {
						// Without a usable cached value, both sides' stored start overs and
						// innings are passed.
						power.putExtra("ChallengerPowerplayStart", activity.challengerPowerplayStart);
						power.putExtra("RecipientPowerplayStart", activity.recipientPowerplayStart);
						power.putExtra("Challengerinnings", activity.challengerPowerplayInnings);
						power.putExtra("Recipientinnings", activity.recipientPowerplayInnings);
					}

					activity.startActivity(power);
				} else if (ConfirmChallenge.challengeMode.equalsIgnoreCase(activity.getResources().getString(
						R.string.challenge_mode_edit_not_accepted))
						) {
					Cursor cur;
					// This is the same row read as in the edit branch, with the same last-row-wins
					// behaviour.
					cur = ConfirmChallenge.challengeDatabase.getChallengeById(ConfirmChallenge.appData.getChallengeId());
					while (cur.moveToNext()) {
						activity.maxPowerplayOver = cur.getString(cur
								.getColumnIndex("maxpowerplayover"));
						activity.powerplayDuration = cur.getString(cur
								.getColumnIndex("Powerplayduration"));
						activity.powerplayAdjustmentOver = cur.getString(cur
								.getColumnIndex("PowerplayAdjustmentOver"));
						activity.recipientPowerplayInnings = cur.getString(cur
								.getColumnIndex("RecepientPowerplayInnings"));
						activity.challengerPowerplayInnings = cur.getString(cur
								.getColumnIndex("ChallengerPowerplayInnings"));
						activity.challengerUserId = cur.getString(cur
								.getColumnIndex("ChallengerUserID"));
						activity.recipientUserId = cur.getString(cur
								.getColumnIndex("RecepientUserID"));
						activity.challengerPowerplayStart = cur.getString(cur
								.getColumnIndex("ChallengerPowerplayStart"));
						activity.recipientPowerplayStart = cur.getString(cur
								.getColumnIndex("RecipientPowerplayStart"));
					}
					Intent power = new Intent(ConfirmChallenge.activity, PowerplayActivity.class);
					power.putExtra("challengeID", ConfirmChallenge.appData.getChallengeId());

					power.putExtra("maxOver", activity.maxPowerplayOver);
					power.putExtra("duration", activity.powerplayDuration);
					power.putExtra("PowerplayAdjustmentOver", activity.powerplayAdjustmentOver);
					power.putExtra("RecipientUserID", activity.recipientUserId);
					power.putExtra("ChallengerUserID", activity.challengerUserId);
					// Unlike the edit branch, usable cached values always fill the challenger
					// slots, whichever user is the challenger, while the recipient values always
					// come from the database.
					if(CommonUtilities.cachedPowerplayStartOver != null && !CommonUtilities.cachedPowerplayStartOver.equalsIgnoreCase("1") && !CommonUtilities.cachedPowerplayStartOver.equalsIgnoreCase("")) {
						power.putExtra("ChallengerPowerplayStart", CommonUtilities.cachedPowerplayStartOver);
						power.putExtra("Challengerinnings", CommonUtilities.cachedPowerplayInnings);
					} else {
						power.putExtra("ChallengerPowerplayStart", activity.challengerPowerplayStart);
						power.putExtra("Challengerinnings", activity.challengerPowerplayInnings);
					}
					power.putExtra("RecipientPowerplayStart",
							activity.recipientPowerplayStart);
					power.putExtra("Recipientinnings", activity.recipientPowerplayInnings);
					power.putExtra("AppGetterSetters", ConfirmChallenge.appData);
					// The mode extra carries edit-not-accepted here rather than edit.
					power.putExtra(ConfirmChallenge.activity.getResources().getString(
							R.string.challenge_mode_key), ConfirmChallenge.activity.getResources()
							.getString(R.string.challenge_mode_edit_not_accepted));
					activity.startActivity(power);

				} else if (ConfirmChallenge.challengeMode.equalsIgnoreCase(activity.getResources().getString(
						R.string.challenge_mode_accept))) {
					// Accept does no database read. The user ids are sent empty, and the cached
					// start over and innings fill the recipient slots. No PowerplayAdjustmentOver
					// extra is added in this branch.
					Intent power = new Intent(ConfirmChallenge.activity, PowerplayActivity.class);
					power.putExtra("maxOver", String.valueOf(ConfirmChallenge.appData.getMaxPowerplayOver()));
					// The duration extra is taken from appData's team id value, turned into a
					// string.
					power.putExtra("duration", String.valueOf(ConfirmChallenge.appData.getTeamId()));
					power.putExtra("RecipientUserID", "");
					power.putExtra("ChallengerUserID", "");
					power.putExtra("RecipientPowerplayStart",
							CommonUtilities.cachedPowerplayStartOver);
					power.putExtra("Recipientinnings",
							CommonUtilities.cachedPowerplayInnings);
					power.putExtra(ConfirmChallenge.activity.getResources().getString(
							R.string.challenge_mode_key), ConfirmChallenge.activity.getResources()
							.getString(R.string.challenge_mode_accept));
					power.putExtra("AppGetterSetters", ConfirmChallenge.appData);
					power.putExtra("challengeID", ConfirmChallenge.appData.getChallengeId());
					activity.startActivity(power);
				} else {
					// Issue mode makes the current user the challenger, sends an empty recipient
					// id, and fills the challenger slots from the cache. This branch adds no
					// challengeID extra.
					Intent power = new Intent(ConfirmChallenge.activity, PowerplayActivity.class);
					power.putExtra("maxOver", String.valueOf(ConfirmChallenge.appData.getMaxPowerplayOver()));
					power.putExtra("duration", String.valueOf(ConfirmChallenge.appData.getTeamId()));
					power.putExtra("PowerplayAdjustmentOver", String.valueOf(ConfirmChallenge.appData.getPowerplayAdjustmentOver()));
					power.putExtra("RecipientUserID", "");
					power.putExtra("ChallengerUserID", ConfirmChallenge.userSession.getUserId());
					power.putExtra("ChallengerPowerplayStart",
							CommonUtilities.cachedPowerplayStartOver);
					power.putExtra("Challengerinnings",
							CommonUtilities.cachedPowerplayInnings);
					// The issue mode string is sent for every mode that reaches this branch, not
					// only for an explicit issue mode.
					power.putExtra(ConfirmChallenge.activity.getResources().getString(
							R.string.challenge_mode_key), ConfirmChallenge.activity.getResources()
							.getString(R.string.challenge_mode_issue));
					power.putExtra("AppGetterSetters", ConfirmChallenge.appData);
					activity.startActivity(power);
				}
			}

		} catch (Exception e) {
			// Any failure ends the click with only a log. Examples are a missing column, where
			// getColumnIndex gives -1 and getString then throws, or a null user id.
			e.printStackTrace();
		}
	}
}
