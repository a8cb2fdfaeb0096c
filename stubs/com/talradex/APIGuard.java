// Stand-in for the API-guard SDK's APIGuard class (com.talradex; not served by any registry here).
// initialize keeps the app context, callback, config name, version and environment; parseResponse
// keeps the headers of the latest server response (and fails with NotReadyException before
// initialize). Nothing is signed, fetched or sent.
package com.talradex;

import android.content.Context;

import java.security.cert.Certificate;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class APIGuard {

    /** What the SDK tells the app: log lines, and the certificates of each host it talks to. */
    public interface Callback {
        void log(String msg);

        void checkCertificates(List<Certificate> certificates, String host);
    }

    private Context context;
    private Callback callback;
    private String configName;
    private int version;
    private String environment;
    private Map<String, String> lastResponseHeaders = Collections.emptyMap();

    public synchronized void initialize(Context context, Callback callback, String configName, int version,
                                        String environment) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callback = callback;
        this.configName = configName;
        this.version = version;
        this.environment = environment;
        if (callback != null) {
            callback.log("initialized with " + configName + " (" + environment + ")");
        }
    }

    public synchronized void parseResponse(AGResponse response) throws NotReadyException {
        if (context == null) {
            throw new NotReadyException();
        }
        lastResponseHeaders = new LinkedHashMap<>(response.getHeaders());
    }

    public synchronized boolean isReady() {
        return context != null;
    }

    public synchronized String getConfigName() {
        return configName;
    }

    public synchronized int getVersion() {
        return version;
    }

    public synchronized String getEnvironment() {
        return environment;
    }

    public synchronized Callback getCallback() {
        return callback;
    }

    /** The headers of the latest response given to parseResponse. */
    public synchronized Map<String, String> getLastResponseHeaders() {
        return Collections.unmodifiableMap(lastResponseHeaders);
    }
}
