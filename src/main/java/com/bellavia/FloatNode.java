/*
 * Holds a single float as a number node that writes itself through the JsonGenerator and reports a
 * float token.
 */
package com.bellavia;

public final class FloatNode extends NumberNode
{
    public final float _value;

    public FloatNode(float v) { _value = v; }
    
    @Override
    public final void serialize(JsonGenerator g, SerializerProvider4 provider) {
        g.writeNumber(_value);
    }
    
    @Override
    public final boolean equals(Object o)
    {
        if (o == this) return true;
        if (o == null) return false;
        if (o instanceof FloatNode) {
            // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which matches
            // hashCode's use of the same bit pattern.
            return Float.compare(_value, ((FloatNode) o)._value) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() { return Float.floatToIntBits(_value); }

    @Override
    public final JsonToken2 getValueToken() {
        return JsonToken2.VALUE_NUMBER_FLOAT;
    }
}
