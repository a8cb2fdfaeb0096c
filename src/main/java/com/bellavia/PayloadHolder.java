/*
 * Holds one Payload reference, fixed when the holder is built.
 */
package com.bellavia;

public final class PayloadHolder {
    public final Payload payload;

    public PayloadHolder(Payload payload) {
        this.payload = payload;
    }
}
