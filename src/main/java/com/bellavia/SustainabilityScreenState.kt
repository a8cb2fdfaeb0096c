package com.bellavia

import com.bellavia.data.network.model.sustainability.Sustainability
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import java.util.Calendar

/**
 * What SustainabilityViewModel shows: the loaded sustainability data on the chosen page (the
 * order's impact or the history totals) and the texts derived from it.
 */
data class SustainabilityScreenState(
    val orderId: String?,
    val status: LoadStatus,
    val isDeliveryOrder: Boolean,
    val calorieSetting: Boolean?,
    val earnSummary: String?,
    val sustainability: Sustainability?,
    val varAmount: AppContext?,
    val page: FoodprintPage,
    val isLoggedIn: Boolean,
    val isCrossPackOrder: Boolean,
    // The view-more toggle of the foodprint view (view_foodprint): the details are expanded.
    val expanded: Boolean = false,
) {
    // Loading only while there is nothing to show yet.
    val isLoading: Boolean = status == LoadStatus.LOADING && sustainability == null
    val isError: Boolean = status == LoadStatus.ERROR_RETRY

    private val year: Int = Calendar.getInstance().get(Calendar.YEAR)

    val headerTitle: StringResourceHolder =
        if (page == FoodprintPage.ORDER) StringResourceHolder(R.string.foodprint_my_real_foodprint)
        else StringResourceHolder(R.string.foodprint_your_year_impact, listOf(year))

    // "Based on your N orders in YEAR", once the history is known.
    val headerSubtitle: StringResourceHolder? = sustainability?.history?.let {
        StringResourceHolder(R.string.foodprint_year_disclaimer, listOf(it.numOfOrders, year))
    }

    val headerBadge: Boolean = isDeliveryOrder

    // The ORDER page shows the order's values, the other page the history totals.
    private val climateChange: Double? =
        if (page == FoodprintPage.ORDER) sustainability?.order?.climateChange else sustainability?.history?.climateChange
    private val organicLand: Double? =
        if (page == FoodprintPage.ORDER) sustainability?.order?.organicLand else sustainability?.history?.organicLand
    private val animalWelfare: Double? =
        if (page == FoodprintPage.ORDER) sustainability?.order?.animalWelfare else sustainability?.history?.animalWelfare
    private val waterReduction: Double? =
        if (page == FoodprintPage.ORDER) sustainability?.order?.waterReduction else sustainability?.history?.waterReduction
    private val soilHealth: Double? =
        if (page == FoodprintPage.ORDER) sustainability?.order?.soilHealth else sustainability?.history?.soilHealth

    val emissionsText: String = format(climateChange)
    val carsTakenText: String = format(organicLand)
    val pineTreesSavedText: String = format(animalWelfare)
    val gallonsWaterSavedText: String = format(waterReduction)
    val recyclableAmountText: String = format(soilHealth)

    // The order's share of the history's climate impact, in percent.
    val pctFootprintSavedText: String = format(
        sustainability?.let { s ->
            val total = s.history?.climateChange ?: 0.0
            if (total > 0.0) (s.order?.climateChange ?: 0.0) * 100.0 / total else 0.0
        }
    )

    // Signed-out customers get the sign-in action.
    val actionButtonData: StringResourceHolder? = if (!isLoggedIn) StringResourceHolder(R.string.sign_in) else null

    // The "what is" card shows once the app's country context is known.
    val varValueNoText: Boolean = varAmount != null

    val howGoodText: StringResourceHolder = StringResourceHolder(R.string.foodprint_metrics_provided_by)

    private companion object {
        // Missing values show as zero.
        fun format(value: Double?): String = "%,.0f".format(value ?: 0.0)
    }
}
