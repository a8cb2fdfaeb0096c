/*
 * Each call builds an OkHttp request, derives a client with that request's timeouts and pins from
 * one shared client, and enqueues the call, so the callback is told on OkHttp's threads, not the
 * caller's. A request that can't be built fails through the same onError path; without a callback,
 * the outcome is dropped.
 */
package com.evdedex.infra.network.http;

import android.os.Handler;
import android.os.Looper;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.http.body.HttpRequestBody;
import com.evdedex.infra.network.http.request.HttpRequest;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the SDK's HttpRequests with OkHttp, off the calling thread: a 2xx/3xx response's body goes
 * to the request's callback onSuccess, anything else (an HttpException with the status and body,
 * or the I/O failure) to onError.
 */
public final class HttpHandler {

    private static final String TAG = "HttpHandler";
    /**
     * Clients made from this one with newBuilder share its connection pool and dispatcher, so
     * per-request settings need no new pool.
     */
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();
    /**
     * Delayed runs start on the main thread, but only the request building happens there; the call
     * itself is still enqueued.
     */
    private static final Handler DELAY_HANDLER = new Handler(Looper.getMainLooper());

    private HttpHandler() {
    }

    public static void execute(final HttpRequest request) {
        final Request okRequest;
        try {
            okRequest = buildRequest(request);
        } catch (RuntimeException e) {
            LPLog.INSTANCE.w(TAG, "Bad request for " + request.getUrl(), e);
            notifyError(request, e);
            return;
        }
        clientFor(request).newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LPLog.INSTANCE.w(TAG, "Request failed: " + request.getUrl(), e);
                notifyError(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response when this block ends releases its connection on every
                // return path.
                try (Response r = response) {
                    // A non-null exception here marks a response not to be taken as success; its
                    // body is then never handed to onSuccess.
                    Exception error = HttpUtilsKt.asException(r);
                    if (error != null) {
                        notifyError(request, error);
                        return;
                    }
                    ResponseBody body = r.body();
                    String text;
                    try {
                        // Reading the body can still fail mid-stream after a good status; that
                        // failure reaches onError instead of onSuccess.
                        text = body != null ? body.string() : null;
                    } catch (IOException e) {
                        notifyError(request, e);
                        return;
                    }
                    ICallback<String, Exception> callback = request.getCallback();
                    if (callback != null) {
                        callback.onSuccess(text);
                    }
                }
            }
        });
    }

    /** Runs the request after delayMillis milliseconds. */
    public static void executeDelayed(final HttpRequest request, int delayMillis) {
        DELAY_HANDLER.postDelayed(() -> execute(request), delayMillis);
    }

    private static void notifyError(HttpRequest request, Exception e) {
        ICallback<String, Exception> callback = request.getCallback();
        if (callback != null) {
            callback.onError(e);
        }
    }

    private static OkHttpClient clientFor(HttpRequest request) {
        OkHttpClient.Builder builder = BASE_CLIENT.newBuilder()
                .connectTimeout(request.getTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(request.getTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(request.getTimeout(), TimeUnit.MILLISECONDS);
        List<String> pins = request.getCertificatePinningKeys();
        if (pins != null && !pins.isEmpty()) {
            String host = URI.create(request.getUrl()).getHost();
            CertificatePinner.Builder pinner = new CertificatePinner.Builder();
            for (String pin : pins) {
                // Blank entries are skipped and a bare hash gets the sha256/ prefix, so "abc=" is
                // pinned as "sha256/abc=" while "sha1/abc=" stays as given.
                if (pin == null || pin.isEmpty()) continue;
                pinner.add(host, pin.startsWith("sha256/") || pin.startsWith("sha1/") ? pin : "sha256/" + pin);
            }
            builder.certificatePinner(pinner.build());
        }
        return builder.build();
    }

    private static Request buildRequest(HttpRequest request) {
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        HttpRequestBody body = request.getBody();
        RequestBody okBody = null;
        if (body != null) {
            MediaType type = MediaType.parse(body.getContentType());
            Object content = body.get();
            okBody = body.isString()
                    ? RequestBody.create(String.valueOf(content), type)
                    : RequestBody.create((byte[]) content, type);
        } else if ("POST".equals(request.getMethod()) || "PUT".equals(request.getMethod())) {
            // OkHttp refuses POST and PUT without a body, so an empty one is sent when the request
            // set none.
            okBody = RequestBody.create(new byte[0], null);
        }
        return builder.method(request.getMethod(), okBody).build();
    }
}
