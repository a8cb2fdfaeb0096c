package com.bellavia;

import com.datadog.android.Datadog;
import com.datadog.android.rum.GlobalRumMonitor;

import kotlin.jvm.functions.Function0;

/**
 * The RUM monitor of the default Datadog SDK core (the monitor AnalyticsTracker2 kind 0 reports
 * errors to). ConfigFactory case 5 calls it; the decompiled names CoreCache
 * and CoreProvider are Datadog's GlobalRumMonitor and Datadog.
 */
public final class RumMonitorLookup implements Function0<Object> {
    @Override
    public Object invoke() {
        return GlobalRumMonitor.get(Datadog.getInstance(null));
    }
}
