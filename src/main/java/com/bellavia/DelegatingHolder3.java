/*
 * Wraps a SizeHolder as a Holder, storing it unchanged as delegate.
 */
package com.bellavia;

public final class DelegatingHolder3 extends Holder {
    public final SizeHolder delegate;

    public DelegatingHolder3(SizeHolder sizeHolder) {
        this.delegate = sizeHolder;
    }
}
