package com.evdedex.infra.network.http.request;

import com.evdedex.infra.otel.LPTraceType;

/** An HTTP POST of the SDK; its body is set with setBody. */
public class HttpPostRequest extends HttpRequest {

    public HttpPostRequest(String url, LPTraceType traceType) {
        super(url, traceType);
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
