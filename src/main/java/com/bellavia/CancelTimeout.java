/*
 * Subclass of okio.a whose j override cancels the RealHttpCall given at construction.
 */
package com.bellavia;

public final class CancelTimeout extends okio.a {
    public final RealHttpCall call;

    @Override
    public final void j() {
        this.call.cancel();
    }

    public CancelTimeout(RealHttpCall realHttpCall) {
        this.call = realHttpCall;
    }
}
