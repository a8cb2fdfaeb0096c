/*
 * Receives the result of an advertising ID lookup as a coroutine continuation and copies it into
 * an AdIdInfo target. It releases the waiting callback whatever the outcome. The ID is kept only
 * when limit-ad-tracking is off.
 */
package com.bellavia;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AdIdContinuation implements Continuation {
    public final ListUpdateCallback continuation;
    public final AdIdInfo target;

    public AdIdContinuation(AdIdInfo info, ListUpdateCallback listUpdateCallback) {
        this.target = info;
        this.continuation = listUpdateCallback;
    }

    @Override  // kotlin.coroutines.Continuation
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override  // kotlin.coroutines.Continuation
    public final void resumeWith(Object result) {
        // A null result leaves the target unchanged; any exception, including a failed cast of the
        // result, is logged rather than rethrown.
        try {
            if (result != null) {
                AdvertisingIdClient.Info adsInfo = (AdvertisingIdClient.Info) result;
                boolean optedOut = adsInfo.isLimitAdTrackingEnabled();
                String adId = null;
                // limitAdTracking is stored as 1 when tracking is limited and 0 otherwise, and in
                // the limited case advertisingId is set to null.
                int latInt = (optedOut ? 1 : 0);
                if (!optedOut) {
                    adId = adsInfo.getId();
                }
                AdIdInfo info = this.target;
                info.limitAdTracking = latInt;
                info.advertisingId = adId;
            }
        }
        catch (Exception ex) {
            AppLogger.error("Error in continuation: " + ex);
        }
        finally {
            // Runs on every path, so the callback is released even when the result is null or
            // processing throws.
            this.continuation.release();
        }
    }
}
