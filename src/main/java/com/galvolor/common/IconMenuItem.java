/*
 * Immutable menu entry holding a title, an id and an icon drawable loaded from the given
 * resources. An icon resource id of -1 leaves icon null.
 */
package com.galvolor.common;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * A dialog item with icon and title.
 */
public class IconMenuItem {
	public final int id;
	public final CharSequence title;
	public final android.graphics.drawable.Drawable icon;
	final DialogFactory menu;

	public IconMenuItem(DialogFactory menu, Resources res, CharSequence title,
			int iconResId, int id) {
		this.menu = menu;
		this.title = title;
		if (iconResId != -1) {
			icon = res.getDrawable(iconResId);
		} else {
			icon = null;
		}
		this.id = id;
	}
}
