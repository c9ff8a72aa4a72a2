/*
 * Abstract fragment that runs the BaseFragment2 hooks through the lifecycle: onAttach resolves the
 * host activity and creates an interstitial, onCreate passes the arguments to readArguments,
 * onCreateView delegates to createView, onViewCreated binds views with ButterKnife before
 * initViews and bindViews, and onActivityCreated runs initAfterCreate and then tracks the
 * fragment. onDestroy cancels every task the subclass reports, through the shared TaskManager.
 */
package com.brasator.quotes.ui.base;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.gms.ads.InterstitialAd;
import com.brasator.quotes.ads.AdManager;
import com.brasator.quotes.analytics.AnalyticsTracker;
import com.brasator.quotes.task.control.TaskManager;
import com.brasator.quotes.progress.ProgressHelper;

import java.util.List;

public abstract class BaseFragment extends BaseFragment2 {
	private AppCompatActivity hostActivity;
	public
	InterstitialAd adsManager;


	public AppCompatActivity getHostActivity() {
		return hostActivity;
	}

	public InterstitialAd getOverlay() {
		return adsManager;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding happens before initViews and bindViews, so subclass code in those hooks can use
		// the injected view fields.
		ButterKnife.bind(this, view);
		initViews(view);
		bindViews(view);
	}


	public void hideProgress() {
		if (isAdded()) {
			ProgressHelper.getInstance().hideProgressBar(getView());
		}
	}

	/**
	 * A false flag does nothing; hiding is done only through hideProgress.
	 */
	public void showProgress(boolean busy) {
		if (isAdded() && busy) {
			ProgressHelper.getInstance().showProgressBar(getView());
		}

	}


	public void cancelAsyncTasks() {

		List<AsyncTask> tasks = getAsyncTasks();
		// A subclass may return null when it owns no tasks.
		if (tasks != null) {
			for (AsyncTask task : tasks) {
				TaskManager.getInstance().cancelTask(task);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getHostActivity() != null) {
			if (isAdded()) {
				initAfterCreate();
				// The Handler binds to the calling thread's looper, here the main thread, and the
				// tracking call runs 300 ms later.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						AnalyticsTracker.getInstance().trackFragment(BaseFragment.this);
					}
				}, 300);
			}

		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Fall back to the fragment's activity when the context is not a FragmentHost
		try {
			this.hostActivity = (FragmentHost) context;
		} catch (Exception e) {
			this.hostActivity = (AppCompatActivity) getActivity();
		}
		adsManager = AdManager.getInstance().createInterstitial(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is null when no arguments were set, so readArguments implementations must
		// accept null.
		readArguments(getArguments());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createView(inflater, container);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelAsyncTasks();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}


}
