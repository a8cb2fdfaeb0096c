package com.bellavia;

import kotlin.Unit;

public final class EpopDisplayedAction extends SuspendFunction2 {
    public final PairedBinding binding;

    public EpopDisplayedAction(PairedBinding pairedBinding) {
        this.binding = pairedBinding;
    }

    @Override // com.bellavia.SuspendFunction2
    public final Object invoke(Object obj, SuspendLambda3 continuation) {
        // Only records the flag, then always completes successfully with Unit. The argument is
        // ignored.
        this.binding.key.setFlag("HAS_EPOP_DISPLAYED");
        return new ApiSuccess(Unit.INSTANCE);
    }
}
