/*
 * Records a toggled setting in the settings store. The button's tag, turned into text, is the
 * setting id: it is marked selected when checked and unselected otherwise. A button with no tag
 * passes "null".
 */
package com.galvolor.views;

import android.widget.CompoundButton;

class FirstSettingCheckListener implements CompoundButton.OnCheckedChangeListener {

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		try {
			if (isChecked) {
				MyAccount.settingsStore.markSettingSelected(String.valueOf(compoundButton.getTag()));
			} else {
				MyAccount.settingsStore.markSettingUnselected(String.valueOf(compoundButton.getTag()));
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
