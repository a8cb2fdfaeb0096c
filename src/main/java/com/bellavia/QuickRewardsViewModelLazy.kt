@file:OptIn(KoinInternalApi::class)

package com.bellavia

import com.bellavia.ordering.ui.fragment.quickrewards.QuickRewardsFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/**
 * QuickRewardsFragment's view models (ViewModelLazyInitializer kinds 6, 7 and 8). All three live
 * in the activity's store, so they outlive the fragment and are shared with other fragments of the same activity.
 */
class QuickRewardsViewModelLazy<T>(
    private val fragment: QuickRewardsFragment,
    private val storeProducer: QuickRewardsActivityProvider,
    private val kind: Int
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        // requireActivity throws if the provider's fragment is not attached to an activity.
        val activity = storeProducer.fragment.requireActivity()
        val store = activity.viewModelStore
        // Extras come from the activity because the store does, keeping them consistent with
        // the store owner.
        val vmClass = when (kind) {
            6 -> OrderViewModel::class
            7 -> MarkerViewModel::class
            else -> ActivityScopedViewModel::class
        }
        return resolveViewModel(vmClass, store, null, activity.defaultViewModelCreationExtras, null, fragment.getKoinScope(), null) as T
    }
}
