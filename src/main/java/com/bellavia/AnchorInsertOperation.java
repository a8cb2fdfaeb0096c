/*
 * Takes one Anchor from object slot 0 of the operation's arguments and passes it through the slot
 * writer's e method and then its n method.
 */
package com.bellavia;

import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationArgContainer;
import androidx.compose.runtime.changelist.OperationErrorContext;

public final class AnchorInsertOperation extends ChangeListOperation {
    /**
     * Shared instance with no int arguments and one object argument, which matches execute reading
     * only object 0.
     */
    public static final AnchorInsertOperation INSTANCE = new AnchorInsertOperation(0, 1, 1);

    public AnchorInsertOperation(int intCount, int objectCount, int flags) {
        super(intCount, objectCount, flags);
    }

    @Override
    public final void execute(OperationArgContainer args, Applier apply, SlotWriter slots, RememberManager rememberManager, OperationErrorContext errorContext) {
        Anchor anchor = (Anchor) ((ChangeOperationContainer) args).getObject_31yXWZQ(0);
        slots.n(slots.e(anchor));
    }
}
