/*
 * Routes observed values by the fixed index: index 0 takes a permission flag, and any other index
 * passes a MenuUpdate to the fragment.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.toplevel.TopLevelMenuFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TopLevelMenuCallback(val fragment: TopLevelMenuFragment, val index: Int) : (Any) -> Unit {
    override operator fun invoke(value: Any) {
        when (index) {
            0 -> {
                val hasPermission: Boolean = value as Boolean
                val viewModel = fragment.getViewModel()
                // With permission, a view model coroutine is launched; without it, the menu loads
                // directly.
                if (hasPermission) {
                    viewModel.viewModelScope.launch(block = TopLevelMenuViewModelCoroutine(viewModel, null, 0))
                } else {
                    viewModel.loadMenu()
                }
            }
            else -> fragment.handleMenuUpdate(value as MenuUpdate)
        }
    }
}
