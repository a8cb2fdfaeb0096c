/*
 * Returns the shared ListSerializerConfig singleton as a KSerializer.
 */
package com.bellavia;
import kotlinx.serialization.KSerializer;

public final class SerializerProvider5 {
    public final KSerializer serializer() {
        return ListSerializerConfig.INSTANCE;
    }
}
