/*
 * Turns each upstream emission into one field of a current screen state, chosen by kind. The value
 * passed to emit is ignored: each call reads stateFlow.value, casts it to the state type that kind
 * selects, and forwards that field or a value derived from it to the wrapped collector. kind and
 * the runtime type of the state must agree, or the cast throws.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps collector and forwards to it. kind is fixed at construction, so one instance always maps
 * to the same field.
 */
class StateFieldMapper(
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val stateFlow: StateFlow_US,
    @JvmField val kind: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // For example, kind 4 sends ScreenState.isLoading as a Boolean. Any kind outside 0 to 28,
        // including negative ones, takes the final branch and sends FeedbackState.feedbackComment.
        when (kind) {
            0 -> { val s = stateFlow.value as FlagState; collector.emit(s.enabled) }
            1 -> { val s = stateFlow.value as FlagState; collector.emit(s.visible) }
            2 -> { val s = stateFlow.value as FlagState; collector.emit(s.label) }
            3 -> { val s = stateFlow.value as FlagState; collector.emit(s.groupRows) }
            4 -> { val s = stateFlow.value as ScreenState; collector.emit(s.isLoading) }
            // Calling toString means the downstream collector receives a String rather than
            // whatever type text has.
            5 -> { val s = stateFlow.value as ScreenState; collector.emit(s.text.toString()) }
            6 -> { val s = stateFlow.value as ScreenState; collector.emit(s.items) }
            7 -> { val s = stateFlow.value as ScreenState; collector.emit(s.holder) }
            // Instead of passing a stored field, this builds the value through
            // EpopItemsMapper.items from the whole state.
            8 -> { val s = stateFlow.value as EpopState; collector.emit(EpopItemsMapper.items(s)) }
            9 -> { val s = stateFlow.value as ErrorComponentState; collector.emit(s.actions) }
            10 -> { val s = stateFlow.value as NavigationState; collector.emit(s.rewardsExtra) }
            11 -> { val s = stateFlow.value as NavigationState; collector.emit(s.primaryText) }
            12 -> { val s = stateFlow.value as NavigationState; collector.emit(s.secondaryText) }
            13 -> { val s = stateFlow.value as NavigationState; collector.emit(s.isEnabled) }
            14 -> { val s = stateFlow.value as StringSource; collector.emit(s.primaryText) }
            15 -> { val s = stateFlow.value as StringSource; collector.emit(s.secondaryText) }
            16 -> { val s = stateFlow.value as ExtrasState; collector.emit(s.hasError) }
            // Forwards a UI state built by ExtrasScreenUiState.of, not a raw field.
            17 -> { val s = stateFlow.value as ExtrasState; collector.emit(ExtrasScreenUiState.of(s)) }

            18 -> {
                val s = stateFlow.value as FeatureFlagsState
                collector.emit(s.rows())
            }
            19 -> { val s = stateFlow.value as SummaryState; collector.emit(s.items) }
            20 -> { val s = stateFlow.value as FeedbackConfirmationState; collector.emit(s.feedbackRatingType) }
            21 -> { val s = stateFlow.value as FeedbackConfirmationState; collector.emit(s.animationRes) }
            22 -> { val s = stateFlow.value as FeedbackConfirmationState; collector.emit(s.showFollowUp) }
            23 -> { val s = stateFlow.value as FeedbackConfirmationState; collector.emit(s.showFeedbackNotification) }
            24 -> { val s = stateFlow.value as FeedbackState; collector.emit(s.showFeedbackError) }
            25 -> { val s = stateFlow.value as FeedbackState; collector.emit(s.showCommentError) }
            26 -> { val s = stateFlow.value as FeedbackState; collector.emit(s.showPillsError) }
            27 -> { val s = stateFlow.value as FeedbackState; collector.emit(s.commentHint) }
            // Each emission wraps every issue in an IssuePillViewType, producing a new list every
            // time.
            28 -> { val s = stateFlow.value as FeedbackState; collector.emit(s.feedbackIssueList.map { IssuePillViewType(it) }) }
            else -> { val s = stateFlow.value as FeedbackState; collector.emit(s.feedbackComment) }
        }
    }
}
