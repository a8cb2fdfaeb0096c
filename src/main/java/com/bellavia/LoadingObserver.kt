package com.bellavia

import com.bellavia.ordering.ui.base.BaseFragment

/** Shows the screen's progress indicator while the value is true (the retro-credit restaurant list refreshing). */
class LoadingObserver(private val fragment: BaseFragment<*>) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) = fragment.setProgressVisible(loading)
}
