/*
 * Turns a mainly horizontal fling into a left or right swipe call on the owning
 * SwipeTouchListener.
 */
package com.galvolor.common;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SwipeTouchListener owner;

    SwipeGestureListener(final SwipeTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        final float xDiff = e2.getX() - e1.getX();
        final float yDiff = e2.getY() - e1.getY();

        boolean result = false;
        // Horizontal travel must beat vertical, and both distance and speed must exceed 100. For
        // example, 150 px right at 300 px/s calls onSwipeRight, while 80 px is ignored.
        if (Math.abs(xDiff) > Math.abs(yDiff)) {
            if (Math.abs(xDiff) > 100 && Math.abs(velocityX) > 100) {
                if (xDiff > 0) {
                    owner.onSwipeRight();
                } else {
                    owner.onSwipeLeft();
                }
                result = true;
            }
        }
        return result;
    }
}
