package com.galvolor.views;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a fragment's inner ScrollView scroll inside the screen's outer ScrollView: while the inner
 * view is touched, its parent is asked not to take the gesture.
 */
class ChildScrollTouchListener implements View.OnTouchListener {

    final Fragment fragment;

    ChildScrollTouchListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event to the inner view so it still scrolls; the parent only
        // stops intercepting this gesture.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
