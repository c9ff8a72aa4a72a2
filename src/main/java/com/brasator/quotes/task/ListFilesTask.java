/*
 * Collects the absolute paths of the entries directly inside a folder, off the main thread. It
 * then hands the list, or the caught error, to a callback on the main thread.
 */
package com.brasator.quotes.task;

import android.os.AsyncTask;

import com.brasator.quotes.callback2.ResultCallback;
import com.brasator.quotes.error.ExceptionLogger;
import com.brasator.quotes.result.Result;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ListFilesTask extends AsyncTask<Void, Void, Result<List<String>>>{

    private String folderPath;
    private ResultCallback callback;

    public ListFilesTask(String folderPath, ResultCallback callback) {
        this.folderPath = folderPath;
        this.callback = callback;
    }

    @Override
    protected Result<List<String>> doInBackground(Void... voids) {

        try {
            // A null folderPath makes the File constructor throw, and the catch turns that into an
            // error result.
            File[] files = new File(folderPath).listFiles();
            List<String> paths = new ArrayList<>();
            // listFiles returns null when the path is not a readable directory, which yields an
            // empty list and onSuccess rather than an error.
            if (files != null) {
                for (File file : files) {
                    paths.add(file.getAbsolutePath());
                }
            }
            return new Result<>(paths);
        } catch (Exception ex) {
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
