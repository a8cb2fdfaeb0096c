/*
 * Turns an OkHttp Request into a TraceContext, and configures a Request.Builder from a
 * TraceContext and a three-argument function.
 */
package com.bellavia;

import kotlin.jvm.functions.Function3;

import okhttp3.Request;

public interface RequestWrapper {
    void configureRequest(TraceContext traceContext, Request.Builder builder, Function3 function3);

    TraceContext wrapRequest(Request request);
}
