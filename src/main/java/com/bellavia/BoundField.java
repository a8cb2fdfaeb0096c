/*
 * Holds what Gson needs to write one reflected property of an object to JSON: the Field, an
 * optional no-argument accessor Method, the JSON name and the adapters. writeField reads the value
 * through the accessor when one is set and from the field otherwise, then writes the name and
 * hands the value to writeAdapter. This class only stores readAdapter, deserialized and primitive.
 */
package com.bellavia;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class BoundField {
    public final boolean deserialized;
    public final TypeAdapter readAdapter;
    public final Field field;
    public final String fieldName;
    public final String name;
    public final Method accessor;
    public final boolean primitive;
    public final boolean serialized;
    public final TypeAdapter writeAdapter;

    public BoundField(String name, Field field, boolean serialized, Method accessor, TypeAdapter writeAdapter, TypeAdapter readAdapter, boolean deserialized, boolean primitive) {
        this.serialized = serialized;
        this.accessor = accessor;
        this.writeAdapter = writeAdapter;
        this.readAdapter = readAdapter;
        this.deserialized = deserialized;
        this.primitive = primitive;
        this.name = name;
        this.field = field;
        // fieldName is the Java field's own name, which is separate from name, the key written to
        // JSON.
        this.fieldName = field.getName();
    }

    public final void writeField(JsonWriter jsonWriter, Object source) throws IOException, IllegalAccessException {
        Field field = this.field;
        Method method = this.accessor;
        // The access check runs only when serialized is true. It checks the method when one is
        // present, because the method is what gets read.
        if (this.serialized) {
            if (method == null) {
                ReflectiveTypeAdapterFactory.checkAccessible(source, field);
            } else {
                ReflectiveTypeAdapterFactory.checkAccessible(source, method);
            }
        }
        Object value = null;
        if (method != null) {
            try {
                value = method.invoke(source, null);
            } catch (InvocationTargetException e) {
                // An exception thrown inside the accessor arrives wrapped in
                // InvocationTargetException, and its cause is passed on inside ConfigException2.
                throw new ConfigException2("Accessor " + ReflectionFormatter.describe(method, false) + " threw exception", e.getCause());
            }
        } else {
            value = field.get(source);
        }
        // A field that refers to its own owner is skipped.
        if (value == source) {
            return;
        }
        // The name is written only after the value is known, so a skipped self-reference never
        // leaves a name without a value.
        jsonWriter.name(this.name);
        this.writeAdapter.write(jsonWriter, value);
    }
}
