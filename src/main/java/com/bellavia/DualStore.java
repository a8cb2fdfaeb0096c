/*
 * Holds two independent ListenerList instances, created with each DualStore.
 */
package com.bellavia;

public final class DualStore {
    public final ListenerList first = new ListenerList();
    public final ListenerList second = new ListenerList();
}
