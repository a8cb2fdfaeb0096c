/*
 * Shared factory that builds an Android Handler on a given looper with a given callback and wraps
 * it in a ConnectionNotifier.
 */
package com.bellavia;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public static final HandlerFactory instance = new HandlerFactory();

    public final ConnectionNotifier createHandler(Looper looper, Handler.Callback callback) {
        return new ConnectionNotifier(new Handler(looper, callback));
    }
}
