/*
 * Deletes one quote from favorites on a background thread. On the main thread it gives the same
 * quote to the callback's onSuccess, or gives the caught exception to onError.
 */
package com.brasator.quotes.task;

import android.os.AsyncTask;

import com.brasator.quotes.callback2.ResultCallback;
import com.brasator.quotes.database.FavoriteDao;
import com.brasator.quotes.error.ExceptionLogger;
import com.brasator.quotes.result.Result;

import data.model.QuoteData;

public class RemoveFavoriteTask extends AsyncTask<Void, Void, Result<QuoteData.Quote>> {

    private QuoteData.Quote quote;
    private ResultCallback callback;

    public RemoveFavoriteTask(QuoteData.Quote quote, ResultCallback callback) {
        this.quote = quote;
        this.callback = callback;
    }

    @Override
    protected Result<QuoteData.Quote> doInBackground(Void... voids) {

        try {
            FavoriteDao.getInstance().remove(quote);
            // The removed quote is returned so the caller knows which quote was removed.
            return new Result<>(quote);
        } catch (Exception ex) {
            // Any exception from the removal becomes an error result, so nothing is thrown on the
            // worker thread.
            return new Result<>(new ExceptionLogger(ex));
        }

    }

    @Override
    protected void onPostExecute(Result<QuoteData.Quote> result) {
        super.onPostExecute(result);

        if (result.getValue() != null) {
            callback.onSuccess(result.getValue());
        } else {
            callback.onError(result.getError());
        }
    }
}
