package com.bellavia;

public final class SerializerHolder {
    /**
     * Returns the shared serializer singleton rather than a new instance.
     */
    public final KSerializer2 serializer() {
        return HowExtrasWorkSerializer.INSTANCE;
    }
}
