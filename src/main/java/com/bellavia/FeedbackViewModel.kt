/*
 * Drives the order feedback screen from one ObservableState of FeedbackState. The rating bar, the
 * issue pills and the comment field write into it, the LiveData fields project single fields of it
 * for binding, and one-shot EventChannels carry pill lists, row refreshes and navigation. Four
 * coroutines start at construction: one built with the order id and three collectors chosen by
 * index. submitFeedback checks the rating, pill and comment, builds an OrderSummaryData from the
 * loaded order, profile and restaurant, and sends it through navigationEventDispatcher. On success
 * it navigates to confirmation; on any other result, or with no order, it shows the problem
 * dialog, whose support button opens contactNote.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FeedbackRatingType
import com.bellavia.ordering.model.StringResourceHolder
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.LiveData
import androidx.navigation.NavDirections
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.bellavia.BaseViewModel
import com.bellavia.ObservableState
import com.bellavia.ViewModelEventListener
import com.bellavia.EventChannel
import com.bellavia.FeedbackCategory as SortOption
import com.bellavia.LoyaltySubscriptionFlowUseCase
import com.bellavia.VendorDeliveryInfoUseCase
import com.bellavia.GetRestaurantUseCase
import com.bellavia.data.network.model.feedback.Feedback
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.enums.ToolbarType
import java.util.Date

/**
 * onItemAction and onItemSelected only cast their item to IssuePill, so a non-pill item throws
 * ClassCastException and a pill does nothing; only onItemClick acts on taps.
 */
