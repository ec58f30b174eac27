/*
 * Lays out the content child over the row and the menu child just past its right edge, then
 * reveals the menu by scrolling the whole layout with scrollTo. Touch handling records the down
 * point, tells a horizontal drag from a tap, follows the finger between 0 and the menu width, and
 * on release snaps open or closed. SwipeLayoutManager holds the open row: open registers this
 * layout, and a new touch or open on another row closes the old one first.
 */
package com.hq128.chatuidemo.utils.cehua;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row that slides left to show its menu. The first child is the content, as wide as the row;
 * the second child (e.g. a delete button) sits to its right and shows when the row is swiped
 * left past half of the menu's width. A tap that is no swipe calls the
 * OnSwipeLayoutClickListener, if one is set, with this layout.
 */
public class SwipeLayout extends FrameLayout {

    public interface OnSwipeLayoutClickListener {
        void onClick(View v);
    }

    /**
     * Minimum movement in pixels before a move counts as a drag.
     */
    private final int touchSlop;
    private OnSwipeLayoutClickListener listener;
    private float downX, downY;
    /**
     * Scroll offset at touch down, so a drag that starts on an open row continues from the open
     * position.
     */
    private int downScroll;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeLayoutClickListener(OnSwipeLayoutClickListener listener) {
        this.listener = listener;
    }

    private int menuWidth() {
        // A missing or GONE menu gives width 0, so the clamp in onTouchEvent keeps the row closed.
        return getChildCount() > 1 && getChildAt(1).getVisibility() != GONE ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.layout(0, 0, width, content.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // The menu starts at x = width, just outside the row; scrolling by its width brings it
            // into view.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), bottom - top);
        }
    }

    public void open() {
        SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
        if (manager.getOpenInstance() != this) {
            manager.closeOpenInstance();
        }
        scrollTo(menuWidth(), 0);
        manager.setOpenInstance(this);
    }

    public void close() {
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Only a move wider than the slop and more horizontal than vertical takes the
                // events from the children; the parent is then told not to intercept, so it cannot
                // take the gesture back.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    private void start(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downScroll = getScrollX();
        dragging = false;
        SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
        if (manager.getOpenInstance() != this) {
            manager.closeOpenInstance();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger left raises the scroll: with downScroll 0 and the finger
                    // 40 px left of downX, x is 40, then clamped to 0..menuWidth.
                    int x = downScroll + (int) (downX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Past half the menu opens it: with a 160 px menu, releasing at scroll 81
                    // opens, at 80 closes.
                    if (getScrollX() > menuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                } else if (getScrollX() > 0) {
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                } else if (listener != null) {
                    listener.onClick(this);
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                close();
                dragging = false;
                break;
        }
        // Returning true keeps the move and up events of the gesture coming to this layout.
        return true;
    }
}
