package com.bellavia

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// id picks which set of constraints is applied
class ConstraintBlock(val refs: ConstrainedLayoutReference, val id: Int) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        // Every branch links p1's anchors either to refs or to p1.parent; anchors a branch
        // leaves out stay unconstrained. Ids above 18 all fall through to the last branch.
        when (id) {
            0 -> {
                p1.start.linkTo(refs.start)
                p1.top.linkTo(p1.parent.top)
                p1.bottom.linkTo(p1.parent.bottom)
            }

            1 -> {
                p1.start.linkTo(refs.start)
                p1.end.linkTo(refs.end)
                p1.bottom.linkTo(p1.parent.bottom)
            }

            2 -> {
                // A 31f margin after refs.end, with the top 26f below the parent top.
                p1.start.linkTo(refs.end, Dp(31.0f))
                p1.top.linkTo(p1.parent.top, Dp(26.0f))
            }

            3 -> {
                p1.start.linkTo(refs.start)
                p1.end.linkTo(refs.end)
                p1.top.linkTo(p1.parent.top, Dp(26.0f))
            }

            4 -> {
                p1.start.linkTo(refs.end, Dp(16.0f))
            }

            5 -> {
                p1.start.linkTo(refs.end, Dp(4.0f))
            }

            6 -> {
                p1.start.linkTo(refs.start)
                p1.end.linkTo(refs.end)
                // Both the top and bottom are tied, so the element is stretched between the bottom
                // of refs and the bottom of the parent.
                p1.top.linkTo(refs.bottom)
                p1.bottom.linkTo(p1.parent.bottom)
            }

            7 -> {
                p1.start.linkTo(refs.end, Dp(16.0f))
            }

            8 -> {
                // Ending 24f before refs.start puts the element on the leading side of refs, not
                // after it.
                p1.end.linkTo(refs.start, Dp(24.0f))
                p1.top.linkTo(p1.parent.top, Dp(20.0f))
                p1.bottom.linkTo(p1.parent.bottom, Dp(20.0f))
            }

            9 -> {
                p1.start.linkTo(refs.end, Dp(11.0f))
                p1.top.linkTo(p1.parent.top)
                p1.bottom.linkTo(p1.parent.bottom)
            }

            10 -> {
                p1.start.linkTo(refs.end, Dp(8.0f))
                p1.bottom.linkTo(p1.parent.bottom)
                p1.top.linkTo(p1.parent.top)
            }

            11 -> {
                p1.start.linkTo(refs.end, Dp(24.0f))
            }

            12 -> {
                p1.start.linkTo(refs.end, Dp(4.0f))
            }

            13 -> {
                p1.start.linkTo(refs.start)
                p1.end.linkTo(refs.end)
                p1.top.linkTo(refs.bottom)
                p1.bottom.linkTo(p1.parent.bottom)
            }

            14 -> {
                p1.start.linkTo(refs.end)
                p1.top.linkTo(p1.parent.top)
                p1.bottom.linkTo(p1.parent.bottom)
            }

            15 -> {
                // Same as case 14; either id gives the same layout.
                p1.start.linkTo(refs.end)
                p1.top.linkTo(p1.parent.top)
                p1.bottom.linkTo(p1.parent.bottom)
            }

            16 -> {
                p1.start.linkTo(p1.parent.start)
                p1.top.linkTo(p1.parent.top)
                // The bottom is tied to the top of refs, so the element sits above refs.
                p1.bottom.linkTo(refs.top)
            }

            17 -> {
                p1.start.linkTo(p1.parent.start)
                // The top is placed 4f below refs.bottom, so the element sits under refs.
                p1.top.linkTo(refs.bottom, Dp(4.0f))
                p1.bottom.linkTo(p1.parent.bottom)
            }

            18 -> {
                p1.start.linkTo(refs.end)
                p1.top.linkTo(refs.top)
                p1.end.linkTo(p1.parent.end)
            }

            else -> {
                // Starts 12f after refs.end, ends 16f before the parent end, and is aligned to
                // the top of refs.
                p1.start.linkTo(refs.end, Dp(12.0f))
                p1.end.linkTo(p1.parent.end, Dp(16.0f))
                p1.top.linkTo(refs.top)
            }
        }
    }
}
