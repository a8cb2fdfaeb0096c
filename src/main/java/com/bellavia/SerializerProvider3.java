package com.bellavia;

public final class SerializerProvider3 {
    /**
     * This always returns the same shared SerializerHolder instance.
     */
    public final KSerializer2 serializer() {
        return SerializerHolder.instance;
    }
}
