/*
 * Passes an observer container and an integer key straight to IndexedReference, adding no
 * behaviour of its own.
 */
package com.bellavia;

public final class IndexedSourceAdapter extends IndexedReference {
    public IndexedSourceAdapter(ControllerLifecycle observerContainer, int key) {
        super(observerContainer, key);
    }
}
