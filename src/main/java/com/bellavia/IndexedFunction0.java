/*
 * Function0 wrapper that runs the wrapped function and uses a fixed index to choose the return
 * value. For every index except 15, including values outside 0 to 16, it discards the function's
 * result and returns Unit. For index 15 it reads the result as a Number and returns it as a Float
 * clamped to the range 0 to 1.
 */
package com.bellavia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedFunction0 implements Function0 {
    /**
     * Chooses the invoke branch; it is set once and never changes.
     */
    public final int index;

    public final Function0 function;

    public IndexedFunction0(int index, Function0 function) {
        this.index = index;

        this.function = function;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                function.invoke();
                return Unit.INSTANCE;
            case 1:
                function.invoke();
                return Unit.INSTANCE;
            case 2:
                function.invoke();
                return Unit.INSTANCE;
            case 3:
                function.invoke();
                return Unit.INSTANCE;
            case 4:
                function.invoke();
                return Unit.INSTANCE;
            case 5:
                function.invoke();
                return Unit.INSTANCE;
            case 6:
                function.invoke();
                return Unit.INSTANCE;
            case 7:
                function.invoke();
                return Unit.INSTANCE;
            case 8:
                function.invoke();
                return Unit.INSTANCE;
            case 9:
                function.invoke();
                return Unit.INSTANCE;
            case 10:
                function.invoke();
                return Unit.INSTANCE;
            case 11:
                function.invoke();
                return Unit.INSTANCE;
            case 12:
                function.invoke();
                return Unit.INSTANCE;
            case 13:
                function.invoke();
                return Unit.INSTANCE;
            case 14:
                function.invoke();
                return Unit.INSTANCE;
            case 15:
                // Index 15 needs the wrapped function to return a Number; any other type fails
                // this cast with a ClassCastException.
                float fraction = ((Number) function.invoke()).floatValue();
                if (fraction < 0.0F) {
                    fraction = 0.0F;
                }
                // Clamping examples: -0.3 becomes 0.0, 0.4 stays 0.4, and 1.7 becomes 1.0.
                return Float.valueOf(fraction > 1.0F ? 1.0F : fraction);
            case 16:
                function.invoke();
                return Unit.INSTANCE;
            // Negative indexes and indexes above 16 behave like the Unit-returning cases.
            default:
                function.invoke();
                return Unit.INSTANCE;
        }
    }
}
