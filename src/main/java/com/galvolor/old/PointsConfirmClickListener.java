/*
 * Checks the bet points for a challenge and either starts a ChallengeActionTask or shows a toast
 * and reopens the points dialog. The amount must be a non-zero multiple of 100, and its cost,
 * scaled by the match count, must fit within availablePoints. All state is read from
 * SubmitChallengeActivity's static fields.
 */
package com.galvolor.old;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import com.galvolor.android.R;
import com.galvolor.common.ToastUtil;
import com.galvolor.old.tasks.ChallengeActionTask;

class PointsConfirmClickListener implements DialogInterface.OnClickListener {
	private final EditText pointsField;
	PointsConfirmClickListener(EditText pointsField) {
		this.pointsField = pointsField;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			Editable points = pointsField.getText();
			// For any type other than "submit", the amount is betPointsManager.lastCount and the
			// typed text is ignored.
			if(!SubmitChallengeActivity.challengeType.equalsIgnoreCase("submit"))
			{
				((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
				// The cost is lastCount times the match count. For example, 200 points over 3
				// matches costs 600, which fails when availablePoints is "500".
				if(SubmitChallengeActivity.betPointsManager.lastCount * SubmitChallengeActivity.appData.getMatchCount() > Float.parseFloat(SubmitChallengeActivity.availablePoints))
				{
					ToastUtil.showToast(SubmitChallengeActivity.activity, "you have only " + SubmitChallengeActivity.availablePoints + " available bet points", Toast.LENGTH_SHORT);
					SubmitChallengeActivity.showBetPointsDialog("","");
				}
				else if(SubmitChallengeActivity.betPointsManager.lastCount%100 == 0 && SubmitChallengeActivity.betPointsManager.lastCount!=0)
				{
					// Reached only for a non-zero multiple of 100 such as 300; 250 or 0 goes to
					// the else branch.
					new ChallengeActionTask(SubmitChallengeActivity.challengeType, 0, SubmitChallengeActivity.activity,
							SubmitChallengeActivity.submitStatus, SubmitChallengeActivity.appData,SubmitChallengeActivity.betPointsManager.lastCount).execute(new Context[]{SubmitChallengeActivity.activity});
				}
				else
				{
					// A duration of 1 equals Toast.LENGTH_LONG.
					ToastUtil.showToast(SubmitChallengeActivity.activity, SubmitChallengeActivity.activity.getResources().getString(R.string.enter_points_in_100_multiple), 1);
					SubmitChallengeActivity.showBetPointsDialog("","");
				}

			}
			else
			{	if(points.toString().trim().equalsIgnoreCase(""))
			{
				// Blank or whitespace-only input reopens the dialog without disabling the positive
				// button.
				SubmitChallengeActivity.showBetPointsDialog("","");
				ToastUtil.showToast(SubmitChallengeActivity.activity, "Please enter points ", Toast.LENGTH_SHORT);
			}
			else
			{
				((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
				// Only the increase over lastCount is charged. Typed 500 with lastCount 300 gives
				// 200, times 2 matches is 400. A lower entry gives a negative difference, which
				// passes.
				Float diffPoints = Float.parseFloat(points.toString()) - SubmitChallengeActivity.betPointsManager.lastCount;
				Float diffRestPoints = diffPoints*SubmitChallengeActivity.appData.getMatchCount();
				if(diffRestPoints > Float.parseFloat(SubmitChallengeActivity.availablePoints))
				{
					ToastUtil.showToast(SubmitChallengeActivity.activity, "you have only " + SubmitChallengeActivity.availablePoints + " available bet points", Toast.LENGTH_SHORT);
					SubmitChallengeActivity.showBetPointsDialog("","");
				}
				else if(Integer.parseInt(pointsField.getText().toString().trim())%100 == 0 && Integer.parseInt(pointsField.getText().toString().trim())!=0)

				{

					int betPoint=Integer.parseInt(pointsField.getText().toString().trim());
					new ChallengeActionTask(SubmitChallengeActivity.challengeType, 0, SubmitChallengeActivity.activity,
							SubmitChallengeActivity.submitStatus, SubmitChallengeActivity.appData,betPoint).execute(new Context[]{SubmitChallengeActivity.activity});
				}
				else
				{
					ToastUtil.showToast(SubmitChallengeActivity.activity, SubmitChallengeActivity.activity.getResources().getString(R.string.enter_points_in_100_multiple), 1);
					SubmitChallengeActivity.showBetPointsDialog("","");
				}


			}
			}
		} catch (NumberFormatException e) {
			// Catches unparsable text such as "150.5", which parseFloat accepts but parseInt
			// rejects; nothing further is shown.
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} 
	}
}
