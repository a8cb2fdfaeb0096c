package com.bellavia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.bellavia.ordering.ui.fragment.chipotleu.landing.ChipotleULandingPageFragment

/**
 * The campus landing page's work in the fragment's lifecycle scope (onViewCreated): each time the
 * page is started again after its first start (back from a screen it opened), the view model
 * resets the page and reloads the hub (ScreenStateCollector's reload case); the first load is the
 * view model's own.
 */
suspend fun LandingPageContent(fragment: ChipotleULandingPageFragment) {
    var started = false
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        if (started) {
            with(ScreenStateCollector(-1, fragment.viewModel)) { invoke() }
        }
        started = true
    }
}
