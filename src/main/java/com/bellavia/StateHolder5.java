/*
 * Holds a single IdleTimer reference fixed at construction.
 */
package com.bellavia;

public final class StateHolder5 {
    public final IdleTimer idleTimer;

    public StateHolder5(IdleTimer idleTimer) {
        this.idleTimer = idleTimer;
    }
}
