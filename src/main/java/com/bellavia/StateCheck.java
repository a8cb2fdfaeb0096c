/*
 * Boolean check on a scroll offset, chosen by kind. Kind 0 is true while the offset is below the
 * viewport size; any other kind is true while the offset is above zero.
 */
package com.bellavia;

import kotlin.jvm.functions.Function0;

public final class StateCheck implements Function0 {
    public final int kind;
    public final ScrollOffsetState2 owner;
    public StateCheck(final ScrollOffsetState2 owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Example: offset 100 with viewport size 300 gives true.
                return this.owner.getOffset() < this.owner.viewportSize.getValue();
            default:
                return this.owner.getOffset() > 0.0f;
        }
    }
}
