package com.bellavia

/**
 * The account's dietary analytics fields. The tags are the dietary choices the customer keeps
 * (profile or guest tags) and the filters the dietary filters set on the menu; [refresh] derives
 * the reported preferences from the tags and the avoids from the filters. With [filterBooleans]
 * the values "true" and "false" are left out.
 */
class AnalyticsEventSender(val filterBooleans: Boolean) {
    var dietaryFilters: List<String> = listOf()
    var dietaryTags: List<String> = listOf()
    var dietaryAvoids: List<String> = listOf()
    var dietaryPreferences: List<String> = listOf()

    fun refresh() {
        dietaryPreferences = dietaryTags.filter { !filterBooleans || (it != "true" && it != "false") }
        dietaryAvoids = dietaryFilters.filter { !filterBooleans || (it != "true" && it != "false") }
    }
}
