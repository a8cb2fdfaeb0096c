/*
 * View model that runs showButtonLoading for a view in a coroutine on viewModelScope.
 */
package com.bellavia

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.BaseViewModel

class TargetViewController : BaseViewModel() {
    fun launchForView(targetView: View) {
        this.viewModelScope.launch { showButtonLoading(targetView) }
    }
}
