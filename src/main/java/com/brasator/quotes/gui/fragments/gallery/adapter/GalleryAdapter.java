/*
 * Feeds a RecyclerView with one page per image file path. onCreateViewHolder inflates the gallery
 * row and sizes it to the screen width less 64dp, filling the parent's height. ResourceHolder
 * fills its image field through ButterKnife. onBindViewHolder passes the path at each position,
 * with the shared callback, to bindImage, which loads the file into the image and reports taps as
 * the holder's adapter position. The constructor keeps the given list and callback as they are.
 */
package com.brasator.quotes.gui.fragments.gallery.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.brasator.quotes.R;
import com.brasator.quotes.callback.ResultCallback;
import com.brasator.quotes.utils.image.ImageLoader;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ResourceHolder> {

    private List<String> items;
    private ResultCallback listener;

    public GalleryAdapter(List<String> items, ResultCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero pages, so onBindViewHolder is never reached with it.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(ResourceHolder holder, int position) {
        holder.bindImage(items.get(position), listener);
    }

    @Override
    public ResourceHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_item_row, viewGroup, false);
        // Each page is the screen width minus a 64dp margin.
        view.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64.0f), ViewGroup.LayoutParams.MATCH_PARENT));
        return new ResourceHolder(view);
    }

    class ResourceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_image)
        AppCompatImageView itemImage;

        ResourceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindImage(String imagePath, final ResultCallback callback) {
            // With a null path the holder keeps the image and click listener left from an earlier
            // binding, since holders are reused.
            if (imagePath != null) {
                ImageLoader.getInstance().loadImage("file:///" + imagePath, itemImage, null, false);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, so it follows later inserts or
                        // removals; RecyclerView returns NO_POSITION (-1) for a holder no longer
                        // in the adapter.
                        if (callback != null) callback.accept(ResourceHolder.this.getAdapterPosition());
                    }
                });
            }
        }
    }
}
