package com.bellavia

import com.bellavia.ordering.enums.FeedbackRatingType
import kotlinx.coroutines.flow.distinctUntilChanged

class FeedbackViewModel : BaseViewModel {

    constructor(feedbackRatingType: FeedbackRatingType, isEmailRequired: Boolean, preferenceStore: PreferenceStore) : super() {
        feedbackSettings = StateContainer(FeedbackSettings(feedbackRatingType, isEmailRequired, false, false))
        this.preferenceStore = preferenceStore
        // All four derived states map the same settings flow; the last MappedFlow argument picks
        // which projection each one computes.
        val flow = feedbackSettings.flow as StateFlowSource
        // distinctValues stops observers from being notified when a projection's value is
        // unchanged.
        visibleFilters = StateAdapters.toObservable(MappedFlow(flow, flow, 20).distinctUntilChanged())
        rewardDetailsState = StateAdapters.toObservable(MappedFlow(flow, flow, 21).distinctUntilChanged())
        orderOptions = StateAdapters.toObservable(MappedFlow(flow, flow, 22).distinctUntilChanged())
        profileFeedbackState = StateAdapters.toObservable(MappedFlow(flow, flow, 23).distinctUntilChanged())
        progress = LiveValue(1)
        // The listener is attached only after every derived state is built, so it never sees them
        // uninitialised.
        feedbackSettings.observe(StateListener(this, 20))
    }

    val preferenceStore: PreferenceStore

    val progress: LiveValue

    val feedbackSettings: StateContainer

    val visibleFilters: ObservableState

    val rewardDetailsState: ObservableState

    val orderOptions: ObservableState

    val profileFeedbackState: ObservableState
}
