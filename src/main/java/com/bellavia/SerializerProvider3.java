/*
 * Returns the single shared KSerializer held in SerializerHolder.instance.
 */
package com.bellavia;
import kotlinx.serialization.KSerializer;

public final class SerializerProvider3 {
    public final KSerializer serializer() {
        return SerializerHolder.instance;
    }
}
