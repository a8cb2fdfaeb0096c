/*
 * Configures a navigation builder with one of three ProviderFunction2 variants chosen by index.
 * Any index other than 0 or 1 falls through to variant 2.
 */
package com.bellavia

class NavigationGraphFunction(
    val controller: CartUpdate,
    val index: Int
) : Function1<NavigationBuilder, Unit> {

    override operator fun invoke(navigate: NavigationBuilder) {
        when (index) {
            0 -> NavigationHelper.configure(navigate, ProviderFunction2(controller, 0))
            1 -> NavigationHelper.configure(navigate, ProviderFunction2(controller, 1))
            else -> NavigationHelper.configure(navigate, ProviderFunction2(controller, 2))
        }
    }
}
