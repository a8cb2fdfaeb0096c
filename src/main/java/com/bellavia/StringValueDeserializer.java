/*
 * Parses a string into valueType by feeding it, as a single string token, to the delegate
 * deserializer; null input yields null.
 */
package com.bellavia;

import java.io.Serializable;

public final class StringValueDeserializer extends StringDeserializerBase implements Serializable {
    public final Class valueType;
    public final ValueDeserializer delegateDeserializer;

    public StringValueDeserializer(Class cls, ValueDeserializer valueDeserializer) {
        super(0);
        this.valueType = cls;
        this.delegateDeserializer = valueDeserializer;
    }

    @Override
    public final Object deserializeFromString(DeserializationContext2 deserializationContext2, String str) {
        Class cls = this.valueType;
        if (str == null) {
            return null;
        }
        // The buffer holds only str, and nextToken moves the new parser onto that token before the
        // delegate reads it.
        TokenWriter buffer = deserializationContext2.createTokenBuffer(deserializationContext2.parser);
        buffer.writeString(str);
        try {
            TokenReader tokens = buffer.asParser(buffer.codec);
            tokens.nextToken();
            Object value = this.delegateDeserializer.deserialize(tokens, deserializationContext2);
            // A null result, or any exception from the delegate, is reported to handleInvalidValue
            // with the type and the raw string; the exception's message fills the %s.
            if (value == null) {
                deserializationContext2.handleInvalidValue(cls, str, "not a valid representation");
                throw null;
            }
            return value;
        } catch (Exception e) {
            deserializationContext2.handleInvalidValue(cls, str, "not a valid representation: %s", e.getMessage());
            throw null;
        }
    }
}
