/*
 * A change-list operation whose execute makes one call on the SlotWriter and ignores its other
 * arguments. instance is a shared copy built with zero int and zero object arguments.
 */
package com.bellavia;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationArgContainer;
import androidx.compose.runtime.changelist.OperationErrorContext;

public final class FinishWriteOperation extends ChangeOperation {
    public static final FinishWriteOperation instance = new FinishWriteOperation(0, 0, 3);

    @Override
    public final void execute(OperationArgContainer opArgs, Applier applier, SlotWriter slots, RememberManager rememberManager, OperationErrorContext errorContext) {
        slots.l();
    }

    public FinishWriteOperation(int ints, int objects, int defaultsMask) {
        super(ints, objects, defaultsMask);
    }
}
