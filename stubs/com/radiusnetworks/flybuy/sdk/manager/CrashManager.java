// Stand-in for the FlyBuy SDK's crash manager (com.radiusnetworks.flybuy.sdk.manager; no registry
// here serves the SDK): log lines and reported crashes are kept in memory (the last 100 of each),
// and written to the device log; nothing is sent. Reports are only kept while monitoring is on.
package com.radiusnetworks.flybuy.sdk.manager;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class CrashManager {
    private static final int MAX_KEPT = 100;
    private static final String TAG = "FlyBuy";

    private final List<String> logLines = new ArrayList<>();
    private final List<Throwable> crashes = new ArrayList<>();
    private volatile boolean monitoringEnabled = true;

    public void setMonitoringEnabled(boolean enabled) {
        monitoringEnabled = enabled;
    }

    public synchronized void log(String message) {
        Log.d(TAG, message);
        if (logLines.size() == MAX_KEPT) {
            logLines.remove(0);
        }
        logLines.add(message);
    }

    public synchronized void reportCrash(Throwable throwable) {
        Log.e(TAG, "SDK exception", throwable);
        if (!monitoringEnabled) {
            return;
        }
        if (crashes.size() == MAX_KEPT) {
            crashes.remove(0);
        }
        crashes.add(throwable);
    }

    public synchronized List<Throwable> getReportedCrashes() {
        return new ArrayList<>(crashes);
    }
}
