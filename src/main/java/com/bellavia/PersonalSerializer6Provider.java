/*
 * Returns the KSerializer provided by Personal.Companion.serializer().
 */
package com.bellavia;
import kotlinx.serialization.KSerializer;

public final class PersonalSerializer6Provider {
    public final KSerializer serializer() {
        return Personal.Companion.serializer();
    }
}
