/*
 * Pairs a density with constraints, and its Modifier extension appends an in1 built from the
 * alignment and false.
 */
package com.bellavia

import androidx.compose.ui.Modifier

data class BoxWithConstraintsScopeImpl(
    val density: ni4,
    val constraints: bf3
) : vn1 {
    override fun Modifier.a(alignment: qx): Modifier = this.then(
        in1(
            alignment,
            false
        )
    )
}
