package com.bellavia

import android.view.View
import androidx.lifecycle.viewModelScope

class TargetViewController : DialogViewModel() {
    fun launchForView(targetView: View) {
        // The launch is tied to this view model's scope, so it is cancelled when that scope ends.
        CoroutineLauncher2.launch(
            this.viewModelScope,
            null,
            null,
            ChipotleSuspendLambda3(targetView, null, 10),
            3,
        )
    }
}
