/*
 * On a stop it polls the position and then calls onStop on the listener, the callback and the
 * handler, in that order, all taken from one StopComponents. Both arguments to onStop are ignored.
 */
package com.bellavia;

public final class ShutdownCoordinator implements StateObserver {

    public final StopComponents components;

    public ShutdownCoordinator(StopComponents components) {
        this.components = components;
    }

    @Override
    public final void onStop(CartState2 cartState2, LifecycleSignal signal) {
        StopComponents components = this.components;
        ((PositionPoller) components.poller).pollPosition();
        ((StopListener) components.listener).onStop();
        ((StopCallback) components.callback).onStop();
        ((StopHandler) components.handler).onStop();
    }
}
