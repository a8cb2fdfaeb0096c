/*
 * One-argument function whose kind picks the action. Some kinds delegate to VerifyPhoneSelectors
 * with the same number. Others add or set a route on a NavigationBuilder and return Unit. The rest
 * cast the input to a state type and return it or a modified copy.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

class StateSelectorFunction(val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (kind) {
        // Kinds 0 and 2 through 9 forward their own number; kind 1 is handled here instead.
        0 -> VerifyPhoneSelectors(0).invoke(input)
        1 -> {
            // Route kinds pass a SupplierFactory whose kind differs from this one: 1 uses 11, 10
            // uses 10, 11 uses 14, and 15 uses 17.
            NavigationHelper.addRoute(input as NavigationBuilder, SupplierFactory(11))
            Unit
        }
        2 -> VerifyPhoneSelectors(2).invoke(input)
        3 -> VerifyPhoneSelectors(3).invoke(input)
        4 -> VerifyPhoneSelectors(4).invoke(input)
        5 -> VerifyPhoneSelectors(5).invoke(input)
        6 -> VerifyPhoneSelectors(6).invoke(input)
        7 -> VerifyPhoneSelectors(7).invoke(input)
        8 -> VerifyPhoneSelectors(8).invoke(input)
        9 -> VerifyPhoneSelectors(9).invoke(input)
        10 -> {
            NavigationHelper.addTabRoute(input as NavigationBuilder, BottomNavTab.MENU, SupplierFactory(10))
            Unit
        }
        11 -> {
            NavigationHelper.setRoute(input as NavigationBuilder, SupplierFactory(14))
            Unit
        }
        // Only a cast, so the input comes back unchanged, or a ClassCastException is thrown for
        // another type.
        12 -> input as GlobalState
        13 -> (input as HistoryState2).copy()
        14 -> (input as HistoryState2).withStatus(LoadStatus.ERROR)
        15 -> {
            NavigationHelper.addRoute(input as NavigationBuilder, SupplierFactory(17))
            Unit
        }
        16 -> {
            val historyState = input as HistoryState2
            historyState.copy()
        }

        // Any kind above 28 or below 0 reaches the else branch, so kind 42 returns
        // withLoading(false).
        17 -> (input as HistoryState2).withLoading(true)
        18 -> (input as HistoryState2).withLoading(false)
        19 -> (input as HistoryState2).withLoading(true)
        20 -> (input as HistoryState2).withLoading(false)
        21 -> (input as HistoryState2).withLoading(false)
        22 -> (input as HistoryState2).withStatus(LoadStatus.ERROR_RETRY)
        23 -> (input as HistoryState2).withLoading(false)
        24 -> (input as HistoryState2).withStatus(LoadStatus.ERROR_RETRY)
        25 -> (input as HistoryState2).withLoading(false)
        26 -> (input as HistoryState2).withLoading(true)
        27 -> (input as HistoryState2).withLoading(false)
        28 -> (input as HistoryState2).withLoading(true)
        else -> (input as HistoryState2).withLoading(false)
    }
}
