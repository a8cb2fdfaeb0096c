/*
 * Constraint block that puts the start of a composable 12 dp after the end of the reference in
 * targetRef and pins its top to the parent's top; targetRef.element is read only when the block
 * runs, so it must be set by then.
 */
package com.bellavia

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

final class ConstrainAsBlock(val targetRef: Ref.ObjectRef<ConstrainedLayoutReference>) :
    (ConstrainScope) -> Unit {

    override fun invoke(it: ConstrainScope) {
        val start = it.start
        val end = targetRef.element.end
        start.linkTo(end, Dp(12.0f))
        it.top.linkTo(it.parent.top)
    }
}
