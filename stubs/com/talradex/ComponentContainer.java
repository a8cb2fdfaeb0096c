// Stand-in for the API-guard SDK's client (no registry serves the SDK; its start is flattened into
// com.bellavia, where NativeInstanceHolder.instance holds it): what the SDK's start hands it (its
// core, level, settings, the latch it opens once set up, and the main-thread handler). No token
// server can be had here, so there is nothing to prepare before requests go out.
package com.talradex;

import android.os.Handler;

import java.util.concurrent.CountDownLatch;

public final class ComponentContainer {
    public SdkCore core;
    public Enum<?> level;
    public Object settings;
    public CountDownLatch secondary;
    public Handler handler;

    /** Called before an interceptor is built from the client: the stand-in has no token to fetch. */
    public void prepare() {
    }
}
