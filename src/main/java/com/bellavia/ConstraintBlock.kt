package com.bellavia

import androidx.constraintlayout.compose.ConstrainScope as ConstraintScope

// id picks which set of constraints is applied
class ConstraintBlock(val refs: ConstrainedReference, val id: Int) :
    Function1<ConstraintScope, Unit> {
    override fun invoke(p1: ConstraintScope) {
        // Every branch links p1's anchors either to refs or to p1.reference; anchors a branch
        // leaves out stay unconstrained. Ids above 18 all fall through to the last branch.
        when (id) {
            0 -> {
                p1.start.linkToVerticalAnchor(refs.start)
                p1.top.linkToHorizontalAnchor(p1.reference.top)
                p1.bottom.linkToHorizontalAnchor(p1.reference.bottom)
            }

            1 -> {
                p1.start.linkToVerticalAnchor(refs.start)
                p1.end.linkToVerticalAnchor(refs.end)
                p1.bottom.linkToHorizontalAnchor(p1.reference.bottom)
            }

            2 -> {
                // A 31f margin after refs.end, with the top 26f below the reference top.
                p1.start.linkToVerticalAnchor(refs.end, 31.0f)
                p1.top.linkToHorizontalAnchor(p1.reference.top, 26.0f)
            }

            3 -> {
                p1.start.linkToVerticalAnchor(refs.start)
                p1.end.linkToVerticalAnchor(refs.end)
                p1.top.linkToHorizontalAnchor(p1.reference.top, 26.0f)
            }

            4 -> {
                p1.start.linkToVerticalAnchor(refs.end, 16.0f)
            }

            5 -> {
                p1.start.linkToVerticalAnchor(refs.end, 4.0f)
            }

            6 -> {
                p1.start.linkToVerticalAnchor(refs.start)
                p1.end.linkToVerticalAnchor(refs.end)
                // Both the top and bottom are tied, so the element is stretched between the bottom
                // of refs and the bottom of the reference.
                p1.top.linkToHorizontalAnchor(refs.bottom)
                p1.bottom.linkToHorizontalAnchor(p1.reference.bottom)
            }

            7 -> {
                p1.start.linkToVerticalAnchor(refs.end, 16.0f)
            }

            8 -> {
                // Ending 24f before refs.start puts the element on the leading side of refs, not
                // after it.
                p1.end.linkToVerticalAnchor(refs.start, 24.0f)
                p1.top.linkToHorizontalAnchor(p1.reference.top, 20.0f)
                p1.bottom.linkToHorizontalAnchor(p1.reference.bottom, 20.0f)
            }

            9 -> {
                p1.start.linkToVerticalAnchor(refs.end, 11.0f)
                p1.top.linkToHorizontalAnchor(p1.reference.top)
                p1.bottom.linkToHorizontalAnchor(p1.reference.bottom)
            }

            10 -> {
                p1.start.linkToVerticalAnchor(refs.end, 8.0f)
                p1.bottom.linkToHorizontalAnchor(p1.reference.bottom)
                p1.top.linkToHorizontalAnchor(p1.reference.top)
            }

            11 -> {
                p1.start.linkToVerticalAnchor(refs.end, 24.0f)
            }

            12 -> {
                p1.start.linkToVerticalAnchor(refs.end, 4.0f)
            }

            13 -> {
                p1.start.linkToVerticalAnchor(refs.start)
                p1.end.linkToVerticalAnchor(refs.end)
                p1.top.linkToHorizontalAnchor(refs.bottom)
                p1.bottom.linkToHorizontalAnchor(p1.reference.bottom)
            }

            14 -> {
                p1.start.linkToVerticalAnchor(refs.end)
                p1.top.linkToHorizontalAnchor(p1.reference.top)
                p1.bottom.linkToHorizontalAnchor(p1.reference.bottom)
            }

            15 -> {
                // Same as case 14; either id gives the same layout.
                p1.start.linkToVerticalAnchor(refs.end)
                p1.top.linkToHorizontalAnchor(p1.reference.top)
                p1.bottom.linkToHorizontalAnchor(p1.reference.bottom)
            }

            16 -> {
                p1.start.linkToVerticalAnchor(p1.reference.start)
                p1.top.linkToHorizontalAnchor(p1.reference.top)
                // The bottom is tied to the top of refs, so the element sits above refs.
                p1.bottom.linkToHorizontalAnchor(refs.top)
            }

            17 -> {
                p1.start.linkToVerticalAnchor(p1.reference.start)
                // The top is placed 4f below refs.bottom, so the element sits under refs.
                p1.top.linkToHorizontalAnchor(refs.bottom, 4.0f)
                p1.bottom.linkToHorizontalAnchor(p1.reference.bottom)
            }

            18 -> {
                p1.start.linkToVerticalAnchor(refs.end)
                p1.top.linkToHorizontalAnchor(refs.top)
                p1.end.linkToVerticalAnchor(p1.reference.end)
            }

            else -> {
                // Starts 12f after refs.end, ends 16f before the reference end, and is aligned to
                // the top of refs.
                p1.start.linkToVerticalAnchor(refs.end, 12.0f)
                p1.end.linkToVerticalAnchor(p1.reference.end, 16.0f)
                p1.top.linkToHorizontalAnchor(refs.top)
            }
        }
    }
}
