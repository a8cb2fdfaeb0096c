/*
 * Serializes boolean[] values as JSON arrays of booleans and describes them to format visitors and
 * JSON schema as arrays of boolean items. serialize writes a bare boolean instead of an array for
 * a one-element array when unwrapping is enabled, and _withResolved creates copies that carry the
 * resolved property and unwrap setting.
 */
package com.bellavia;

import java.lang.reflect.Type;

public final class BooleanArraySerializer extends ArraySerializerBase {
    static {
        JavaTypeFactory.DEFAULT.getClass();
        JavaTypeFactory.simpleType(Boolean.class);
    }

    public BooleanArraySerializer(Class cls) {
        super(cls);
    }

    @Override
    public final void acceptJsonFormatVisitor(JsonFormatVisitorWrapper visitor, JavaType typeHint) {
        try {
            this.visitArrayFormat(visitor, typeHint, JsonFormatTypes.BOOLEAN);
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only satisfies the compiler,
            // and the original throwable propagates unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean isEmpty(SerializerProvider4 provider, Object value) {
        // Only a zero-length array counts as empty; a value of any other type fails the cast with
        // ClassCastException.
        return ((boolean[]) value).length == 0;
    }

    @Override
    public final void serializeContents(Object value, JsonGenerator generator, SerializerProvider4 provider) {
        for (boolean element : (boolean[]) value) {
            generator.writeBoolean(element);
        }
    }

    @Override
    public final void serialize(Object value, JsonGenerator generator, SerializerProvider4 provider) {
        boolean[] array = (boolean[]) value;
        // With unwrapping on, {true} is written as true rather than [true]; arrays of any other
        // length always keep their brackets.
        if (array.length == 1 && this._shouldUnwrapSingle(provider)) {
            for (boolean element : array) {
                generator.writeBoolean(element);
            }
            return;
        }
        generator.writeStartArray(array);
        for (boolean element : array) {
            generator.writeBoolean(element);
        }
        generator.writeEndArray();
    }

    @Override
    public final ResolvedSerializer _withResolved(TypeDescriptor property, Boolean unwrapSingle) {
        return new BooleanArraySerializer(this, property, unwrapSingle);
    }

    @Override
    public final ChainedNode getSchema(SerializerProvider4 provider, Type typeHint) {
        ObjectSchemaNode schemaNode = this.createSchemaNode("array", true);
        schemaNode.put("items", this.createSchemaNode("boolean"));
        return schemaNode;
    }

    public BooleanArraySerializer(ArraySerializerBase source, TypeDescriptor property, Boolean unwrapSingle) {
        super(source, property, unwrapSingle);
    }

    @Override
    public final TypeAwareSerializer _withValueTypeSerializer(TypeSerializer typeSerializer) {
        // Ignores the type serializer and returns this same instance.
        return this;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so no conversion happens at runtime.
        throw (T) thrown;
    }
}
