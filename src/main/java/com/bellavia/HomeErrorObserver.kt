package com.bellavia

import com.bellavia.ordering.ui.fragment.home.HomeFragment
import kotlinx.coroutines.CoroutineScope

/**
 * ChipotleSuspendLambda2's case 5 on its own: while the home fragment is resumed
 * (HomeFragmentSuspendLambda2 kind 0), its view model's error events are observed on the view's
 * lifecycle and handed to HomeFragmentAction 17 (the fulfilment result dialog).
 */
class HomeErrorObserver(val homeFragment: HomeFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = observe()

    fun observe() {
        val errorEvent = homeFragment.viewModel.errorEvent
        val viewLifecycleOwner = homeFragment.viewLifecycleOwner
        // The observer wraps a HomeFragmentAction with id 17 and is tied to the view
        // lifecycle, so it stops once the view is destroyed.
        val action = HomeFragmentAction(homeFragment, 17)
        errorEvent.observe(viewLifecycleOwner, FunctionAdapterWrapper(2, action))
    }
}
