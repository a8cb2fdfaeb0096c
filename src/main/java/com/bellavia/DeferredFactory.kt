/*
 * Produces a value on demand for the index fixed at construction. Depending on the index, the
 * value is navigation directions, screen arguments, an OkHttp client, a plain constant, or an
 * object resolved from the running Koin application. Indices 11 and 14 yield null.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import okhttp3.OkHttpClient as HttpClient

class DeferredFactory(val index: Int) : () -> Any? {

    // The host is accepted for call sites that pass it; it is not used.
    constructor(host: FactoryHost, index: Int) : this(index)

    override fun invoke(): Any? {
        when (index) {
            0 -> return ActionDirections(R.id.action_to_personal_and_preferences)
            1 -> return ActionDirections(R.id.action_to_personal_and_preferences)
            2 -> return CursorUtils.tabDirections(
                BottomNavTab.MENU,
                null,
                55
            )
            3 -> return ToolbarScreenArgs(ToolbarType.TRANSPARENT_CLOSE)
            4 -> return ActionDirections(R.id.action_to_points_request)
            5 -> return CursorUtils.emptyDirections()
            6 -> return CursorUtils.directionsFrom(
                null,
                "arg_from_reorder_from_home",
                false,
                5
            )
            7 -> return CursorUtils.directions(null, 47, null)
            8 -> return CursorUtils.tabDirections(
                BottomNavTab.SCAN,
                null,
                55
            )
            9 -> return ErrorScreenArgs(
                ErrorType.ONLINE_ORDERING_UNAVAILABLE,
                ToolbarType.NONE
            )
            // A new client is created on every call, and nothing here caches it.
            10 -> return HttpClient()
            11 -> return null
            12 -> return "Received push message for another channel ID, ignoring."
            13 -> return EmptyValue
            14 -> return null
            15 -> return true
            16 -> return true
            17 -> return IntBox(48)
            18 -> return Unit
            19 -> return Unit
            20 -> return DefaultRoute
            21 -> return DefaultScreen
            22 -> return DefaultEntry
            23 -> return DefaultTarget
            24 -> return DefaultOption
            25 -> return Unit
            // Indices 26 to 29 read the application from ModuleExtensions and throw
            // IllegalStateException when it has not been started.
            26 -> {
                val koin: KoinApplication = ModuleExtensions.application
                    ?: throw IllegalStateException("KoinApplication has not been started")
                // The provider gets a factory for index 29, which returns the Koin application
                // itself.
                return ScopeProvider(koin, DeferredFactory(29))
            }
            27 -> {
                val koin: KoinApplication = ModuleExtensions.application
                    ?: throw IllegalStateException("KoinApplication has not been started")
                // Assumes the registry is a ScopeHolder whose root scope is a RootScope; otherwise
                // the cast throws.
                val rootScope = (koin.registry as ScopeHolder).rootScope as RootScope
                // Pairs the root scope with a factory for index 28, which resolves the same root
                // scope again.
                return ScopeProvider(rootScope, DeferredFactory(28))
            }
            28 -> {
                val koin: KoinApplication = ModuleExtensions.application
                    ?: throw IllegalStateException("KoinApplication has not been started")
                return (koin.registry as ScopeHolder).rootScope as RootScope
            }
            else -> {
                // Any index above 28, including 29, returns the application.
                val koin: KoinApplication = ModuleExtensions.application
                    ?: throw IllegalStateException("KoinApplication has not been started")
                return koin
            }
        }
    }
}
