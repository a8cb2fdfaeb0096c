/*
 * Pairs an Android Handler with an EventDispatcher and carries a mutable readiness flag that
 * starts false.
 */
package com.bellavia;

import android.os.Handler;

public final class HandlerHolder {

    public final Handler handler;
    public final EventDispatcher callbacks;
    public boolean isReady;

    public HandlerHolder(Handler handler, EventDispatcher callbacks) {
        this.handler = handler;
        this.callbacks = callbacks;
    }
}
