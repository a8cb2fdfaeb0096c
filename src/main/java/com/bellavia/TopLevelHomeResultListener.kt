package com.bellavia

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment
import kotlinx.coroutines.launch

/**
 * TopLevelHomeFragment's fragment-result listener for "request_key_top_level_home" (RecomposeBlock
 * case 20's body, which case 20 now calls): hands the result bundle to the activity-shared view
 * model's result task in that view model's scope (the fragment's onFragmentResult, as results on
 * the activity's fragment manager get). The request key is not read.
 */
class TopLevelHomeResultListener(val fragment: TopLevelHomeFragment, val kind: Int) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val viewModel = fragment.pceDialogLazy.value
        // The result task: the bundle is handled as the fragment's own results are (the flags
        // onFragmentResult reads), in the shared view model's scope.
        viewModel.viewModelScope.launch { fragment.onFragmentResult(bundle) }
    }
}
