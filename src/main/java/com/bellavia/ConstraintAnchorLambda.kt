package com.bellavia

import kotlin.jvm.internal.Ref

class ConstraintAnchorLambda(
    private val anchorRef: Ref.ObjectRef<*>
) : Function1<ld3, Unit> {
    /**
     * Anchors the element to the referenced constraint. The reference must hold an md3 by the time
     * this runs.
     */
    override fun invoke(scope: ld3) {
        sd3.a(
            scope.e,
            ( anchorRef.element as md3 ).f,
            12,
            4
        )
        sd3.b(
            scope.d,
            scope.c.c,
            0.0f,
            6
        )
    }
}
