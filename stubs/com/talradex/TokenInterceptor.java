// Stand-in for the API-guard SDK's request interceptor (no registry serves the SDK; the tree's
// com/bellavia/TokenInterceptor.kt needs the SDK's token protocol, its server and internals that
// are not there). Built by NativeInstanceHolder.createSession for every HTTP client: it keeps the
// client, level, wait and context it is built with and passes each request on unchanged, as no
// token can be fetched here.
package com.talradex;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class TokenInterceptor implements Interceptor {
    public final ComponentContainer store;
    public final Enum<?> priority;
    public final int waitMillis;
    public final Context context;

    public TokenInterceptor(ComponentContainer store, Enum<?> priority, int waitMillis, Context context) {
        this.store = store;
        this.priority = priority;
        this.waitMillis = waitMillis;
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
