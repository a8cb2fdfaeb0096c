/*
 * Reads the current value of a Compose MutableState and returns it converted according to kind, so
 * one class serves several state-derived values. Each branch casts the state value, so a state
 * holding the wrong type throws ClassCastException, while the nullable casts in kinds 1 and 4 let
 * a null value through.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import com.bellavia.ordering.ui.fragment.mealbuilder.MealBuilderFragment
import com.bellavia.ordering.ui.fragment.quickrewards.QuickRewardsFragment
import com.bellavia.ordering.ui.fragment.quickrewards.consolidated.QuickRewardsConsolidatedFragment
import androidx.navigation.NavBackStackEntry
import androidx.compose.ui.geometry.Offset as DurationMath
import androidx.compose.runtime.MutableState as MutableStateRef

class DelegatedValueProducer(
    val source: MutableStateRef<*>,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? =
        when (this.kind) {
            0 -> {
                (this.source.value as Number).toFloat()
            }
            1 -> {
                val requestCode = MealBuilderFragment.REQUEST_CODE
                this.source.value as Int?
            }
            2 -> {
                // Keeps, in their original order, only back stack entries whose destination uses
                // the navigator named composable; an empty list yields an empty result.
                val arrayList = ArrayList<NavBackStackEntry>()
                val iterable = this.source.value as List<NavBackStackEntry>
                for (element in iterable) {
                    if (element.destination.navigatorName == "composable") {
                        arrayList.add(element)
                    }
                }
                arrayList
            }
            3 -> {
                val defaultIndex = QuickRewardsConsolidatedFragment.DEFAULT_INDEX
                (this.source.value as ScreenStateHolder).displayState
            }
            4 -> {
                val defaultIndex = QuickRewardsFragment.DEFAULT_INDEX
                this.source.value as QuickRewardsState?
            }
            5 -> {
                val defaultIndex = QuickRewardsFragment.DEFAULT_INDEX
                (this.source.value as Number).toInt()
            }
            6 -> {
                // Rebuilds an Offset from its packed value, giving an equal copy.
                DurationMath((this.source.value as DurationMath).packedValue)
            }
            7 -> {
                val typeSafeMap = SharedDefaults.typeSafeMap
                DurationMath((this.source.value as DurationMath).packedValue)
            }
            // Kind 8 and every unlisted kind return true only for a positive float, so 0, negative
            // values and NaN all give false.
            8 -> {
                (this.source.value as Number).toFloat() > 0.0f
            }
            else -> {
                (this.source.value as Number).toFloat() > 0.0f
            }
        }
}
