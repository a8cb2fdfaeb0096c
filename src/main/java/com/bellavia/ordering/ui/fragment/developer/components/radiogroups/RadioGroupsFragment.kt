/*
 * Shows the radio group sample layout through the plain BaseFragment, supplying only the layout id
 * and a Koin-injected RadioGroupsViewModel.
 */
package com.bellavia.ordering.ui.fragment.developer.components.radiogroups

import com.bellavia.RadioGroupsViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RadioGroupsFragment : BaseFragment<RadioGroupsViewModel>() {

    override val viewModel: RadioGroupsViewModel by viewModel()

    override val layoutId: Int get() = R.layout.fragment_dev_radio_groups
}
