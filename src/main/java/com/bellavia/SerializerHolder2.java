package com.bellavia;

public final class SerializerHolder2 {
    /**
     * Always returns the shared SerializerConfig instance. No new serializer is built.
     */
    public final KSerializer2 serializer() {
        return SerializerConfig.INSTANCE;
    }
}