class FeedbackViewModel(
    orderId: String,
    apiService: AppContext,
    val cardRepository: CardRepository,
    val preferencesManager: Network3,
    val navigationEventDispatcher: FeedbackSubmitter,
    val savedStateHandle: ProfileFlowMapper,
    val analyticsManager: LoyaltySubscriptionFlowUseCase,
    val resourceProvider: VendorDeliveryInfoUseCase,
    val userTypeProvider: GetRestaurantUseCase
) : BaseViewModel(), ViewModelEventListener<Any?>, IssuePillListener, FeedbackListener {

    /**
     * Order id and app context first, nine false flags, seven null fields, then two empty lists.
     */
    val state = ObservableState(
            FeedbackState(
                orderId,
                apiService,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                emptyList(),
                emptyList()
            )
     )

    val orderIdFlow: LiveData<List<IssuePill?>>

    val feedbackRatingSubmissionError1: LiveData<String?>

    val feedbackSelectedRating: LiveData<Boolean>

    val feedbackRevealRecyclerView: LiveData<Boolean>

    val feedbackRatingSubmissionErrorTitle: LiveData<StringResourceHolder?>

    val feedbackRatingHeader: LiveData<StringResourceHolder>

    val feedbackRatingSubtitle: LiveData<StringResourceHolder?>

    val feedbackRatingSubmissionErrorSubtitle: LiveData<Boolean>

    val feedbackWillShowError: LiveData<Boolean>

    val feedbackCommentSubmissionError1: LiveData<Boolean>

    val feedbackCommentHint: LiveData<StringResourceHolder>

    init {
        // All derived flows below share this one source; each is passed through distinct so only
        // changed values are emitted.
        // Each one projects the field the grab-bags' case gave it (StateFieldMapper 24-29,
        // StateSelectingFlow 0-4), under the name the screen's binding reads.
        val stateFlow = state
        // Carries feedbackIssueList, the pills the adapter draws.
        orderIdFlow = stateFlow.map { it.feedbackIssueList }.distinctUntilChanged()
        feedbackRatingSubmissionError1 = stateFlow.map { it.feedbackComment }.distinctUntilChanged()
        feedbackSelectedRating = stateFlow.map { it.showPills }.distinctUntilChanged()
        feedbackRevealRecyclerView = stateFlow.map { it.showComments }.distinctUntilChanged()
        feedbackRatingSubmissionErrorTitle = stateFlow.map { it.ratingsHeader }.distinctUntilChanged()
        feedbackRatingHeader = stateFlow.map { it.otherDetailHint }.distinctUntilChanged()
        feedbackRatingSubtitle = stateFlow.map { it.ratingsSubText }.distinctUntilChanged()
        feedbackRatingSubmissionErrorSubtitle = stateFlow.map { it.showFeedbackError }.distinctUntilChanged()
        feedbackWillShowError = stateFlow.map { it.showCommentError }.distinctUntilChanged()
        feedbackCommentSubmissionError1 = stateFlow.map { it.showPillsError }.distinctUntilChanged()
        feedbackCommentHint = stateFlow.map { it.commentHint }.distinctUntilChanged()
    }

    /**
     * Index of a pill row to redraw, posted after a pill tap.
     */
    val actionSelectorChanged = EventChannel<Int>(1)

    val actionSubmitFeedback = EventChannel<NavDirections>(1)

    /**
     * The whole pill list, posted after each pill tap.
     */
    val actionIssuesSelected = EventChannel<List<IssuePill?>>(1)

    init {
        val scope = this.viewModelScope
        // Started first and given the order id; launch does not wait, so the collectors below are
        // not held back until it finishes.
        scope.launch(block = FeedbackInit(22, this, orderId, null))
        val scope2 = this.viewModelScope
        // The three collectors differ only by their index argument: 0, 1 and 2.
        scope2.launch(block = FeedbackCollector(0, this, null))
        val scope3 = this.viewModelScope
        scope3.launch(block = FeedbackCollector(1, this, null))
        val scope4 = this.viewModelScope
        scope4.launch(block = FeedbackCollector(2, this, null))
    }

    override fun onItemAction(id: Int, item: Any?) {
        item as IssuePill
    }

    override fun onItemClick(data: Any?, viewId: Int) {
        val feedbackType = data as IssuePill
        // Taps on any other view of the row are ignored.
        if (viewId == R.id.btn_issue_pill) {
            val store = state
            // ClearIssueType runs before SelectIssuePill, so the selection is applied to the
            // cleared state.
            store.update(ClearIssueType)
            store.update(SelectIssuePill(feedbackType))
            // Matched by value, so only a pill carrying the OTHER category's value gets the extra
            // state copy.
            if (feedbackType.value == SortOption.OTHER.value) {
                store.update(StateCopyFunction(this, 0))
            }
            // The keyboard is hidden (the base fragment's errorEvents observer, kind 3) before the
            // feedback type event.
            errorEvents.post(true)
            actionIssuesSelected.post(store.value.feedbackIssueList)
            // The tapped row is redrawn with its new selection.
            val position = store.value.feedbackIssueList.indexOfFirst { it?.value == feedbackType.value }
            if (position >= 0) {
                actionSelectorChanged.post(position)
            }
        }
    }

    /**
     * The rating bar's choice: the rating is kept, earlier errors are cleared, and the issue pills
     * (FeedbackCategory's, none selected, built once) and the comment field are shown.
     */
    override fun onRatingSelected(rating: FeedbackRatingType) {
        // The pill list is taken from it, the state before reset(), so existing pills and their
        // selection survive a rating change. FeedbackCategory values are built only while that
        // list is empty.
        state.update {
            it.reset().copy(
                ratingType = rating,
                ratingsHeader = ratingHeader(rating),
                ratingsSubText = ratingSubText(rating),
                showPills = true,
                showComments = true,
                feedbackIssueList = it.feedbackIssueList.ifEmpty { SortOption.values().map { c -> IssuePill(c.title, c.value, false) } },
            )
        }
    }

    /** The rating's own label, shown under the rating bar (FeedbackRatingTypeMap's five cases). */
    private fun ratingHeader(rating: FeedbackRatingType): StringResourceHolder? = when (rating) {
        // Ratings outside these five, DEFAULT among them, fall to else and give null.
        FeedbackRatingType.HIGHLY_DISSATISFIED -> StringResourceHolder(R.string.feedback_highly_dissatisfied_text)
        FeedbackRatingType.DISSATISFIED -> StringResourceHolder(R.string.feedback_dissatisfied_text)
        FeedbackRatingType.NEUTRAL -> StringResourceHolder(R.string.feedback_neutral)
        FeedbackRatingType.SATISFIED -> StringResourceHolder(R.string.feedback_satisfied_text)
        FeedbackRatingType.HIGHLY_SATISFIED -> StringResourceHolder(R.string.feedback_highly_satisfied_text)
        else -> null
    }

    /** The line above the issue pills (FeedbackRatingSwitchMap: no rating, the top rating, the rest). */
    private fun ratingSubText(rating: FeedbackRatingType): StringResourceHolder? = when (rating) {
        FeedbackRatingType.DEFAULT -> null
        FeedbackRatingType.HIGHLY_SATISFIED -> StringResourceHolder(R.string.feedback_we_are_happy)
        else -> StringResourceHolder(R.string.feedback_what_was_not_quite_right)
    }

    /** The comment field's text (the binding's text watcher). */
    fun onCommentChanged(comment: String) {
        // Each keystroke passes through reset(), as a rating change does, and stores the untrimmed
        // text; trimming happens only at submit.
        state.update { it.reset().copy(feedbackComment = comment) }
    }

    /**
     * The submit button: a rating is needed; a rating below the top one needs an issue pill, and the
     * other-issue pill needs a comment. Then the rating, comment and selected issues are sent with
     * the order's details; on success the confirmation screen opens, else the problem dialog shows.
     */
    suspend fun submitFeedback() {
        // Repeat taps are blocked while progress is true; it is set just before the network call
        // and cleared just after.
        val current = state.value
        if (current.progress) {
            return
        }
        val rating = current.ratingType
        val comment = current.feedbackComment?.trim().orEmpty()
        val noRating = rating == null || rating == FeedbackRatingType.DEFAULT
        // Example: DISSATISFIED with no pill selected gives noRating false and noPills true, so
        // only showPillsError is set. HIGHLY_SATISFIED never needs a pill or a comment.
        val noPills = !noRating && rating != FeedbackRatingType.HIGHLY_SATISFIED && current.selectedIssueList.isEmpty()
        // A comment of only spaces counts as empty, because comment was trimmed above.
        val noComment = !noRating && current.otherIssuePillSelected && rating != FeedbackRatingType.HIGHLY_SATISFIED && comment.isEmpty()
        if (noRating || noPills || noComment) {
            // All three flags are written together, so a flag left from an earlier failed attempt
            // turns off once its check passes.
            state.update { it.copy(showFeedbackError = noRating, showPillsError = noPills, showCommentError = noComment) }
            return
        }
        val order = current.order
        if (order == null) {
            // With no loaded order no summary can be built, so the dialog shows without any
            // network call.
            showErrorDialog()
            return
        }
        state.update { it.reset().copy(progress = true) }
        // An empty comment is sent as null. rating!! holds because noRating already ruled out
        // null. Issue values come from the selected pills, with nulls dropped.
        val feedback = Feedback(comment.ifEmpty { null }, current.selectedIssueList.mapNotNull { it?.value }, rating!!.value)
        val result = navigationEventDispatcher.execute(orderSummary(order, feedback))
        // progress is cleared before the result is checked, on success and failure alike.
        state.update { it.copy(progress = false) }
        if (result is ApiSuccess<*>) {
            // contactRequired is read from the state as it is after the call, not from the
            // snapshot taken at the start.
            actionSubmitFeedback.post(ActionToFeedbackConfirmation(rating, state.value.contactRequired, ToolbarType.CLOSE))
        } else {
            showErrorDialog()
        }
    }

    /** The order's details the feedback service takes, with the profile's and the restaurant's. */
    private suspend fun orderSummary(order: Order, feedback: Feedback): OrderSummaryData {
        val current = state.value
        val profile = current.profile
        // A missing restaurant id becomes 0 and is still looked up. A failed lookup leaves
        // restaurant null, which makes the timezone offset null.
        val restaurantId = order.restaurantId ?: 0
        val restaurant = (userTypeProvider.execute(restaurantId) as? ApiSuccess<*>)?.data as com.bellavia.data.network.model.restaurant.Restaurant?
        val isDelivery = order.delivery != null
        // The order's pickup time fills exactly one estimate: deliveryEstimateDateTime for orders
        // with a delivery, pickupEstimateDateTime for the rest.
        val fulfilmentTime = order.pickupDateTimeLocal?.let { formatTime(it) }
        // Fallbacks: orderType falls back to the orderType text, then empty; isGuest is true
        // without a profile; firstName falls back to the order's customer name, but lastName has
        // none.
        return OrderSummaryData(
            orderId = order.orderId,
            orderDateTime = order.orderDateTimeLocal?.let { formatTime(it) }.orEmpty(),
            pickupEstimateDateTime = if (isDelivery) null else fulfilmentTime,
            deliveryEstimateDateTime = if (isDelivery) fulfilmentTime else null,
            bagPickupLocationId = order.bagPickupLocationId,
            orderType = order.orderTypeName ?: order.orderType?.toString().orEmpty(),
            deliveryLocationZip = order.delivery?.dropOffAddressZipCode,
            orderTotal = order.orderTotalAmount ?: 0.0,
            restaurantId = restaurantId,
            email = profile?.email,
            loyaltySubscriptionId = current.loyaltySubscriptionId,
            isGuest = profile?.isGuest ?: true,
            feedback = feedback,
            firstName = profile?.firstName ?: order.customerFirstName,
            lastName = profile?.lastName,
            restaurantTimezoneOffset = restaurant?.timezone?.timezoneOffset,
        )
    }

    /**
     * The pattern has no zone part; the restaurant's offset is sent separately as
     * restaurantTimezoneOffset.
     */
    private fun formatTime(date: Date): String = DateFormatting.formatDate(date, "yyyy-MM-dd'T'HH:mm:ss")

    override fun onItemSelected(item: Any?) {
        item as IssuePill
    }

    fun showErrorDialog() {
        // Only the positive button gets an action, which opens the contact page; the negative
        // button has none here.
        val dialogState = DialogState(
            title = StringResourceHolder(R.string.feedback_there_was_problem, null, null, 30),
            message = StringResourceHolder(R.string.feedback_looks_like_we_are_having_trouble, null, null, 30),
            positiveButton = StringResourceHolder(R.string.support, null, null, 30),
            negativeButton = StringResourceHolder(R.string.close, null, null, 30),
            positiveAction = { openContact() },
        )
        val channel = dialogEvents
        channel.post(dialogState)
    }

    /** The support choice of the problem dialog (DialogDismissAction 10): opens the country's contact page. */
    fun openContact() {
        // contactNote is read from the state at the moment the button is tapped.
        openUrl(state.value.contactNote)
    }
}
