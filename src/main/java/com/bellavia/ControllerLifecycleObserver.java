/*
 * Ties a back callback to a lifecycle. The callback is enabled between ON_START and ON_STOP, and
 * on ON_DESTROY it is disposed and this observer unregisters itself. close lets an owner detach
 * early without disposing the callback.
 */
package com.bellavia;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;

public final class ControllerLifecycleObserver implements LifecycleObserver, AutoCloseable {

    public final BackCallbackAdapter backCallback;

    public final Lifecycle lifecycle;

    public ControllerLifecycleObserver(BackCallbackAdapter backCallback, BackNavigationHost host, Lifecycle lifecycle) {
        this.backCallback = backCallback;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Event event) {
        BackCallbackAdapter callback = this.backCallback;
        if (event == Event.ON_START) {
            callback.setEnabled(true);
        } else if (event == Event.ON_STOP) {
            callback.setEnabled(false);
        }
        // Disposes the callback and removes the observer after destroy, so no later events reach a
        // dead callback.
        if (event == Event.ON_DESTROY) {
            callback.dispose();
            this.lifecycle.removeObserver(this);
        }
    }

    @Override
    public final void close() {
        this.lifecycle.removeObserver(this);
    }
}
