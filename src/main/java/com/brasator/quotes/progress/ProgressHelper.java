/*
 * Shows and hides loading indicators in two forms: an inline ProgressBar with id progress_load
 * inside a given layout, and one modal ProgressDialog over the current activity. The loading flag
 * ties showProgress to dismissProgress, so repeated calls to showProgress create at most one
 * dialog until dismissProgress runs.
 */
package com.brasator.quotes.progress;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.brasator.quotes.QuotesApp;
import com.brasator.quotes.R;

public class ProgressHelper {
    private ProgressDialog progressDialog;
    /**
     * True from showProgress until dismissProgress, and blocks any new dialog while set.
     */
    private boolean loading;

    public static ProgressHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Does nothing when the root view or its progress_load view is missing.
     */
    public void hideProgressBar(View rootView) {
        if (rootView == null) {
            return;
        }
        ProgressBar progress = rootView.findViewById(R.id.progress_load);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Always clears loading, but cancels the dialog only when one is marked as loading; any
     * exception from cancel is logged.
     */
    public void dismissProgress() {
        if (progressDialog != null && loading) {
            loading = false;
            try {
                progressDialog.cancel();
            } catch (Exception ex) {
                LogUtils.e(ex.getMessage());
            }
        } else {
            loading = false;
        }
    }

    public void showProgressBar(View rootView) {
        if (rootView == null) {
            return;
        }
        ProgressBar progress = rootView.findViewById(R.id.progress_load);
        // Only an invisible or gone bar is changed; one already visible is left alone.
        if (progress != null && (progress.getVisibility() == View.INVISIBLE || progress.getVisibility() == View.GONE)) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    public void showProgress(String message) {
        // Returns before touching loading, so a call with no usable activity leaves the state
        // unchanged.
        if (QuotesApp.getCurrentActivity() == null || QuotesApp.getCurrentActivity().isFinishing()) {
            return;
        }
        try {
            if (!loading) {
                loading = true;
                progressDialog = new ProgressDialog(QuotesApp.getCurrentActivity());
                Drawable drawable = ContextCompat.getDrawable(QuotesApp.getAppContext(), R.drawable.progressbar_color);
                progressDialog.setIndeterminateDrawable(drawable);
                if (message != null) {
                    progressDialog.setMessage(message);
                }
                // The back button cannot close it; only dismissProgress does.
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(false);
                progressDialog.show();
            }
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
    }

    private static class InstanceHolder {
        static volatile ProgressHelper instance = new ProgressHelper();
    }
}
