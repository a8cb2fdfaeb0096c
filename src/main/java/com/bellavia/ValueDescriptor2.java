package com.bellavia;

public final class ValueDescriptor2 {
    public final ValueType descriptor;
    public final Object value;

    /**
     * The schema is kept as the untyped value and paired with its value type.
     */
    public ValueDescriptor2(Schema schema, ValueType valueType) {
        this.value = schema;
        this.descriptor = valueType;
    }
}
