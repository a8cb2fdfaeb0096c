/*
 * Turns each signal from a flow into one field of the current state. Every value passed to emit is
 * discarded. The value held by stateSource is cast to the state type that caseIndex picks, and the
 * chosen property is sent to upstream. caseIndex is fixed at construction, so each instance always
 * projects the same field. If stateSource holds a type other than the one the case expects, the
 * cast throws ClassCastException.
 */
package com.bellavia

import com.bellavia.data.network.model.sustainability.SustainabilityHistory
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.menutab.MenuTabsState
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector as FlowCollector4

/**
 * Collector that ignores the incoming value and forwards one field of the current state
 * to [upstream]; [caseIndex] selects which state type and field are read.
 */
class StateSelectingFlow(
    val upstream: FlowCollector4<Any?>,
    val stateSource: StateValueHolder,
    val caseIndex: Int,
) : FlowCollector4<Any> {
    /**
     * The incoming value only triggers a fresh read of stateSource.value. What gets forwarded is
     * the state at emission time, not anything carried by the signal.
     */
    override suspend fun emit(value: Any) {
        // Any caseIndex outside 0..28, including negative numbers, falls to the else branch. That
        // branch expects stateSource to hold a CampaignUiState.
        when (caseIndex) {
            0  -> upstream.emit((stateSource.value as FeedbackState).showPills)
            1  -> upstream.emit((stateSource.value as FeedbackState).showComments)
            2  -> upstream.emit((stateSource.value as FeedbackState).ratingsHeader)
            3  -> upstream.emit((stateSource.value as FeedbackState).otherDetailHint)
            4  -> upstream.emit((stateSource.value as FeedbackState).ratingsSubText)
            5  -> upstream.emit((stateSource.value as FoodprintHistoryState).isVisible)
            6  -> upstream.emit((stateSource.value as FoodprintHistoryState).isExpanded)
            7  -> upstream.emit((stateSource.value as FoodprintHistoryState).isLoading)
            8  -> upstream.emit((stateSource.value as FoodprintHistoryState).isEmpty)
            // Wraps every element in a new FoodprintDrawerViewType, so each emission builds a new
            // list.
            9  -> upstream.emit(
                ((stateSource.value as FoodprintHistoryState).foodprintValues).map { FoodprintDrawerViewType(it) }
            )
            10 -> upstream.emit((stateSource.value as FoodprintHistoryState).foodprintValue)
            11 -> upstream.emit((stateSource.value as FoodprintHistoryState).isEnabled)
            // Builds the disclaimer with two format arguments. The first is the nullable order
            // count from sustainabilityHistory, passed through NumberDefaults.orZero. The second
            // is the current year from the device calendar, read at emission time. For example, 12
            // orders gives the args [12, current year].
            12 -> upstream.emit(
                StringResourceHolder(
                    messageRes = R.string.foodprint_year_disclaimer,
                    formatArgs = ListBuilders.listOfValues(
                        NumberDefaults.orZero((stateSource.value as FoodprintHistoryState).sustainabilityHistory?.numOfOrders),
                        Calendar.getInstance().get(Calendar.YEAR),
                    ),
                )
            )
            13 -> upstream.emit((stateSource.value as DisclaimerState).isVisible)
            14 -> upstream.emit((stateSource.value as DisclaimerState).message)
            15 -> upstream.emit((stateSource.value as OrderCardState).title)
            16 -> upstream.emit((stateSource.value as OrderCardState).subtitle)
            17 -> upstream.emit((stateSource.value as OrderCardState).message)
            18 -> upstream.emit((stateSource.value as OrderCardState).badgeCount)
            19 -> upstream.emit((stateSource.value as OrderCardState).isEnabled)
            20 -> upstream.emit((stateSource.value as OrderCardState).label)
            21 -> upstream.emit((stateSource.value as OrderCardState).isDismissed)
            22 -> upstream.emit((stateSource.value as OrderCardState).isCompact)
            23 -> upstream.emit((stateSource.value as OrderCardState).isHighlighted)
            24 -> upstream.emit((stateSource.value as HealthState).progress)
            25 -> upstream.emit((stateSource.value as HealthState).healthStatusData)
            26 -> upstream.emit((stateSource.value as MenuTabsState).selectedTab)
            27 -> upstream.emit((stateSource.value as MenuTabsState).isGroupOrderParticipant)
            28 -> upstream.emit((stateSource.value as MenuTabsState).isOrderReady)
            else -> upstream.emit(
                (stateSource.value as CampaignUiState).nutritionItems.map { ItemRecordModel(it) }
            )
        }
    }
}
