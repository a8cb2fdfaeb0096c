/*
 * Deserializes long values, with one shared instance for primitive long and one for Long.
 */
package com.bellavia;

public final class LongValueDeserializer extends NumberDeserializerBase {
    public static final LongValueDeserializer PRIMITIVE;
    public static final LongValueDeserializer WRAPPER;

    static {
        Long l = 0L;
        // The primitive instance gets 0L where the wrapper instance gets null.
        PRIMITIVE = new LongValueDeserializer(Long.TYPE, l);
        WRAPPER = new LongValueDeserializer(Long.class, null);
    }

    @Override
    public final Object deserialize(EvalContext evalContext, Evaluator evaluator) {
        // Integer tokens take the fast path; any other token goes to the primitive or wrapper
        // parser chosen by the primitive flag.
        if (evalContext.isIntToken()) {
            return Long.valueOf(evalContext.getLongValue());
        }
        if (this.primitive) {
            return parsePrimitive(evalContext, evaluator);
        }
        return parseWrapper(evalContext, evaluator, Long.class);
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    public LongValueDeserializer(Class cls, Long l) {
        super(cls, ScalarKind.Integer, l, 0L);
    }
}
