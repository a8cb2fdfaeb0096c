package com.bellavia

/** The store locator's search actions that AddressViewModel tracks. */
object SearchActions {
    /** The user picked one of the place suggestions offered for the typed query. */
    @JvmField
    val SUGGESTION_SELECTED = AnalyticsEvent2("StoreLocator.SuggestionSelected")
}
