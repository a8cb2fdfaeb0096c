package com.bellavia;

/**
 * Keeps the owner and the handler; the handler is also passed to the parent.
 */
public final class ContextedDelegate
extends UniqueIdEntity {
    public final DelegatingHolder owner;
    public final DelegateHandler handler;

    public ContextedDelegate(DelegatingHolder delegatingHolder, DelegateHandler delegateHandler) {
        super(delegateHandler);
        this.owner = delegatingHolder;
        this.handler = delegateHandler;
    }
}
