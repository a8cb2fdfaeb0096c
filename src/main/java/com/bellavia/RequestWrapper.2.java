package com.bellavia;

import okhttp3.Request;

/**
 * Pairs an OkHttp request with its RequestMetadata.
 */
public final class RequestWrapper {
    public final RequestMetadata extra;
    public final Request request;

    public RequestWrapper(Request request, RequestMetadata extra) {
        this.request = request;
        this.extra = extra;
    }
}
