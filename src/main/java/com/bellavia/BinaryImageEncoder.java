/*
 * Writes one binary image record into an encoder context: base address and size as longs, then
 * name and uuid as objects, in that order, under the four shared descriptors declared here.
 * Callers must pass an EncodableImage and an EncoderContext, or the casts throw
 * ClassCastException.
 */
package com.bellavia;

import java.io.IOException;

public final class BinaryImageEncoder implements Encoder2 {
    public static final BinaryImageEncoder INSTANCE = new BinaryImageEncoder();
    public static final FieldDescriptor BASE_ADDRESS = FieldDescriptor.ofName("baseAddress");
    public static final FieldDescriptor SIZE = FieldDescriptor.ofName("size");
    public static final FieldDescriptor NAME = FieldDescriptor.ofName("name");
    public static final FieldDescriptor UUID = FieldDescriptor.ofName("uuid");

    @Override
    public final void encode(Object encodableObject, Object contextObject) throws IOException {
        EncodableImage binaryImage = (EncodableImage) encodableObject;
        EncoderContext context = (EncoderContext) contextObject;
        context.addLong(BASE_ADDRESS, binaryImage.baseAddress);
        context.addLong(SIZE, binaryImage.size);
        context.addObject(NAME, binaryImage.name);
        String uuid = binaryImage.uuid;
        // A null uuid is written as null; otherwise its UTF-8 bytes are written in place of the
        // string.
        context.addObject(UUID, uuid != null ? uuid.getBytes(CharsetConstants.UTF8) : null);
    }
}
