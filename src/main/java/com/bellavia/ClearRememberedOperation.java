/*
 * A change operation with no int or object arguments and id 3, exposed as one shared instance;
 * execute hands the slot writer a SwitchLambda of kind 9 that holds the remember manager, then
 * makes one further call on the writer.
 */
package com.bellavia;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationArgContainer;
import androidx.compose.runtime.changelist.OperationErrorContext;

/**
 * Operation without arguments that walks the writer's current group with a callback bound to the
 * remember manager.
 */
public final class ClearRememberedOperation extends ChangeOperation {
    public static final ClearRememberedOperation INSTANCE = new ClearRememberedOperation(0, 0, 3);

    @Override
    public final void execute(OperationArgContainer container, Applier applier, SlotWriter writer,
            RememberManager manager, OperationErrorContext context) {
        // A new lambda is built on each execution, so it always holds the manager passed to that
        // call.
        writer.p(writer.r(), new SwitchLambda(manager, 9));
        writer.M();
    }

    public ClearRememberedOperation(int intArgCount, int objectArgCount, int id) {
        super(intArgCount, objectArgCount, id);
    }
}
