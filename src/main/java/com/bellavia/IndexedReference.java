/*
 * Pairs a ControllerLifecycle with an int index; both are fixed at construction.
 */
package com.bellavia;

public class IndexedReference {
    public final ControllerLifecycle target;
    public final int index;

    public IndexedReference(ControllerLifecycle target, int index) {
        this.target = target;
        this.index = index;
    }
}
