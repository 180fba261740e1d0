/*
 * A vertical layout that places a hidden header bar above its single inflated child and a hidden
 * footer bar below it. Touch interception compares the finger's vertical travel since ACTION_DOWN
 * with the touch slop. It takes over the gesture only when the child cannot scroll further in that
 * direction. onTouchEvent then decides on ACTION_UP whether to show a bar and call its listener. A
 * bar stays visible until the caller reports completion through onHeaderRefreshComplete or
 * onFooterRefreshComplete.
 */
package com.example.administrator.chargingpile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a list: a drag down while the list is at its top shows the header and calls the header
 * listener, a drag up while it is at its bottom shows the footer and calls the footer listener.
 */
public class PullToRefreshView extends LinearLayout {
    private final TextView header;
    private final TextView footer;
    private View content;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    /**
     * The minimum travel in pixels before a move counts as a drag, taken from the platform's value
     * scaled for this display.
     */
    private final int touchSlop;
    /**
     * Raw screen Y of the last ACTION_DOWN. It is set in both touch methods because the down event
     * can reach either of them.
     */
    private float downY;

    /**
     * This is the only constructor, so the view must be inflated from XML; the bars are created
     * here but added only in onFinishInflate.
     */
    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = bar(context, "正在刷新...");
        footer = bar(context, "正在加载...");
    }

    private static TextView bar(Context context, String text) {
        TextView bar = new TextView(context);
        bar.setText(text);
        bar.setGravity(Gravity.CENTER);
        // The padding is given in raw pixels, so the bar's height varies with screen density.
        bar.setPadding(0, 20, 0, 20);
        bar.setVisibility(GONE);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must declare at least one child, and it is read before the bars are added.
        // Because the header goes in at index 0, the order afterwards is header, content, footer.
        content = getChildAt(0);
        addView(header, 0);
        addView(footer);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getRawY() - downY;
            // Example with a slop of 8: a 20 px drag down while the list cannot scroll up
            // (direction -1) is intercepted; the same drag in the middle of the list returns
            // false, and the list scrolls itself.
            return dy > touchSlop && !content.canScrollVertically(-1)
                    || dy < -touchSlop && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getRawY() - downY;
            // Only the total travel at release counts. A drag that goes down and comes back near
            // its start triggers nothing.
            if (dy > touchSlop && headerListener != null) {
                header.setVisibility(VISIBLE);
                headerListener.onHeaderRefresh(this);
            } else if (dy < -touchSlop && footerListener != null) {
                footer.setVisibility(VISIBLE);
                footerListener.onFooterRefresh(this);
            }
        }
        // Returning true for every event keeps this view receiving the stream through ACTION_UP.
        return true;
    }

    public void setLastUpdated(CharSequence lastUpdated) {
        // Rewrites the whole header text with the loading line first; the text stays until the
        // next call.
        header.setText("正在刷新...\n" + lastUpdated);
    }

    /**
     * This only hides the bar. Nothing tracks whether a refresh is running, so another drag can
     * call the listener again before this is called.
     */
    public void onHeaderRefreshComplete() {
        header.setVisibility(GONE);
    }

    public void onFooterRefreshComplete() {
        footer.setVisibility(GONE);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
