package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import okhttp3.Cache;
import com.fullstory.FS;
import com.radiusnetworks.flybuy.api.mapbox.interceptors.MapboxRequestInterceptor;
import com.radiusnetworks.flybuy.api.network.common.NetworkLazyFactory;
import com.radiusnetworks.flybuy.api.network.interceptors.AuthInterceptor;
import com.radiusnetworks.flybuy.api.network.interceptors.SdkInfoInterceptor;
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase_Impl;

import java.io.File;
import java.util.concurrent.TimeUnit;

import kotlin.LazyKt;

import okhttp3.OkHttpClient;

/**
 * Serves two roles by constructor: database-backed site storage, or network settings where source,
 * inserter, cache and lazyClient hold other kinds of values.
 */
public final class NotifyStore {
    public final Object source;
    public final Object cache;
    public final Object inserter;
    public final Object lazyClient;

    public NotifyStore(NotifyDatabase_Impl notifyDatabase_Impl) {
        this.source = notifyDatabase_Impl;
        this.inserter = new EntityInsertionAdapter(notifyDatabase_Impl);
        // Constructed but not kept.
        new EntityDeletionAdapter(notifyDatabase_Impl, 2, false);
        this.cache = new EntityDeletionAdapter(notifyDatabase_Impl, 3, false);
        // Id 1 makes this the "DELETE FROM sites" statement used by DeleteAllCallable mode 0.
        this.lazyClient = new QueryStatement(notifyDatabase_Impl, 1);
    }

    /**
     * The second string becomes the auth value passed to AuthInterceptor when the client is built.
     */
    public NotifyStore(String str, String str2, File file) {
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
    public static final OkHttpClient.Builder buildHttpClient(NotifyStore notifyStore) {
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
