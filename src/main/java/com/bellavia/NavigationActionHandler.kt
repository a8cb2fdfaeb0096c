/*
 * Navigation callback that hands the builder to NavigationHelper.applyOptions, together with a
 * NavigationDestination for the same navigator. The destination code is remapped before it is
 * passed on.
 */
package com.bellavia

class NavigationActionHandler(
    val navigator: Navigator,
    val destination: Int
) : Function1<NavigationBuilder, Unit> {
    override fun invoke(navigate: NavigationBuilder) {
        // The mapping is 0 to 1, 1 to 2, 2 to 0, 3 to 5 and 4 to 3. Any other value, negatives
        // included, falls to 4.
        when (destination) {
            0 ->
                NavigationHelper.applyOptions(
                    navigate,
                    NavigationDestination(navigator, 1),
                )

            1 ->
                NavigationHelper.applyOptions(
                    navigate,
                    NavigationDestination(navigator, 2),
                )

            2 -> NavigationHelper.applyOptions(
                navigate,
                NavigationDestination(navigator, 0),
            )

            3 -> NavigationHelper.applyOptions(
                navigate,
                NavigationDestination(navigator, 5),
            )

            4 -> NavigationHelper.applyOptions(
                navigate,
                NavigationDestination(navigator, 3),
            )

            else -> NavigationHelper.applyOptions(
                navigate,
                NavigationDestination(navigator, 4),
            )
        }
    }
}
