/*
 * Holds an event-history store and a lazily created logger, and delivers results to callbacks.
 */
package com.bellavia;

import com.adobe.marketing.mobile.services.Log;
import java.io.Serializable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class EventHistory {
    public final RequestScope history = new RequestScope(14);
    public final Lazy lazyLogger = LazyKt.lazy(RumLogTag.INITIALIZER);

    /**
     * When z is true, apply receives the unexpected-error value; otherwise call receives the
     * result. Any exception the callback throws is logged at debug level and not rethrown.
     */
    public static void dispatchEvent(Applier2 applier2, Serializable serializable, boolean z) {
        try {
            if (z) {
                applier2.apply(CallbackError.UNEXPECTED);
            } else {
                applier2.call(serializable);
            }
        } catch (Exception e) {
            Log.debug("MobileCore", "AndroidEventHistory", "Exception executing event history AdobeCallbackWithError " + e);
        }
    }
}
