package com.bellavia;

public final class ContentWrapper2 extends ApiCallWrapper {
    public final uv3 source;

    public ContentWrapper2(uv3 source) {
        this.source = source;
    }
}
