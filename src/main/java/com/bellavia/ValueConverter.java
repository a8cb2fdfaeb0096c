/*
 * Abstract base for converters that decode strings into JavaType values and render values back as
 * strings. It holds a JavaType and a TypeFactory for subclasses to use.
 */
package com.bellavia;

public abstract class ValueConverter {
    public final JavaType serializer;
    public final TypeFactory config;

    public ValueConverter(JavaType serializer, TypeFactory config) {
        this.serializer = serializer;
        this.config = config;
    }

    public abstract String getTypeName();

    public abstract JavaType decode(Evaluator ctxt, String str) throws ValueConversionException;

    public abstract String toStringValue(Object obj);

    public abstract String convertTo(Class sourceClass, Object targetClass);
}
