package com.galvolor.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;

/**
 * Serves as both the cancel and the dismiss listener for the dialog it builds. The adapter exists
 * from construction, so items can be added before createDialog.
 */
public class DialogFactory implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
	IconMenuAdapter adapter = null;
	Activity activity = null;
	private int dialogId = 0;
	ItemClickCallback menuListener = null;

	public DialogFactory(Activity activity, int dialogId) {
		this.activity = activity;
		this.dialogId = dialogId;
		adapter = new IconMenuAdapter(this, this.activity);
	}

	/**
	 * Remove the dialog from the activity.
	 */
	private void dismissDialog() {
		// dialogId must be the id the activity used to show this dialog. The activity rejects an
		// id it never showed, and onCancel catches that.
		activity.dismissDialog(dialogId);
	}

	/**
	 * Creates the menu dialog.
	 * 
	 * @param title
	 *            Title of the dialog.
	 * @return The dialog that can be directly returned to the dialog creation callback.
	 */

	public Dialog createDialog(final String title) {

		final AlertDialog.Builder b = new AlertDialog.Builder(activity);

		b.setTitle(title);
		// Item clicks are routed through MenuClickListener, which is handed this factory.
		b.setAdapter(adapter, new MenuClickListener(this));
		b.setInverseBackgroundForced(true);
		final AlertDialog dialog = b.create();

		// Cancelling asks the activity to dismiss the managed dialog by dialogId. onDismiss
		// deliberately does nothing.
		dialog.setOnCancelListener(this);
		dialog.setOnDismissListener(this);

		return dialog;
	}

	/**
	 * Add a menu item.
	 * 
	 * @param res
	 *            Resources used to load the icon.
	 * @param text
	 *            Text to put on menu.
	 * @param icon
	 *            Icon to put on menu.
	 * @param id
	 *            Id of the menu item.
	 */
	public void addItem(Resources res, CharSequence text, int icon, int id) {
		try {
			adapter.addItem(new IconMenuItem(this, res, text, icon, id));
		} catch (Exception e) {
			// Failures are logged, not thrown, so the item is simply absent from the menu.
			AppLogger.logError("IconContextMenu", "addItem ", "database", e);
		}
	}

	/**
	 * Set the callback.
	 * 
	 * @param cb
	 *            Callback to receive menu click events.
	 */
	public void setListener(ItemClickCallback cb) {

		try {
			menuListener = cb;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called if the dialog is cancelled.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		try {
			dismissDialog();
		} catch (Exception e) {
			AppLogger.logError("IconContextMenu", "onCancel ", "database", e);
		}
	}

	/**
	 * Called if the dialog is dismissed.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
