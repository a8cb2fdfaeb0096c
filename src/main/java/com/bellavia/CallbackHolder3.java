/*
 * The first constructor seeds cache and state with new entries and an empty item list, then
 * registers a HolderCallback bound to this holder. The second constructor only stores the
 * BreakIteratorWrapper in items and leaves cache and state null.
 */
package com.bellavia;

import java.util.ArrayList;

public final class CallbackHolder3 {
    public final Object items;
    public volatile Object cache;
    public volatile Object state;

    public CallbackHolder3(CallbackRegistry callbackRegistry) {
        CacheEntry cacheEntry = new CacheEntry();
        StateEntry stateEntry = new StateEntry();
        this.cache = cacheEntry;
        this.items = new ArrayList();
        this.state = stateEntry;
        // Registration comes after every field is set, so the callback never sees a half-built
        // holder.
        callbackRegistry.register(new HolderCallback(this));
    }

    public CallbackHolder3(BreakIteratorWrapper breakIteratorWrapper) {
        this.items = breakIteratorWrapper;
    }
}
