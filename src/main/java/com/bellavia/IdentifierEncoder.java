/*
 * Stateless encoder that writes a source's identifier string under the field name identifier.
 */
package com.bellavia;

import java.io.IOException;

public final class IdentifierEncoder implements Encoder2 {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldDescriptor IDENTIFIER_KEY = FieldDescriptor.ofName("identifier");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        IdentifierSource source = (IdentifierSource) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        // Casts to IdentifierSourceImpl, so any other IdentifierSource implementation fails with
        // ClassCastException.
        String identifier = ((IdentifierSourceImpl) source).identifier;
        encoderContext.add(IDENTIFIER_KEY, identifier);
    }
}
