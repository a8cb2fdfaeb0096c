/*
 * Forwards writeToBundle unchanged to the BundleWriter given at construction; the SessionStore and
 * LifecycleResultObserver it also keeps play no part in that call.
 */
package com.bellavia;

import android.os.Bundle;

public final class DelegatingBundleHandler implements BundleWriter {
    public final SessionStore sessionStore;
    public final LifecycleResultObserver callbackHandler;
    public final BundleWriter delegate;

    public DelegatingBundleHandler(SessionStore sessionStore, BundleWriter delegate, LifecycleResultObserver callbackHandler) {
        this.sessionStore = sessionStore;
        this.delegate = delegate;
        this.callbackHandler = callbackHandler;
    }

    @Override
    public final void writeToBundle(Bundle bundle, String key) {
        this.delegate.writeToBundle(bundle, key);
    }
}
