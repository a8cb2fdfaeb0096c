package com.bellavia;

import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

/**
 * Turns an OkHttp Request into OkHttp's RealCall.
 */
public interface CallFactory {
    RealCall newCall(Request request);
}
