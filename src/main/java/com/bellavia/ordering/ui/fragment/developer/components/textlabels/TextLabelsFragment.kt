/*
 * Shows the text label sample screen, backed by an EtaViewModel from Koin and a
 * FragmentDevTextLabelsBinding over fragment_dev_text_labels. All behaviour comes from the base
 * class.
 */
package com.bellavia.ordering.ui.fragment.developer.components.textlabels

import com.bellavia.EtaViewModel
import com.bellavia.FragmentDevTextLabelsBinding
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class TextLabelsFragment : BaseViewBindingFragment<EtaViewModel, FragmentDevTextLabelsBinding>() {

    override val viewModel: EtaViewModel by viewModel()

    override val layoutId: Int get() = R.layout.fragment_dev_text_labels

}
