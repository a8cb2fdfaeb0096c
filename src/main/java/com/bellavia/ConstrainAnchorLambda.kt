/*
 * Applies one of two constraint setups to a Compose ConstraintLayout item, chosen by variant. Both
 * place the item's top below first and link its start and end to the parent.
 */
package com.bellavia

import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstrainScope as ConstraintScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference as ConstrainedReference
import kotlin.Function1

class ConstrainAnchorLambda(
    val first: ConstrainedReference,
    val second: ConstrainedReference,
    val variant: Int
) : Function1<ConstraintScope, Unit> {
    override fun invoke(scope: ConstraintScope) {
        when(variant) {
            // Variant 0 links the item's bottom to the top of second and sets a spread horizontal
            // chain with bias 0f.
            0 -> {
                scope.top.linkTo(first.bottom)
                scope.bottom.linkTo(second.top)
                val parent = scope.parent
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
                scope.horizontalChainStyle = ChainStyle("spread")
                scope.horizontalBias = 0f
            }
            else -> {
                scope.top.linkTo(first.bottom)
                scope.bottom.linkTo(second.bottom)
                val parent = scope.parent
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
            }
        }
    }
}
