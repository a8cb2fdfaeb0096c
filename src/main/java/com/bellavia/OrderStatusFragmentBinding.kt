/*
 * Binds an order-status screen's views to an ArrivalViewModel and sends the screen's taps back
 * into that view model. setVariable stores the view model, and each LiveData it exposes is
 * registered under a local id, so a change reaches onFieldChange and sets one bit in dirtyFlags.
 * executeBindings takes a snapshot of those bits, reads only the sources that changed, derives
 * display strings and visibility flags, and writes only the views that depend on them. It then
 * flushes the included child bindings. Click and retry listeners carry numeric ids that onClick
 * and onRetry turn into view-model calls; dirtyFlags is the shared state and is always touched
 * under synchronized(this).
 */
package com.bellavia

import com.bellavia.ViewRewardsMemberBinding
import com.bellavia.BindingAdapters2
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.data.network.model.charity.CharitableCampaign
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.ordering.ui.view.ChipotleButtonV2
import com.bellavia.ordering.ui.view.ChipotleMotionLayout
import com.bellavia.ordering.ui.view.HorizontalTitleSubTitleView
import androidx.databinding.ViewDataBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner as ScreenLifecycleOwner
import com.bellavia.OrderStatusBindingBase
import com.bellavia.BaseCharitableCampaignBinding
import com.bellavia.ErrorViewBinding
import com.bellavia.OrderSummaryBinding
import com.bellavia.ViewPricingFieldsBinding
import com.bellavia.OrderStatusBinding2
import com.bellavia.ViewRewardsEnrolledSuccessBinding
import com.bellavia.FulfilmentMode
import androidx.lifecycle.LiveData
import com.bellavia.AppCountry
import com.bellavia.RestaurantItem
import com.bellavia.ImageResourceAdapters
import com.bellavia.InputRequest
import com.bellavia.ordering.util.AddressUtil

/**
 * Each cast takes one slot of the array that mapBindings filled and passes it, in the superclass
 * constructor's parameter order, as a nullable view or included binding, so changing a slot number
 * here changes which view the superclass field refers to.
 */
