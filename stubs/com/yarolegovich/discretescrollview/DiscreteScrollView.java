// Stand-in for the DiscreteScrollView library (com.yarolegovich.discretescrollview), which no registry
// here serves. Written from the app's calls: a RecyclerView showing one item at a time, centred, side by
// side (HORIZONTAL, the one orientation). A new list or a jump to a position shows its item centred; after a
// drag or a fling it settles on one item. It scales items through the item transformer, and it tells its b_2
// listeners when another item settles in the centre.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.h.c_2;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    /** Told when another item settles in the centre. */
    public interface b_2 {
        void b(RecyclerView.ViewHolder holder, int position);
    }

    private final List<b_2> listeners = new ArrayList<>();
    private final Runnable reportCurrentTask = new Runnable() {
        @Override
        public void run() {
            reportCurrent();
        }
    };
    private CentringLayoutManager layoutManager;
    private int minFlingVelocity;
    private c_2 transformer;
    private int transitionTimeMillis = 150;
    private int offscreenItems;
    // Adapter position of the centred item (or the one being scrolled to), and the last one reported.
    private int current = NO_POSITION;
    private int reported = NO_POSITION;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new CentringLayoutManager(context);
        setLayoutManager(layoutManager);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /** HORIZONTAL, the only orientation, is the layout manager's own. */
    public void setOrientation(a_2 orientation) {
    }

    /** Keeps about this many items laid out on each side of the centred one. */
    public void setOffscreenItems(int items) {
        offscreenItems = items;
        requestLayout();
    }

    /** Time a move by one whole item takes when the view settles or flings to an item. */
    public void setItemTransitionTimeMillis(int millis) {
        transitionTimeMillis = millis;
    }

    public void setItemTransformer(c_2 itemTransformer) {
        transformer = itemTransformer;
        applyTransformer();
    }

    /** Adds a listener told when another item settles in the centre. */
    public void H1(b_2 listener) {
        listeners.add(listener);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        current = NO_POSITION;
        reported = NO_POSITION;
        super.setAdapter(adapter);
    }

    @Override
    public void scrollToPosition(int position) {
        current = position;
        super.scrollToPosition(position);
    }

    /** Adapter position of the centred item, or NO_POSITION before there is one. */
    int currentPosition() {
        return current;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A new list or a jump (scrollToPosition) lays the current item out off centre: centre it, as a swipe does.
        View target = current == NO_POSITION ? null : layoutManager.findViewByPosition(current);
        if (target != null && getScrollState() == SCROLL_STATE_IDLE) {
            scrollBy(offsetFromCentre(target), 0);
        }
        View centred = centredChild();
        int position = centred == null ? NO_POSITION : getChildAdapterPosition(centred);
        if (position != NO_POSITION) {
            current = position;
        }
        applyTransformer();
        // Listeners run after the layout pass, not inside it.
        removeCallbacks(reportCurrentTask);
        post(reportCurrentTask);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyTransformer();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        View centred = centredChild();
        int position = centred == null ? NO_POSITION : getChildAdapterPosition(centred);
        if (position == NO_POSITION) {
            return;
        }
        if (Math.abs(offsetFromCentre(centred)) > 1) {
            // Stopped between two items: settle on the nearer one.
            smoothScrollToPosition(position);
        } else {
            current = position;
            reportCurrent();
        }
    }

    /** A fling moves by one item in its direction. */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        View centred = centredChild();
        if (centred == null || getAdapter() == null || Math.abs(velocityX) < minFlingVelocity) {
            return false;
        }
        int position = getChildAdapterPosition(centred);
        if (position == NO_POSITION) {
            return false;
        }
        int offset = offsetFromCentre(centred);
        int target;
        if (velocityX > 0) {
            target = offset > 0 ? position : position + 1;
        } else {
            target = offset < 0 ? position : position - 1;
        }
        target = Math.max(0, Math.min(target, getAdapter().getItemCount() - 1));
        smoothScrollToPosition(target);
        return true;
    }

    private void reportCurrent() {
        if (current == NO_POSITION || current == reported) {
            return;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(current);
        if (holder == null) {
            return;
        }
        reported = current;
        for (b_2 listener : new ArrayList<>(listeners)) {
            listener.b(holder, current);
        }
    }

    private void applyTransformer() {
        if (transformer == null || layoutManager == null) {
            return;
        }
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int size = child == null ? 0 : child.getWidth();
            if (size > 0) {
                transformer.transformItem(child, offsetFromCentre(child) / (float) size);
            }
        }
    }

    private View centredChild() {
        View centred = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(offsetFromCentre(child));
            if (distance < best) {
                best = distance;
                centred = child;
            }
        }
        return centred;
    }

    /** How far the child's centre lies right of the centre of this view, in pixels. */
    private int offsetFromCentre(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return -centreDelta(layoutManager.getDecoratedLeft(child) - params.leftMargin,
                layoutManager.getDecoratedRight(child) + params.rightMargin,
                getPaddingLeft(), getWidth() - getPaddingRight());
    }

    /** The move that puts the centre of [viewStart, viewEnd] on the centre of [boxStart, boxEnd]. */
    private static int centreDelta(int viewStart, int viewEnd, int boxStart, int boxEnd) {
        return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
    }

    private int extent() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private class CentringLayoutManager extends LinearLayoutManager {

        CentringLayoutManager(Context context) {
            super(context, HORIZONTAL, false);
        }

        @Override
        protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
            int extra = offscreenItems * Math.max(0, extent());
            extraLayoutSpace[0] = extra;
            extraLayoutSpace[1] = extra;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                    return centreDelta(viewStart, viewEnd, boxStart, boxEnd);
                }

                @Override
                protected int calculateTimeForScrolling(int dx) {
                    return timeFor(dx);
                }

                @Override
                protected int calculateTimeForDeceleration(int dx) {
                    return timeFor(dx);
                }
            };
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }

        private int timeFor(int distance) {
            if (distance == 0) {
                return 0;
            }
            long time = (long) Math.abs(distance) * transitionTimeMillis / Math.max(1, extent());
            return (int) Math.max(1, Math.min(time, Integer.MAX_VALUE));
        }
    }
}
