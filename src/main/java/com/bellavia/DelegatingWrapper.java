/*
 * Wraps a single DelegateTarget, held in a final field set at construction.
 */
package com.bellavia;

public final class DelegatingWrapper extends WrapperBase {
    public final DelegateTarget delegate;

    public DelegatingWrapper(DelegateTarget delegate) {
        this.delegate = delegate;
    }
}
