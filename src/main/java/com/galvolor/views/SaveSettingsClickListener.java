/*
 * Saves the notification choices. It walks every row of the settings cursor into one string,
 * stores that string in the user session, asks the settings store to update, and then greys out
 * the save button.
 */
package com.galvolor.views;

import android.database.Cursor;
import android.graphics.Color;
import android.view.View;

import com.galvolor.common.UserSession;

class SaveSettingsClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		try {
			String tempString = "";
			UserSession userSession = UserSession.getInstance();
			Cursor cursor = MyAccount.settingsStore.getNotificationSettingCursor();

			// Builds a comma separated list of "SettingId|selected" pairs
			while (cursor.moveToNext()) {
				// A comma goes before every row except the first, so three rows give a string such
				// as "3|1,5|0,8|1".
				if (!cursor.isFirst()) {
					tempString = tempString + ",";
				}

				// Any value other than 1 is written as "|0".
				if (cursor.getInt(cursor.getColumnIndex("IsSelected")) == 1) {
					tempString = tempString + cursor.getString(cursor.getColumnIndex("SettingId")) + "|1";
				} else {
					tempString = tempString + cursor.getString(cursor.getColumnIndex("SettingId")) + "|0";
				}
			}

			userSession.setNotificationSettings(tempString);
			MyAccount.settingsStore.updateNotificationSettings(false, 0, MyAccount.sessionStore.getUserId());
			// The button is disabled only after the update call returns without throwing.
			MyAccount.okButtonLayout.setEnabled(false);
			MyAccount.updateText.setTextColor(Color.GRAY);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
