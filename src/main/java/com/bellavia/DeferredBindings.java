/*
 * Holds a BindingSource together with three helper objects built at construction, two of which
 * receive this holder itself.
 */
package com.bellavia;

public final class DeferredBindings {
    public final BindingSource source;
    public final ClickForwarder lazyBinding;
    public final ListenerHolder listenerFactory;
    public final ListenerHolder dispatcher;

    public DeferredBindings(BindingSource bindingSource) {
        this.source = bindingSource;
        this.lazyBinding = new ClickForwarder(this, 8);
        this.listenerFactory = new ListenerHolder(2);
        this.dispatcher = new ListenerHolder(this, 3);
    }
}
