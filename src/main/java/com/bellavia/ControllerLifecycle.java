/*
 * Declares start, pause and stop callbacks for a component's lifecycle.
 */
package com.bellavia;

public interface ControllerLifecycle {
    void pause();

    void start();

    void stop();
}
