/*
 * Callback whose action depends on kind: kind 0 shows or hides the fragment's progress from a
 * Boolean, and any other kind moves the pager to an Int page.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.pointsrequest.PointsRequestFragment

import kotlin.jvm.functions.Function1

class PointsRequestLambda(
    private val fragment: PointsRequestFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?): Unit {
        when (kind) {
            0 -> {
                // A null value fails at the non-null assertion below.
                val loading = value as Boolean?
                fragment.setProgressVisible(loading!!)
            }

            else -> {
                val index = value as Int?
                (fragment.binding!! as FragmentPointsRequestBinding).pager.setCurrentItem(index!!)
            }
        }
    }
}
