/*
 * A two-argument function that picks a gradient stop for a placement scope and offset. With mode 0
 * it calls selectBest with distance set to true, and with any other mode it passes false.
 */
package com.bellavia

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class GradientStopsFunction(private val stops: Array<GradientStop>, val mode: Int) :
    Lambda<Any>(2), Function2<PlacementScope, Float, Any> {
    override fun invoke(
        scope: PlacementScope,
        offset: Float
    ): Any {
        return when(mode){
            0->{scope.selectBest(distance = true, stops = stops, offsetPx = offset)}
            else->{scope.selectBest(distance = false, stops = stops, offsetPx = offset)}
        }
    }
}
