/*
 * Supplies the shared RewardDetailsSerializer instance as a KSerializer each time serializer() is
 * called.
 */
package com.bellavia;
import kotlinx.serialization.KSerializer;

public final class SerializerProvider2 {
    public final KSerializer serializer() {
        RewardDetailsSerializer instance = RewardDetailsSerializer.INSTANCE;
        return instance;
    }
}
