package com.bellavia

import android.text.Layout

/**
 * Looks up the ALIGN_LEFT and ALIGN_RIGHT alignments by name, falling back
 * to ALIGN_NORMAL when a value is not present.
 */
object TextAlignments {
    @JvmField
    val left: Layout.Alignment

    @JvmField
    val right: Layout.Alignment

    init {
        var alignLeft = Layout.Alignment.ALIGN_NORMAL
        var alignRight = alignLeft

        // Compares names instead of referring to the constants. If a name is absent, that field
        // stays ALIGN_NORMAL and nothing fails.
        for (alignment in Layout.Alignment.values()) {
            if (alignment.name == "ALIGN_LEFT") {
                alignLeft = alignment
            } else if (alignment.name == "ALIGN_RIGHT") {
                alignRight = alignment
            }
        }

        left = alignLeft
        right = alignRight
    }
}
