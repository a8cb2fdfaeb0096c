/*
 * Declares a view model with an empty body that adds nothing to BaseViewModel.
 */
package com.bellavia.ordering.ui.fragment.developer.empty

import com.bellavia.BaseViewModel

class EmptyViewModel : BaseViewModel() {
}
