/*
 * Builds and shows one modal alert dialog at a time over the current activity, through one shared
 * instance. Callers pick a preset (connection down, general error, general info or custom), may
 * attach a button with addButton, and then call show(). Each step returns the helper, so the calls
 * can be chained. The preset methods only replace the stored builder. They skip even that when
 * there is no live activity or this helper's dialog is still showing, so a request made while a
 * dialog is up changes nothing. The last dialog created is kept so isDialogShowing can check it.
 */
package com.brasator.quotes.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.LogUtils;
import com.brasator.quotes.QuotesApp;
import com.brasator.quotes.R;

public class AlertDialogHelper {
    /**
     * Set by the preset methods and never cleared, so calling show() again after a dismissal
     * builds a new dialog from the same settings.
     */
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    public static AlertDialogHelper getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * Only the dialog created by show() counts; dialogs shown by other code do not block new ones.
     */
    private boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Copies the window's current attributes and then sets width and height to WRAP_CONTENT;
     * show() calls it right after the dialog is shown.
     */
    private void wrapContent(Dialog dialog) {
        if (dialog != null) {
            // Override the dialog behaviour like width and height
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * With finishApp, the OK button also calls finishAffinity on whichever activity is current at
     * click time, finishing it and the activities below it that share its affinity.
     */
    public AlertDialogHelper showConnectionDown(final boolean finishApp) {
        if (QuotesApp.getCurrentActivity() != null && !QuotesApp.getCurrentActivity().isFinishing() && !isDialogShowing()) {
            builder = new AlertDialog.Builder(QuotesApp.getCurrentActivity(), R.style.AppAlertDialogStyle);
            builder.setTitle(QuotesApp.getAppContext().getString(R.string.conn_down_title));
            builder.setMessage(QuotesApp.getAppContext().getString(R.string.conn_down_message));
            builder.setPositiveButton(QuotesApp.getAppContext().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (finishApp) {
                        QuotesApp.getCurrentActivity().finishAffinity();
                    }
                }
            });
        }
        return this;
    }

    public AlertDialogHelper showGeneralError(String message) {
        if (QuotesApp.getCurrentActivity() != null && !QuotesApp.getCurrentActivity().isFinishing() && !isDialogShowing()) {
            builder = new AlertDialog.Builder(QuotesApp.getCurrentActivity(), R.style.AppAlertDialogStyle);
            builder.setTitle(QuotesApp.getAppContext().getString(R.string.general_error_title));
            // A null or empty message leaves the dialog with only its title.
            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }
            builder.setPositiveButton(QuotesApp.getAppContext().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        return this;
    }

    /**
     * Adds no button, and show() makes every dialog non-cancelable, so callers need addButton to
     * give the user a way to close this one.
     */
    public AlertDialogHelper showCustom(String title, String message) {
        if (QuotesApp.getCurrentActivity() != null && !QuotesApp.getCurrentActivity().isFinishing() && !isDialogShowing()) {
            builder = new AlertDialog.Builder(QuotesApp.getCurrentActivity(), R.style.AppAlertDialogStyle);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }
        }
        return this;
    }

    public AlertDialogHelper showGeneralInfo(String message) {
        if (QuotesApp.getCurrentActivity() != null && !QuotesApp.getCurrentActivity().isFinishing() && !isDialogShowing()) {
            builder = new AlertDialog.Builder(QuotesApp.getCurrentActivity(), R.style.AppAlertDialogStyle);
            builder.setTitle(QuotesApp.getAppContext().getString(R.string.general_info_title));
            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }
            builder.setPositiveButton(QuotesApp.getAppContext().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        return this;
    }

    /**
     * Does nothing when no preset has run or while this helper's dialog is still up. The dialog
     * ignores back presses and touches outside it, so only its buttons close it. Exceptions thrown
     * while showing are logged, not rethrown.
     */
    public void show() {
        if (builder != null && !isDialogShowing()) {
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // Checked again because the activity may finish between preparing the builder and
            // calling show(); in that case the dialog is created but never shown.
            if (QuotesApp.getCurrentActivity() != null && !QuotesApp.getCurrentActivity().isFinishing()) {
                try {
                    dialog.show();
                    wrapContent(dialog);
                } catch (Exception ex) {
                    LogUtils.e(ex.getMessage());
                }
            }
        }
    }

    /**
     * Sets the positive button, replacing a preset's OK button because a builder holds only one
     * positive button. It is ignored when the listener is null or when no preset has run yet.
     */
    public AlertDialogHelper addButton(String buttonTitle, DialogInterface.OnClickListener clickListener) {
        if (clickListener != null && builder != null) {
            builder.setPositiveButton(buttonTitle, clickListener);
        }
        return this;
    }


    /**
     * Holder idiom: the single instance is created when getInstance first loads this class.
     */
    private static class InstanceHolder {
        static volatile AlertDialogHelper instance = new AlertDialogHelper();
    }
}
