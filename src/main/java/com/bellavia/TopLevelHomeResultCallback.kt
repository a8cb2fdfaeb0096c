package com.bellavia

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * TopLevelHomeFragment's activity-result callback (MultiRoleHandler mode 11's body, which mode 11
 * now calls): in the fragment's lifecycle scope it refreshes the home screen after an OK result
 * when a refresh is required (MultiBodySuspendLambda body 12's work, now [refreshIfRequired]).
 */
class TopLevelHomeResultCallback(val fragment: TopLevelHomeFragment, val mode: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        fragment.lifecycleScope.launch { refreshIfRequired(result) }
    }

    /**
     * Any result code other than RESULT_OK, including a cancelled result, ends here without reading
     * the flag. Only the first value of refreshRequired is read; a refresh is dispatched only when
     * that value is true.
     */
    suspend fun refreshIfRequired(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        // The flag is the university onboarding gate (BottomNavViewModel's OnboardingGateFlow 0,
        // whose screen the launcher opens); the refresh loads the home screen again.
        if (fragment.viewModel.tabBadges.first() == true) fragment.homeViewModel.loadInitialData()
    }
}
