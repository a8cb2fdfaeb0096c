/*
 * Lets a pending operation be cancelled, optionally interrupting it while running.
 */
package com.bellavia;

public interface Cancelable {

    boolean cancel(boolean mayInterruptIfRunning);

}
