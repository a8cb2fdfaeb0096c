/*
 * Contract for work that can be cancelled and queried for that state.
 */
package com.bellavia;

public interface Cancelable2 {
    void cancel();

    boolean isCancelled();
}
