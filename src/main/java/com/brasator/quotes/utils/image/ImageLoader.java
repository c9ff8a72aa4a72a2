/*
 * Loads a URL into an image view through the ImageRequestManager chain, with size and round-mode
 * options and an 80% thumbnail; a null view is ignored.
 */
package com.brasator.quotes.utils.image;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageLoader {

    private static class InstanceHolder {
        /**
         * Created when the holder class is first loaded, which happens on the first getInstance
         * call.
         */
        static volatile ImageLoader instance = new ImageLoader();
    }

    public static ImageLoader getInstance() {
        return InstanceHolder.instance;
    }

    public void loadImage(String url, AppCompatImageView imageView, Integer size, Boolean roundMode) {
        if (imageView != null) {
            GlideProvider.getRequestManager(imageView.getContext())
                    .loadUrl(url)
                    .withImageOptions(size, roundMode)
                    .thumbnail(0.8f)
                    .into(imageView);
        }
    }
}
