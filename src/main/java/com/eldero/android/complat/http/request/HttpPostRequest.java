package com.eldero.android.complat.http.request;

/**
 * A POST request: its parameters are sent as a form, as multipart when files are added.
 */
public class HttpPostRequest extends HttpRequest {

    public HttpPostRequest(String url) {
        super(url, true);
    }

    @Override
    public HttpPostRequest addParam(String key, String value) {
        super.addParam(key, value);
        return this;
    }

    @Override
    public HttpPostRequest param(String key, String value) {
        return addParam(key, value);
    }
}
