/*
 * Calls NavigationHelper.navigateExternal with a NavOptionsAction for the same host, passing 0
 * when index is 0 and 1 for every other index.
 */
package com.bellavia

import kotlin.jvm.functions.Function1

class NavigationActionLambda(
    val host: ChipotleUiState,
    val index: Int
) : Function1<NavigationBuilder, Unit> {

    override fun invoke(navigate: NavigationBuilder) {
        when (this.index) {
            0 -> {
                NavigationHelper.navigateExternal(navigate, NavOptionsAction(host, 0))
            }

            else -> {
                NavigationHelper.navigateExternal(navigate, NavOptionsAction(host, 1))
            }
        }
    }
}
