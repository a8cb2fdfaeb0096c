/*
 * Developer sample dialog on the shared data-binding dialog fragment base: it inflates
 * fragment_sample_dialog, takes a Koin-provided BaseViewModel, can be cancelled, and offers one
 * okay button.
 */
package com.bellavia.ordering.ui.fragment.developer.components.dialog_fragment

import com.bellavia.DialogButton
import com.bellavia.DialogSampleBinding as SampleDialogBinding
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewDataBindingDialogFragment
import com.bellavia.ordering.ui.base.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DialogSampleFragment :
    BaseViewDataBindingDialogFragment<BaseViewModel, SampleDialogBinding>() {

    override val viewModel: BaseViewModel by viewModel()

    /**
     * Built once per fragment and returned by every getButton call; its click lambda is empty.
     */
    private val button = DialogButton(R.string.dev_okay) {}

    override fun isDialogCancelable(): Boolean = true

    override val layoutId: Int get() = R.layout.fragment_sample_dialog

    override fun onDialogReady() {}

    override fun onDismissed() {}

    override fun getButton(): DialogButton = button
}
