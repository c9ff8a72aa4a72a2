/*
 * Reads the emoji strings from a string-array resource in the background. It passes them, in
 * resource order, to a callback on the main thread, or passes the caught error instead.
 */
package com.brasator.quotes.task;

import android.os.AsyncTask;

import com.brasator.quotes.QuotesApp;
import com.brasator.quotes.R;
import com.brasator.quotes.callback2.ResultCallback;
import com.brasator.quotes.error.ExceptionLogger;
import com.brasator.quotes.result.Result;

import ja.burhanrashid52.photoeditor.PhotoEditor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadEmojisTask extends AsyncTask<Void, Void, Result<List<String>>>{

    private ResultCallback callback;

    public LoadEmojisTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Result<List<String>> doInBackground(Void... voids) {

        try {
            // The strings are copied into an ArrayList because Arrays.asList returns a fixed-size
            // view, so the callback gets a list it can add to or remove from.
            ArrayList<String> emojis = new ArrayList<>(Arrays.asList(QuotesApp.getAppContext().getResources().getStringArray(R.array.emojis)));
            return new Result<>(emojis);
        } catch (Exception ex) {
            // A missing resource throws Resources.NotFoundException, which is reported through
            // onError.
            return new Result<>(new ExceptionLogger(ex));
        }
    }

    @Override
    protected void onPostExecute(Result<List<String>> result) {
        super.onPostExecute(result);
        if (result.getValue() != null) {
            callback.onSuccess(result.getValue());
        } else {
            callback.onError(result.getError());
        }
    }
}
