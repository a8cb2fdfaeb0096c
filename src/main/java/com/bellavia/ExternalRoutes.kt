package com.bellavia

/**
 * Route names published through [EventBus.publish] for the screens that wait on them.
 */
enum class ExternalRoutes(val routeName: String) {
    OfferCodeAdded("offer_code_added"),
}
