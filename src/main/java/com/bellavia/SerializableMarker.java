/*
 * Runtime-retained annotation naming a serializer class, defaulting to KSerializer itself.
 */
package com.bellavia;

import kotlinx.serialization.KSerializer;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializableMarker {
    Class with() default KSerializer.class;
}
