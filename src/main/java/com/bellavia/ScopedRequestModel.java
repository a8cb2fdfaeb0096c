/*
 * A RequestModelBase built from a MessageSizer, adding no behaviour.
 */
package com.bellavia;

public final class ScopedRequestModel extends RequestModelBase {
    public ScopedRequestModel(MessageSizer messageSizer) {
        super(messageSizer);
    }
}