class OrderStatusFragmentBinding private constructor(view: View, bindings: Array<Any?>) :
    FragmentOrderStatusBinding(
        null, view,
        bindings[32] as ChipotleButtonV2?,
        bindings[17] as ChipotleButton?,
        bindings[23] as ChipotleButton?,
        bindings[47] as ComposeView?,
        bindings[61] as FragmentContainerView?,
        bindings[26] as Group?,
        bindings[19] as Group?,
        bindings[18] as Group?,
        bindings[13] as ImageView?,
        bindings[33] as ImageView?,
        bindings[38] as OrderStatusBindingBase?,
        bindings[63] as View?,
        bindings[44] as OrderSummaryBinding?,
        bindings[28] as ConstraintLayout?,
        bindings[58] as RecyclerView?,
        bindings[65] as RecyclerView?,
        bindings[30] as FragmentContainerView?,
        bindings[24] as TextView?,
        bindings[25] as TextView?,
        bindings[31] as TextView?,
        bindings[7] as TextView?,
        bindings[21] as TextView?,
        bindings[22] as TextView?,
        bindings[20] as TextView?,
        bindings[5] as TextView?,
        bindings[6] as TextView?,
        bindings[2] as TextView?,
        bindings[11] as TextView?,
        bindings[8] as TextView?,
        bindings[15] as TextView?,
        bindings[16] as TextView?,
        bindings[14] as TextView?,
        bindings[12] as TextView?,
        bindings[1] as ChipotleMotionLayout?,
        bindings[0] as CoordinatorLayout?,
        bindings[34] as HorizontalTitleSubTitleView?,
        bindings[53] as View?,
        bindings[35] as HorizontalTitleSubTitleView?,
        bindings[36] as HorizontalTitleSubTitleView?,
        bindings[43] as BaseCharitableCampaignBinding?,
        bindings[45] as ErrorViewBinding?,
        bindings[10] as FrameLayout?,
        bindings[55] as View?,
        bindings[4] as ConstraintLayout?,
        bindings[3] as NestedScrollView?,
        bindings[64] as ConstraintLayout?,
        bindings[59] as View?,
        bindings[60] as View?,
        bindings[42] as ViewPricingFieldsBinding?,
        bindings[66] as ConstraintLayout?,
        bindings[9] as View?,
        bindings[27] as View?,
        bindings[29] as View?,
        bindings[37] as HorizontalTitleSubTitleView?
    ), ClickHandler2, RetryHandler {

    // mapBindings walks the inflated tree into an array of 68 slots, using INCLUDES for included
    // layouts and VIEWS_BY_ID for views found by id, and the private constructor then reads its
    // fields from that array.
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 68, INCLUDES, VIEWS_BY_ID))

    // One bit per reason to rebind: bits 0x1 through 0x4000000 come from onFieldChange (bit = 1
    // shl localFieldId), 0x8000000 from setVariable and 0x10000000 from invalidateAll. The -1
    // start value is replaced by invalidateAll at the end of init before any bind runs. The higher
    // bits seen in executeBindings are only ever added to its local copy, never stored here.
    private var dirtyFlags = -1L
    // These three included bindings come from slots 39 to 41 and are nullable, but later code
    // dereferences them with !!, so a layout missing any of them throws NullPointerException on
    // the first bind.
    private val rewardsMember: ViewRewardsMemberBinding?
    private val rewardsNonMember: OrderStatusBinding2?
    private val rewardsEnrolledSuccess: ViewRewardsEnrolledSuccessBinding?
    private val nicknameClickListener: ClickListener
    // Each listener is built in init with the id that onClick switches on: restaurant 1, nickname
    // 2, order action 3, action 4, toggle 5; the retry callback uses 6, which onRetry ignores.
    private val orderActionClickListener: ClickListener
    private val restaurantClickListener: ClickListener
    private val retryCallback: RetryCallback
    private val actionClickListener: ClickListener
    private val toggleClickListener: ClickListener

    // Tags on the mapped views are cleared one by one, and each included binding is linked to this
    // one with setContainedBinding. Slots 39 to 41 are linked only when present, because they are
    // read here as nullable.
    init {
        actionButton.tag = null
        nicknameButton.tag = null
        orderActionButton.tag = null
        statusGroup.tag = null
        orderActionGroup.tag = null
        pickupGroup.tag = null
        statusImageView.tag = null
        toggleIcon.tag = null
        setContainedBinding(locationPromptRow)
        rewardsMember = bindings[39] as ViewRewardsMemberBinding?
        if (rewardsMember != null) {
            setContainedBinding(rewardsMember)
        }
        rewardsNonMember = bindings[40] as OrderStatusBinding2?
        if (rewardsNonMember != null) {
            setContainedBinding(rewardsNonMember)
        }
        rewardsEnrolledSuccess = bindings[41] as ViewRewardsEnrolledSuccessBinding?
        if (rewardsEnrolledSuccess != null) {
            setContainedBinding(rewardsEnrolledSuccess)
        }
        setContainedBinding(paymentSummary)
        trackerContainer.tag = null
        fragmentContainer.tag = null
        statusMessageText.tag = null
        deliveryInstructionsText.tag = null
        statusNoteText.tag = null
        subheadlineText.tag = null
        addressLinesText.tag = null
        cityLineText.tag = null
        addressLabelText.tag = null
        orderDateText.tag = null
        headlineText.tag = null
        confirmationTitleText.tag = null
        restaurantLabelText.tag = null
        timeTitleText.tag = null
        restaurantTitleText.tag = null
        restaurantNearText.tag = null
        restaurantAddressText.tag = null
        notificationText.tag = null
        motionLayout.tag = null
        coordinatorLayout.tag = null
        totalRow.tag = null
        discountRow.tag = null
        feeRow.tag = null
        setContainedBinding(charitableCampaignDetails)
        setContainedBinding(errorWithRetry)
        statusFrame.tag = null
        contentLayout.tag = null
        scrollView.tag = null
        setContainedBinding(pricingFields)
        statusPlaceholder.tag = null
        trackerDivider.tag = null
        fragmentDivider.tag = null
        subtotalRow.tag = null
        setRootTag(view)
        // The listeners are created after setRootTag and before invalidateAll, so they exist when
        // the first executeBindings attaches them under the full-refresh bit.
        nicknameClickListener = ClickListener(this, 2)
        orderActionClickListener = ClickListener(this, 3)
        restaurantClickListener = ClickListener(this, 1)
        retryCallback = RetryCallback(this, 6)
        actionClickListener = ClickListener(this, 4)
        toggleClickListener = ClickListener(this, 5)
        // Sets dirtyFlags to the full-refresh bit, invalidates every child and requests the first
        // rebind.
        invalidateAll()
    }

    // Only variable id 82 is accepted, and it is stored as the view model. Any other id returns
    // false, so the caller learns this binding did not take it.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (82 == variableId) {
            viewModel = variable as ArrivalViewModel?
            synchronized(this) {
                // 0x8000000 is part of nearly every mask in executeBindings (for example
                // 0x18000001), so a new view model makes every LiveData source be read and
                // registered again.
                dirtyFlags = dirtyFlags or 0x8000000L
            }
            notifyPropertyChanged(82)
            requestRebind()
            return true
        }
        return false
    }

    // Routes a tap by the listener id given in init; every branch does nothing while viewModel is
    // null.
    override fun onClick(v: View?, id: Int) {
        when (id) {
            1 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    // Id 1 belongs to the listener on the restaurant address text, so tapping the
                    // address calls openDirections.
                    viewModel.openDirections()
                }
            }
            2 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    // restaurantInfo is read from the current state at tap time; if it is null no
                    // dialog is sent.
                    val restaurantInfo = viewModel.uiStateHolder.value.restaurantInfo
                    if (restaurantInfo != null) {
                        val events = viewModel.dialogEvents
                        val title = StringResourceHolder(R.string.location_nickname)
                        val saveLabel = StringResourceHolder(R.string.save)
                        val cancelLabel = StringResourceHolder(R.string.cancel)
                        // The validation keeps the text it last checked: the save takes that name.
                        var nickname = ""
                        // The validator returns the required-name error for blank input and null
                        // otherwise, so "   " is rejected and "Home" is accepted.
                        val input = InputRequest(
                            StringResourceHolder(R.string.nickname), null, null, StringResourceHolder(R.string.name_required_error),
                            { text: String -> nickname = text; if (text.isBlank()) StringResourceHolder(R.string.name_required_error) else null }
                        )
                        // The save action captures restaurantInfo as it was when the dialog
                        // opened, not when Save is pressed.
                        val onSave = { viewModel.saveNickname(restaurantInfo.restaurant, nickname) }
                        // The dialog is cancelable and has no negative action, so cancel only
                        // closes it and nothing is saved.
                        events.send(
                            DialogState(
                                title = title, positiveButton = saveLabel, negativeButton = cancelLabel,
                                inputRequest = input, isCancelable = true, positiveAction = onSave, negativeAction = null
                            )
                        )
                        return
                    }
                }
            }
            3 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    // The orderId is read inside the launched coroutine, from the state value
                    // current when that block runs, and startOrderTracking runs in viewModelScope,
                    // so it is cancelled together with the view model.
                    viewModel.viewModelScope.launch { viewModel.startOrderTracking(viewModel.uiStateHolder.value.orderId) }
                    return
                }
            }
            4 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    viewModel.checkIn()
                    return
                }
            }
            5 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    // update applies the copy with a compare-and-set loop on the state holder, so
                    // two quick taps flip orderDetailsExpanded twice and no flip is lost; for
                    // example false becomes true, then false again.
                    viewModel.uiStateHolder.update { it.copy(orderDetailsExpanded = !it.orderDetailsExpanded) }
                    return
                }
            }
        }
    }

    // Called by the error view through retryCallback; the id is not checked, so any retry source
    // triggers the same order-status refresh.
    override fun onRetry(id: Int) {
        val viewModel = viewModel
        if (viewModel != null) {
            val orderId = viewModel.uiStateHolder.value.orderId
            // The current orderId is passed to OrderStatusUpdateLambda, which runs as a coroutine
            // in viewModelScope; nothing happens while viewModel is null.
            viewModel.viewModelScope.launch(block = OrderStatusUpdateLambda(viewModel, orderId, null))
        }
    }

    // Runs in three phases: compute values for the sources whose bits are set, read again the
    // sources that the derived flags call for, then write only the views whose masks match, and
    // finally flush the children.
    public override fun executeBindings() {
        var flags = 0L
        // Taking and clearing the bits in one locked step means a LiveData change that arrives
        // during this bind sets a fresh bit for the next pass instead of being wiped out.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val viewModel = this.viewModel
        var isActionMode = false
        var isActionModeValue: Boolean? = null
        var hasLabel = false
        var hasNearText = false
        var isDeliveryValue: Boolean? = null
        var isPickup = false
        var totalText: String? = null
        var hideStatusFrame = false
        var showError: Boolean? = null
        var secondPaymentLabel: StringResourceHolder? = null
        var nearText: String? = null
        var restaurantAddress: String? = null
        var restaurantLabel: String? = null
        var restaurantTitle: String? = null
        var hasStatusNote = false
        var statusNote: String? = null
        var headline: String? = null
        var hasDiscount = false
        var subheadline: String? = null
        var statusMessage: StringResourceHolder? = null
        var discountText: String? = null
        var secondPaymentAmount: StringResourceHolder? = null
        var subtotalText: String? = null
        var feeText: String? = null
        var campaign: CharitableCampaign? = null
        var showFeeRow = false
        var addressLines: String? = null
        var hasAddressLabel = false
        var notificationMessage: StringResourceHolder? = null
        var orderDate: String? = null
        var totalLabel: StringResourceHolder? = null
        var hasInstructions = false
        var instructions: String? = null
        var noStatusNote = false
        var paymentMethodLabel: StringResourceHolder? = null
        var nicknameEditable = false
        var showTotal = false
        var showNotification = false
        var cityLine: String? = null
        var showStatusFrame = false
        var isActionable = false
        var showStatusGroup = false
        var addressLabel: String? = null
        var showLocationPrompt: Boolean? = null
        var hasStatusImage = false
        var actionModeData: LiveData<*>? = null
        var isDeliveryData: LiveData<*>? = null
        var statusImage: Int? = null
        var timeTitle: String? = null
        var confirmationTitle: String? = null
        var showPickupGroup = false
        var showTracker = false
        var hideFragment = false
        var showContent = false
        // Every default above (false or null) is what the views get when their source is not read;
        // for example, with no view model every safeUnbox gives false.
        if ((flags and 0x1bbafffbL) != 0L) {
            if ((flags and 0x18000001L) != 0L) {
                val showTrackerData = viewModel?.showTracker
                // Registering under local id 0 means later changes to this LiveData arrive as
                // onFieldChange(0, …), which sets bit 0x1 and so re-enters this block.
                updateLiveDataRegistration(0, showTrackerData)
                // safeUnbox turns a null value, or a missing view model, into false, so the
                // tracker stays hidden until a true value arrives.
                showTracker = ViewDataBinding.safeUnbox(showTrackerData?.value as Boolean?)
            }
            if ((flags and 0x18000002L) != 0L) {
                val deliveryAddressData = viewModel?.deliveryAddress
                updateLiveDataRegistration(1, deliveryAddressData)
                val address = deliveryAddressData?.value as DeliveryAddress?
                addressLabel = if (address != null) DeliveryAddressLabels.label(address) else null
                cityLine = if (address != null) AddressUtil.getCityStateZip(address.city, address.state, address.postalCode) else null
                addressLines = if (address != null) {
                    val line2 = address.streetAddress2
                    (address.streetAddress1 + " " + (line2 ?: "")).trim()
                } else {
                    null
                }
                // A null or empty label gives length 0, so the label view is hidden.
                hasAddressLabel = (addressLabel?.length ?: 0) > 0
            }
            if ((flags and 0x18000008L) != 0L) {
                val notificationData = viewModel?.notificationMessage
                updateLiveDataRegistration(3, notificationData)
                notificationMessage = notificationData?.value as StringResourceHolder?
            }
            if ((flags and 0x18000010L) != 0L) {
                val showErrorData = viewModel?.showError
                updateLiveDataRegistration(4, showErrorData)
                // Kept boxed here and unboxed only when applied to the error view's root, where
                // null becomes false.
                showError = showErrorData?.value as Boolean?
            }
            if ((flags and 0x18000020L) != 0L) {
                val showTotalData = viewModel?.showTotal
                updateLiveDataRegistration(5, showTotalData)
                showTotal = ViewDataBinding.safeUnbox(showTotalData?.value as Boolean?)
            }
            if ((flags and 0x18000040L) != 0L) {
                val showLocationPromptData = viewModel?.showLocationPrompt
                updateLiveDataRegistration(6, showLocationPromptData)
                // Passed on still nullable to the location prompt row's setShowBanner.
                showLocationPrompt = showLocationPromptData?.value as Boolean?
            }
            if ((flags and 0x18000080L) != 0L) {
                val showStatusFrameData = viewModel?.showStatusFrame
                updateLiveDataRegistration(7, showStatusFrameData)
                showStatusFrame = ViewDataBinding.safeUnbox(showStatusFrameData?.value as Boolean?)
                // The status frame and its placeholder take opposite visibility from this one
                // value.
                hideStatusFrame = !showStatusFrame
            }
            var currencyFormat: AppCountry? = null
            // This block also runs on order (0x800000) and delivery (0x1000000) changes: the order
            // block needs currencyFormat from here, and the restaurant visibility flags need fresh
            // values when delivery mode flips.
            if ((flags and 0x19800100L) != 0L) {
                val restaurantInfoData = viewModel?.restaurantInfo
                updateLiveDataRegistration(8, restaurantInfoData)
                val restaurantInfo = restaurantInfoData?.value as RestaurantItem?
                val restaurantFlags = flags and 0x19000100L
                if (restaurantFlags != 0L) {
                    var restaurant: Restaurant? = null
                    if (restaurantInfo != null) {
                        restaurantLabel = restaurantInfo.name
                        nicknameEditable = restaurantInfo.showFavoriteIcon
                        restaurant = restaurantInfo.restaurant
                    }
                    if (restaurantFlags != 0L) {
                        // This bit, like the hasLabel and hasNearText bits below, is part of the
                        // 0x11400000000 mask, so any true one makes isDelivery be read again
                        // before the pickup-only views are shown.
                        flags = flags or if (nicknameEditable) 0x10000000000L else 0x8000000000L
                    }
                    val labelLength = restaurantLabel?.length ?: 0
                    // getDirections gets the restaurant (null when restaurantInfo is null) and the
                    // "near" resource string; its result is used without a null check below.
                    nearText = getDirections(
                        restaurant, restaurantNearText.resources.getString(R.string.near)
                    )
                    hasLabel = labelLength > 0
                    if ((flags and 0x19000100L) != 0L) {
                        flags = flags or if (hasLabel) 0x400000000L else 0x200000000L
                    }
                    hasNearText = nearText.length > 0
                    if ((flags and 0x19000100L) != 0L) {
                        flags = flags or if (hasNearText) 0x1000000000L else 0x800000000L
                    }
                    // Title and address are refreshed only on restaurant, view-model or
                    // full-refresh changes, not on a delivery flip, since they do not depend on
                    // it.
                    if ((flags and 0x18000100L) != 0L) {
                        restaurantTitle = restaurant?.restaurantName
                        restaurantAddress = getDisplayAddress(restaurant)
                    }
                }
                // currencyFormat must be set before the order block below, which formats every
                // price with it; this is why 0x100 is also in that block's mask.
                if ((flags and 0x18800100L) != 0L && restaurantInfo != null) {
                    currencyFormat = restaurantInfo.baseCountry
                }
            }
            if ((flags and 0x18000200L) != 0L) {
                val showStatusGroupData = viewModel?.showStatusGroup
                updateLiveDataRegistration(9, showStatusGroupData)
                showStatusGroup = ViewDataBinding.safeUnbox(showStatusGroupData?.value as Boolean?)
            }
            if ((flags and 0x18000400L) != 0L) {
                val showNotificationData = viewModel?.showNotification
                updateLiveDataRegistration(10, showNotificationData)
                showNotification = ViewDataBinding.safeUnbox(showNotificationData?.value as Boolean?)
            }
            if ((flags and 0x18000800L) != 0L) {
                val headlineData = viewModel?.headline
                updateLiveDataRegistration(11, headlineData)
                headline = headlineData?.value as String?
            }
            // The status note is also read on an action-mode change (0x80000), because the action
            // button's visibility needs noStatusNote together with isActionMode.
            if ((flags and 0x18081000L) != 0L) {
                val statusNoteData = viewModel?.statusNote
                updateLiveDataRegistration(12, statusNoteData)
                statusNote = statusNoteData?.value as String?
                hasStatusNote = (flags and 0x18001000L) != 0L && (statusNote?.length ?: 0) > 0
                noStatusNote = statusNote == null
                if ((flags and 0x18081000L) != 0L) {
                    // When the note is null, 0x100000000 is added so the later step reads
                    // actionMode even if only the note changed and actionMode was not read above.
                    flags = flags or if (noStatusNote) 0x100000000L else 0x80000000L
                }
            }
            if ((flags and 0x18002000L) != 0L) {
                val showContentData = viewModel?.showContent
                updateLiveDataRegistration(13, showContentData)
                showContent = ViewDataBinding.safeUnbox(showContentData?.value as Boolean?)
            }
            if ((flags and 0x18004000L) != 0L) {
                val discountAmountData = viewModel?.discountAmount
                updateLiveDataRegistration(14, discountAmountData)
                val discountAmount = discountAmountData?.value as Double?
                hasDiscount = (discountAmount ?: 0.0) > 0.0
            }
            if ((flags and 0x18008000L) != 0L) {
                val statusImageData = viewModel?.statusImage
                updateLiveDataRegistration(15, statusImageData)
                statusImage = statusImageData?.value as Int?
                hasStatusImage = statusImage != null
            }
            if ((flags and 0x18080000L) != 0L) {
                actionModeData = viewModel?.actionMode
                updateLiveDataRegistration(19, actionModeData)
                isActionModeValue = actionModeData?.value as Boolean?
                isActionMode = ViewDataBinding.safeUnbox(isActionModeValue)
                // Despite the name, this value is passed as the visibility of the fragment
                // container and its divider, so they are shown when action mode is false or null.
                hideFragment = !isActionMode
            }
            if ((flags and 0x18100000L) != 0L) {
                val subheadlineData = viewModel?.subheadline
                updateLiveDataRegistration(20, subheadlineData)
                subheadline = subheadlineData?.value as String?
            }
            if ((flags and 0x18200000L) != 0L) {
                val statusMessageData = viewModel?.statusMessage
                updateLiveDataRegistration(21, statusMessageData)
                statusMessage = statusMessageData?.value as StringResourceHolder?
            }
            // The order is read on order, showOrderAction (0x20000) and restaurant changes; the
            // last two matter because isActionable and the currency formatting are computed from
            // it.
            if ((flags and 0x18820100L) != 0L) {
                val orderData = viewModel?.order
                updateLiveDataRegistration(23, orderData)
                val order = orderData?.value as Order?
                if ((flags and 0x18800100L) != 0L) {
                    // Each amount goes through PriceFormatter.orZero before the subtraction; with
                    // a pre-discount subtotal of 12.50 and a subtotal of 10.00 the text is the
                    // formatted 2.50.
                    discountText = PriceFormatter.format(
                        PriceFormatter.orZero(order?.orderPreDiscountSubTotalAmount) - PriceFormatter.orZero(order?.orderSubTotalAmount),
                        currencyFormat
                    )
                    // drop(1).firstOrNull picks the payment at index 1. With payments of 8.00 and
                    // 4.00 this gives 4.00; with a single payment it gives null, which leaves the
                    // second amount empty.
                    val secondPaymentValue = order?.payments?.drop(1)?.firstOrNull()?.amount
                    secondPaymentAmount = if (secondPaymentValue != null) {
                        StringResourceHolder(PriceFormatter.format(secondPaymentValue, currencyFormat))
                    } else {
                        null
                    }
                    // The first match wins: a free order gets the "yup free" text, a pay-in-store
                    // order gets the plus-tax text with its subtotal formatted, and any other
                    // order gets its first payment's amount, or an empty string when there is no
                    // payment.
                    totalLabel = if (OrderDisplay.isFree(order)) {
                        StringResourceHolder(R.string.yup_free)
                    } else if (order != null && order.bagPickupLocationId == FulfilmentMode.PAY_IN_STORE_SELECTION.value) {
                        StringResourceHolder(
                            R.string.plus_tax, listOf(PriceFormatter.format(order.orderSubTotalAmount, currencyFormat))
                        )
                    } else {
                        val firstPaymentValue = order?.payments?.firstOrNull()?.amount
                        val firstPaymentText = if (firstPaymentValue != null) {
                            PriceFormatter.format(firstPaymentValue, currencyFormat)
                        } else {
                            null
                        }
                        StringResourceHolder(firstPaymentText ?: "")
                    }
                    val feeLabel = OrderDisplay.feeLabel(order, currencyFormat)
                    val total = order?.orderTotalAmount
                    totalText = if (total != null) PriceFormatter.format(total, currencyFormat) else null
                    val subtotal = order?.orderSubTotalAmount
                    subtotalText = if (subtotal != null) PriceFormatter.format(subtotal, currencyFormat) else null
                    // The fee label is turned into text with the root view's context, so it
                    // follows the current configuration's resources.
                    feeText = feeLabel?.resolve(root.context)
                }
                if ((flags and 0x18800000L) != 0L) {
                    showFeeRow = OrderDisplay.hasFee(order)
                    // A free order always gets the no-card text. Otherwise an empty or null
                    // payment list falls back to the due-upon-pickup text, and any other list uses
                    // the first payment's label.
                    paymentMethodLabel = if (OrderDisplay.isFree(order)) {
                        StringResourceHolder(R.string.no_card_charged)
                    } else {
                        val payments = order?.payments
                        if (payments != null && !payments.isEmpty()) {
                            OrderDisplay.paymentLabel(payments.firstOrNull())
                        } else {
                            StringResourceHolder(R.string.due_upon_pickup)
                        }
                    }
                    secondPaymentLabel = OrderDisplay.paymentLabel(order?.payments?.drop(1)?.firstOrNull())
                    val date = order?.orderDateTimeLocal
                    orderDate = if (date != null) DateFormatting.formatDate(date, "MMMM dd, yyyy") else null
                    instructions = order?.delivery?.dropOffInstructions
                    // Only null hides the instructions; an empty string still shows an empty
                    // instructions view.
                    hasInstructions = instructions != null
                }
                // Recomputed on order or showOrderAction changes, and the added bit 0x40000000000
                // decides below whether showOrderAction is read at all.
                val actionableFlags = flags and 0x18820000L
                if (actionableFlags != 0L) {
                    isActionable = OrderDisplay.isActionable(order)
                    if (actionableFlags != 0L) {
                        flags = flags or if (isActionable) 0x40000000000L else 0x20000000000L
                    }
                }
            }
            val deliveryFlags = flags and 0x19000000L
            // Delivery mode drives both title strings and the pickup group, and it also sets
            // isPickup for the restaurant visibility rules.
            if (deliveryFlags != 0L) {
                isDeliveryData = viewModel?.isDelivery
                updateLiveDataRegistration(24, isDeliveryData)
                isDeliveryValue = isDeliveryData?.value as Boolean?
                val isDelivery = ViewDataBinding.safeUnbox(isDeliveryValue)
                if (deliveryFlags != 0L) {
                    flags = flags or if (isDelivery) 0x4040000000L else 0x2020000000L
                }
                // Delivery gives the "delivery confirmed" title and the delivery-estimates time
                // title; pickup, which includes a null value, gives the "pickup confirmed" title
                // and the pickup-time title.
                confirmationTitle = if (isDelivery) {
                    confirmationTitleText.resources.getString(R.string.delivery_confirmed)
                } else {
                    confirmationTitleText.resources.getString(R.string.pickup_confirmed)
                }
                timeTitle = if (isDelivery) {
                    timeTitleText.resources.getString(R.string.delivery_estimates_title)
                } else {
                    timeTitleText.resources.getString(R.string.pickup_time)
                }
                showPickupGroup = !isDelivery
                isPickup = showPickupGroup
            }
            if ((flags and 0x1a000000L) != 0L) {
                // The campaign is re-read on its own change (0x2000000), on a new view model or on
                // a full refresh.
                val campaignData = viewModel?.charitableCampaign
                updateLiveDataRegistration(25, campaignData)
                campaign = campaignData?.value as CharitableCampaign?
            }
        }
        var showOrderAction = false
        // showOrderAction is read only when the order is actionable; otherwise it stays false and
        // the button stays hidden whatever the LiveData holds.
        if ((flags and 0x40000000000L) != 0L) {
            val showOrderActionData = viewModel?.showOrderAction
            updateLiveDataRegistration(17, showOrderActionData)
            showOrderAction = ViewDataBinding.safeUnbox(showOrderActionData?.value as Boolean?)
        }
        // Values that the flags added above now depend on are read again here
        if ((flags and 0x100000000L) != 0L) {
            if (viewModel != null) {
                actionModeData = viewModel.actionMode
            }
            // The registration for id 19 is renewed so the action-mode observer stays in place on
            // this path too, and the value falls back to the one read above when no LiveData is
            // available.
            updateLiveDataRegistration(19, actionModeData)
            isActionMode = ViewDataBinding.safeUnbox(
                if (actionModeData != null) actionModeData.value as Boolean? else isActionModeValue
            )
        }
        // When any pickup-only restaurant view could be shown but isDelivery was not read in this
        // pass, isPickup would keep its default of false, so delivery mode is read again here.
        if ((flags and 0x11400000000L) != 0L) {
            if (viewModel != null) {
                isDeliveryData = viewModel.isDelivery
            }
            updateLiveDataRegistration(24, isDeliveryData)
            val isDelivery = ViewDataBinding.safeUnbox(
                if (isDeliveryData != null) isDeliveryData.value as Boolean? else isDeliveryValue
            )
            isPickup = !isDelivery
            if ((flags and 0x19000000L) != 0L) {
                flags = if (isDelivery) flags or 0x4040000000L else flags or 0x2020000000L
            }
        }
        val statusNoteFlags = flags and 0x18081000L
        // The action button shows only when the status note is null and action mode is true. With
        // a null note and action mode true it is visible; with the note "Ready" it is hidden.
        val showActionButton = if (statusNoteFlags != 0L) (if (!noStatusNote) false else isActionMode) else false
        val restaurantFlags = flags and 0x19000100L
        var showNearText = false
        var showLabel = false
        var showNicknameButton = false
        if (restaurantFlags != 0L) {
            // Each restaurant extra needs its own condition and pickup mode. For example, a
            // non-empty near text is shown for pickup and hidden for delivery; the nickname button
            // needs showFavoriteIcon and pickup.
            showNearText = if (hasNearText) isPickup else false
            showLabel = if (hasLabel) isPickup else false
            showNicknameButton = if (!nicknameEditable) false else isPickup
        }
        val orderActionFlags = flags and 0x18820000L
        var showOrderActionButton = false
        if (orderActionFlags != 0L) {
            // Both the order must be actionable and showOrderAction must be true; either one false
            // hides the button.
            showOrderActionButton = if (!isActionable) false else showOrderAction
        }
        if (statusNoteFlags != 0L) {
            BindingAdapters2.setVisible(actionButton, showActionButton, null)
        }
        // Bit 0x10000000 is set only by invalidateAll, so listeners, the underline and the error
        // view's fixed texts and animation are applied once per full refresh, not on every change.
        if ((flags and 0x10000000L) != 0L) {
            BindingAdapters2.setOnClick(actionButton, actionClickListener, null)
            BindingAdapters2.setOnClick(nicknameButton, nicknameClickListener, null)
            BindingAdapters2.setOnClick(orderActionButton, orderActionClickListener, null)
            BindingAdapters2.setOnClick(toggleIcon, toggleClickListener, null)
            ErrorTextBinder.setUnderlined(restaurantAddressText, true)
            BindingAdapters2.setOnClick(restaurantAddressText, restaurantClickListener, null)
            // The retry callback wired here is what brings the error view's retry action back to
            // onRetry.
            errorWithRetry.bindState(retryCallback)
            BindingAdapters2.setAnimationRes(errorWithRetry.animation, R.raw.sadacado, false)
            errorWithRetry.setBody(root.resources.getString(R.string.error_fetch_order_status_message))
            errorWithRetry.setTitle(root.resources.getString(R.string.error_fetch_order_title))
        }
        if (restaurantFlags != 0L) {
            BindingAdapters2.setVisible(nicknameButton, showNicknameButton, null)
            BindingAdapters2.setVisible(restaurantLabelText, showLabel, null)
            BindingAdapters2.setVisible(restaurantNearText, showNearText, null)
        }
        if (orderActionFlags != 0L) {
            BindingAdapters2.setVisible(orderActionButton, showOrderActionButton, null)
        }
        if ((flags and 0x18000200L) != 0L) {
            BindingAdapters2.setVisible(statusGroup, showStatusGroup, null)
        }
        if ((flags and 0x18800000L) != 0L) {
            // The order-action group uses isActionable directly, while the button inside it also
            // needs showOrderAction.
            BindingAdapters2.setVisible(orderActionGroup, isActionable, null)
            paymentSummary.setLabelHolder(paymentMethodLabel)
            paymentSummary.setTitleHolder(secondPaymentLabel)
            TextViewBindingAdapter.setText(deliveryInstructionsText, instructions)
            BindingAdapters2.setVisible(deliveryInstructionsText, hasInstructions, null)
            TextViewBindingAdapter.setText(orderDateText, orderDate)
            BindingAdapters2.setVisible(feeRow, showFeeRow, null)
        }
        if ((flags and 0x19000000L) != 0L) {
            BindingAdapters2.setVisible(pickupGroup, showPickupGroup, null)
            TextViewBindingAdapter.setText(confirmationTitleText, confirmationTitle)
            TextViewBindingAdapter.setText(timeTitleText, timeTitle)
        }
        if ((flags and 0x18008000L) != 0L) {
            ImageResourceAdapters.setImageResourceIfPresent(statusImageView, statusImage)
            BindingAdapters2.setVisible(statusImageView, hasStatusImage, null)
        }
        // A new view model or a full refresh hands the same view model to every included binding,
        // each of which then binds its own fields.
        if ((flags and 0x18000000L) != 0L) {
            locationPromptRow.setViewModel(viewModel)
            rewardsMember!!.setViewModel(viewModel)
            rewardsNonMember!!.setViewModel(viewModel)
            rewardsEnrolledSuccess!!.setViewModel(viewModel)
            charitableCampaignDetails.setArrivalViewModel(viewModel)
            pricingFields.setViewModel(viewModel)
        }
        if ((flags and 0x18000040L) != 0L) {
            locationPromptRow.setShowBanner(showLocationPrompt)
        }
        // Price texts are written on restaurant changes as well as order changes, so switching the
        // restaurant's base country re-formats amounts that are already shown.
        if ((flags and 0x18800100L) != 0L) {
            paymentSummary.setFooterHolder(totalLabel)
            paymentSummary.setValueHolder(secondPaymentAmount)
            totalRow.setRightLabelText(totalText)
            discountRow.setRightLabelText(discountText)
            feeRow.setRightLabelText(feeText)
            subtotalRow.setRightLabelText(subtotalText)
        }
        if ((flags and 0x18000001L) != 0L) {
            BindingAdapters2.setVisible(trackerContainer, showTracker, null)
            BindingAdapters2.setVisible(trackerDivider, showTracker, null)
        }
        if ((flags and 0x18080000L) != 0L) {
            // The fragment container and its divider share this visibility, so they always appear
            // or disappear together.
            BindingAdapters2.setVisible(fragmentContainer, hideFragment, null)
            BindingAdapters2.setVisible(fragmentDivider, hideFragment, null)
        }
        if ((flags and 0x18200000L) != 0L) {
            ErrorTextBinder.setText(statusMessageText, statusMessage)
        }
        if ((flags and 0x18001000L) != 0L) {
            TextViewBindingAdapter.setText(statusNoteText, statusNote)
            BindingAdapters2.setVisible(statusNoteText, hasStatusNote, null)
        }
        if ((flags and 0x18100000L) != 0L) {
            TextViewBindingAdapter.setText(subheadlineText, subheadline)
        }
        if ((flags and 0x18000002L) != 0L) {
            TextViewBindingAdapter.setText(addressLinesText, addressLines)
            TextViewBindingAdapter.setText(cityLineText, cityLine)
            TextViewBindingAdapter.setText(addressLabelText, addressLabel)
            BindingAdapters2.setVisible(addressLabelText, hasAddressLabel, null)
        }
        if ((flags and 0x18000800L) != 0L) {
            TextViewBindingAdapter.setText(headlineText, headline)
        }
        if ((flags and 0x18002000L) != 0L) {
            BindingAdapters2.setVisible(confirmationTitleText, showContent, null)
            BindingAdapters2.setVisible(scrollView, showContent, null)
        }
        if ((flags and 0x18000100L) != 0L) {
            TextViewBindingAdapter.setText(restaurantLabelText, restaurantLabel)
            TextViewBindingAdapter.setText(restaurantTitleText, restaurantTitle)
            TextViewBindingAdapter.setText(restaurantNearText, nearText)
            TextViewBindingAdapter.setText(restaurantAddressText, restaurantAddress)
        }
        if ((flags and 0x18000008L) != 0L) {
            ErrorTextBinder.setText(notificationText, notificationMessage)
        }
        if ((flags and 0x18000400L) != 0L) {
            BindingAdapters2.setVisible(notificationText, showNotification, null)
        }
        if ((flags and 0x18000020L) != 0L) {
            BindingAdapters2.setVisible(totalRow, showTotal, null)
        }
        if ((flags and 0x18004000L) != 0L) {
            BindingAdapters2.setVisible(discountRow, hasDiscount, null)
        }
        if ((flags and 0x1a000000L) != 0L) {
            charitableCampaignDetails.setCampaign(campaign)
        }
        if ((flags and 0x18000010L) != 0L) {
            // safeUnbox maps null to false, so the error view stays hidden until showError is
            // true.
            BindingAdapters2.setVisible(errorWithRetry.root, ViewDataBinding.safeUnbox(showError), null)
        }
        if ((flags and 0x18000080L) != 0L) {
            BindingAdapters2.setVisible(statusFrame, showStatusFrame, null)
            // The placeholder uses the opposite flag and is given View.INVISIBLE, where every
            // other call passes null, so it can be hidden differently from the other views.
            BindingAdapters2.setVisible(statusPlaceholder, hideStatusFrame, View.INVISIBLE)
        }
        // Children are flushed on every pass, whatever the mask, so changes pending inside an
        // included layout are applied even when this binding's own bits were zero.
        executeBindingsOn(locationPromptRow)
        executeBindingsOn(rewardsMember!!)
        executeBindingsOn(rewardsNonMember!!)
        executeBindingsOn(rewardsEnrolledSuccess!!)
        executeBindingsOn(pricingFields)
        executeBindingsOn(charitableCampaignDetails)
        executeBindingsOn(paymentSummary)
        executeBindingsOn(errorWithRetry)
    }

    // Own bits are checked under the lock first; then each child is asked in a fixed order, and
    // the first true ends the check.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (locationPromptRow.hasPendingBindings()) {
            return true
        }
        if (rewardsMember!!.hasPendingBindings()) {
            return true
        }
        if (rewardsNonMember!!.hasPendingBindings()) {
            return true
        }
        if (rewardsEnrolledSuccess!!.hasPendingBindings()) {
            return true
        }
        if (pricingFields.hasPendingBindings()) {
            return true
        }
        if (charitableCampaignDetails.hasPendingBindings()) {
            return true
        }
        if (paymentSummary.hasPendingBindings()) {
            return true
        }
        if (errorWithRetry.hasPendingBindings()) {
            return true
        }
        return false
    }

    // Sets dirtyFlags to exactly the full-refresh bit, dropping any other pending bits; the
    // 0x10000000 term in every mask makes the next pass rebind everything anyway.
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10000000L
        }
        // Children are invalidated before requestRebind, so the bind it schedules finds them
        // already marked dirty.
        locationPromptRow.invalidateAll()
        rewardsMember!!.invalidateAll()
        rewardsNonMember!!.invalidateAll()
        rewardsEnrolledSuccess!!.invalidateAll()
        pricingFields.invalidateAll()
        charitableCampaignDetails.invalidateAll()
        paymentSummary.invalidateAll()
        errorWithRetry.invalidateAll()
        requestRebind()
    }

    // Maps a registered source's local id n (0 to 26) to dirty bit 1 shl n, but only for fieldId
    // 0. Returning true tells the caller a rebind is needed, and any other id returns false and
    // marks nothing.
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // For example, a change to restaurantInfo, registered under id 8, arrives here as
            // localFieldId 8 and sets 0x100, which the restaurant blocks in executeBindings test.
            0 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                    return true
                }
            }
            1 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                    return true
                }
            }
            2 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                    return true
                }
            }
            3 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                    return true
                }
            }
            4 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                    return true
                }
            }
            5 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                    return true
                }
            }
            6 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40L
                    return true
                }
            }
            7 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x80L
                    return true
                }
            }
            8 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x100L
                    return true
                }
            }
            9 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x200L
                    return true
                }
            }
            10 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x400L
                    return true
                }
            }
            11 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x800L
                    return true
                }
            }
            12 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1000L
                    return true
                }
            }
            13 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2000L
                    return true
                }
            }
            14 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4000L
                    return true
                }
            }
            15 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8000L
                    return true
                }
            }
            16 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10000L
                    return true
                }
            }
            17 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20000L
                    return true
                }
            }
            18 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40000L
                    return true
                }
            }
            19 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x80000L
                    return true
                }
            }
            20 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x100000L
                    return true
                }
            }
            21 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x200000L
                    return true
                }
            }
            22 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x400000L
                    return true
                }
            }
            23 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x800000L
                    return true
                }
            }
            24 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1000000L
                    return true
                }
            }
            25 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2000000L
                    return true
                }
            }
            26 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4000000L
                    return true
                }
            }
            else -> {
            }
        }
        return false
    }

    // The owner is passed on to every included binding so that their LiveData observers follow the
    // same lifecycle as this one's.
    override fun setLifecycleOwner(owner: ScreenLifecycleOwner?) {
        super.setLifecycleOwner(owner)
        locationPromptRow.setLifecycleOwner(owner)
        rewardsMember!!.setLifecycleOwner(owner)
        rewardsNonMember!!.setLifecycleOwner(owner)
        rewardsEnrolledSuccess!!.setLifecycleOwner(owner)
        pricingFields.setLifecycleOwner(owner)
        charitableCampaignDetails.setLifecycleOwner(owner)
        paymentSummary.setLifecycleOwner(owner)
        errorWithRetry.setLifecycleOwner(owner)
    }

    companion object {
        /**
         * Has 68 slots, the same count passed to mapBindings, so each index used in the
         * constructor and in init has a slot.
         */
        private val INCLUDES = IncludedLayouts(68)

        /**
         * Each entry puts the view with that resource id into the given slot of the bindings
         * array; several of these slots, such as 47, 58 and 61, are passed to the superclass
         * constructor.
         */
        @JvmField
        val VIEWS_BY_ID = SparseIntArray()

        init {
            // The error-with-retry layout is included inside the view at slot 1 and lands in slot
            // 45, which the constructor reads as errorWithRetry.
            INCLUDES.setIncludes(
                1, arrayOf("view_error_with_retry"), intArrayOf(45), intArrayOf(R.layout.view_error_with_retry)
            )
            // Four layouts are included inside the view at slot 4 and take slots 38, 42, 43 and
            // 44; the constructor reads these as the location prompt row, pricing fields,
            // charitable campaign details and payment summary.
            INCLUDES.setIncludes(
                4, arrayOf(
                    "row_location_cre_prompt", "view_pricing_fields", "view_opted_charitable_campaign_details",
                    "view_order_status_payment_summary"
                ), intArrayOf(38, 42, 43, 44),
                intArrayOf(
                    R.layout.row_location_cre_prompt,
                    R.layout.view_pricing_fields,
                    R.layout.view_opted_charitable_campaign_details,
                    R.layout.view_order_status_payment_summary
                )
            )
            // The three rewards layouts included inside the view at slot 28 take slots 39 to 41,
            // which init reads into the nullable rewards fields.
            INCLUDES.setIncludes(
                28, arrayOf("view_rewards_member", "view_rewards_non_member", "view_rewards_enrolled_success"), intArrayOf(39, 40, 41),
                intArrayOf(
                    R.layout.view_rewards_member,
                    R.layout.view_rewards_non_member,
                    R.layout.view_rewards_enrolled_success
                )
            )
            VIEWS_BY_ID.put(R.id.guide_toolbar, 46)
            VIEWS_BY_ID.put(R.id.compose_alert_view, 47)
            VIEWS_BY_ID.put(R.id.map_bottom_spacer, 48)
            VIEWS_BY_ID.put(R.id.guideline_padding_start, 49)
            VIEWS_BY_ID.put(R.id.guideline_padding_end, 50)
            VIEWS_BY_ID.put(R.id.space_refs, 51)
            VIEWS_BY_ID.put(R.id.barrier_order_fulfillment_separator, 52)
            VIEWS_BY_ID.put(R.id.view_delivery_separator, 53)
            VIEWS_BY_ID.put(R.id.tv_delivery_instructions, 54)
            VIEWS_BY_ID.put(R.id.view_order_fulfillment_separator, 55)
            VIEWS_BY_ID.put(R.id.tv_order_summary_header, 56)
            VIEWS_BY_ID.put(R.id.barrier_favorite_order, 57)
            VIEWS_BY_ID.put(R.id.rv_order_meals, 58)
            VIEWS_BY_ID.put(R.id.view_order_total_separator, 59)
            VIEWS_BY_ID.put(R.id.view_order_total_summary_separator, 60)
            VIEWS_BY_ID.put(R.id.foodprint_fragment, 61)
            VIEWS_BY_ID.put(R.id.tags_barrier, 62)
            VIEWS_BY_ID.put(R.id.order_status_view_separator, 63)
            VIEWS_BY_ID.put(R.id.view_order_status_bottom_sheet, 64)
            VIEWS_BY_ID.put(R.id.rv_order_status_bottom_sheet, 65)
            VIEWS_BY_ID.put(R.id.view_permission_container, 66)
            VIEWS_BY_ID.put(R.id.tv_permission, 67)
        }
    }
}
