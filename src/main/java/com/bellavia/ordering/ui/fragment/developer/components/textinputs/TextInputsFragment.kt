/*
 * Shows the text input sample screen. The view binding base fragment pairs the
 * fragment_dev_text_inputs layout with a FormFieldBinding and a Koin-provided TextInputsViewModel,
 * with no extra logic here.
 */
package com.bellavia.ordering.ui.fragment.developer.components.textinputs

import com.bellavia.FormFieldBinding
import com.bellavia.ordering.ui.fragment.developer.components.textinputs.TextInputsViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class TextInputsFragment : BaseViewBindingFragment<TextInputsViewModel, FormFieldBinding>() {

    override val viewModel: TextInputsViewModel by viewModel()

    override val layoutId: Int get() = R.layout.fragment_dev_text_inputs

}
