package com.bellavia;

/**
 * Contract that builds an ObjectSerializer for a given property and serializer context.
 */
public interface ValueSerializerFactory {
    ObjectSerializer createSerializer(SerializerContext context, SerializedProperty property);
}
