/*
 * Declares a view model with no members of its own beyond BaseViewModel.
 */
package com.bellavia.ordering.ui.fragment.developer.components.radiogroups

import com.bellavia.ordering.ui.base.BaseViewModel

class RadioGroupsViewModel : BaseViewModel()
