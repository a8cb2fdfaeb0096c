package com.bellavia;

import okhttp3.Request;

/**
 * Turns an OkHttp Request into a RealHttpCall.
 */
public interface CallFactory {
    RealHttpCall newCall(Request request);
}
