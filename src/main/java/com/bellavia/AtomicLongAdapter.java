/*
 * Builds an AtomicLong from the current input. An integer token is read directly, and anything
 * else goes through parseLongValue, whose null result becomes null rather than an AtomicLong. The
 * empty value is a fresh AtomicLong holding 0, and the scalar kind is reported as Integer.
 */
package com.bellavia;

import java.util.concurrent.atomic.AtomicLong;

public final class AtomicLongAdapter extends ConstantNode {
    public AtomicLongAdapter(Class cls) {
        super(cls);
    }

    @Override
    public final Object deserialize(EvalContext evalContext, Evaluator evaluator) {
        if (evalContext.isIntToken()) {
            return new AtomicLong(evalContext.getLongValue());
        }
        Long l = parseLongValue(evalContext, evaluator, AtomicLong.class);
        if (l == null) {
            return null;
        }
        return new AtomicLong(l.longValue());
    }

    @Override
    public final Object getEmptyValue(Evaluator evaluator) {
        return new AtomicLong();
    }

    @Override
    public final ScalarKind getScalarKind() {
        return ScalarKind.Integer;
    }
}
