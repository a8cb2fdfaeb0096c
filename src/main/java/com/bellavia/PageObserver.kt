package com.bellavia

import com.bellavia.ordering.ui.base.BaseFragment

/** Shows the retro-credit pager's progress indicator while the flow is loading. */
class PageObserver(private val fragment: BaseFragment<*>) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) = fragment.setProgressVisible(loading)
}
