/*
 * Turns one stored block into one of several single-argument callbacks, chosen by kind. Kind 0
 * writes the block's number into a FloatTarget. Kind 4 publishes it as progress-bar semantics.
 * Kind 7 returns it as a Float. Kinds 1, 2, 3 and 5 check the argument's type, run the block and
 * return Unit, or the block's result for kind 5. Kind 6 returns the block's result for any
 * argument.
 */
package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.ProgressBarRangeInfo as ProgressSemantics
import androidx.compose.ui.geometry.Offset as DurationMath
import androidx.compose.ui.input.pointer.PointerInputChange as SizeHolder

class MultiLambda4
(private val kind: Int, private val block: () -> Any? ) : (Any?) -> Any? {
    override
    fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { (p1 as FloatTarget).setFloat((block() as Number).toFloat()); Unit }
        1 -> { p1 as SizeHolder; block(); Unit }
        2 -> { p1 as Throwable; block(); Unit }
        3 -> { p1 as DurationMath; block(); Unit }
        4 -> { p1 as SemanticsScope
            val value = block()
            // A NaN progress is reported as 0
            val progress = (if ((value as Number).toFloat().isNaN()) null else value) as Float?
            p1.set(SemanticsProperties.ProgressBarRangeInfo, ProgressSemantics(progress ?: 0f, 0f..1f))
            Unit }
        5 -> { p1 as TriggerEvent; block() }
        6 -> block()
        7 -> { (p1 as Float).toFloat(); (block() as Number).toFloat() }
        else -> { p1 as MeasureContext; block() as DurationMath }
    }
}
