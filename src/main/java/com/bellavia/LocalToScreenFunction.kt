/*
 * Function object over a text input node. Given a TransformMatrix, it passes the matrix's values
 * to the node's layout coordinates through C. Coordinates that are absent or no longer attached
 * are skipped, and in that case the matrix is left as received.
 */
package com.bellavia

import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class LocalToScreenFunction(
    val node: TextInputModifierNode,
) : FunctionReferenceImpl(
        1,
        Intrinsics.Kotlin::class.java,
        "localToScreen",
        "startInput\$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter\$LegacyPlatformTextInputNode;[F)V",
        0,
    ),
    Function1<TransformMatrix, Unit> {
    override fun invoke(matrix: TransformMatrix): Unit {
        val obj = node.layoutCoordinates.value as LayoutCoordinates?
        val layoutCoordinates = if (obj != null && obj.isAttached) obj else null
        layoutCoordinates?.C(matrix.values)
        return Unit
    }
}
