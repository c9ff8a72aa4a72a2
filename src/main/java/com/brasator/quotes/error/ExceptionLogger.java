/*
 * Logs an exception's message, joined with its cause's message, as an error line when constructed.
 */
package com.brasator.quotes.error;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

public class ExceptionLogger {

    public ExceptionLogger(Exception  e) {
        logError(e);
    }

    /**
     * Example: message "timeout" with cause "reset" logs "timeout + reset"; an empty message with
     * that cause logs " + reset"; a null exception logs nothing.
     */
    private void logError(Exception e) {
        if (e != null) {

            String logMessage = "";
            String firstMessage = e.getMessage();
            Throwable cause = e.getCause();

            String secondMessage = "";
            if (cause != null) {

                secondMessage = cause.getMessage();
            }

            if (!TextUtils.isEmpty(firstMessage)) {
                logMessage += firstMessage;
            }

            if (!TextUtils.isEmpty(secondMessage)) {
                logMessage += " + " + secondMessage;
            }
            LogUtils.e(logMessage);
        }
    }
}
