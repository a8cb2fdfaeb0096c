/*
 * Drives an order-feedback screen from one StateHolder of FeedbackState, seeded with the order id
 * and a default AppContext. Each public LiveData is a FeedbackStateFunctions projection passed
 * through distinctUntilChanged. Four coroutine blocks are launched in viewModelScope once those
 * fields exist. Clicking an issue pill rewrites the issue in state in three ordered steps and then
 * emits navigation and submitted events. showProblemDialog posts a support dialog when it is
 * called.
 */
package com.bellavia.ordering.ui.fragment.feedback

import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.DialogState
import com.bellavia.EventChannel
import com.bellavia.FeedbackEventListener
import com.bellavia.FeedbackState
import com.bellavia.FeedbackStateFunctions
import com.bellavia.Network3 as GetOrderByIdUseCase
import com.bellavia.GetProfileUseCase
import com.bellavia.IssueItem
import com.bellavia.IssueType
import com.bellavia.LoadOrderObserver
import com.bellavia.LoyaltySubscriptionFlowUseCase
import com.bellavia.ObserveLoyalty
import com.bellavia.ObserveProfile
import com.bellavia.ObserveVendorInfo
import com.bellavia.OtherIssueAction
import com.bellavia.ProblemDialogAction
import com.bellavia.ReducerAction
import com.bellavia.RestaurantUseCase
import com.bellavia.StateHolder
import com.bellavia.SubmitFeedbackUseCase
import com.bellavia.ViewModelEventListener
import com.bellavia.VendorDeliveryInfoUseCase
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

class FeedbackViewModel(
    orderId: String,
    defaultAppContext: AppContext,
    private val appContextFlowUseCase: AppContextFlowUseCase,
    private val getOrderByIdUseCase: GetOrderByIdUseCase,
    private val submitFeedbackUseCase: SubmitFeedbackUseCase,
    private val profileUseCase: GetProfileUseCase,
    private val getLoyaltySubscriptionFlowUseCase: LoyaltySubscriptionFlowUseCase,
    private val vendorDeliveryInfoUseCase: VendorDeliveryInfoUseCase,
    private val restaurantUseCase: RestaurantUseCase
) : BaseViewModel(), ViewModelEventListener<Any>, FeedbackEventListener {

    /**
     * Nine false flags, seven nulls and two empty lists form the starting state, and every
     * projection below is computed from it until an update replaces it.
     */
    private val feedbackState = StateHolder(
        FeedbackState(
            orderId,
            defaultAppContext,
            false, false, false, false, false, false, false, false, false,
            null, null, null, null, null, null, null,
            emptyList(),
            emptyList()
        )
    )

    init {
        feedbackState.map(FeedbackStateFunctions.headerText).distinctUntilChanged()
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so these fields exist
     * before the last init launches the coroutines.
     */
    val orderTitle = feedbackState.map(FeedbackStateFunctions.orderTitle).distinctUntilChanged()
    val orderSubtitle = feedbackState.map(FeedbackStateFunctions.orderSubtitle).distinctUntilChanged()
    val ratingText = feedbackState.map(FeedbackStateFunctions.ratingText).distinctUntilChanged()

    init {
        feedbackState.map(FeedbackStateFunctions.footerText).distinctUntilChanged()
    }

    val ratingIcon = feedbackState.map(FeedbackStateFunctions.ratingIcon).distinctUntilChanged()
    val commentHint = feedbackState.map(FeedbackStateFunctions.commentHint).distinctUntilChanged()
    val submitEnabled = feedbackState.map(FeedbackStateFunctions.submitEnabled).distinctUntilChanged()
    val commentText = feedbackState.map(FeedbackStateFunctions.commentText).distinctUntilChanged()
    val showIssuePill = feedbackState.map(FeedbackStateFunctions.showIssuePill).distinctUntilChanged()
    val showLoyaltyBanner = feedbackState.map(FeedbackStateFunctions.showLoyaltyBanner).distinctUntilChanged()
    val showDeliveryInfo = feedbackState.map(FeedbackStateFunctions.showDeliveryInfo).distinctUntilChanged()
    val showRestaurantInfo = feedbackState.map(FeedbackStateFunctions.showRestaurantInfo).distinctUntilChanged()
    val navigateEvents = EventChannel<Any>()
    val showDialogEvents = EventChannel<Boolean>()
    val submittedEvents = EventChannel<Unit>()

    /**
     * These are launched last, so the blocks receive this view model only after every derived
     * field is initialised. LoadOrderObserver also gets the order id.
     */
    init {
        this.viewModelScope.launch(block = LoadOrderObserver(this, orderId, null))
        this.viewModelScope.launch(block = ObserveProfile(this, null))
        this.viewModelScope.launch(block = ObserveLoyalty(this, null))
        this.viewModelScope.launch(block = ObserveVendorInfo(this, null))
    }

    override fun onRefresh() {}

    /**
     * Only casts: data must be an IssueItem or this throws ClassCastException, and onItemLoaded
     * keeps the same rule.
     */
    override fun onItemBound(viewId: Int, data: Any) {
        data as IssueItem
    }

    override fun onItemLoaded(data: Any) {
        data as IssueItem
    }

    /**
     * Only the issue-pill id is handled. Any other id does nothing beyond the cast, which still
     * throws for an item that is not an IssueItem.
     */
    override fun onItemClick(viewId: Int, data: Any) {
        data as IssueItem
        when (viewId) {
            R.id.btn_issue_pill -> {
                // The updates apply in order: clearIssueType, then a ReducerAction built from the
                // clicked item, then OtherIssueAction only when the item's value equals
                // IssueType.OTHER.value. That check matches by value, not by enum identity.
                feedbackState.update(FeedbackStateFunctions.clearIssueType)
                feedbackState.update(ReducerAction(data, 13))
                if (data.value == IssueType.OTHER.value) {
                    feedbackState.update(OtherIssueAction(this, 0))
                }
                // Both events fire on every pill click, the OTHER case included, after the state
                // updates.
                navigationEvents.send(true)
                submittedEvents.send(Unit)
            }
        }
    }

    /**
     * Sends the dialog through dialogEvents. The support button runs ProblemDialogAction with this
     * view model, and no negative action is passed here.
     */
    fun showProblemDialog() {
        dialogEvents.send(
            DialogState(
                title = StringResourceHolder(R.string.feedback_there_was_problem),
                message = StringResourceHolder(R.string.feedback_looks_like_we_are_having_trouble),
                positiveButton = StringResourceHolder(R.string.support),
                negativeButton = StringResourceHolder(R.string.close),
                positiveAction = ProblemDialogAction(this, 1),
            )
        )
    }
}
