/*
 * Shows favorite quotes in a RecyclerView, one card per quote. The adapter holds the list and one
 * click callback, both given at construction. onCreateViewHolder inflates a card sized to the
 * screen width. onBindViewHolder hands the quote at a position, together with the callback, to the
 * holder. The holder fills or hides its text views, loads an image chosen by position and reports
 * clicks by adapter position. A null list makes the adapter empty.
 */
package com.brasator.quotes.gui.fragments.favorite.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import data.model.QuoteData;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.brasator.quotes.R;
import com.brasator.quotes.callback.ResultCallback;
import com.brasator.quotes.utils.image.ImageLoader;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ResourceHolder> {
    /**
     * May be null; getItemCount then reports 0, so onBindViewHolder is never asked for an item.
     */
    private List<QuoteData.Quote> items;
    private ResultCallback listener;

    class ResourceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_author)
        AppCompatTextView itemAuthor;
        @BindView(R.id.item_description)
        AppCompatTextView itemDescription;
        @BindView(R.id.item_image)
        AppCompatImageView itemImage;

        ResourceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * A null quote returns without touching the row, so a recycled row keeps the text, image
         * and click listener of whatever it showed before.
         */
        void bind(final QuoteData.Quote quote, final ResultCallback callback) {
            if (quote != null) {
                if (!TextUtils.isEmpty(quote.getText())) {
                    // 0 is View.VISIBLE and 8 is View.GONE; a recycled row hidden for an empty
                    // text must be made visible again here.
                    this.itemDescription.setVisibility(0);
                    // The text is trimmed and wrapped in double quotes, so "  Be kind " is shown
                    // as "Be kind" with quote marks around it.
                    this.itemDescription.setText(String.valueOf("\"" + quote.getText().trim() + "\""));
                } else {
                    this.itemDescription.setVisibility(8);
                }
                if (!TextUtils.isEmpty(quote.getAuthor())) {
                    this.itemAuthor.setVisibility(0);
                    this.itemAuthor.setText(String.valueOf(quote.getAuthor()));
                } else {
                    this.itemAuthor.setVisibility(8);
                }
                // The URL ends with the row's adapter position, so row 3 always requests the
                // address ending in /3, and the same row gets the same image after rebinding.
                ImageLoader.getInstance().loadImage("http://placeimg.com/480/640/any/" + getAdapterPosition(), this.itemImage, null, Boolean.FALSE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The callback is captured at bind time, but the position is read when the
                        // click happens, so it reflects moves made after binding.
                        ResultCallback resultCallback = callback;
                        if (resultCallback != null) {
                            resultCallback.accept(ResourceHolder.this.getAdapterPosition());
                        }
                    }
                });
            }
        }
    }

    public FavoriteAdapter(List<QuoteData.Quote> list, ResultCallback resultCallback) {
        this.items = list;
        this.listener = resultCallback;
    }

    @Override
    public int getItemCount() {
        List<QuoteData.Quote> list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(ResourceHolder holder, int i) {
        // The list is not null-checked here because a null list yields an item count of 0.
        holder.bind(this.items.get(i), this.listener);
    }

    @Override
    public ResourceHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.favorite_item_row, viewGroup, false);
        // Card width is the screen width minus 64dp, in pixels; -1 is
        // MATCH_PARENT for the height.
        inflate.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64.0f), -1));
        return new ResourceHolder(inflate);
    }
}
