/*
 * Fetches all saved favorite quotes in the background and delivers them, or the caught exception,
 * to a callback on the main thread.
 */
package com.brasator.quotes.task;

import android.os.AsyncTask;

import com.brasator.quotes.callback2.ResultCallback;
import com.brasator.quotes.database.FavoriteDao;
import com.brasator.quotes.error.ExceptionLogger;
import com.brasator.quotes.result.Result;

import data.model.QuoteData;

import java.util.List;

public class LoadFavoritesTask extends AsyncTask<Void, Void, Result<List<QuoteData.Quote>>>{

    private ResultCallback callback;

    public LoadFavoritesTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Result<List<QuoteData.Quote>> doInBackground(Void... voids) {

        try {
            // This runs on a worker thread, so the database read does not block the UI.
            List<QuoteData.Quote> quotes = FavoriteDao.getInstance().getAll();
            return new Result<>(quotes);
        } catch (Exception ex) {
            return new Result<>(new ExceptionLogger(ex));
        }
    }

    @Override
    protected void onPostExecute(Result<List<QuoteData.Quote>> result) {
        super.onPostExecute(result);
        // Any non-null list, even an empty one, goes to onSuccess; otherwise onError receives the
        // result's error.
        if (result.getValue() != null) {
            callback.onSuccess(result.getValue());
        } else {
            callback.onError(result.getError());
        }
    }
}
