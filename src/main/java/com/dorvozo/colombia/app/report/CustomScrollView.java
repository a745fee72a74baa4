/*
 * Reports reaching the end of the scrolled content, checking on every scroll change whether the
 * last child's bottom edge is within the visible window.
 */
package com.dorvozo.colombia.app.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when it has been scrolled to the bottom of its content.
 */
public class CustomScrollView extends ScrollView {

    private OnBottomReachedListener listener;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnBottomReachedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View content = getChildAt(getChildCount() - 1);
        // For example, with content bottom at 2000, a view height of 800 and scrollY at 1200, 2000
        // <= 2000 and the listener fires. It fires again on each later scroll change that stays at
        // the bottom.
        if (listener != null && content.getBottom() <= getHeight() + getScrollY()) {
            listener.bottomReached();
        }
    }

    public interface OnBottomReachedListener {
        void bottomReached();
    }
}
