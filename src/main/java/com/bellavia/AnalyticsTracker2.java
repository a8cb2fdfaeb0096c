package com.bellavia;

import java.util.List;

import com.datadog.android.Datadog;
import com.datadog.android.rum.RumErrorSource;
import com.datadog.android.rum.RumMonitor;

import kotlin.Lazy;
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

    public AnalyticsTracker2(List delegates) {
        this.kind = 1;
        this.delegates = delegates;
    }

    public AnalyticsTracker2() {
        this.kind = 0;
        // The lookup (ConfigFactory case 5's, RumMonitorLookup) runs only when the monitor is first
        // needed, after a report passes the registration check.
        this.delegates = LazyKt.lazy(new RumMonitorLookup());
    }

    public final void reportError(IssueError issueError) {
        boolean registered;
        switch (this.kind) {
            case 0:
                String message = issueError.message;
                // Only report when the default SDK core has been registered (the SDK reads its
                // registry under the registry's lock).
                registered = Datadog.isInitialized();
                if (registered) {
                    ((RumMonitor)((Lazy)this.delegates).getValue()).addError(message, RumErrorSource.CUSTOM, null, MapsKt.mapOf(new Pair("error.issue_id", issueError.issueId), new Pair("error.type", issueError.type), new Pair("error.source", issueError.source.getValue()), new Pair("error.message", message)));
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
