/*
 * Returns the shared HowExtrasWorkSerializer instance as a KSerializer on every call.
 */
package com.bellavia;
import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    public final KSerializer serializer() {
        return HowExtrasWorkSerializer.INSTANCE;
    }
}
