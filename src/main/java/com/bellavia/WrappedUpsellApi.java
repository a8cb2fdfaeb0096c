/*
 * ApiCallWrapper subclass that only holds the UpsellApi it was built with.
 */
package com.bellavia;

public final class WrappedUpsellApi extends ApiCallWrapper {
    public final UpsellApi delegate;

    public WrappedUpsellApi(UpsellApi delegate) {
        super();
        this.delegate = delegate;
    }
}
