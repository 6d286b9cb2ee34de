/*
 * Handles clicks on the header's drop-down control by toggling its slider menu and reattaching the
 * menu adapter to the menu list; any exception is logged under the header's tag rather than
 * thrown.
 */
package com.galvolor.common;

import android.view.View;

class HeaderDropDownListener implements View.OnClickListener {
    HeaderDropDownListener(final Header header) {
        this.header = header;
    }
    final Header header;

    @Override
    public void onClick(final View v) {

        try {

            header.sliderMenu.toggle();
            header.menuList.setAdapter(header.menuAdapter);

        } catch (Exception e) {
            AppLogger.logError(Header.tag, "drop_down_menu_layout onClick", "", e);
        }
    }

}
