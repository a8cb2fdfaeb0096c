/*
 * Start and stop callbacks, with a shared NoOpListener instance available as NO_OP.
 */
package com.bellavia;

public interface StartStopListener {
    NoOpListener NO_OP = new NoOpListener();

    void onStart();

    void onStop();
}
