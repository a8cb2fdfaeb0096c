package com.bellavia

import androidx.constraintlayout.compose.ConstrainScope as ConstraintScope
import kotlin.jvm.internal.Ref

/**
 * Anchors the end of the constrained item to the referenced item's last flow.
 */
class ConstrainAsLambda(val ref: Ref.ObjectRef<ConstrainedReference>) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        // The unconditional cast throws ClassCastException for anything that is not a
        // ConstraintScope.
        ConstraintAnchor.anchorTo((it as ConstraintScope).end, ref.element.lastFlow, 24, 4)
    }
}
