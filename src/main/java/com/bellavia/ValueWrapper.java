package com.bellavia;

public final class ValueWrapper extends ModifierNode implements ValueConverter2, ValueSource {
    public Object value;

    @Override // com.bellavia.ValueSource
    public final Object getValue() {
        return this.value;
    }

    @Override // com.bellavia.ValueConverter2
    public final Object convert(LayoutDensity density, Object obj) {
        return this;
    }
}
