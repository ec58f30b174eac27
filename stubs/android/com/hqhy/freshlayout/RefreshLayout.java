// Stand-in for the com.hqhy.freshlayout pull-to-refresh layout (TwinklingRefreshLayout-like), not the real
// library: a FrameLayout around one content child (RecyclerView, ListView, ScrollView...). Pulling down while the
// child is at its top shows the header and calls onRefresh; pulling up while the child is at its end shows the
// bottom view and calls onLoadMore (or only shows the "no more data" view when one is set).
package com.hqhy.freshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class RefreshLayout extends FrameLayout {

    private View content;
    private View headerView;
    private View bottomView;
    private View noMoreView;
    private RefLisAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadmore;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    private float downY;
    private int dragDir; // 1: pulling down (refresh), -1: pulling up (load more), 0: neither

    private final ViewTreeObserver.OnScrollChangedListener autoLoader = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // "auto" load more: the child was scrolled to its end without a pull
            if (autoLoadmore && content != null && content.canScrollVertically(-1) && canLoadMore()) {
                startLoadMore();
            }
        }
    };

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(autoLoader);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(autoLoader);
        super.onDetachedFromWindow();
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setHeaderView(View view) {
        headerView = swap(headerView, view, Gravity.TOP);
    }

    public void setBottomView(View view) {
        bottomView = swap(bottomView, view, Gravity.BOTTOM);
    }

    /** enable: load more allowed; auto: also load when the child is scrolled to its end; loadingView: the bottom
     *  view to show (null keeps the current one); noMoreView: when set, the end shows it and nothing is loaded. */
    public void setEnableLoadmore(boolean enable, boolean auto, View loadingView, View noMoreView) {
        enableLoadmore = enable;
        autoLoadmore = auto;
        if (loadingView != null) {
            setBottomView(loadingView);
        }
        this.noMoreView = swap(this.noMoreView, noMoreView, Gravity.BOTTOM);
    }

    public void setOnRefreshListener(RefLisAdapter listener) {
        this.listener = listener;
    }

    public void finishRefreshing() {
        refreshing = false;
        show(headerView, false);
    }

    public void finishLoadmore() {
        loading = false;
        show(bottomView, false);
        show(noMoreView, false);
    }

    /** Replaces an indicator child with a new one (hidden until used). */
    private View swap(View old, View view, int gravity) {
        if (old == view) {
            return view;
        }
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        }
        return view;
    }

    private boolean canRefresh() {
        return enableRefresh && !refreshing && !loading && content != null && !content.canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        return enableLoadmore && !loading && !refreshing && content != null && !content.canScrollVertically(1);
    }

    private void startRefresh() {
        refreshing = true;
        show(headerView, true);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (noMoreView != null) {
            show(noMoreView, true);
            return;
        }
        loading = true;
        show(bottomView, true);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** Follows a pull of dy pixels from the touch-down point: which way it counts, and its indicator. */
    private void drag(float dy) {
        dragDir = 0;
        if (dy > touchSlop && canRefresh()) {
            dragDir = 1;
        } else if (dy < -touchSlop && canLoadMore()) {
            dragDir = -1;
        }
        if (!refreshing) {
            show(headerView, dragDir == 1);
        }
        if (!loading) {
            show(noMoreView != null ? noMoreView : bottomView, dragDir == -1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag(0);
                return false;
            case MotionEvent.ACTION_MOVE:
                drag(ev.getY() - downY);
                return dragDir != 0;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag(0);
                break;
            case MotionEvent.ACTION_MOVE:
                drag(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
                // the pull is done on release
                int dir = dragDir;
                drag(0);
                if (dir == 1) {
                    startRefresh();
                } else if (dir == -1) {
                    startLoadMore();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drag(0);
                break;
        }
        return true;
    }
}
