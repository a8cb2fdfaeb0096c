/*
 * Change-list operation that, when executed, calls the Function1 held in object argument 0 with
 * the CompositionHandle held in object argument 1. The applier, slot writer, remember manager and
 * error context are not touched.
 */
package com.bellavia;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationArgContainer;
import androidx.compose.runtime.changelist.OperationErrorContext;

import kotlin.jvm.functions.Function1;

public final class InvokeFunctionOperation extends ChangeOperation {
    /**
     * Single shared instance whose constructor arguments go to ChangeOperation unchanged.
     */
    public static final InvokeFunctionOperation INSTANCE = new InvokeFunctionOperation(0, 2, 1);

    @Override
    public final void execute(OperationArgContainer operationArgContainer, Applier applier, SlotWriter slotWriter, RememberManager rememberManager, OperationErrorContext operationErrorContext) {
        // A container that is not a ChangeOperationContainer, or argument types that do not match,
        // fail with ClassCastException.
        ChangeOperationContainer changeOperationContainer = (ChangeOperationContainer) operationArgContainer;
        ((Function1) changeOperationContainer.getObject_31yXWZQ(0)).invoke((CompositionHandle) changeOperationContainer.getObject_31yXWZQ(1));
    }

    public InvokeFunctionOperation(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
