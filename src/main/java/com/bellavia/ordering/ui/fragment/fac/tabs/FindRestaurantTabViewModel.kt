/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.bellavia.ordering.ui.fragment.fac.tabs

import com.bellavia.ordering.ui.base.BaseViewModel

class FindRestaurantTabViewModel(
) : BaseViewModel() {
}
