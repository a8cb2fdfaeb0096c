package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * The nutrition screen's state ([NutritionViewModel]): the app context and the chart's rows. The
 * link under the chart (its text [title] and address [url]) is the nutrition calculator of the
 * context's restaurant country.
 */
data class CampaignUiState(
    val appContext: AppContext,
    val nutritionItems: List<Any?>
) {
    val title: StringResourceHolder
    val url: String

    /** Resolved once, from the country current at construction; not part of equality. */
    init {
        val resourceSet = ResourceProvider2.forCountry(appContext.currentRestaurantCountry)
        title = resourceSet.misc.nutritionCalculatorLinkText
        url = resourceSet.urls.nutritionCalculatorUrl
    }
}
