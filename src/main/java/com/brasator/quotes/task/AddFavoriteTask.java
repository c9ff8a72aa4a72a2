/*
 * Saves one quote to favorites on a background thread and reports the outcome to a callback on the
 * main thread. doInBackground wraps either the quote or the caught exception in a Result.
 * onPostExecute checks that Result to choose between onSuccess and onError.
 */
package com.brasator.quotes.task;

import android.os.AsyncTask;

import com.brasator.quotes.analytics.AnalyticsTracker;
import com.brasator.quotes.analytics.AnalyticsTracker.EventCategory;
import com.brasator.quotes.analytics.AnalyticsTracker.ItemAction;
import com.brasator.quotes.callback2.ResultCallback;
import com.brasator.quotes.database.FavoriteDao;
import com.brasator.quotes.error.ExceptionLogger;
import com.brasator.quotes.result.Result;

import data.model.QuoteData;

public class AddFavoriteTask extends AsyncTask<Void, Void, Result<QuoteData.Quote>>{

    private QuoteData.Quote quote;
    private ResultCallback callback;

    public AddFavoriteTask(QuoteData.Quote quote, ResultCallback callback) {
        this.quote = quote;
        this.callback = callback;
    }

    @Override
    protected Result<QuoteData.Quote> doInBackground(Void... voids) {

        try {
            FavoriteDao.getInstance().add(quote);
            return new Result<>(quote);
        } catch (Exception ex) {
            // Any exception from the database, runtime ones included, becomes an error result
            // instead of escaping the worker thread.
            return new Result<>(new ExceptionLogger(ex));
        }

    }

    @Override
    protected void onPostExecute(Result<QuoteData.Quote> result) {
        super.onPostExecute(result);

        // The event is logged before the callback runs, whether or not the save succeeded.
        AnalyticsTracker.getInstance().trackItemView(EventCategory.USER_INTERFACE,
                ItemAction.ADD_FAVORITE);

        if (result.getValue() != null) {
            callback.onSuccess(result.getValue());
        } else {
            callback.onError(result.getError());
        }
    }
}
