/*
 * Pairs a given ScopeHolder with a ClickForwarder that is built with the argument 20.
 */
package com.bellavia;

public final class CacheHolder3 {

    public final ScopeHolder scope;

    public final ClickForwarder forwarder;

    public CacheHolder3(final ScopeHolder scope) {
        this.scope = scope;
        this.forwarder = new ClickForwarder(20);
    }
}
