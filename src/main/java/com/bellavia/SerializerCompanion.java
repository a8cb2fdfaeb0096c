package com.bellavia;

public final class SerializerCompanion {
    /**
     * Always returns the shared AddPceItemSerializer.INSTANCE.
     */
    public final KSerializer2 serializer() {
        return AddPceItemSerializer.INSTANCE;
    }
}
