package com.bellavia;

import com.datadog.android.rum.RumErrorSource;
import com.datadog.android.rum.RumMonitor;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Kind 0 reports to a lazily built ErrorMonitor. Kind 1 forwards each error to a list of
 * delegates.
 */
public final class AnalyticsTracker2 {
    public final int kind;
    public final Object delegates;

    public AnalyticsTracker2(List list) {
        this.kind = 1;
        this.delegates = list;
    }

    public AnalyticsTracker2() {
        this.kind = 0;
        // ConfigFactory(5) runs only when the monitor is first needed, after a report passes the
        // registration check.
        this.delegates = LazyKt.a(new ConfigFactory(5));
    }

    public final void reportError(IssueError issueError) {
        boolean registered;
        switch (this.kind) {
            case 0:
                String message = issueError.message;
                SdkRegistryLock registryLock = DatadogSdkRegistry.registry;

                // Only report when the default SDK core has been registered.
                synchronized (registryLock) {
                    registered = ((LinkedHashMap)registryLock.instances).get("_dd.sdk_core.default") != null;
                }
                if (registered) {
                    ((RumMonitor)((LazyValue)this.delegates).getValue()).addError(message, RumErrorSource.CUSTOM, null, MapsKt.I(new Pair("error.issue_id", issueError.issueId), new Pair("error.type", issueError.type), new Pair("error.source", issueError.source.getKey()), new Pair("error.message", message)));
                }
                return;
            default:
                // Delegates are called in list order. An exception from one stops the remaining
                // ones.
                for (AnalyticsTracker2 delegate : (List<AnalyticsTracker2>)this.delegates) {
                    delegate.reportError(issueError);
                }
        }
    }
}
