/*
 * Returns the shared SerializerConfig instance as the kotlinx serializer each time it is called.
 */
package com.bellavia;
import kotlinx.serialization.KSerializer;

public final class SerializerHolder2 {
    public final KSerializer serializer() {
        return SerializerConfig.INSTANCE;
    }
}
