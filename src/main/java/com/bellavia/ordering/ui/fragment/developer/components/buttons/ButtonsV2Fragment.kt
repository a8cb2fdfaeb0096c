package com.bellavia.ordering.ui.fragment.developer.components.buttons

import com.bellavia.CheckoutButtonsBinding
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.TargetViewController
import com.bellavia.DevButtonsViewModelLazy
import kotlin.LazyThreadSafetyMode

/**
 * Developer screen for the second button set; it reuses CheckoutButtonsBinding with its own layout and
 * sets up no views of its own.
 */
class ButtonsV2Fragment : BaseViewBindingFragment<TargetViewController, CheckoutButtonsBinding>() {

    override val viewModel: TargetViewController by lazy(
        LazyThreadSafetyMode.NONE,
        DevButtonsViewModelLazy<TargetViewController>(this, 11)
    )

    override val layoutId: Int
        get() = R.layout.fragment_dev_buttons_v2
}
