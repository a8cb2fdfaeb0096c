package com.bellavia.ordering.ui.fragment.developer.components.buttons

import android.view.View
import com.bellavia.CoroutineLauncher
import com.bellavia.TooltipCoroutine
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope

class ButtonsV2ViewModel : BaseViewModel() {
    /**
     * Starts the tooltip coroutine in the view model scope, so it ends when the view model is
     * cleared.
     */
    fun showTooltip(targetView: View){
        CoroutineLauncher.launch(this.viewModelScope, null, 0, TooltipCoroutine(
            targetView, null
        ), 3)
    }
}
