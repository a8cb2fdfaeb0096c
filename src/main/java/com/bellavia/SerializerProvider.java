package com.bellavia;

public final class SerializerProvider {
    /**
     * Always returns the shared PayloadSerializer.
     */
    public final KSerializer2 serializer() {
        return PayloadSerializer.INSTANCE;
    }
}
