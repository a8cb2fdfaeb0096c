/*
 * Change-list operation that, when executed, casts its argument container and removes nodes from
 * the Compose applier. Int argument 0 is the start index and int argument 1 the count.
 */
package com.bellavia;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationArgContainer;
import androidx.compose.runtime.changelist.OperationErrorContext;

public final class MoveNodeOperation extends ChangeOperation {
    /**
     * The shared instance declares two int arguments and no object arguments, matching the two
     * getInt reads in execute.
     */
    public static final MoveNodeOperation INSTANCE = new MoveNodeOperation(2, 0, 2);

    public MoveNodeOperation(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }

    @Override
    public final void execute(OperationArgContainer operationArgContainer, Applier applier, SlotWriter slotWriter, RememberManager rememberManager, OperationErrorContext operationErrorContext) {
        ChangeOperationContainer changeOperationContainer = (ChangeOperationContainer) operationArgContainer;
        applier.remove(changeOperationContainer.getInt(0), changeOperationContainer.getInt(1));
    }
}
