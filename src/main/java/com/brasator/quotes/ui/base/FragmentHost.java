/*
 * Activity base that passes the launch intent's extras to initFromExtras during onCreate, reports
 * itself to AnalyticsTracker 300 ms later, and on destroy cancels each task returned by
 * getAsyncTasks through TaskManager.
 */
package com.brasator.quotes.ui.base;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.brasator.quotes.analytics.AnalyticsTracker;
import com.brasator.quotes.task.control.TaskManager;

import java.util.List;

public abstract class FragmentHost extends BaseActivity {

	public void cancelAsyncTasks() {
		List<AsyncTask> tasks = getAsyncTasks();
		if (tasks != null) {
			for (AsyncTask task : tasks) {
				TaskManager.getInstance().cancelTask(task);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras() returns null for an intent without extras, so initFromExtras must handle
		// null.
		initFromExtras(getIntent().getExtras());
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				AnalyticsTracker.getInstance().trackActivity(FragmentHost.this);

			}
		}, 300);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelAsyncTasks();
	}

}
