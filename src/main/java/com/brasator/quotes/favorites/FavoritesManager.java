/*
 * Adds and removes favorite quotes through task classes and reports outcomes by toast and to one
 * registered listener. addFavorite first checks FavoriteDao on the calling thread and skips the
 * task when the quote is already stored. removeFavorite runs its task with no check. Success
 * callbacks do nothing visible once the activity is finishing, and error callbacks are empty.
 */
package com.brasator.quotes.favorites;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brasator.quotes.R;
import com.brasator.quotes.callback2.ResultCallback;
import com.brasator.quotes.error.ExceptionLogger;
import com.brasator.quotes.database.FavoriteDao;
import com.brasator.quotes.task.AddFavoriteTask;
import com.brasator.quotes.task.RemoveFavoriteTask;

import data.model.QuoteData.Quote;

public class FavoritesManager {

    /**
     * One listener for the whole singleton; setListener replaces any earlier one, and null turns
     * notifications off.
     */
    private FavoritesListener listener;

    public static FavoritesManager getInstance() {
        return FavoritesManager.InstanceHolder.instance;
    }

    /**
     * For adding to the favorites, if it is not duplicate
     */
    public void addFavorite(final Activity activity, final Quote quote) {
        if (activity == null || quote == null) return;

        try {
            // This database lookup runs synchronously on the calling thread.
            final boolean isFavorite = FavoriteDao.getInstance().contains(quote);
            if (!isFavorite) {
                new AddFavoriteTask(quote, new ResultCallback<Quote>() {
                    @Override
                    public void onSuccess(Quote result) {
                        if (!activity.isFinishing()) {
                            if (listener != null) {
                                // Passes the captured quote, not the callback's result.
                                listener.onFavoriteAdded(quote);
                            }
                            ToastUtils.showShort(activity.getString(R.string.favorites_add_result_info));
                        }
                    }

                    // Errors are ignored: no toast and no listener call.
                    @Override
                    public void onError(ExceptionLogger error) {

                    }
                }).execute();

            } else {
                ToastUtils.showShort(activity.getString(R.string.favorites_add_exist));
            }
        } catch (Exception e) {
            // Exceptions thrown here, such as from the lookup or the task start, are logged and no
            // toast is shown.
            LogUtils.a(e.getMessage());
        }
    }

    public void setListener(FavoritesListener listener) {
        this.listener = listener;
    }

    /**
     * For removing from favorites
     */
    public void removeFavorite(final Activity activity, final Quote quote) {
        if (activity == null || quote == null) return;

        // Unlike addFavorite, nothing is checked first and no exception is caught here.
        new RemoveFavoriteTask(quote, new ResultCallback<Quote>() {
            @Override
            public void onSuccess(Quote result) {
                if (!activity.isFinishing()) {
                    if (listener != null) {
                        listener.onFavoriteRemoved(quote);
                    }
                    ToastUtils.showShort(activity.getString(R.string.favorites_remove_result_info));
                }
            }

            @Override
            public void onError(ExceptionLogger error) {

            }
        }).execute();
    }

    private static class InstanceHolder {
        static volatile FavoritesManager instance = new FavoritesManager();
    }

    public interface FavoritesListener {
        void onFavoriteAdded(Quote quote);
        void onFavoriteRemoved(Quote quote);
    }
}
