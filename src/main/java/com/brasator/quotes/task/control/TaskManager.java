/*
 * Checks and cancels AsyncTasks by their status, through a lazily created singleton.
 */
package com.brasator.quotes.task.control;

import android.os.AsyncTask;

public class TaskManager  {

    public  static TaskManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        static volatile TaskManager instance = new TaskManager();
    }

    public void cancelTask(AsyncTask task) {
        if ((task != null) && (isRunning(task))) {
            // Only RUNNING tasks are cancelled. The argument false lets doInBackground finish
            // without interruption, and onCancelled then runs instead of onPostExecute.
            task.cancel(false);
        }
    }

    public boolean isRunning(AsyncTask task) {
        return ((task != null) && (task.getStatus() == AsyncTask.Status.RUNNING));
    }

}
