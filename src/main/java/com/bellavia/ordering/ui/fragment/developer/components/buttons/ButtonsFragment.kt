/*
 * Developer screen for buttons that inflates fragment_dev_buttons, gets its view model through
 * DevButtonsViewModelLazy and attaches a segment control listener once the view exists.
 */
package com.bellavia.ordering.ui.fragment.developer.components.buttons

import android.os.Bundle
import android.view.View
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.DevButtonsBindingBase
import com.bellavia.DevButtonsSegmentListener
import com.bellavia.DevButtonsViewModelLazy
import kotlin.LazyThreadSafetyMode

class ButtonsFragment : BaseViewBindingFragment<ButtonsViewModel, DevButtonsBindingBase>() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the view model must first be read from a single
     * thread.
     */
    override val viewModel: ButtonsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        DevButtonsViewModelLazy<ButtonsViewModel>(this, 10)
    )

    override val layoutId: Int
        get() = R.layout.fragment_dev_buttons

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, which must leave binding non-null for the !! here.
        binding!!.scControl.setSegmentControlListener(DevButtonsSegmentListener(this))
    }
}
