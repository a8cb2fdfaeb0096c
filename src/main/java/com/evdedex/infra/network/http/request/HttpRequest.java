package com.evdedex.infra.network.http.request;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.network.http.body.HttpRequestBody;
import com.evdedex.infra.otel.LPTraceType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP call of the SDK, run by HttpHandler: its URL, method, headers, optional body, timeout,
 * certificate pinning keys and the callback told the response body or the error.
 */
public abstract class HttpRequest {

    /** Connect, read and write timeout in milliseconds unless a caller sets another. */
    public static final int DEFAULT_TIMEOUT = 30 * 1000;

    private String url;
    private final LPTraceType traceType;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private HttpRequestBody body;
    private ICallback<String, Exception> callback;
    private int timeout = DEFAULT_TIMEOUT;
    private List<String> certificatePinningKeys;

    protected HttpRequest(String url, LPTraceType traceType) {
        this.url = url;
        this.traceType = traceType;
    }

    /** "GET", "POST", ... */
    public abstract String getMethod();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public LPTraceType getTraceType() {
        return traceType;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public HttpRequestBody getBody() {
        return body;
    }

    public void setBody(HttpRequestBody body) {
        this.body = body;
    }

    public ICallback<String, Exception> getCallback() {
        return callback;
    }

    public HttpRequest setCallback(ICallback<String, Exception> callback) {
        this.callback = callback;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public List<String> getCertificatePinningKeys() {
        return certificatePinningKeys;
    }

    public void setCertificatePinningKeys(List<String> certificatePinningKeys) {
        this.certificatePinningKeys = certificatePinningKeys;
    }
}
