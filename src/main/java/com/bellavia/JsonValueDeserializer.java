/*
 * Abstract deserializer base that declares four read methods over an EvalContext and Evaluator, a
 * method that returns a deserializer for a ValueResolver, and a null accessor. It also has a
 * static reader for a single scalar token.
 */
package com.bellavia;

public abstract class JsonValueDeserializer {
    public JsonValueDeserializer() {}

    public abstract Object deserialize(EvalContext parser, Evaluator ctx);

    public abstract Object deserializeWithType(EvalContext parser, Evaluator ctx);

    public abstract Object deserializeAsMap(EvalContext parser, Evaluator ctx);

    public abstract Object deserializeAsArray(EvalContext parser, Evaluator ctx);

    public abstract JsonValueDeserializer withResolver(ValueResolver resolver);

    public abstract NullAccessor getNullAccessor();

    // Reads the current scalar token if it fits the requested type, else returns null.
    public static Object deserializeScalar(TypeInfo type, EvalContext parser) {
        Class rawType = type.rawType;
        TokenType token = parser.currentToken();
        // A null current token gives null, and so does any ordinal outside 7 to 11.
        if (token != null) {
            switch (token.ordinal()) {
                case 7:
                    // isAssignableFrom passes when rawType is the value's class or a supertype of
                    // it, so a request for Object takes any of these scalars. Example: rawType
                    // Object at ordinal 8 returns the boxed getIntValue result.
                    if (rawType.isAssignableFrom(String.class)) {
                        return parser.getText();
                    }
                    break;
                case 8:
                    if (rawType.isAssignableFrom(Integer.class)) {
                        return parser.getIntValue();
                    }
                    break;
                case 9:
                    if (rawType.isAssignableFrom(Double.class)) {
                        return parser.getDoubleValue();
                    }
                    break;
                case 10:
                    // Ordinals 10 and 11 return constants without asking the parser for a value.
                    if (rawType.isAssignableFrom(Boolean.class)) {
                        return Boolean.TRUE;
                    }
                    break;
                case 11:
                    if (rawType.isAssignableFrom(Boolean.class)) {
                        return Boolean.FALSE;
                    }
                    break;
                default:
                    break;
            }
        }
        return null;
    }

    public JsonValueDeserializer(int i) {}
}
