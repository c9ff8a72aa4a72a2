/*
 * Draws a requested number of random quotes from the app's quote provider in the background. It
 * then records an analytics event and returns the list, or the error, to a callback on the main
 * thread. Unlike the other tasks, it has start(), which runs it on the shared thread pool.
 */
package com.brasator.quotes.task;

import android.os.AsyncTask;

import com.brasator.quotes.QuotesApp;
import com.brasator.quotes.analytics.AnalyticsTracker;
import com.brasator.quotes.analytics.AnalyticsTracker.EventCategory;
import com.brasator.quotes.analytics.AnalyticsTracker.ItemAction;
import com.brasator.quotes.callback2.ResultCallback;
import com.brasator.quotes.error.ExceptionLogger;
import com.brasator.quotes.result.Result;

import data.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

public class RandomQuotesTask extends AsyncTask<Void, Void, Result<List<QuoteData.Quote>>>{

    private int count;
    private ResultCallback callback;

    public RandomQuotesTask(int count, ResultCallback callback) {
        this.count = count;
        this.callback = callback;
    }

    @Override
    protected Result<List<QuoteData.Quote>> doInBackground(Void... voids) {

        try {
            List<QuoteData.Quote> quotes = new ArrayList<>();
            // With count 3, getRandomQuote is called three times. A count of zero or less skips
            // the loop, and the empty list is returned as a success.
            for (int i = 0; i < count; i ++) {
                quotes.add(QuotesApp.getQuoteProvider().getRandomQuote());
            }

           return new Result<>(quotes);
        } catch (Exception ex) {
            return new Result<>(new ExceptionLogger(ex));
        }

    }

    @Override
    protected void onPostExecute(Result<List<QuoteData.Quote>> result) {
        super.onPostExecute(result);

        // The event is logged before the callback runs, for failures as well as successes.
        AnalyticsTracker.getInstance().trackItemView(EventCategory.USER_INTERFACE,
                ItemAction.RANDOM_QUOTES);

        if (result.getValue() != null) {
            callback.onSuccess(result.getValue());
        } else {
            callback.onError(result.getError());
        }
    }

    public AsyncTask start() {
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other tasks instead of queuing
        // behind them on the default serial executor.
        return executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
