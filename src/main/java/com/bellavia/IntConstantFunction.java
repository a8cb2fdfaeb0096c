package com.bellavia;

public final class IntConstantFunction implements ValueMapper {
    public final int value;

    public IntConstantFunction(int i) {
        this.value = i;
    }

    @Override
    public final Object apply(Object obj) {
        // The input is ignored, but a non-Integer argument throws ClassCastException; null passes.
        Integer num = (Integer) obj;
        return Integer.valueOf(this.value);
    }
}
