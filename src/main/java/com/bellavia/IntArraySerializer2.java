/*
 * Jackson serializer for int arrays. It writes each element as a JSON number, either inside an
 * array or, for a single element with unwrapping enabled, as a bare number. It describes the type
 * as an array of integers for schemas and format visitors.
 */
package com.bellavia;

import java.lang.reflect.Type;

public final class IntArraySerializer2 extends ArraySerializerBase {
    public IntArraySerializer2(Class type) {
        super(type);
    }

    @Override
    public final ContainerSerializer withValueTypeSerializer(TypeSerializer typeSerializer) {
        return this;
    }

    @Override
    public final void serialize(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) {
        int[] value = (int[]) obj;
        int length = value.length;
        int i = 0;
        // For example, [7] with unwrapping enabled writes just 7, while [7, 8] or an empty array
        // always takes the bracketed path below.
        if (length == 1 && shouldUnwrapSingle(serializerProvider)) {
            int length2 = value.length;
            for (; i < length2; i++) {
                jsonGenerator.writeNumber(value[i]);
            }
            return;
        }
        int length2 = value.length;
        jsonGenerator.getClass();
        JsonGenerator.b(value.length, length2);
        jsonGenerator.F0(value);
        for (; i < length2; i++) {
            jsonGenerator.writeNumber(value[i]);
        }
        jsonGenerator.K();
    }

    @Override
    public final void serializeContents(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) {
        // Writes just the elements in order, without the calls that bracket them in serialize.
        int[] value = (int[]) obj;
        for (int i : value) {
            jsonGenerator.writeNumber(i);
        }
    }

    @Override
    public final JsonSerializer withResolved(BeanProperty beanProperty, Boolean bool) {
        return new IntArraySerializer2(this, beanProperty, bool);
    }

    public IntArraySerializer2(ArraySerializerBase arraySerializerBase, BeanProperty beanProperty, Boolean bool) {
        super(arraySerializerBase, beanProperty, bool);
    }

    @Override
    public final void acceptJsonFormatVisitor(JsonFormatVisitorWrapper visitor, JavaType typeHint) {
        try {
            visitArrayFormat(visitor, typeHint, JsonValueFormat.INTEGER);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final JsonSchema getSchema(SerializerProvider provider, Type typeHint) {
        ObjectNode createSchemaNode = createSchemaNode("array", true);
        createSchemaNode.set("items", createSchemaNode("integer"));
        return createSchemaNode;
    }

    @Override
    public final boolean isEmpty(SerializerProvider serializerProvider, Object obj) {
        return ((int[]) obj).length == 0;
    }

    static {
        // Runs once when the class loads; getClass on INT_SHAPE throws if that field is null,
        // before int.class is registered.
        PropertyNamingStrategy.INT_SHAPE.getClass();
        PropertyNamingStrategy.registerClass(int.class);
    }

    /**
     * Casting to the type parameter lets any Throwable, checked or not, escape undeclared; the
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
