/*
 * Shows a list of quotes as fixed-width rows in a RecyclerView. onCreateViewHolder inflates and
 * sizes a row, and the holder binds its views by id. bind then fills in the quote text, the author
 * and an image, and attaches a click listener that passes the clicked row's position to the
 * callback. The list and callback are set once in the constructor and shared by all holders.
 */
package com.brasator.quotes.gui.fragments.quotes.adapter;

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

import data.model.QuoteData.Quote;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.brasator.quotes.R;
import com.brasator.quotes.callback.ResultCallback;
import com.brasator.quotes.utils.image.ImageLoader;

import java.util.List;

/**
 * Quotes list adapter
 */

public class QuotesAdapter extends RecyclerView.Adapter<QuotesAdapter.ResourceHolder> {

    /**
     * Held as given; a null list yields zero rows, so onBindViewHolder is never asked for one.
     */
    private List<Quote> quotes;
    private ResultCallback listener;

    public QuotesAdapter(List<Quote> quotes, ResultCallback listener) {
        this.quotes = quotes;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return quotes != null ? quotes.size() : 0;
    }

    @Override
    public void onBindViewHolder(ResourceHolder holder, int position) {
        holder.bind(quotes.get(position), listener);
    }

    @Override
    public ResourceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quote_item_row, parent, false);
        // Each row is the screen width less 64dp and fills the parent's height; on a 1080px-wide
        // screen at density 3, 64dp is 192px, so a row is 888px wide.
        view.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64.0F), LinearLayout.LayoutParams.MATCH_PARENT));
        return new ResourceHolder(view);
    }

    public class ResourceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_image)
        AppCompatImageView itemImage;
        @BindView(R.id.item_description)
        AppCompatTextView itemDescription;
        @BindView(R.id.item_author)
        AppCompatTextView itemAuthor;

        ResourceHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated binding class for this holder.
            ButterKnife.bind(this, view);
        }

        void bind(Quote quote, ResultCallback callback) {
            if (quote != null) {
                if (!TextUtils.isEmpty(quote.getText())) {
                    itemDescription.setVisibility(View.VISIBLE);
                    // Trims the text and wraps it in double quotes, so "  Be kind " shows as Be
                    // kind inside quotation marks; an empty or null text hides the view instead.
                    itemDescription.setText(String.valueOf("\"" + quote.getText().trim() + "\""));
                } else {
                    itemDescription.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(quote.getAuthor())) {
                    itemAuthor.setVisibility(View.VISIBLE);
                    itemAuthor.setText(String.valueOf(quote.getAuthor()));
                } else {
                    itemAuthor.setVisibility(View.GONE);
                }
                // The image does not depend on the quote; every bind requests a URL built from a
                // fixed prefix plus the adapter position.
                ImageLoader.getInstance().loadImage("http://placeimg.com/300/300/nature/" + getAdapterPosition(),
                        itemImage, null, false);

                // A new listener replaces the one from any earlier bind of this recycled row.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(callback != null) {
                            // getAdapterPosition() runs when the row is clicked, not when it is bound.
                            callback.accept(getAdapterPosition());
                        }
                    }
                });
            }
        }
    }
}
