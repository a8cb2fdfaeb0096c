package com.bellavia;

/**
 * Immutable pair of a ControllerLifecycle and an int index; neither is validated.
 */
public class IndexedReference {
    public final ControllerLifecycle target;
    public final int index;

    public IndexedReference(ControllerLifecycle controllerLifecycle, int i) {
        this.target = controllerLifecycle;
        this.index = i;
    }
}
