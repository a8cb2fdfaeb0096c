/*
 * Returns the shared PayloadSerializer instance on every call.
 */
package com.bellavia;
import kotlinx.serialization.KSerializer;

public final class SerializerProvider {
    public final KSerializer serializer() {
        return PayloadSerializer.INSTANCE;
    }
}
