/*
 * Serializer for Float values: the shared INSTANCE is set up for Float.class with the FLOAT
 * numeric type and the schema type "number", and serialize writes the value as a JSON number.
 */
package com.bellavia;

public final class FloatSerializer2
        extends NumericSerializer {
    
    public static final FloatSerializer2 INSTANCE = new FloatSerializer2(Float.class, NumericType.FLOAT, "number");

    public FloatSerializer2(final Class clazz, final NumericType numericType, final String schemaType) {
        super(clazz, numericType, schemaType);
    }

    @Override
    public final void serialize(final Object value, final JsonGenerator jsonGenerator, final SerializerProvider4 serializerProvider4) {
        // The cast throws ClassCastException if value is not a Float.
        jsonGenerator.writeNumber((Float)value);
    }
}
