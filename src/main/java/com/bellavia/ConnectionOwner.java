/*
 * Pairs a coroutine scope with a `ClickForwarder` built for this owner, which receives this
 * instance and the value 16.
 */
package com.bellavia;
import kotlinx.coroutines.CoroutineScope;

public final class ConnectionOwner {
    public final ClickForwarder handler;
    public final CoroutineScope source;

    public ConnectionOwner(CoroutineScope coroutineScope) {
        this.source = coroutineScope;
        this.handler = new ClickForwarder(this, 16);
    }
}
