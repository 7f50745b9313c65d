/*
 * Small replacement for com.lsjwzh's RecyclerViewPager (not served): a RecyclerView that snaps to
 * whole pages and tells each OnPageChangedListener when a scroll, by code or by a swipe, settles
 * on another page.
 */
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewPager extends RecyclerView {
    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    private final List<OnPageChangedListener> listeners = new ArrayList<>();
    private int currentPosition = 0;

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || getChildCount() == 0) {
            return;
        }
        // the page whose centre is nearest this view's centre is the one the scroll settled on
        View page = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
        int position = page == null ? NO_POSITION : getChildAdapterPosition(page);
        if (position != NO_POSITION && position != currentPosition) {
            int old = currentPosition;
            currentPosition = position;
            for (OnPageChangedListener listener : listeners) {
                listener.OnPageChanged(old, position);
            }
        }
    }
}
