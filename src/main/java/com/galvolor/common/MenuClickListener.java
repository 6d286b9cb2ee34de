/*
 * Dialog click handler that looks up the IconMenuItem at the clicked position in the
 * DialogFactory's adapter and passes its id to the factory's menuListener when one is set. Any
 * failure is logged through AppLogger.
 */
package com.galvolor.common;

import android.content.DialogInterface;

class MenuClickListener implements DialogInterface.OnClickListener {
    final DialogFactory menu;

    MenuClickListener(final DialogFactory menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        try {
            final IconMenuAdapter adapter = menu.adapter;
            final IconMenuItem item = (IconMenuItem) adapter.getItem(which);
            if (menu.menuListener != null) {
                menu.menuListener.onClick(item.id);
            }
        } catch (final Exception exception) {
            AppLogger.logError("IconContextMenu", "createMenu ", "database",
                    exception);
        }
    }
}
