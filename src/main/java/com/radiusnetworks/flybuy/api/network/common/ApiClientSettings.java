package com.radiusnetworks.flybuy.api.network.common;

import okhttp3.Cache;
import com.fullstory.FS;
import com.radiusnetworks.flybuy.api.mapbox.interceptors.MapboxRequestInterceptor;
import com.radiusnetworks.flybuy.api.network.interceptors.AuthInterceptor;
import com.radiusnetworks.flybuy.api.network.interceptors.SdkInfoInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import kotlin.LazyKt;

import okhttp3.OkHttpClient;

/**
 * The FlyBuy API's network settings (was NotifyStore's second role, by its String, String, File
 * constructor): source is the first string, inserter the auth value, cache the HTTP cache and
 * lazyClient the lazily built client.
 */
public final class ApiClientSettings {
    public final Object source;
    public final Object cache;
    public final Object inserter;
    public final Object lazyClient;

    /**
     * The second string becomes the auth value passed to AuthInterceptor when the client is built.
     */
    public ApiClientSettings(String str, String str2, File file) {
        this.source = str;
        this.inserter = str2;
        Object obj = LazyKt.lazy(new NetworkLazyFactory(this, 1));
        this.lazyClient = obj;
        LazyKt.lazy(new NetworkLazyFactory(this, 0));
        // 10 MiB HTTP cache below the given directory.
        final int i = 10485760;
        // 10485760 bytes is 10 x 1024 x 1024, a 10 MiB cache.
        this.cache = new Cache(new File(file.getAbsolutePath(),
                "com.radiusnetworks.flybuy.sdk.api"),  (long) i);
    }

    /**
     * Both timeouts are 30000 ms, that is 30 seconds; needs the network-form NotifyStore, since
     * cache is cast to Cache and inserter to String.
     */
    public static final OkHttpClient.Builder buildHttpClient(ApiClientSettings notifyStore) {
        OkHttpClient.Builder builder = new  OkHttpClient.Builder();
        FS.okhttp_addInterceptors(builder);
        builder.a(30000L, TimeUnit.MILLISECONDS);
        builder.b(30000L, TimeUnit.MILLISECONDS);
        builder.i = true;
        builder.cache((Cache) notifyStore.cache);


        MapboxRequestInterceptor mapboxCoroutine = new MapboxRequestInterceptor(2);
        AuthInterceptor authInitializer = new
                AuthInterceptor((String) notifyStore.inserter);
        MapboxRequestInterceptor mapboxCallback = new
                MapboxRequestInterceptor(1);

        // One network interceptor plus three application interceptors; application interceptors
        // run in the order added.
        builder.addNetworkInterceptor(mapboxCoroutine).
                addInterceptor(authInitializer).addInterceptor(mapboxCallback).
                addInterceptor(new SdkInfoInterceptor());

        return builder;
    }
}
