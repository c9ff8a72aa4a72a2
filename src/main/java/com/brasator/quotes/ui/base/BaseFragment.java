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

import com.google.android.gms.ads.l;
import com.brasator.quotes.ads.AdManager;
import com.brasator.quotes.analytics.AnalyticsTracker;
import com.brasator.quotes.task.control.TaskManager;
import com.brasator.quotes.progress.ProgressHelper;

import java.util.List;

public abstract class BaseFragment extends BaseFragment2 {
	private AppCompatActivity hostActivity;
	public
	l adsManager;


	public AppCompatActivity getHostActivity() {
		return hostActivity;
	}

	public l getAdsManager() {
		return adsManager;
	}

	@Override
	public void H0(View view, Bundle savedInstanceState) {
		super.H0(view, savedInstanceState);
		ButterKnife.bind(this, view);
		initViews(view);
		bindViews(view);
	}


	public void registerBus() {
		if (U()) {
			ProgressHelper.getInstance().hideProgressBar(Q());
		}
	}

	public void updateBusRegistration(boolean busy) {
		if (U() && busy) {
			ProgressHelper.getInstance().showProgressBar(Q());
		}

	}


	public void cancelAsyncTasks() {

		List<AsyncTask> tasks = getAsyncTasks();
		if (tasks != null) {
			for (AsyncTask task : tasks) {
				TaskManager.getInstance().cancelTask(task);
			}
		}
	}

	@Override
	public void c0(Bundle savedInstanceState) {
		super.c0(savedInstanceState);
		if (getHostActivity() != null) {
			if (U()) {
				initAfterCreate();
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
	public void f0(Context context) {
		super.f0(context);
		// Fall back to the fragment's activity when the context is not a FragmentHost
		try {
			this.hostActivity = (FragmentHost) context;
		} catch (Exception e) {
			this.hostActivity = (AppCompatActivity) l();
		}
		adsManager = AdManager.getInstance().createInterstitial(this);
	}

	@Override
	public void i0(Bundle savedInstanceState) {
		super.i0(savedInstanceState);
		readArguments(q());
	}

	@Override
	public View m0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createView(inflater, container);
	}

	@Override
	public void n0() {
		super.n0();
		cancelAsyncTasks();
	}

	@Override
	public void p0() {
		super.p0();
	}

	@Override
	public void q0() {
		super.q0();
	}


}
