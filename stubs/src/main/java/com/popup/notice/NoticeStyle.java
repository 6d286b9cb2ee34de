/*
 * Stand-in for the popup-notice library's NoticeStyle (com.popup.notice), a small notice widget no
 * registry serves: how long a Notice stays (ms) and its background colour resource.
 */
package com.popup.notice;

public class NoticeStyle {
	final int durationMs;
	final int colorRes;

	public NoticeStyle(int durationMs, int colorRes) {
		this.durationMs = durationMs;
		this.colorRes = colorRes;
	}
}
