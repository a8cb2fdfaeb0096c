/*
 * Writes long[] values as JSON numbers: as an array normally, or as one bare number when the array
 * holds a single element and the provider allows unwrapping. serializeContents writes only the
 * elements, so callers that use it supply the array markers themselves. isEmpty and getSchema
 * describe the same shape, with zero length counting as empty and the schema being an array of
 * numbers. withResolved produces a new serializer carrying the resolved settings rather than
 * changing this one.
 */
package com.bellavia;

import java.lang.reflect.Type;

public final class LongArraySerializer extends TypedJavaType {

    static {
        // Builds a type for long when the class loads and discards the result.
        PropertyNamingStrategy.constructType(long.class);
    }

    public LongArraySerializer(ArraySerializerBase base, TypeDescriptor typeDescriptor, Boolean bool) {
        super(base, typeDescriptor, bool);
    }

    public LongArraySerializer(Class cls) {
        super(cls);
    }

    @Override
    public final void acceptJsonFormatVisitor(JsonFormatVisitorWrapper visitorWrapper, JavaType javaType) {
        try {
            visitArrayFormat(visitorWrapper, javaType, JsonFormatTypes.NUMBER);
        } catch (Throwable undeclared$) {
            // rethrow$ lets a checked throwable escape a method that declares none.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final JsonSerializer withResolved(TypeDescriptor typeDescriptor, Boolean bool) {
        return new LongArraySerializer(this, typeDescriptor, bool);
    }

    @Override
    public final void serializeContents(Object obj, JsonGenerator jsonGenerator, SerializerProvider4 serializerProvider4) {
        for (long j : (long[]) obj) {
            jsonGenerator.writeNumber(j);
        }
    }

    @Override
    public final ChainedNode getSchema(SerializerProvider4 serializerProvider4, Type type) {
        SchemaObjectNode createSchemaNode = createSchemaNode("array", true);
        createSchemaNode.put("items", createSchemaNode("number", true));
        return createSchemaNode;
    }

    @Override
    public final boolean isEmpty(SerializerProvider4 serializerProvider4, Object obj) {
        return ((long[]) obj).length == 0;
    }

    @Override
    public final void serialize(Object obj, JsonGenerator jsonGenerator, SerializerProvider4 serializerProvider4) {
        long[] values = (long[]) obj;
        int length = values.length;
        // A single element may be written without the surrounding array.
        if (length == 1 && shouldUnwrapSingle(serializerProvider4)) {
            for (long j : values) {
                jsonGenerator.writeNumber(j);
            }
            return;
        }
        int length2 = values.length;
        JsonGenerator.verifyArrayBounds(values.length, length2);
        // The array itself is handed over as the value being written.
        jsonGenerator.writeStartArray(values);
        for (long j2 : values) {
            jsonGenerator.writeNumber(j2);
        }
        jsonGenerator.writeEndArray();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the throwable propagates unchanged whatever its
        // type.
        throw (T) thrown;
    }
}
