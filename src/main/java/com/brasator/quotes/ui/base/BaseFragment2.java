/*
 * Lifecycle hooks that BaseFragment calls in order: readArguments in onCreate, createView in
 * onCreateView, initViews then bindViews in onViewCreated, initAfterCreate in onActivityCreated,
 * and getAsyncTasks in onDestroy for cancellation.
 */
package com.brasator.quotes.ui.base;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

public abstract class BaseFragment2 extends Fragment {
    public abstract void readArguments(Bundle bundle);

    public abstract void initViews(View rootView);

    public abstract void bindViews(View rootView);

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract List<AsyncTask> getAsyncTasks();

    public abstract void initAfterCreate();
}
