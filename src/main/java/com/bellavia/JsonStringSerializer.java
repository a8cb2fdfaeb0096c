/*
 * Base serializer that writes a value as a JSON string produced by the subclass's `toStringValue`.
 * `variant` is 1 from the one-argument constructor and 2 from the two-argument one. Both variants
 * report a string schema, describe the value to visitors as a string format and wrap typed output
 * around a `VALUE_STRING` token. Only variant 2 treats a value with an empty string form as empty.
 */
package com.bellavia;

import java.io.IOException;
import java.lang.reflect.Type;

public abstract class JsonStringSerializer extends StdSerializer {
    /**
     * Fixed at construction and never changed, so every switch below picks its branch from the
     * constructor that was used.
     */
    public final int variant;

    public JsonStringSerializer(Class cls) {
        super(cls);
        this.variant = 1;
    }

    /**
     * Describes the value to schema visitors as a string format.
     */
    public void acceptJsonFormatVisitor(JsonFormatVisitorWrapper jsonFormatVisitorWrapper, JavaType javaType) {
        try {
            switch (this.variant) {
                case 1:
                    visitStringFormat(jsonFormatVisitorWrapper, javaType);
                    return;
                case 2:
                    visitStringFormat(jsonFormatVisitorWrapper, javaType);
                    return;
                default:
                    super.acceptJsonFormatVisitor(jsonFormatVisitorWrapper, javaType);
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows any `Throwable` unchanged through `sneakyThrow`, so checked exceptions
            // escape without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Supplies the text written for a value; `serialize` always uses it, and `isEmpty` uses it for
     * variant 2.
     */
    public abstract String toStringValue(Object obj);

    public ChainedNode getSchema(SerializerProvider4 serializerProvider4, Type type) throws JsonMappingException {
        switch (this.variant) {
            case 1:
                // The boolean passed with "string" is the same for both variants.
                return createSchemaNode("string", true);
            case 2:
                return createSchemaNode("string", true);
            default:
                return super.getSchema(serializerProvider4, type);
        }
    }

    /**
     * With variant 2, a value whose string form is "" counts as empty; variant 1 defers to the
     * superclass.
     */
    public boolean isEmpty(SerializerProvider4 serializerProvider4, Object obj) {
        switch (this.variant) {
            case 2:
                return toStringValue(obj).isEmpty();
            default:
                return super.isEmpty(serializerProvider4, obj);
        }
    }

    /**
     * Writes exactly one JSON string token and nothing else.
     */
    public void serialize(Object obj, JsonGenerator jsonGenerator, SerializerProvider4 serializerProvider4) {
        jsonGenerator.writeString(toStringValue(obj));
    }

    /**
     * Brackets the string with the type serializer's prefix and suffix. The prefix state returned
     * by `writeTypePrefix` must be passed to `writeTypeSuffix` so the wrapper closes correctly.
     */
    public void serializeWithType(Object obj, JsonGenerator jsonGenerator, SerializerProvider4 serializerProvider4, TypeSerializer typeSerializer) throws IOException {
        switch (this.variant) {
            case 1:
                TypeIdState writeTypePrefix2 = typeSerializer.writeTypePrefix(jsonGenerator, typeSerializer.createTypeId(JsonToken2.VALUE_STRING, obj));
                serialize(obj, jsonGenerator, serializerProvider4);
                typeSerializer.writeTypeSuffix(jsonGenerator, writeTypePrefix2);
                return;
            case 2:
                writeTypePrefix2 = typeSerializer.writeTypePrefix(jsonGenerator, typeSerializer.createTypeId(JsonToken2.VALUE_STRING, obj));
                serialize(obj, jsonGenerator, serializerProvider4);
                typeSerializer.writeTypeSuffix(jsonGenerator, writeTypePrefix2);
                return;
            default:
                super.serializeWithType(obj, jsonGenerator, serializerProvider4, typeSerializer);
                return;
        }
    }

    /**
     * Forwards the int to the superclass constructor and selects variant 2.
     */
    public JsonStringSerializer(Class cls, int i) {
        super(cls, i);
        this.variant = 2;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
