/*
 * Launches a TooltipCoroutine for the given view in viewModelScope, so the view model's clearing
 * cancels it.
 */
package com.bellavia.ordering.ui.fragment.developer.components.buttons

import android.view.View
import com.bellavia.TooltipCoroutine
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ButtonsV2ViewModel : BaseViewModel() {
    fun showTooltip(targetView: View){
        this.viewModelScope.launch(block = TooltipCoroutine(
            targetView, null
        ))
    }
}
