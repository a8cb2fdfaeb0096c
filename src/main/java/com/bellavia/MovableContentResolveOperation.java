/*
 * Compose change-list operation that reads four objects from its argument container, asks the
 * state target to look up state for the scope, then passes a fixed message to ComposerKt.b and
 * throws KotlinNothingValueException, so execute never returns normally.
 */
package com.bellavia;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationArgContainer;
import androidx.compose.runtime.changelist.OperationErrorContext;

import kotlin.KotlinNothingValueException;

/**
 * Change operation that looks up the state for movable content and then reports
 * that it could not be resolved.
 */
public final class MovableContentResolveOperation extends ChangeOperation {
    /**
     * Shared instance built with 0, 4 and 1, passed unchanged to the ChangeOperation constructor.
     */
    public static final MovableContentResolveOperation instance = new MovableContentResolveOperation(0, 4, 1);

    @Override
    public void execute(OperationArgContainer container, Applier applier, SlotWriter slots,
                        RememberManager rememberManager, OperationErrorContext errorContext) {
        // The cast requires the container to be a ChangeOperationContainer; any other type makes
        // execute throw ClassCastException before anything is read.
        ChangeOperationContainer c = (ChangeOperationContainer) container;
        ScopeRef scope = (ScopeRef) c.getObject_31yXWZQ(2);
        ScopeRef key = (ScopeRef) c.getObject_31yXWZQ(3);
        StateTarget record = (StateTarget) c.getObject_31yXWZQ(1);
        ContentRef memo = (ContentRef) c.getObject_31yXWZQ(0);

        record.lookupState(scope);
        ComposerKt.b("Could not resolve state for movable content");
        // Thrown after the message call so the method has no normal exit even if ComposerKt.b
        // returns.
        throw new KotlinNothingValueException();
    }

    public MovableContentResolveOperation(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
