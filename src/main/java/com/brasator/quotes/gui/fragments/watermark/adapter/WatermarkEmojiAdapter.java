/*
 * Shows a list of emoji strings as RecyclerView rows and reports the tapped one through a
 * ResultCallback. onCreateViewHolder inflates watermark_emoji_row and the holder binds its text
 * view through ButterKnife. onBindViewHolder passes the string at the position, together with the
 * callback shared by all rows, to the holder's bind. bind sets the text and puts a click listener
 * on the whole row.
 */
package com.brasator.quotes.gui.fragments.watermark.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasator.quotes.R;
import com.brasator.quotes.callback.ResultCallback;

import java.util.List;

public class WatermarkEmojiAdapter extends RecyclerView.Adapter<WatermarkEmojiAdapter.ResourceHolder> {

  private List<String> items;

  private ResultCallback itemClickListener;

  public WatermarkEmojiAdapter(final List<String> items, final ResultCallback itemClickListener) {
    this.items = items;
    this.itemClickListener = itemClickListener;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so no rows are created and items.get is never reached.
    return items != null ? items.size() : 0;
  }

  @Override
  public void onBindViewHolder(@NonNull final WatermarkEmojiAdapter.ResourceHolder holder, final int position) {
    holder.bind(items.get(position), itemClickListener);
  }

  @NonNull
  @Override
  public WatermarkEmojiAdapter.ResourceHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    final View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.watermark_emoji_row, parent, false);
    return new WatermarkEmojiAdapter.ResourceHolder(view);
  }

  protected class ResourceHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_emoji)
    AppCompatTextView itemTxt;

    public ResourceHolder(@NonNull final View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public void bind(final String item, final ResultCallback callback) {
      // Only a non-null item gets text and a listener, so the callback always receives a String.
      if (item != null) {
        itemTxt.setText(item);
        itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            // A null callback makes taps do nothing instead of failing.
            if (callback != null) {
              callback.accept(item);
            }
          }
        });
      }
    }
  }
}
