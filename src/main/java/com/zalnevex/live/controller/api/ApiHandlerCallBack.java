/*
 * Listener contract that APIRequestHandler calls once per request, with either the parsed body or
 * a failure.
 */
package com.zalnevex.live.controller.api;

/**
 * Answer of one APIRequestHandler request, delivered on the main thread. requestType is the code
 * the caller passed with the request, so one listener can tell its requests apart.
 */
public interface ApiHandlerCallBack {

    void onSuccess(Object object, int requestType);

    void onFailure(int requestType);
}
