/*
 * Pairs an HTTP status, or -1, with the message, and from() turns any Throwable that reaches an
 * observer into this type.
 */
package com.eldero.android.complat.http.exception;

import retrofit2.HttpException;

/**
 * A failed request: the HTTP status code, or -1 when no answer came.
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public static ApiException from(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            return new ApiException(((HttpException) e).code(), e.getMessage());
        }
        // Anything else, such as an IOException, gets -1. When it has no message, its toString
        // (the class name) is used instead.
        return new ApiException(-1, e.getMessage() != null ? e.getMessage() : e.toString());
    }

    public int getCode() {
        return code;
    }
}
