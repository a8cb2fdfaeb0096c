/*
 * Defines a dismissable sample dialog with the fragment_sample_dialog layout and a plain
 * BaseViewModel injected by Koin. The overrides supply the values the base dialog class reads.
 */
package com.bellavia.ordering.ui.fragment.developer.components.dialogfragment

import com.bellavia.BaseViewModel
import com.bellavia.DialogSampleBinding
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewDataBindingDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class DialogSampleFragment : BaseViewDataBindingDialogFragment<BaseViewModel, DialogSampleBinding>() {

    private val sampleViewModel: BaseViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = sampleViewModel

    override val layoutId: Int get() = R.layout.fragment_sample_dialog

    override val isDismissable: Boolean = true

    /**
     * Pairs the dev_okay string resource with an empty lambda, so invoking that entry's action
     * does nothing.
     */
    override val initialSize: Pair<Int, () -> Unit> = Pair(R.string.dev_okay, {})

}
