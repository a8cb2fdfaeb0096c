package com.bellavia

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Runs a navigation block on a fresh [NavigationBuilder] and sends each command it queued, in
 * order, to the app's one navigation stream, [events], which MainActivity and TopLevelHomeFragment
 * collect.
 */
object EventBus {
    /** The navigation commands of every view model (a block may queue several, so they are buffered). */
    val events = MutableSharedFlow<NavigationCommand>(extraBufferCapacity = 16)

    @JvmStatic
    fun dispatch(viewModel: BaseViewModel, block: (NavigationBuilder) -> Any?) {
        val builder = NavigationBuilder()
        block(builder)
        for (command in builder.entries) {
            events.tryEmit(command)
        }
    }

    @JvmStatic
    fun send(viewModel: BaseViewModel, block: (NavigationBuilder) -> Any?) = dispatch(viewModel, block)

    @JvmStatic
    fun post(viewModel: BaseViewModel, block: (NavigationBuilder) -> Any?) = dispatch(viewModel, block)

    /** Sends the event the block gives to the app's analytics manager. */
    @JvmStatic
    fun track(viewModel: BaseViewModel, block: () -> AnalyticsEvent4) = org.koin.java.KoinJavaComponent.get<AnalyticsTracker4>(AnalyticsTracker4::class.java).track(block())

    /** Route names published app-wide (e.g. [ExternalRoutes.OfferCodeAdded]), for the screens that wait on them. */
    val routes = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** Publishes the route name the block gives. */
    @JvmStatic
    fun publish(viewModel: BaseViewModel, block: () -> String) = routes.tryEmit(block())

    @JvmStatic
    fun navigate(viewModel: BaseViewModel, block: (NavigationBuilder) -> Any?) = dispatch(viewModel, block)
}
