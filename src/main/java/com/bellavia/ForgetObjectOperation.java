/*
 * A single shared change-list operation that, when executed, takes object argument 0 from its
 * argument container, casts it to a RecomposeScope and passes it to the remember manager's f
 * method.
 */
package com.bellavia;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationArgContainer;
import androidx.compose.runtime.changelist.OperationErrorContext;

public final class ForgetObjectOperation extends ChangeOperation {

    public static final ForgetObjectOperation INSTANCE = new ForgetObjectOperation(0, 1, 1);

    @Override // com.bellavia.ChangeOperation
    public final void execute(OperationArgContainer operationArgContainer, Applier applier, SlotWriter slotWriter, RememberManager rememberManager, OperationErrorContext operationErrorContext) {
        // The container must be a ChangeOperationContainer holding a RecomposeScope at index 0,
        // otherwise one of the casts throws ClassCastException.
        rememberManager.f((RecomposeScope) ((ChangeOperationContainer) operationArgContainer).getObject_31yXWZQ(0));
    }

    public ForgetObjectOperation(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
