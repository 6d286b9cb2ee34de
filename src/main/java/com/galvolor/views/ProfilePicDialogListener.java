/*
 * Acts on the choice made in the registration screen's profile picture dialog, which is identified
 * by item number: 2 opens the camera, 1 opens the image gallery, 3 restores the default avatar,
 * and any other number does nothing. Each action has its own try block, so a failure is logged
 * under the same tag without affecting the other cases.
 */
package com.galvolor.views;

import android.content.Intent;
import android.provider.MediaStore;

import com.galvolor.android.R;
import com.galvolor.common.AppLogger;
import com.galvolor.common.CommonUtilities;
import com.galvolor.common.ItemClickCallback;

class ProfilePicDialogListener implements ItemClickCallback {

	final private RegistrationActivity activity;

	ProfilePicDialogListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int item) {

		switch (item) {
		case 2: {

			try {

				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);

				// Saved on the activity before launch because, with EXTRA_OUTPUT set, the camera
				// writes the photo to this Uri rather than returning it in the result; request
				// code 0 marks the camera result.
				activity.imageUri = CommonUtilities
						.getOutputMediaUri(1);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						activity.imageUri);

				activity.startActivityForResult(intent, 0);
			} catch (Exception e) {
				AppLogger.logError("RegistrationActivity",
						"editProfilePicDialog", "", e);
			}
		}
			break;

		case 1: {
			try  {
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// Request code 1 lets the activity's result handler tell a gallery pick from a
				// camera capture.
				activity.startActivityForResult(intent, 1);
			} catch (Exception e) {
				AppLogger.logError("RegistrationActivity",
						"editProfilePicDialog", "", e);
			}
		}
			break;

		case 3: {
			try  {
				// Only the image view is reset; activity.imageUri keeps whatever value it had.
				activity.userImageView.setImageResource(R.drawable.user_img);

			} catch (Exception e) {
				AppLogger.logError("RegistrationActivity",
						"editProfilePicDialog", "", e);
			}
		}
			break;

		default:
			break;
		}

	}

}
