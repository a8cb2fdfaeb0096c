/*
 * Holds one ChangeQueue and applies it by passing the applier, slot writer, remember manager and
 * error context straight to the queue's execute.
 */
package com.bellavia;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationErrorContext;

public final class ApplierChangeList extends ChangeListBase {
    public final ChangeQueue changeList = new ChangeQueue();

    public final void applyChanges(Applier applier, SlotWriter slots, RememberManager rememberManager, OperationErrorContext errorContext) {
        this.changeList.execute(applier, slots, rememberManager, errorContext);
    }
}
