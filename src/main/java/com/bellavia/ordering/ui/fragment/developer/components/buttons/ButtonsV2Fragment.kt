package com.bellavia.ordering.ui.fragment.developer.components.buttons

import com.bellavia.CheckoutButtonsBinding as ButtonsBinding
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.TargetViewController as ButtonsV2ViewModel
import com.bellavia.DevButtonsViewModelLazy
import kotlin.LazyThreadSafetyMode

/**
 * Developer screen for the second button set; it reuses ButtonsBinding with its own layout and
 * sets up no views of its own.
 */
class ButtonsV2Fragment : BaseViewBindingFragment<ButtonsV2ViewModel, ButtonsBinding>() {

    override val viewModel: ButtonsV2ViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        DevButtonsViewModelLazy<ButtonsV2ViewModel>(this, 11)
    )

    override val layoutId: Int
        get() = R.layout.fragment_dev_buttons_v2
}
