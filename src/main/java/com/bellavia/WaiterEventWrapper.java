/*
 * Holds a ContinuationDelegate and prints it inside WaiterEB(...) in toString.
 */
package com.bellavia;

public final class WaiterEventWrapper {

    public final ContinuationDelegate delegate;

    public WaiterEventWrapper(ContinuationDelegate continuationDelegate) {
        this.delegate = continuationDelegate;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + this.delegate + ")";
    }
}
