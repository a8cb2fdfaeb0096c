package com.bellavia

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// id picks which set of constraints is applied
class ConstraintBlock(val refs: ConstrainedLayoutReference, val id: Int) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // Every branch links scope's anchors either to refs or to scope.parent; anchors a branch
        // leaves out stay unconstrained. Ids above 18 all fall through to the last branch.
        when (id) {
            0 -> {
                scope.start.linkTo(refs.start)
                scope.top.linkTo(scope.parent.top)
                scope.bottom.linkTo(scope.parent.bottom)
            }

            1 -> {
                scope.start.linkTo(refs.start)
                scope.end.linkTo(refs.end)
                scope.bottom.linkTo(scope.parent.bottom)
            }

            2 -> {
                // A 31f margin after refs.end, with the top 26f below the parent top.
                scope.start.linkTo(refs.end, Dp(31.0f))
                scope.top.linkTo(scope.parent.top, Dp(26.0f))
            }

            3 -> {
                scope.start.linkTo(refs.start)
                scope.end.linkTo(refs.end)
                scope.top.linkTo(scope.parent.top, Dp(26.0f))
            }

            4 -> {
                scope.start.linkTo(refs.end, Dp(16.0f))
            }

            5 -> {
                scope.start.linkTo(refs.end, Dp(4.0f))
            }

            6 -> {
                scope.start.linkTo(refs.start)
                scope.end.linkTo(refs.end)
                // Both the top and bottom are tied, so the element is stretched between the bottom
                // of refs and the bottom of the parent.
                scope.top.linkTo(refs.bottom)
                scope.bottom.linkTo(scope.parent.bottom)
            }

            7 -> {
                scope.start.linkTo(refs.end, Dp(16.0f))
            }

            8 -> {
                // Ending 24f before refs.start puts the element on the leading side of refs, not
                // after it.
                scope.end.linkTo(refs.start, Dp(24.0f))
                scope.top.linkTo(scope.parent.top, Dp(20.0f))
                scope.bottom.linkTo(scope.parent.bottom, Dp(20.0f))
            }

            9 -> {
                scope.start.linkTo(refs.end, Dp(11.0f))
                scope.top.linkTo(scope.parent.top)
                scope.bottom.linkTo(scope.parent.bottom)
            }

            10 -> {
                scope.start.linkTo(refs.end, Dp(8.0f))
                scope.bottom.linkTo(scope.parent.bottom)
                scope.top.linkTo(scope.parent.top)
            }

            11 -> {
                scope.start.linkTo(refs.end, Dp(24.0f))
            }

            12 -> {
                scope.start.linkTo(refs.end, Dp(4.0f))
            }

            13 -> {
                scope.start.linkTo(refs.start)
                scope.end.linkTo(refs.end)
                scope.top.linkTo(refs.bottom)
                scope.bottom.linkTo(scope.parent.bottom)
            }

            14 -> {
                scope.start.linkTo(refs.end)
                scope.top.linkTo(scope.parent.top)
                scope.bottom.linkTo(scope.parent.bottom)
            }

            15 -> {
                // Same as case 14; either id gives the same layout.
                scope.start.linkTo(refs.end)
                scope.top.linkTo(scope.parent.top)
                scope.bottom.linkTo(scope.parent.bottom)
            }

            16 -> {
                scope.start.linkTo(scope.parent.start)
                scope.top.linkTo(scope.parent.top)
                // The bottom is tied to the top of refs, so the element sits above refs.
                scope.bottom.linkTo(refs.top)
            }

            17 -> {
                scope.start.linkTo(scope.parent.start)
                // The top is placed 4f below refs.bottom, so the element sits under refs.
                scope.top.linkTo(refs.bottom, Dp(4.0f))
                scope.bottom.linkTo(scope.parent.bottom)
            }

            18 -> {
                scope.start.linkTo(refs.end)
                scope.top.linkTo(refs.top)
                scope.end.linkTo(scope.parent.end)
            }

            else -> {
                // Starts 12f after refs.end, ends 16f before the parent end, and is aligned to
                // the top of refs.
                scope.start.linkTo(refs.end, Dp(12.0f))
                scope.end.linkTo(scope.parent.end, Dp(16.0f))
                scope.top.linkTo(refs.top)
            }
        }
    }
}
