/*
 * Change operation whose shared EMPTY instance is built with the arguments 0, 0 and 3. execute
 * wraps the remember manager and slot writer in an EffectManager constructed with 20. It then
 * passes that object to slotWriter.p together with the value of slotWriter.r(). The applier,
 * argument container and error context go unused.
 */
package com.bellavia;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationArgContainer;
import androidx.compose.runtime.changelist.OperationErrorContext;

public final class EmptyChangeList extends ChangeOperation {

    public static final EmptyChangeList EMPTY = new EmptyChangeList(0, 0, 3);


    public EmptyChangeList(int i, int i2, int i3) {
        super(i, i2, i3);
    }


    @Override
    public final void execute(OperationArgContainer operationArgContainer, Applier applier, SlotWriter slotWriter, RememberManager rememberManager, OperationErrorContext operationErrorContext) {
        EffectManager effectManager = new EffectManager(20, rememberManager, slotWriter);
        slotWriter.p(slotWriter.r(), effectManager);
    }
}
