package com.evdedex.infra.network.http.request;

import com.evdedex.infra.otel.LPTraceType;

/** An HTTP GET of the SDK (no body). */
public class HttpGetRequest extends HttpRequest {

    public HttpGetRequest(String url, LPTraceType traceType) {
        super(url, traceType);
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
