/*
 * Serves StatusProvider calls by forwarding each one to the inherited delegate, cast to
 * StatusSource. The delegate handed in through the constructor must implement StatusSource, or
 * every call throws ClassCastException.
 */
package com.bellavia;

public final class DelegatingStatus extends TaskBuilder implements StatusProvider {

    public DelegatingStatus(final TaskHolder value) {
        super(value);
    }

    @Override
    public boolean isReady() {
        return ((StatusSource)this.delegate).isReady();
    }

    @Override
    public boolean isEnabled() {
        return ((StatusSource)this.delegate).isEnabled();
    }

    @Override
    public ConfigSource getConfig() {
        return ((StatusSource)this.delegate).getConfig();
    }

    @Override
    public boolean isVisible() {
        return ((StatusSource)this.delegate).isVisible();
    }

    @Override
    public ViewState getState() {
        return ((StatusSource)this.delegate).getState();
    }

    @Override
    public Logger2 getLogger() {
        return ((StatusSource)this.delegate).getLogger();
    }
}
