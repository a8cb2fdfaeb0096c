/*
 * Two-argument function that converts the number to float and passes it, with scope and
 * selectedLayerIndex, to ValueSelectors.selectBest, with true for mode 0 and false otherwise; a
 * null number throws.
 */
package com.bellavia

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class RenderPassLambda(
    val selectedLayerIndex: Array<RenderLayer>,
    val mode: Int
) : Lambda<Any>(2), Function2<PlacementScope?, Number?, Any> {

    override fun invoke(
        scope: PlacementScope?,
        p2: Number?
    ): Any {
        return when (mode) {
            0 -> ValueSelectors.selectBest(scope, true, selectedLayerIndex, p2!!.toFloat())
            else -> ValueSelectors.selectBest(scope, false, selectedLayerIndex, p2!!.toFloat())
        }
    }

}
