/*
 * Immutable pairing of an OkHttp request with its RequestMetadata; neither value is checked for
 * null.
 */
package com.bellavia;

import okhttp3.Request;

public final class MetadataRequest {
    public final RequestMetadata extra;
    public final Request request;

    public MetadataRequest(Request request, RequestMetadata extra) {
        this.request = request;
        this.extra = extra;
    }
}
