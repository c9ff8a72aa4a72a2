// Stand-in for the DiscreteScrollView library's endless adapter wrapper (com.yarolegovich.discretescrollview),
// which no registry here serves. Written from the app's calls: C(adapter) wraps an adapter so that its items
// repeat without end; attached to a DiscreteScrollView it starts on the wrapped item 0 in the middle of the
// range, and w() gives the wrapped adapter's position of the item centred in that view.
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class d_2<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private final RecyclerView.Adapter<T> wrapped;
    private RecyclerView attached;
    // Item count of the wrapped adapter when this last looked.
    private int lastCount;

    public static <T extends RecyclerView.ViewHolder> d_2<T> C(RecyclerView.Adapter<T> adapter) {
        return new d_2<>(adapter);
    }

    private d_2(RecyclerView.Adapter<T> adapter) {
        wrapped = adapter;
        // The app tells this wrapper, not the wrapped adapter, that the list changed.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                onWrappedCountChanged();
            }
        });
    }

    /** Position in the wrapped adapter of the centred item, or RecyclerView.NO_POSITION when there is none. */
    public int w() {
        int position = currentPosition();
        if (wrapped.getItemCount() == 0 || position == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        return realPosition(position);
    }

    private int currentPosition() {
        return attached instanceof DiscreteScrollView
                ? ((DiscreteScrollView) attached).currentPosition() : RecyclerView.NO_POSITION;
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(realPosition(position));
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        wrapped.onBindViewHolder(holder, realPosition(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        attached = recyclerView;
        lastCount = wrapped.getItemCount();
        if (lastCount > 0) {
            recyclerView.scrollToPosition(middle(lastCount));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        attached = null;
    }

    /** After the wrapped count changed, shows the same wrapped position again (or the last one left). */
    private void onWrappedCountChanged() {
        int count = wrapped.getItemCount();
        if (attached == null || count == lastCount) {
            lastCount = count;
            return;
        }
        // The current position repeats the old count, so the old count gives the item it shows.
        int position = currentPosition();
        int real = lastCount > 0 && position != RecyclerView.NO_POSITION ? position % lastCount : 0;
        lastCount = count;
        if (count > 0) {
            attached.scrollToPosition(middle(count) + Math.min(real, count - 1));
        }
    }

    private int realPosition(int position) {
        int count = wrapped.getItemCount();
        return count == 0 ? position : position % count;
    }

    /** The position nearest the middle of the endless range that shows wrapped item 0. */
    private static int middle(int count) {
        int half = Integer.MAX_VALUE / 2;
        return half - half % count;
    }
}
