/*
 * Sets the HAS_EPOP_DISPLAYED flag to true in the repository's storage and returns a success
 * wrapping Unit, ignoring the input and the continuation.
 */
package com.bellavia;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EpopDisplayedAction extends UseCase {
    public final EpopRepository binding;

    public EpopDisplayedAction(EpopRepository pairedBinding) {
        this.binding = pairedBinding;
    }

    @Override // com.bellavia.UseCase
    public final Object execute(Object obj, Continuation continuation) {
        this.binding.getStorage().putBoolean("HAS_EPOP_DISPLAYED", true);
        return new ApiSuccess(Unit.INSTANCE);
    }
}
