/*
 * Provides one shared DefaultSerializer instance, inheriting all behaviour from SerializerBase.
 */
package com.bellavia;

public final class DefaultSerializer extends SerializerBase {
    public static final DefaultSerializer serializer = new DefaultSerializer();
}
