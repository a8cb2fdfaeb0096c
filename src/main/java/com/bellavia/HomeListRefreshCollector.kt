package com.bellavia

import com.bellavia.ordering.ui.fragment.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The home list's refresh trigger (SwitchingCollector's case 13): every Boolean it collects
 * refreshes the home fragment's card list, fetching again; the value itself is not read.
 */
class HomeListRefreshCollector(val fragment: HomeFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        value as Boolean
        (fragment.viewModelLazy.value as HomeViewModel).refresh(true)
    }
}
