/*
 * Uploads the profile picture. It encodes the account's held bitmap, or the one behind userImage
 * if none is held yet, to a string with newlines removed. When the network is available, it calls
 * userProfile.login with the stored profile fields plus that string, then disables the save
 * button.
 */
package com.galvolor.views;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.galvolor.common.CommonUtilities;
import com.galvolor.common.NetworkChecker;

class ShareImageClickListener implements View.OnClickListener {

	final MyAccount account;

	ShareImageClickListener(MyAccount account) {
		this.account = account;
	}
	
	@Override
	public void onClick(View view) {
		try {
			String imageString = "";
			if (account.photoBitmap != null) {
				imageString = CommonUtilities.bitmapToString(account.photoBitmap).replace("\n", "").trim();
			} else {
				// The image view's bitmap is kept in photoBitmap, so later clicks encode it
				// directly. A drawable that is not a BitmapDrawable throws here, and the error is
				// only printed.
				BitmapDrawable drawable = (BitmapDrawable) account.userImage.getDrawable();
				account.photoBitmap = drawable.getBitmap();
				imageString = CommonUtilities.bitmapToString(account.photoBitmap).replace("\n", "").trim();
			}

			// When offline, nothing is sent and the button stays enabled, though the encoding
			// above has already run.
			if (NetworkChecker.isOnline(MyAccount.activity, true)) {
				account.userProfile.login(account.userProfile.username, account.userProfile.password, 
						account.userProfile.firstName, account.userProfile.lastName, account.userProfile.avatarName, 
						account.userProfile.cellPhone, imageString, account.userProfile.userId, 1, 1000f);
				MyAccount.okButtonLayout.setEnabled(false);
				MyAccount.updateText.setTextColor(Color.GRAY);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
