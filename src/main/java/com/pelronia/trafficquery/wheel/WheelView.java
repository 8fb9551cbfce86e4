/*
 * Vertical picker built on a LinearLayout. Any change of adapter, row count, cyclic flag or
 * position rebuilds every row in buildItems, then scrolls the layout by scrollingOffset so the
 * rows can sit part way between items. Touch moves go through scroll, which folds whole rows of
 * offset into currentItem and either wraps or clamps at the ends. Each drag fires
 * onScrollingStarted once on its first move and onScrollingFinished once when it ends.
 */
package com.pelronia.trafficquery.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel: shows visibleItems rows of the adapter with the current item in the middle. A
 * drag scrolls it; letting go settles it on the nearest item and tells the scrolling listeners.
 */
public class WheelView extends LinearLayout {
	private WheelViewAdapter viewAdapter;
	/**
	 * With an odd count the current item sits in the exact middle row; with 5 rows that is row
	 * index 2.
	 */
	private int visibleItems = 5;
	private int currentItem;
	private boolean isCyclic;
	// Pixels the rows are moved up from the current item; always less than one row.
	private int scrollingOffset;
	private boolean isScrolling;
	private float lastTouchY;
	/**
	 * Taken from the measured height of the last real row in buildItems, and at least 1.
	 * setViewAdapter runs buildItems before any touch can reach scroll, so scroll never divides by
	 * zero.
	 */
	private int itemHeight;
	private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		buildItems();
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		// Resetting the position keeps currentItem inside the new adapter's range.
		currentItem = 0;
		scrollingOffset = 0;
		buildItems();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		buildItems();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true still consumes the gesture, so an empty wheel does not pass touches on to
		// its parent.
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Only records the start point. A tap with no move never sets isScrolling, so it
				// fires no listener.
				lastTouchY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!isScrolling) {
					isScrolling = true;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(this);
					}
				}
				// When the finger moves up the delta is positive and the wheel moves toward later
				// items. lastTouchY is reset so each move adds only its own distance.
				scroll((int) (lastTouchY - event.getY()));
				lastTouchY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (isScrolling) {
					// Past half a row the wheel moves on to the next item, else it goes back.
					int target = Math.abs(scrollingOffset) > itemHeight / 2
							? (scrollingOffset > 0 ? itemHeight : -itemHeight) : 0;
					// Example with itemHeight 40: an offset of 25 is past 20, so the target is 40
					// and scroll(15) lands on the next item with offset 0. An offset of -10 gives
					// target 0, and scroll(10) returns to the same item.
					scroll(target - scrollingOffset);
					isScrolling = false;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingFinished(this);
					}
				}
				break;
			default:
				break;
		}
		return true;
	}

	private void scroll(int delta) {
		int count = viewAdapter.getItemsCount();
		scrollingOffset += delta;
		// Integer division and % both round toward zero and keep the sign. With itemHeight 40, an
		// offset of -50 moves one item back and leaves an offset of -10.
		int item = currentItem + scrollingOffset / itemHeight;
		scrollingOffset %= itemHeight;
		if (isCyclic) {
			// Wraps negative values too: with count 5, item -1 becomes ((-1 % 5) + 5) % 5 = 4.
			item = (item % count + count) % count;
		} else if (item < 0 || item == 0 && scrollingOffset < 0) {
			item = 0;
			scrollingOffset = 0;
		} else if (item > count - 1 || item == count - 1 && scrollingOffset > 0) {
			item = count - 1;
			scrollingOffset = 0;
		}
		currentItem = item;
		buildItems();
	}

	/**
	 * Fills the rows around the current item; rows past the ends of a wheel that is not cyclic
	 * stay blank.
	 */
	private void buildItems() {
		// Rows are recreated from the adapter on every build with a null convertView, so no view
		// is reused between builds.
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		View[] rows = new View[visibleItems];
		for (int i = 0; i < visibleItems; i++) {
			// Centres the current item. With 5 rows and currentItem 0, indexes run from -2 to 2,
			// and on a wheel that is not cyclic the first two rows are blank.
			int index = currentItem - visibleItems / 2 + i;
			// The count > 0 check prevents a modulo by zero on an empty adapter.
			if (isCyclic && count > 0) {
				index = (index % count + count) % count;
			}
			if (index >= 0 && index < count) {
				rows[i] = viewAdapter.getItem(index, null, this);
				// A measure spec of 0 is UNSPECIFIED, so the row reports its natural height.
				rows[i].measure(0, 0);
				itemHeight = Math.max(1, rows[i].getMeasuredHeight());
			} else {
				rows[i] = viewAdapter.getEmptyItem(null, this);
			}
		}
		for (View row : rows) {
			if (row == null) {
				// A blank filler keeps each row's slot, so the current item stays in the middle.
				row = new View(getContext());
			}
			// Every row, blank ones included, gets the same itemHeight, which the position
			// arithmetic in scroll relies on.
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
		}
		// Applies the partial offset; a positive value moves the content up.
		scrollTo(0, scrollingOffset);
	}
}
