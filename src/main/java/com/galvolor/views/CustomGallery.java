package com.galvolor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.galvolor.common.AppLogger;

/**
 *This class overrides the default behaviour of gallery to restrict the scrolling behaviour in gallery   
 */
public class CustomGallery extends Gallery{
	private boolean scrollingDisabled = false;
	
	public CustomGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Turns a fling into a single step to the left or right item
     *@param e1
     *@param e2
     *@param velocityX
     *@param velocityY
     */
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {

        // Any fling moves exactly one item, whatever its velocity, by mapping it to a single D-pad
        // key press.
        int kEvent;
        if (isSwipeRight(e1, e2)) {
            // Swiping right brings in the previous item, so it maps to the left key.
            kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        // The KeyEvent is null, so overrides of onKeyDown must not rely on it. When scrolling is
        // disabled, the key is consumed and nothing moves.
        onKeyDown(kEvent, null);
        return true;
    }

    /**
     * Handles the key events for this gallery element
     *@param keyCode
     *@param event
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            // Consume all left & right key events when scrolling is disabled
            return scrollingDisabled || super.onKeyDown(keyCode, event);
        default:
            return super.onKeyDown(keyCode, event);
        }
    }
    
    public boolean onTouchEvent(MotionEvent ev) {
    	// While scrolling is disabled, touches are reported as handled without reaching Gallery,
    	// so no drag scrolling happens.
    	return this.scrollingDisabled || super.onTouchEvent(ev);
    }

    private boolean isSwipeRight(MotionEvent e1, MotionEvent e2) {
        // A fling with no horizontal movement counts as not right, so it moves to the next item.
        return (e2.getX() > e1.getX());
    }
    
	/**
	 * Enables/disables scrolling for the gallery view.
	 * 
	 * @param enabled
	 *            boolean value of whether scrolling should be enabled or not.
	 */
    public void setScrollingEnabled(boolean enabled) {
        try {
			// This stores the inverse of the argument, so the default of false leaves scrolling
			// enabled.
			this.scrollingDisabled = !enabled;
		} catch (Exception e) {
			AppLogger.logError("CustomGallery","setScrollingEnabled","",e);
		}
	}
}
