/*
 * ApiCallWrapper subtype that holds the CustomerCareApi it was built from.
 */
package com.bellavia;

public final class ContentWrapper2 extends ApiCallWrapper {
    public final CustomerCareApi source;

    public ContentWrapper2(CustomerCareApi source) {
        this.source = source;
    }
}
