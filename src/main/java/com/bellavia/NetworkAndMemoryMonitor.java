/*
 * Watches network state and memory pressure for an owner held only weakly, and tears itself down
 * once that owner is gone. startMonitoring picks a network observer or a fallback, memory
 * callbacks trim the owner's cache, and any callback that finds the owner collected calls
 * stopMonitoring, whose cleanup runs at most once. All entry points synchronize on this monitor,
 * so onLowMemory's call into onTrimMemory reenters the same lock.
 */
package com.bellavia;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import java.lang.ref.WeakReference;

public final class NetworkAndMemoryMonitor implements ComponentCallbacks2 {

    public final WeakReference ownerRef;

    public boolean isShutdown;

    public boolean networkStopped;

    public Stoppable networkObserver;

    public Context context;

    public NetworkAndMemoryMonitor(MetadataRef owner) {
        this.ownerRef = new WeakReference(owner);
        // Stays true until startMonitoring copies the chosen observer's own stopped flag.
        this.networkStopped = true;
    }

    // Creates the network observer once; falls back to a placeholder when disabled, unavailable or not permitted.
    public final synchronized void startMonitoring() {
        MetadataRef owner = (MetadataRef) this.ownerRef.get();
        if (owner != null) {
            // Once any observer exists, even the fallback, repeat calls do nothing.
            if (this.networkObserver == null) {
                Stoppable observer;
                if (owner.options.networkObserverEnabled) {
                    Context ownerContext = owner.context;
                    ConnectivityManager connectivityManager = ownerContext.getSystemService(ConnectivityManager.class);
                    // A permission check result of 0 is required here; an exception thrown by the
                    // observer's constructor also selects the fallback.
                    if (connectivityManager != null && Permissions.check(ownerContext, "android.permission.ACCESS_NETWORK_STATE") == 0) {
                        try {
                            observer = new NetworkCallbackObserver(connectivityManager, this);
                        } catch (Exception e) {
                            observer = new PlatformUtils(28);
                        }
                    } else {
                        observer = new PlatformUtils(28);
                    }
                } else {
                    observer = new PlatformUtils(28);
                }
                this.networkObserver = observer;
                this.networkStopped = observer.isStopped();
            }
        } else {
            stopMonitoring();
        }
    }

    public final synchronized void stopMonitoring() {
        // isShutdown makes this idempotent; clearing ownerRef last means later callbacks find no
        // owner, call back in here and return at once.
        if (!this.isShutdown) {
            this.isShutdown = true;
            Context context = this.context;
            if (context != null) {
                context.unregisterComponentCallbacks(this);
            }
            Stoppable observer = this.networkObserver;
            if (observer != null) {
                observer.shutdown();
            }
            this.ownerRef.clear();
        }
    }

    @Override
    public final synchronized void onConfigurationChanged(Configuration configuration) {
        if (((MetadataRef) this.ownerRef.get()) == null) {
            stopMonitoring();
        }
    }

    @Override
    public final synchronized void onLowMemory() {
        // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE, so low memory takes the strongest trim
        // path.
        onTrimMemory(80);
    }

    @Override
    public final synchronized void onTrimMemory(int i) {
        MetadataRef owner = (MetadataRef) this.ownerRef.get();
        if (owner != null) {
            CacheComponents components = (CacheComponents) owner.memoryCache.getValue();
            if (components != null) {
                components.cache.trimMemory(i);
                Logger5 logger = components.logger;
                synchronized (logger) {
                    // The cache is trimmed at every level, but the logger is cleared only for
                    // levels of 10 and above other than 20: 5 keeps it, 15 and 80 clear it, 20
                    // keeps it.
                    if (i >= 10) {
                        if (i != 20) {
                            logger.clear();
                        }
                    }
                }
            }
        } else {
            stopMonitoring();
        }
    }
}
