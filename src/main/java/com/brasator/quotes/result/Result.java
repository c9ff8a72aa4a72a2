/*
 * Carries either a value or an ExceptionLogger error; the field not set by the chosen constructor
 * stays null.
 */
package com.brasator.quotes.result;

import com.brasator.quotes.error.ExceptionLogger;

public class Result<T> {

    private T value;
    private ExceptionLogger error;

    public Result(ExceptionLogger e) {
        this.error = e;
    }

    public Result(T value) {
        this.value = value;
    }

    public ExceptionLogger getError() {
        return error;
    }

    public T getValue() {
        return value;
    }
}
