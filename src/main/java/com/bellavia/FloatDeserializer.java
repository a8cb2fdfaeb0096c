/*
 * Reads a JSON value as a float or a Float. A float token is read directly. The primitive variant
 * hands every other token to parseFloatPrimitive. The wrapper variant switches on the token id,
 * accepts integers, strings, nulls and arrays, and reports anything else through the context.
 */
package com.bellavia;

public final class FloatDeserializer extends NumberDeserializerBase {

    public static final FloatDeserializer FLOAT_PRIMITIVE;
    public static final FloatDeserializer FLOAT_WRAPPER;

    static {
        // The two shared instances differ only in the class and in 0.0F versus null.
        FloatDeserializer floatDeserializer = new FloatDeserializer(float.class, 0.0F);
        FLOAT_PRIMITIVE = floatDeserializer;
        FloatDeserializer floatDeserializer2 = new FloatDeserializer(Float.class, null);
        FLOAT_WRAPPER = floatDeserializer2;
    }

    public FloatDeserializer(Class<Float> cls, Float f) {
        super(cls, SourceLocation.Float, f, 0.0F);
    }

    @Override
    public final Object deserialize(JsonParser jsonParser, DeserializationContext2 deserializationContext2) {
        // This check comes first, so a float token never reaches the primitive or string paths.
        if (jsonParser.hasToken(JsonToken2.VALUE_NUMBER_FLOAT)) {
            return Float.valueOf(jsonParser.getFloatValue());
        } else if (primitive) {
            return parseFloatPrimitive(jsonParser, deserializationContext2);
        } else {
            Class<Float> cls = this.valueClass;
            // Cases by behaviour: 1 is reported as an unexpected object, 3 is unwrapped from an
            // array, 6 is parsed as text, 7 and 8 are read as numbers, and 11 gives the null
            // value.
            switch (jsonParser.currentTokenId()) {
                case 1:
                    deserializationContext2.reportUnexpectedObject(cls, jsonParser);
                    throw null;
                case 3:
                    return (Float) deserializeFromArray(jsonParser, deserializationContext2);
                case 6:
                    String text = jsonParser.getText();
                    // Special float text is tried before any coercion rule or trimming.
                    Float special = BaseContextualDeserializer.parseSpecialFloat(text);
                    if (special != null) {
                        return special;
                    }
                    // Coercion settings can turn the string into the null value or emptyValue
                    // instead of parsing it.
                    CoercionMode coercion = checkFromStringCoercion(deserializationContext2, text);
                    if (coercion == CoercionMode.AsNull) {
                        return (Float) getNullValue(deserializationContext2);
                    }
                    if (coercion == CoercionMode.AsEmpty) {
                        return (Float) this.emptyValue;
                    }
                    // Whitespace is stripped before the null-text check and parsing, so " 1.5 "
                    // parses as 1.5.
                    String trim = text.trim();
                    if (checkTextualNull(deserializationContext2, trim)) {
                        return (Float) getNullValue(deserializationContext2);
                    }
                    try {
                        return Float.parseFloat(trim);
                    } catch (IllegalArgumentException unused) {
                        deserializationContext2.reportInvalidString(cls, trim, "not a valid `Float` value");
                        throw null;
                    }
                case 7:
                case 8:
                    return Float.valueOf(jsonParser.getFloatValue());
                case 11:
                    return (Float) getNullValue(deserializationContext2);
                default:
                    deserializationContext2.reportUnexpectedToken(getValueType(deserializationContext2), jsonParser);
                    throw null;
            }
        }
    }
}
