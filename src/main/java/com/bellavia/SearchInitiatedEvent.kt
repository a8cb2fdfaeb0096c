/*
 * Analytics event for the start of a store locator search. It carries the search type, and
 * toString prints a shortened name.
 */
package com.bellavia

import com.bellavia.domain.analytics.model.AnalyticsSearchType

data class SearchInitiatedEvent(val searchType: AnalyticsSearchType): LocationEvent("StoreLocator.SearchInitiated") {
    override fun toString(): String {
        return "SearchInitiated(searchType=$searchType)"
    }
}
