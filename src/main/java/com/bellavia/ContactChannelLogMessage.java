/*
 * Lazily builds a log line: kind 0 gives the opt-in resend wording, any other kind gives the
 * disassociation wording, and both end with the payload and the request.
 */
package com.bellavia;

import kotlin.jvm.functions.Function0;

public final class ContactChannelLogMessage implements Function0 {

    public final int kind;

    public final NetworkRequest2 request;

    public final JsonConvertible payload;

    public ContactChannelLogMessage(JsonConvertible jsonConvertible, NetworkRequest2 networkRequest2, int i) {
        this.kind = i;
        this.payload = jsonConvertible;
        this.request = networkRequest2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "Resending opt-in for contact channel with payload " + this.payload + " request: " + this.request;
            default:
                return "Disassociating contact channel with payload " + this.payload + " request: " + this.request;
        }
    }
}
