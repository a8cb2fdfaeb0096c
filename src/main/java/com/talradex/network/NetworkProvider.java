package com.talradex.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.webkit.URLUtil;

import com.talradex.APIGuard;
import com.appdynamics.eumagent.runtime.networkrequests.OkHttp3;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import nnnnnn.knnnnn;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;

import oooooo.immmmm;
import oooooo.qvvvvq;

public class NetworkProvider {

    public interface Callback {
        void onSuccess(Response response);
        void onFailure(String errorMessage);
    }

    private final Context context;
    private final OkHttpClient.Builder httpClientBuilder;
    private Call.Factory callFactory;

    public NetworkProvider(Context context, APIGuard.Callback callback, long timeout, TimeUnit timeUnit) {
        this.context = context;
        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor(qvvvvq.b0421С04210421СС()))
                .connectTimeout(timeout, timeUnit)
                .readTimeout(timeout, timeUnit)
                .writeTimeout(timeout, timeUnit);

        if (callback != null) {
            httpClientBuilder.addInterceptor(new CertCheckInterceptor(callback));
        }

        // API 16-20: restrict to TLS 1.1/1.2 through a custom socket factory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            httpClientBuilder.connectionSpecs(Collections.singletonList(new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1)
                    .build()));

            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                if (trustManagers.length == 1 || trustManagers[0] instanceof X509TrustManager) {
                    X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                    httpClientBuilder.sslSocketFactory(new ModernTLSSocketFactory(trustManager), trustManager);
                }
            } catch (Exception ignored) {}
        }

        callFactory = httpClientBuilder.build();
    }

    public Response fetch(String url, Map<String, String> headers, Map<String, String> params) throws IOException {
        return downloadBlocking(url, headers, params);
    }

    OkHttpClient.Builder getHttpClientBuilder() {
        return httpClientBuilder;
    }

    void setCallFactory(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    Response downloadBlocking(String url, Map<String, String> headers, Map<String, String> params) throws IOException {
        okhttp3.HttpUrl hUrl = okhttp3.HttpUrl.parse(url);
        if (hUrl == null || !URLUtil.isNetworkUrl(url)) {
            throw new IOException(decode(knnnnn.bи04380438и043804380438("", '$', '\u0001'),
                    new Class<?>[]{String.class, char.class, char.class},
                    "", '\u00a3', '\u0001'));
        }

        if (context == null || !isNetworkConnected(context)) {
            throw new IOException(decode(knnnnn.bи04380438и043804380438("", 'y', '\u0004'),
                    new Class<?>[]{String.class, char.class, char.class, char.class},
                    "", '~', '\u0017', '\0'));
        }

        HttpUrl.Builder builder = hUrl.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }

        Request.Builder requestBuilder = new Request.Builder()
                .url(builder.build())
                .cacheControl(new CacheControl.Builder()
                        .noCache()
                        .build());
        OkHttp3.Request.Builder.build.Enter(requestBuilder);
        Request request = requestBuilder.build();

        if (headers != null) {
            request = addHeaders(request, headers);
        }

        return executeRequest(request);
    }

    Response executeRequest(Request request) throws IOException {
        return FirebasePerfOkHttpClient.execute(callFactory.newCall(request));
    }

    boolean isNetworkConnected(Context context) {
        // Check if there is an active Internet connection
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                decode(knnnnn.bи04380438и043804380438("", '\u00f6', '\0'),
                        new Class<?>[]{String.class, char.class, char.class, char.class},
                        "", '\u0011', '\r', '\u0002'));
        NetworkInfo networkInfo = cm != null ? cm.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }

    private Request addHeaders(Request request, Map<String, String> headers) {
        Headers headerList = Headers.of(headers);
        Request.Builder builder = request.newBuilder()
                .headers(headerList);
        OkHttp3.Request.Builder.build.Enter(builder);
        return builder.build();
    }

    // Resolves an obfuscated string through the string decoder, looked up by name.
    private static String decode(String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            Method method = immmmm.class.getMethod(methodName, parameterTypes);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
