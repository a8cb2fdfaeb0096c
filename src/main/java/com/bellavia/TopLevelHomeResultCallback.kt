package com.bellavia

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * TopLevelHomeFragment's activity-result callback (MultiRoleHandler mode 11's body, which mode 11
 * now calls): hands the result to MultiBodySuspendLambda body 12 in the fragment's lifecycle
 * scope, which refreshes the home screen after an OK result when a refresh is required.
 */
class TopLevelHomeResultCallback(val fragment: TopLevelHomeFragment, val mode: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        fragment.lifecycleScope.launch(block = MultiBodySuspendLambda(12, result, fragment, null) as suspend CoroutineScope.() -> Unit)
    }
}
