/*
 * Start-stop listener whose two callbacks do nothing.
 */
package com.bellavia;

public final class NoOpListener implements StartStopListener {
    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
