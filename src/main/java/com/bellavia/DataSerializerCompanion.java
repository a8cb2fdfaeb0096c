/*
 * Returns ReOrderMeal's KSerializer by delegating to its companion object.
 */
package com.bellavia;

import kotlinx.serialization.KSerializer;

public final class DataSerializerCompanion {
    public final KSerializer serializer() {
        return ReOrderMeal.Companion.serializer();
    }
}
