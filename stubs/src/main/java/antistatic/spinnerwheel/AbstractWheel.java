/*
 * Stand-in for the android-spinnerwheel library's AbstractWheel (antistatic.spinnerwheel), a wheel
 * widget no registry serves: a column of the adapter's rows with the current item in the middle
 * (its neighbours above and below, up to the visible count). Dragging or flinging moves the current
 * item, a tap on a neighbour selects it; every change of the current item tells the changing
 * listeners (old, new), and a user's move tells the scrolling listeners when it starts and ends.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends LinearLayout {
	private static final int CURRENT_ROW_COLOR = 0x3333B5E5;

	private AbstractWheelTextAdapter adapter;
	private int visibleItems = 3;
	private int currentItem;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final GestureDetector gestures;
	private boolean scrolling;
	private float dragged;

	public AbstractWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				dragged = 0;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				startScrolling();
				dragged += dy;
				int rowHeight = rowHeight();
				while (Math.abs(dragged) >= rowHeight) {
					int step = dragged > 0 ? 1 : -1;
					dragged -= step * rowHeight;
					moveBy(step);
				}
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				startScrolling();
				// A fling jumps rows at once here, about one per 1000 px/s, with no animated
				// scroll as in the library.
				moveBy(Math.round(-vy / 1000f));
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				int row = (int) (e.getY() / rowHeight());
				int offset = row - visibleItems / 2;
				if (offset != 0) {
					startScrolling();
					moveBy(offset);
				}
				return true;
			}
		});
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		rebuild();
	}

	public void setVisibleItems(int count) {
		visibleItems = Math.max(1, count);
		rebuild();
	}

	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		index = Math.max(0, Math.min(count - 1, index));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			rebuild();
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return isEnabled();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			return false;
		}
		gestures.onTouchEvent(event);
		int action = event.getActionMasked();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrolling) {
			scrolling = false;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingFinished(this);
			}
		}
		return true;
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void moveBy(int steps) {
		setCurrentItem(currentItem + steps);
	}

	private int rowHeight() {
		int height = getHeight() / visibleItems;
		return height > 0 ? height : 48;
	}

	/**
	 * Shows the current item in the middle row, with its neighbours around it; past either end a
	 * hidden copy of the first row keeps the place at a row's height.
	 */
	private void rebuild() {
		removeAllViews();
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int first = currentItem - visibleItems / 2;
		for (int i = 0; i < visibleItems; i++) {
			int index = first + i;
			View row = adapter.getItem(index, null, this);
			if (row == null) {
				row = adapter.getItem(0, null, this);
				row.setVisibility(INVISIBLE);
			}
			row.setBackgroundColor(index == currentItem ? CURRENT_ROW_COLOR : Color.TRANSPARENT);
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
		}
	}
}
