/*
 * The public constructors set the mode. The RewardsExtra constructor selects mode 1 and the
 * BagFragment constructor selects mode 0, and target holds whichever object was passed. Mode 0
 * expects a ToolbarConfig receiver and fills its slots with lazily wrapped composable lambdas.
 * Mode 1 expects a RewardsExtraUiState and returns a copy of it.
 */
package com.bellavia

import androidx.compose.runtime.internal.composableLambdaInstance
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.ui.fragment.bag.BagFragment

/**
 * Fills the bag toolbar (mode 0) or copies a rewards extra into the UI state (mode 1).
 */
class ToolbarRewardsLambda private constructor(
    private val mode: Int,
    private val target: Any,
    private val count: Int,
    private val checked: Boolean
) : Function1<Any?, Any?> {

    constructor(extra: RewardsExtra, count: Int, checked: Boolean) : this(1, extra, count, checked)

    constructor(checked: Boolean, fragment: BagFragment, count: Int) : this(0, fragment, count, checked)

    /**
     * In mode 1, count becomes extraIndex and checked becomes extraEnabled.
     */
    override fun invoke(receiver: Any?): Any? = when (mode) {
        0 -> {
            val fragment = target as BagFragment
            with(receiver as ToolbarConfig) {
                // The leading and trailing slots both use BagToolbarContent with the same fragment
                // and differ only in the argument 2 or 3.
                leadingContent = LazyFactory.of(
                    composableLambdaInstance(
                        2005839800,
                        true,
                        BagToolbarContent(fragment, 2, 0.toByte())
                    )
                )
                titleContent = LazyFactory.of(
                    composableLambdaInstance(
                        1236397930,
                        true,
                        BagToolbarTitle(count, checked)
                    )
                )
                // When checked is true, trailingContent is not touched and keeps its previous
                // value.
                if (!checked) {
                    trailingContent = LazyFactory.of(
                        composableLambdaInstance(
                            1712557924,
                            true,
                            BagToolbarContent(fragment, 3, 0.toByte())
                        )
                    )
                }
            }
            // Mode 0 changes the receiver in place rather than returning a new value.
            Unit
        }
        else -> (receiver as RewardsExtraUiState).copy(
            rewardsExtra = target as RewardsExtra,
            extraIndex = count,
            extraEnabled = checked
        )
    }
}
