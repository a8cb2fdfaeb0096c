package com.bellavia.ordering.ui.fragment.developer.components.buttons

import android.view.View
import com.bellavia.CoroutineLauncher
import com.bellavia.TooltipCoroutine
import com.bellavia.ViewModelScopes
import com.bellavia.ordering.ui.base.BaseViewModel

class ButtonsV2ViewModel : BaseViewModel() {
    /**
     * Starts the tooltip coroutine in the view model scope, so it ends when the view model is
     * cleared.
     */
    fun showTooltip(targetView: View){
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, 0, TooltipCoroutine(
            targetView, null
        ), 3)
    }
}
