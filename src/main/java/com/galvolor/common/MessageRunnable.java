/*
 * When run, shows the stored message as a notice on the header's current activity, using a custom
 * colour and slide-in-left, slide-out-right animations; any failure is printed and swallowed.
 */
package com.galvolor.common;

import com.galvolor.android.R;
import com.popup.notice.Notice;
import com.popup.notice.NoticeStyle;

class MessageRunnable implements Runnable {
	private final String message;

	MessageRunnable(final String message) {
		this.message = message;
	}

	@Override
	public void run() {

		try {
			final NoticeStyle style = new NoticeStyle(6000, R.color.custom);
			Notice notice = Notice.make(Header.currentActivity, message, style);
			notice.setViewGroupId(0);
			notice.setAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			notice.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
