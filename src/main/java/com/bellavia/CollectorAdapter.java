/*
 * Adapts a Function1 into a FlowCollector for numeric values. Each emitted value is read as an int
 * and passed to the function, boxed as an Integer for kinds 0 to 3 and wrapped in an IntValue for
 * any other kind.
 */
package com.bellavia;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class CollectorAdapter implements FlowCollector {
    public final int kind;
    public final Function1 action;

    public CollectorAdapter(int kind, Function1 function1) {
        this.kind = kind;
        this.action = function1;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A value that is not a Number throws ClassCastException here, and longs or doubles are
        // narrowed by intValue.
        int iIntValue = ((Number) obj).intValue();
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
                {
                    Integer numValueOf = Integer.valueOf(iIntValue);
                    action.invoke(numValueOf);
                    // The emit returns Unit directly without suspending.
                    return Unit.INSTANCE;
                }
            default:
                {
                    IntValue value = new IntValue(iIntValue);
                    action.invoke(value);
                    return Unit.INSTANCE;
                }
        }
    }
}
