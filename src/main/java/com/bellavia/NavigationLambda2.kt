/*
 * Routes one call by kind: kinds 0 to 2 attach an AuthNavigationAction to the NavigationBuilder
 * passed in, and any other kind turns a RouteContext into a map from route key to content. The
 * argument type depends on kind, so callers must pass a builder for 0 to 2 and a RouteContext
 * otherwise.
 */
package com.bellavia

/**
 * Kinds 0–2 configure a navigation call for [AuthNavigator]; any other kind builds the map of
 * auth route keys to their content.
 */
class AuthNavigationLambda(
    private val navigator: AuthNavigator,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Only kind 0 applies defaults before configuring; the cast throws
                // ClassCastException for any other argument type.
                val builder = arg as NavigationBuilder
                NavigationBuilderOps.applyDefaults(builder)
                NavigationBuilderOps.configure(builder, AuthNavigationAction(navigator, 0))
                return Unit
            }
            1 -> {
                val builder = arg as NavigationBuilder
                // Kinds 1 and 2 cross over: kind 1 attaches action 2, and kind 2 attaches action
                // 1.
                NavigationBuilderOps.configure(builder, AuthNavigationAction(navigator, 2))
                return Unit
            }
            2 -> {
                val builder = arg as NavigationBuilder
                NavigationBuilderOps.configure(builder, AuthNavigationAction(navigator, 1))
                return Unit
            }
            else -> {
                val context = arg as RouteContext
                // Each content carries its position in this list, from 0 for privacy through 7 for
                // financialIncentives.
                val pairs = arrayOf(
                    "privacy" to AuthRouteContent(navigator, context, 0),
                    "subscription_contact" to AuthRouteContent(navigator, context, 1),
                    "contact" to AuthRouteContent(navigator, context, 2),
                    "terms" to AuthRouteContent(navigator, context, 3),
                    "rewards_terms" to AuthRouteContent(navigator, context, 4),
                    "home" to AuthRouteContent(navigator, context, 5),
                    "mobileTerms" to AuthRouteContent(navigator, context, 6),
                    "financialIncentives" to AuthRouteContent(navigator, context, 7),
                )
                return MapFactory.mapOfPairs(pairs)
            }
        }
    }
}
