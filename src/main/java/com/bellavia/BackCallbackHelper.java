/*
 * Registers at most one back-invoked callback with the dispatcher that a view finds, and keeps it
 * in backCallback so that unregisterCallback can remove it later. Call registerCallback before
 * unregisterCallback. A second register call is ignored while a callback is held.
 */
package com.bellavia;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackHelper
{
    /**
     * Non-null only between a successful register and a successful unregister. Null means nothing
     * is registered.
     */
    public OnBackInvokedCallback backCallback;
    
    public OnBackInvokedCallback createCallback(final BackInvokedHandler handler) {
        Objects.requireNonNull(handler);
        return new BackCallbackDispatcher(handler, 2);
    }
    
    public void registerCallback(final BackInvokedHandler handler, final View view, final boolean b) {
        if (this.backCallback == null) {
            final OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                // If b is true, the callback uses priority 1000000 (PRIORITY_OVERLAY); otherwise
                // it uses 0 (PRIORITY_DEFAULT). The field is assigned only when a dispatcher
                // exists, so a view with no dispatcher leaves nothing registered.
                dispatcher.registerOnBackInvokedCallback(b ? 1000000 : 0, this.backCallback = this.createCallback(handler));
            }
        }
    }
    
    public void unregisterCallback(final View view) {
        if (this.backCallback != null) {
            final OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                dispatcher.unregisterOnBackInvokedCallback(this.backCallback);
                // Cleared only after a dispatcher was found. If no dispatcher is found, the field
                // stays set, so a later call can try to unregister again.
                this.backCallback = null;
            }
        }
    }
}
