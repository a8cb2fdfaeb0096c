package com.bellavia;

public final class SerializerProvider5 {
    /**
     * Always returns the shared ListSerializerConfig.INSTANCE.
     */
    public final KSerializer2 serializer() {
        return ListSerializerConfig.INSTANCE;
    }
}
