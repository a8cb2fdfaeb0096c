package com.bellavia;

public final class SerializerProvider2 {
    /**
     * Always returns the shared RewardDetailsSerializer instance.
     */
    public final KSerializer2 serializer() {
        RewardDetailsSerializer instance = RewardDetailsSerializer.INSTANCE;
        return instance;
    }
}
