/*
 * Companion whose serializer always returns the AddPceItemSerializer instance.
 */
package com.bellavia;
import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {
    public final KSerializer serializer() {
        return AddPceItemSerializer.INSTANCE;
    }
}
