/*
 * Runs the bag screen. It keeps one BagState in a StateHolder and exposes slices of that state as
 * LiveData that emit only when the slice changes. User actions, promo and server errors, and
 * lifecycle callbacks become state updates, dialogs sent through dialogEvent, navigation, or
 * coroutine jobs launched in viewModelScope. Each action reads the latest state through getState()
 * when it runs, so its outcome depends on what the jobs started at construction last wrote.
 * onPause sets isResumingFromEditMeal and onResume clears it, then relaunches the refresh,
 * rewards, upsell and availability jobs.
 */
package com.bellavia.ordering.ui.fragment.bag

import android.content.Intent
import android.net.Uri
import android.view.View
import com.bellavia.AddNonFoodItemUseCase
import com.bellavia.AddPromotionParams
import com.bellavia.AddPromotionToOrderUseCase
import com.bellavia.AddUpsellItemUseCase
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.AppEnvironment
import com.bellavia.AppPreferenceManager
import com.bellavia.ApplyRewardJob
import com.bellavia.AppError
import com.bellavia.AuthStatus
import com.bellavia.AuthStatusFlowUseCase
import com.bellavia.BagCallback
import com.bellavia.BagDialogAction
import com.bellavia.BagNonFoodItemsUseCase
import com.bellavia.BagState
import com.bellavia.BagViewedEvent
import com.bellavia.BooleanUtils
import com.bellavia.CheckCurrentOrderMealAvailabilityUseCase
import com.bellavia.CheckMealAvailabilityJob
import com.bellavia.ClearCurrentOrderUseCase
import com.bellavia.CreateOrConvertToGroupOrderUseCase
import com.bellavia.CurrentOrderFlowUseCase
import com.bellavia.DeleteNonFoodItemUseCase
import com.bellavia.DeleteOrderUseCase
import com.bellavia.DeletePromotionFromOrderUseCase
import com.bellavia.Destinations
import androidx.navigation.ActionOnlyNavDirections as ActionDestination
import com.bellavia.DialogState
import com.bellavia.DiscountExtensions
import com.bellavia.DuplicateMealUseCase
import com.bellavia.EmptyCurrentOrderUseCase
import com.bellavia.ErrorCode
import com.bellavia.EventChannel
import com.bellavia.ExistingGroupOrderJob
import com.bellavia.FocusChangedListener as FocusChangeListener
import com.bellavia.CheckoutOwner as FulfilmentUseCase
import com.bellavia.GetCustomerPrefillNameUseCase
import com.bellavia.GetFulfilmentFlowUseCase
import com.bellavia.GetMealsFromOrderUseCase
import com.bellavia.GetMenuCategoryForMealUseCase
import com.bellavia.GetPointsUseCase
import com.bellavia.GetProfileUseCase
import com.bellavia.GetRewardDetailsUseCase
import com.bellavia.GetUpsellItemsUseCase
import com.bellavia.GetUpsellSectionTitleUseCase
import com.bellavia.GroupOrderErrorJob
import com.bellavia.HomeRegion
import com.bellavia.LeaveParticipatingGroupOrderUseCase
import com.bellavia.LoadRewardsJob
import com.bellavia.LoadStatus
import com.bellavia.LoadUpsellJob
import com.bellavia.MakeOrderEligibleUseCase
import com.bellavia.ObserveAppContextJob
import com.bellavia.ObserveAuthStatusJob
import com.bellavia.ObserveCurrentOrderJob
import com.bellavia.ObserveFulfilmentJob
import com.bellavia.OpenPendingUrlJob
import com.bellavia.OrderAndFullMenuMetadataUseCase
import com.bellavia.OrderExtensions
import com.bellavia.OrderState
import com.bellavia.ApiResult
import com.bellavia.Failure
import com.bellavia.ApiSuccess
import com.bellavia.OverseasRegion
import com.bellavia.PanelState
import com.bellavia.PanelStateUpdate
import com.bellavia.PreferenceChecks
import com.bellavia.PromoErrorAction
import com.bellavia.PromoErrorType
import com.bellavia.PromoErrorUpdate
import com.bellavia.RecordPromoErrorJob
import com.bellavia.RefreshAndSaveCurrentOrderUseCase
import com.bellavia.RefreshBagJob
import com.bellavia.RefreshGroupOrderJob
import com.bellavia.RefreshOnResumeJob
import com.bellavia.RefreshOrderAfterErrorJob
import com.bellavia.RegionConfigs
import com.bellavia.RegionLinkAction
import com.bellavia.RemoveDiscountsAction
import com.bellavia.RemoveMealFromOrderUseCase
import com.bellavia.RemoveUpsellItemUseCase
import com.bellavia.SessionManager as ResetFulfilmentUseCase
import com.bellavia.RewardAppliedEvent
import com.bellavia.RewardSelectionDestination
import com.bellavia.RewardType
import com.bellavia.RewardsExchangeDestination
import com.bellavia.RewardsState
import com.bellavia.RewardsUseCase
import androidx.lifecycle.LifecycleOwner as ScreenLifecycleOwner
import com.bellavia.SecondaryRegion
import com.bellavia.SelectedRewardUpdate
import com.bellavia.ServerError
import com.bellavia.ShowAddToCartWarningUseCase
import com.bellavia.ShowRewardPromoUseCase
import com.bellavia.StateHolder
import com.bellavia.SubscribeRewardsUseCase
import com.bellavia.TrackCheckoutJob
import com.bellavia.UpdateMealsJob
import com.bellavia.UpdateNameForMealInOrderUseCase
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.errorFromCode
import com.bellavia.isOrderClosedError
import com.bellavia.isOrderLockedError
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

/**
 * defaultAppContext is used only to seed the first BagState. Every other constructor argument is
 * kept as a public property for the jobs and actions that receive this view model.
 */
class BagViewModel(
    defaultAppContext: AppContext,
    val currentOrderFlowUseCase: CurrentOrderFlowUseCase,
    val getMealsFromOrderUseCase: GetMealsFromOrderUseCase,
    val removeMealFromOrderUseCase: RemoveMealFromOrderUseCase,
    val getMenuCategoryForMealUseCase: GetMenuCategoryForMealUseCase,
    val updateNameForMealInOrderUseCase: UpdateNameForMealInOrderUseCase,
    val getCustomerPrefillNameUseCase: GetCustomerPrefillNameUseCase,
    val duplicateMealUseCase: DuplicateMealUseCase,
    val appContextFlowUseCase: AppContextFlowUseCase,
    val rewardsUseCase: RewardsUseCase,
    val checkCurrentOrderMealAvailabilityUseCase: CheckCurrentOrderMealAvailabilityUseCase,
    val getUpsellItemsUseCase: GetUpsellItemsUseCase,
    val addUpsellItemUseCase: AddUpsellItemUseCase,
    val removeUpsellItemUseCase: RemoveUpsellItemUseCase,
    val makeOrderEligibleUseCase: MakeOrderEligibleUseCase,
    val createOrConvertToGroupOrderUseCase: CreateOrConvertToGroupOrderUseCase,
    val getFulfilmentUseCase: FulfilmentUseCase,
    val profileUseCase: GetProfileUseCase,
    val deleteOrderUseCase: DeleteOrderUseCase,
    val getRewardDetailsUseCase: GetRewardDetailsUseCase,
    val refreshAndSaveCurrentOrderUseCase: RefreshAndSaveCurrentOrderUseCase,
    val clearCurrentOrderUseCase: ClearCurrentOrderUseCase,
    val emptyCurrentOrderUseCase: EmptyCurrentOrderUseCase,
    val analyticsManager: AnalyticsManager,
    val addPromotionToOrderUseCase: AddPromotionToOrderUseCase,
    val authStatusFlowUseCase: AuthStatusFlowUseCase,
    val deletePromotionFromOrderUseCase: DeletePromotionFromOrderUseCase,
    val fulfilmentFlowUseCase: GetFulfilmentFlowUseCase,
    val bagNonFoodItemsUseCase: BagNonFoodItemsUseCase,
    val addNonFoodItemUseCase: AddNonFoodItemUseCase,
    val deleteNonFoodItemUseCase: DeleteNonFoodItemUseCase,
    val showRewardPromoUseCase: ShowRewardPromoUseCase,
    val environment: AppEnvironment,
    val orderAndFullMenuMetadataUseCase: OrderAndFullMenuMetadataUseCase,
    val subscribeRewardsUseCase: SubscribeRewardsUseCase,
    val showAddToCardWarningUseCase: ShowAddToCartWarningUseCase,
    val getPointsUseCase: GetPointsUseCase,
    val leaveParticipatingGroupOrderUseCase: LeaveParticipatingGroupOrderUseCase,
    val resetFulfilmentUseCase: ResetFulfilmentUseCase,
    val getUpsellSectionTitleUseCase: GetUpsellSectionTitleUseCase,
    val preferenceManager: AppPreferenceManager
) : BaseViewModel(), FocusChangeListener {

    // Used as the order id in buildGreetingText when the current order has none, and read by
    // displayName. Assigning it alone triggers no emission, because displayName only recomputes
    // when the store changes.
    var orderNameFallback: String? = null
    var isRewardsFlow = false
    // One-shot value that onResume consumes. It is set to null before it is handled, so it is
    // processed at most once.
    var pendingPromoCode: String? = null
    // One-shot URL that onResume opens through OpenPendingUrlJob. It is cleared before the job
    // launches.
    var pendingUrl: String? = null
    // Guards trackBagViewed so BagViewedEvent is tracked once. onResume sets it back to false, so
    // each resume can track the bag again.
    var isBagTracked = false

    // Initial state, before any job has written to the store. It uses an empty OrderState, a
    // RewardsState with empty lists and RewardType.NO_REWARD, LoadStatus.INITIAL and
    // PanelState.Collapsed. The arguments are positional, so their order must match the BagState
    // constructor.
    val bagStateStore = StateHolder(
        BagState(
            defaultAppContext,
            AuthStatus(),
            OrderState(),
            RewardsState(AuthStatus(), OrderState(), false, emptyList(), RewardType.NO_REWARD, null, null, null, null),
            false,
            false,
            false,
            LoadStatus.INITIAL,
            emptyList(),
            false,
            emptyList(),
            "",
            null,
            null,
            false,
            null,
            PanelState.Collapsed,
            false,
            null,
            null
        )
    )

    // Each field below maps the whole state to one slice. distinctUntilChanged then drops
    // emissions whose slice equals the previous one by equals(). Several fields read the same
    // slice and so emit together.
    val upsell = bagStateStore.map { it.upsellMenuItems }.distinctUntilChanged()
    val rewardPromo = bagStateStore.map { it.rewardsState.selectedReward }.distinctUntilChanged()
    val recommendations = bagStateStore.map { it.upsellMenuItems }.distinctUntilChanged()
    val isProcessing = bagStateStore.map { it.progress }.distinctUntilChanged()
    // True once currentPointsBalance holds any non-null value, including zero.
    val isFlagshipOrder = bagStateStore.map { it.currentPointsBalance != null }.distinctUntilChanged()
    val toolbarType = bagStateStore.map { it.bottomSheetMode }.distinctUntilChanged()
    val tipPercentageOptions = bagStateStore.map { it.upsellMenuItems }.distinctUntilChanged()

    init {
        bagStateStore.map { it.orderState.order }.distinctUntilChanged()
    }

    val rewardsChoices = bagStateStore.map { it.rewardsState.rewardsList }.distinctUntilChanged()
    val orderCostsBreakdown = bagStateStore.map { it.upsellSubtotal }.distinctUntilChanged()
    val rewardsDiscount = bagStateStore.map { it.hasRewardApplied }.distinctUntilChanged()
    val guaranteeData = bagStateStore.map { it.fulfilment }.distinctUntilChanged()
    val showMissingDataIndicator = bagStateStore.map { it.needsMenuVerification }.distinctUntilChanged()
    val showAlcoholWarning = bagStateStore.map { it.fulfilment }.distinctUntilChanged()
    val discountPointsTracker = bagStateStore.map { it.currentPointsBalance }.distinctUntilChanged()
    val discountCalories = bagStateStore.map { it.bagNonMenuSection }.distinctUntilChanged()
    val orderOrCouponCode = bagStateStore.map { it.promoCode }.distinctUntilChanged()
    val rewardCoupon = bagStateStore.map { it.rewardsState.selectedReward }.distinctUntilChanged()
    val birthdayRewardPromos = bagStateStore.map { it.rewardsState.rewardStoreOffers }.distinctUntilChanged()
    val bestGuarantee = bagStateStore.map { it.appContext }.distinctUntilChanged()
    val showFulfilmentMessage = bagStateStore.map { it.fulfilment != null }.distinctUntilChanged()
    val fulfilmentScenario = bagStateStore.map { it.fulfilment }.distinctUntilChanged()
    val discountAlt = bagStateStore.map { it.promoError }.distinctUntilChanged()
    val showMissingRewardIndicator = bagStateStore.map { it.showRewardsPrompt }.distinctUntilChanged()
    val orderDisplayName = bagStateStore.map { it.actionLabel }.distinctUntilChanged()
    // The lambda ignores the emitted state and reads orderNameFallback. The value only refreshes
    // when some other state change passes through the store.
    val displayName = bagStateStore.map { orderNameFallback }.distinctUntilChanged()
    val tipPercentage = bagStateStore.map { it.upsellSubtotal }.distinctUntilChanged()
    val hasRoadRunnerBenefit = bagStateStore.map { it.hasAuthToken }.distinctUntilChanged()
    val rewardOffers = bagStateStore.map { it.rewardsState.rewardStoreOffers }.distinctUntilChanged()
    val cartMetaData = bagStateStore.map { it.mealData }.distinctUntilChanged()
    val membershipBenefits = bagStateStore.map { it.rewardsState }.distinctUntilChanged()
    val upsellData = bagStateStore.map { it.upsellSectionTitle }.distinctUntilChanged()
    val rewardFulfilments = bagStateStore.map { it.rewardsState.rewardsList }.distinctUntilChanged()
    val bagItemsRewardFulfilments = bagStateStore.map { it.mealData }.distinctUntilChanged()
    val discountOffers = bagStateStore.map { it.rewardsState.rewardStoreOffers }.distinctUntilChanged()
    val validCreditCalories = bagStateStore.map { it.bagNonMenuSection }.distinctUntilChanged()

    init {
        bagStateStore.map { it.hasOrderItems }.distinctUntilChanged()
    }

    // One-shot events, kept apart from BagState so they are not replayed as state.
    val showToolbarMessageBanner = EventChannel<Unit>()
    val selectedUpsellItem = EventChannel<Unit>()
    val navigateBackEvent = EventChannel<Unit>()
    val groupOrderErrorEvent = EventChannel<Unit>()
    val upsellAddedEvent = EventChannel<Unit>()
    val showRewardActivatedBanner = EventChannel<Unit>()
    // onRewardClicked emits true here just before it navigates to reward selection.
    val displayRewardSelectionDialog = EventChannel<Boolean>()

    val bagMetaData = bagStateStore.map { it.orderState }.distinctUntilChanged()
    // True while rewardsState.selectedReward is non-null.
    val isRewardSelectionInBackStack = bagStateStore.map { it.rewardsState.selectedReward != null }.distinctUntilChanged()
    val groupOrder = bagStateStore.map { it.orderState.order }.distinctUntilChanged()
    val dismissGroupOrderStatus = bagStateStore.map { it.groupOrderToSuccessfulLogin }.distinctUntilChanged()

    // Property initializers and init blocks run in textual order. bagStateStore and the LiveData
    // above are therefore already built when these four jobs start in viewModelScope.
    init {
        this.viewModelScope.launch(block = ObserveCurrentOrderJob(this, null))
        this.viewModelScope.launch(block = ObserveAppContextJob(this, null))
        this.viewModelScope.launch(block = ObserveAuthStatusJob(this, null))
        this.viewModelScope.launch(block = ObserveFulfilmentJob(this, null))
    }

    val onRewardsSelected = BagCallback(this, 1)
    val onDiscountSelected = BagCallback(this, 2)
    val onDismissed = BagCallback(this, 0)

    // Shows progress and asks addPromotionToOrderUseCase to add the code, with false as the second
    // parameter. On success, it optionally announces the applied reward, hides progress and emits
    // showRewardActivatedBanner. The success data is replaced by ApiSuccess(Unit), and a Failure
    // is returned as received. On failure this method leaves the progress flag as it set it.
    suspend fun applyPromoCode(string: String, shouldUpdateOrder: Boolean): ApiResult<*> {
        bagStateStore.update { it.withProgressShown() }
        val result = addPromotionToOrderUseCase.execute(AddPromotionParams(string, false))
        if (result is ApiSuccess<*>) {
            if (shouldUpdateOrder) {
                // State is read after execute returns, so appliedReward reflects any update
                // written while the call was suspended. A missing reward gives an empty name to
                // both the snackbar and the analytics event.
                val rewardName = (bagStateStore.getState() as BagState).rewardsState.appliedReward?.name
                showRewardAddedMessage(rewardName ?: "")
                analyticsManager.track(
                    RewardAppliedEvent((bagStateStore.getState() as BagState).rewardsState.appliedReward?.name ?: "")
                )
            }
            bagStateStore.update { it.copy(progress = false) }
            showRewardActivatedBanner.emit(Unit)
        }
        // The when is an expression with no else branch, so ApiSuccess and Failure must cover
        // every ApiResult for it to compile.
        return when (result) {
            is ApiSuccess<*> -> ApiSuccess(Unit)
            is Failure -> result
        }
    }

    // Wraps the URL in an ACTION_VIEW intent and hands it to intentEvent. Uri.parse does not check
    // the string, so a malformed URL only fails when something tries to open it.
    fun openUrl(url: String) {
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        intentEvent.emit(intent)
    }

    // Formats loginPromptString with three arguments in this order: the profile email, a region
    // base URL, and the order id. The email is used only when the profile call succeeds and the
    // profile is not a guest. In every other case the result is an empty string, and the region
    // and order are still read but not used.
    suspend fun buildGreetingText(loginPromptString: String): String {
        val result = profileUseCase.execute(Unit)
        val profile = (result as? ApiSuccess<*>)?.data as Profile?
        val email = profile?.takeIf { !it.isGuest }?.email
        val region = (bagStateStore.getState() as BagState).region
        // The last branch is only reached if the default market is changed.
        val baseUrl = when {
            // The base URL follows the region in state. HomeRegion uses homeRegionUrl,
            // SecondaryRegion uses secondaryRegionUrl and OverseasRegion uses overseasRegionUrl.
            region == HomeRegion -> environment.homeRegionUrl()
            region == SecondaryRegion -> environment.secondaryRegionUrl()
            region == OverseasRegion -> environment.overseasRegionUrl()
            "northAmerica" == "northAmerica" -> environment.homeRegionUrl()
            else -> environment.overseasRegionUrl()
        }
        var text: String? = null
        if (email != null) {
            // Prefers the live order's id and falls back to orderNameFallback. If both are null,
            // String.format writes the text "null" in that slot.
            val orderId = (bagStateStore.getState() as BagState).orderState.order?.orderId ?: orderNameFallback
            text = String.format(loginPromptString, email, baseUrl, orderId)
        }
        return text ?: ""
    }

    // Sorts an order error into one of five outcomes. Group-order checks come first. The
    // entree-limit dialog is reached only when the error is neither locked nor closed and the
    // order is not a group order. Example: a locked error on a group order refreshes the order and
    // shows the unavailable dialog. The same error on a normal order refreshes and clears
    // processing instead.
    fun handleOrderEntrySelectionLimitError(entrySelectionLimits: AppError) {
        val isOrderError = isOrderLockedError(entrySelectionLimits) || isOrderClosedError(entrySelectionLimits)
        val isGroupOrder = OrderExtensions.isGroupOrder((bagStateStore.getState() as BagState).orderState.order)
        val serverError = entrySelectionLimits as? ServerError
        val isEntreeLimitExceeded = serverError?.code == ErrorCode.ORDER_ENTREE_LIMITATION_EXCEEDED
        when {
            isGroupOrder && isOrderError -> {
                this.viewModelScope.launch(block = RefreshOrderAfterErrorJob(this, null))
                showGroupOrderUnavailableDialog()
            }
            // For a group order with any other error, this emits groupOrderErrorEvent, launches
            // GroupOrderErrorJob and sets processing to true.
            isGroupOrder && !isOrderError -> {
                groupOrderErrorEvent.emit(Unit)
                this.viewModelScope.launch(block = GroupOrderErrorJob(this, null))
                setProcessingState(true)
            }
            isOrderError -> {
                this.viewModelScope.launch(block = RefreshOrderAfterErrorJob(this, null))
                setProcessingState(false)
            }
            isEntreeLimitExceeded -> {
                // The server error's value is passed as the single format argument of the limit
                // message. An absent value becomes an empty string.
                val embeddedActionUrl = (entrySelectionLimits as? ServerError)?.value ?: ""
                // The region config for the ordering region backs the "catering" link action.
                val preferredCalorieCountLabel =
                    RegionConfigs.forRegion((bagStateStore.getState() as BagState).appContext.orderingRegion())
                val shouldDisplayCaloriesLabels =
                    (bagStateStore.getState() as BagState).appContext.orderingRegion().isCateringAvailable()
                // The dialog renders its message as HTML and cannot be cancelled. The catering
                // disclaimer appears only when the ordering region reports catering as available.
                val modalView = DialogState(
                    title = StringResourceHolder(R.string.dialog_order_entree_limit_title),
                    message = StringResourceHolder(
                        R.string.dialog_order_entree_limit_message,
                        listOf(embeddedActionUrl)
                    ),
                    disclaimer = if (shouldDisplayCaloriesLabels) StringResourceHolder(R.string.dialog_order_entree_limit_catering) else null,
                    links = listOf(
                        "catering" to RegionLinkAction(this@BagViewModel, preferredCalorieCountLabel, 0)
                    ),
                    positiveButton = StringResourceHolder(R.string.dialog_order_entree_limit_bag),
                    negativeButton = StringResourceHolder(R.string.dialog_order_entree_limit_close),
                    isHtmlMessage = true,
                    isCancelable = false
                )

                dialogEvent.emit(modalView)
            }
            else -> {
                setProcessingState(false)
            }
        }
    }

    // Hands the given list to UpdateMealsJob. This method itself does not touch state.
    fun updateMeals(meals: List<*>) {
        this.viewModelScope.launch(block = UpdateMealsJob(this, meals, null))
    }

    // With multiple rewards, this emits the dialog event and opens reward selection. Otherwise it
    // selects the first entry of rewards, which is null if the list is null or empty. The
    // selection is written to the store before ApplyRewardJob is launched with the same reward.
    fun onRewardClicked() {
        if ((bagStateStore.getState() as BagState).rewardsState.rewardType == RewardType.MULTIPLE_REWARDS) {
            displayRewardSelectionDialog.emit(true)
            getNavController().navigate(RewardSelectionDestination(ToolbarType.NONE))
        } else {
            val reward: Reward? =
                (bagStateStore.getState() as BagState).rewardsState.rewards?.firstOrNull() as Reward?
            bagStateStore.update(SelectedRewardUpdate(reward, 1))
            this.viewModelScope.launch(block = ApplyRewardJob(this, reward, null))
        }
    }

    // With exactly one exchange offer, this opens that offer directly. Otherwise it opens the
    // exchange list with ids collected from the order.
    fun onRewardsExchangeClicked() {
        if ((bagStateStore.getState() as BagState).rewardsState.exchangeOffers.size == 1) {
            val offer = (bagStateStore.getState() as BagState).rewardsState.exchangeOffers.first() as RewardsExchangeOffers
            getNavController().navigate(Destinations.rewardsExchangeOffer(113, offer, null, true, false, false))
        } else {
            // The ids are concatenated upsell first, then non-food, then meals. Example: upsell
            // [u1], non-food [n1] and meals [m1, m2] give [u1, n1, m1, m2]. A null order
            // contributes empty lists, so the array is empty.
            val mealCmgIds = (bagStateStore.getState() as BagState).orderState.order
                ?.let { OrderExtensions.mealCmgIds(it) } ?: emptyList()
            val nonFoodAndMealCmgIds = ((bagStateStore.getState() as BagState).orderState.order
                ?.let { OrderExtensions.nonFoodCmgIds(it) } ?: emptyList()) + mealCmgIds
            val cmgIds = (((bagStateStore.getState() as BagState).orderState.order
                ?.let { OrderExtensions.upsellCmgIds(it) } ?: emptyList()) + nonFoodAndMealCmgIds).toTypedArray()
            getNavController().navigate(RewardsExchangeDestination(cmgIds, ToolbarType.TRANSPARENT_CLOSE))
        }
    }

    // Returns the launched Job, so callers can track or cancel the refresh.
    fun refreshGroupOrder(forceRefresh: Boolean) =
        this.viewModelScope.launch(block = RefreshGroupOrderJob(this, forceRefresh, null))

    // Returns the launched Job. A null errorType is passed through unchanged to
    // RecordPromoErrorJob.
    fun recordPromoError(errorType: PromoErrorType?, promoCode: String) =
        this.viewModelScope.launch(block = RecordPromoErrorJob(this, promoCode, errorType, null))

    // Writes the panel state through a PanelStateUpdate instead of copying the state inline.
    fun setPanelState(panelState: PanelState) {
        val update = PanelStateUpdate(panelState, 0)
        bagStateStore.update(update)
    }

    // Routes to login when BooleanUtils.isTrue does not report the user as logged in. For a
    // logged-in user with an existingGroupOrder, it launches ExistingGroupOrderJob. Otherwise it
    // opens the create-or-convert destination. navigateToGroupOrderShare is passed on in both
    // navigation cases.
    fun onCreateGroupOrderClicked(navigateToGroupOrderShare: Boolean) {
        if (!BooleanUtils.isTrue((bagStateStore.getState() as BagState).authStatus.isLoggedIn)) {
            getNavController().navigate(
                Destinations.login("arg_from_create_group_order_login", navigateToGroupOrderShare, true, false, null, 49)
            )
        } else {
            if ((bagStateStore.getState() as BagState).existingGroupOrder != null) {
                this.viewModelScope.launch(block = ExistingGroupOrderJob(this, true, null))
            } else {
                getNavController().navigate(
                    Destinations.createOrConvertGroupOrder(null, "arg_from_create_group_order_fac", navigateToGroupOrderShare, 1)
                )
            }
        }
    }

    // Errors that are not ServerError only clear processing. For a ServerError, the code's ordinal
    // selects a PromoErrorType, which is stored with the error description, and then the same
    // ordinal selects a dialog. Both 1 and 56 map to INVALID_PROMO_CODE. Ordinals 65 and 68–71
    // store a null type but still show dialogs. Ordinals 1, 56, 57, 60, 66 and 67 store a type and
    // show nothing. Example: ordinal 62 stores PICKUP_ONLY and shows the switch-to-pickup dialog.
    fun handlePromoError(promoCode: String, error: AppError) {
        val serverError = error as? ServerError
        if (serverError != null) {
            val errorCode = serverError.code
            // Branches are keyed by the position of the code in ErrorCode.
            val promoErrorType = when (errorCode.ordinal) {
                1 -> PromoErrorType.INVALID_PROMO_CODE
                64 -> PromoErrorType.ONLY_AVAILABLE_AT_DATETIME
                66 -> PromoErrorType.DUPLICATE_REWARD
                67 -> PromoErrorType.ALREADY_REDEEMED
                56 -> PromoErrorType.INVALID_PROMO_CODE
                57 -> PromoErrorType.REQUIREMENT_NOT_MET
                58 -> PromoErrorType.MINIMUM_PURCHASE_NOT_MET
                59 -> PromoErrorType.NOT_VALID_AT_LOCATION
                60 -> PromoErrorType.EXPIRED_PROMO_CODE
                61 -> PromoErrorType.DELIVERY_ONLY
                62 -> PromoErrorType.PICKUP_ONLY
                else -> null
            }
            // The description is stored with the error type and becomes the format argument of the
            // time-window message for ordinal 64.
            val restaurantHours = serverError.description
            bagStateStore.update(PromoErrorUpdate(21, promoErrorType, restaurantHours))
            // Most dialog branches leave processing as it was. The only place this method clears
            // it is the fallback of the rewards-only branch and the non-server path.
            when (errorCode.ordinal) {
                58 -> {
                    val modalView = DialogState(
                        title = StringResourceHolder(R.string.somethings_not_right),
                        message = StringResourceHolder(R.string.promo_error_minimum_purchase_not_met_message),
                        positiveButton = StringResourceHolder(R.string.okay)
                    )
                    dialogEvent.emit(modalView)
                }

                59 -> {
                    // Records the error with a null type before showing the location dialog. The
                    // same pair is used when rewards are unavailable in the region.
                    recordPromoError(null, promoCode)
                    showLocationUnavailableDialog()
                }

                61 -> {
                    val modalView = DialogState(
                        title = StringResourceHolder(R.string.promo_error_title_delivery_only),
                        message = StringResourceHolder(R.string.promo_error_switch_to_delivery),
                        positiveButton = StringResourceHolder(R.string.switch_to_delivery),
                        negativeButton = StringResourceHolder(R.string.promo_error_dialog_back_to_bag),
                        positiveAction = PromoErrorAction(this, promoCode, 0),
                        closeOnAction = true
                    )
                    dialogEvent.emit(modalView)
                }

                62 -> {
                    val modalView2 = DialogState(
                        title = StringResourceHolder(R.string.promo_error_title_pickup_only),
                        message = StringResourceHolder(R.string.promo_error_switch_to_pickup_message),
                        positiveButton = StringResourceHolder(R.string.switch_to_pickup),
                        negativeButton = StringResourceHolder(R.string.promo_error_dialog_back_to_bag),
                        positiveAction = PromoErrorAction(this, promoCode, 1),
                        closeOnAction = true
                    )
                    dialogEvent.emit(modalView2)
                }

                64 -> {
                    val modalView = DialogState(
                        title = StringResourceHolder(R.string.oh_bummer),
                        message = StringResourceHolder(
                            R.string.promo_only_valid_between,
                            listOf(restaurantHours)
                        ),
                        positiveButton = StringResourceHolder(R.string.okay),
                        positiveAction = BagDialogAction(this, 3)
                    )
                    dialogEvent.emit(modalView)
                }

                // The checks run in priority order. First, rewards unavailable in the rewards
                // region. Second, a signed-out user with no rewards account recorded in
                // preferences. Third, a user who is not a rewards member. A signed-in member falls
                // through and only has processing cleared.
                65 -> {
                    val region = (bagStateStore.getState() as BagState).appContext.rewardsRegion()
                    val isLoggedIn = BooleanUtils.isTrue((bagStateStore.getState() as BagState).authStatus.isLoggedIn)
                    val isRewardsMember = (bagStateStore.getState() as BagState).authStatus.isRewardsMember

                    when {
                        !region.isRewardsAvailable() -> {
                            recordPromoError(null, promoCode)
                            showLocationUnavailableDialog()
                        }

                        !isLoggedIn && !PreferenceChecks.hasRewardsAccount(preferenceManager) -> {
                            val modalView = DialogState(
                                title = StringResourceHolder(R.string.promo_error_dialog_rewards_only),
                                message = StringResourceHolder(R.string.promo_error_dialog_join_chipotle_rewards),
                                positiveButton = StringResourceHolder(R.string.promo_error_dialog_create_account),
                                negativeButton = StringResourceHolder(R.string.promo_error_dialog_back_to_bag),
                                positiveAction = PromoErrorAction(this, promoCode, 2),
                                closeOnAction = true
                            )
                            dialogEvent.emit(modalView)
                        }

                        !isRewardsMember -> {
                            // Every link key is paired with a RegionLinkAction over this same
                            // region config. The disclaimer text comes from that config's legal
                            // texts.
                            val regionConfig =
                                RegionConfigs.forRegion((bagStateStore.getState() as BagState).appContext.rewardsRegion())
                            val rewardsDisclaimer = regionConfig.legalTexts.rewardsDisclaimer
                            val links = listOf(
                                "privacy" to RegionLinkAction(this, regionConfig, 1),
                                "subscription_contact" to RegionLinkAction(this, regionConfig, 2),
                                "contact" to RegionLinkAction(this, regionConfig, 3),
                                "terms" to RegionLinkAction(this, regionConfig, 4),
                                "rewards_terms" to RegionLinkAction(this, regionConfig, 5),
                                "home" to RegionLinkAction(this, regionConfig, 6),
                                "financialIncentives" to RegionLinkAction(this, regionConfig, 7)
                            )

                            val modalView = DialogState(
                                title = StringResourceHolder(R.string.promo_error_dialog_rewards_only),
                                message = StringResourceHolder(R.string.promo_error_dialog_join_chipotle_rewards),
                                disclaimer = rewardsDisclaimer,
                                links = links,
                                positiveButton = StringResourceHolder(R.string.promo_error_dialog_join_rewards),
                                negativeButton = StringResourceHolder(R.string.promo_error_dialog_back_to_bag),
                                positiveAction = PromoErrorAction(this, promoCode, 3),
                                closeOnAction = true
                            )
                            dialogEvent.emit(modalView)
                        }

                        else -> {
                            setProcessingState(false)
                        }
                    }
                }

                // These three ordinals share one dialog with a single OK action.
                68, 69, 70 -> {
                    val modalView = DialogState(
                        title = StringResourceHolder(R.string.you_can_use_only_one_reward_at_a_time),
                        positiveButton = StringResourceHolder(R.string.okay),
                        positiveAction = BagDialogAction(this, 5)
                    )
                    dialogEvent.emit(modalView)
                }

                71 -> {
                    val modalView = DialogState(
                        title = StringResourceHolder(R.string.oh_bummer),
                        message = StringResourceHolder(R.string.promo_code_is_all_used_up),
                        positiveButton = StringResourceHolder(R.string.okay)
                    )
                    dialogEvent.emit(modalView)
                }

                else -> {
                }
            }
        } else {
            setProcessingState(false)
        }
    }

    // A null name is shown as an empty string inside the message.
    fun showRewardAddedMessage(rewardName: String?) {
        val message = StringResourceHolder(R.string.we_have_added_the_reward_no_formatting, listOf(rewardName ?: ""))
        showDetailedSnackBarWithDefaults(
            message = message,
            drawableId = R.drawable.ic_icon_rewards_badge_small
        )
    }

    fun showGroupOrderUnavailableDialog() {
        val modalView = DialogState(
            title = StringResourceHolder(R.string.sorry_about_this),
            message = StringResourceHolder(R.string.group_order_is_not_available),
            positiveButton = StringResourceHolder(R.string.okay)
        )
        dialogEvent.emit(modalView)
    }

    fun showLocationUnavailableDialog() {
        val modalView = DialogState(
            title = StringResourceHolder(R.string.promo_error_dialog_oh_hummer),
            message = StringResourceHolder(R.string.promo_error_dialog_not_valid_location),
            positiveButton = StringResourceHolder(R.string.okay)
        )
        dialogEvent.emit(modalView)
    }

    // Checks run in priority order. A delivery order that does not allow alcohol delivery gets the
    // remove-drinks dialog. Otherwise, non-reward discounts get a removal confirmation. Otherwise
    // the user goes to checkout. Whichever branch runs, TrackCheckoutJob then launches for any
    // non-null order.
    fun validateCheckout() {
        val order = (bagStateStore.getState() as BagState).orderState.order
        // Reward discounts are filtered out, so an order whose only discounts are rewards goes
        // straight to checkout.
        val orderDiscounts = order?.discounts
            ?.filter { !DiscountExtensions.isRewardDiscount(it) }
        val showNonDeliveryDialog = OrderExtensions.isDelivery(order) &&
                !BooleanUtils.isTrue(order?.allowsAlcoholDelivery)

        when {
            showNonDeliveryDialog -> {
                dialogEvent.emit(
                    DialogState(
                        title = StringResourceHolder(R.string.non_delivery_dialog_header),
                        message = StringResourceHolder(R.string.non_delivery_dialog_message),
                        positiveButton = StringResourceHolder(R.string.remove_drinks),
                        negativeButton = StringResourceHolder(R.string.got_it),
                        positiveAction = BagDialogAction(this, 6)
                    )
                )
            }
            orderDiscounts != null && orderDiscounts.isNotEmpty() -> {
                // Discount names are joined with HTML line breaks and uppercased into one format
                // argument. Example: "Free Chips" and "Ten Off" become "FREE CHIPS<br>TEN OFF".
                // Kotlin's uppercase() does not depend on the device locale.
                val items = listOf(orderDiscounts.map { it.name }.joinToString("<br>").uppercase())
                dialogEvent.emit(
                    DialogState(
                        title = StringResourceHolder(R.string.remove_discounts_confirmation_dialog_title),
                        message = StringResourceHolder(
                            R.string.remove_discounts_confirmation_dialog_body,
                            items
                        ),
                        positiveButton = StringResourceHolder(R.string.continue_text),
                        negativeButton = StringResourceHolder(R.string.back_to_bag),
                        isHtmlMessage = true,
                        positiveAction = RemoveDiscountsAction(this, orderDiscounts, 0),
                        isCancelable = false,
                        isDestructive = true
                    )
                )
            }
            else -> {
                navigateToCheckout()
            }
        }

        // This return only skips checkout tracking. The dialog or navigation above has already
        // been triggered.
        if (order == null) return

        this.viewModelScope.launch(block = TrackCheckoutJob(this, order, order, null))
    }

    // Sends BagViewedEvent with the current bag items and login flag, once until onResume resets
    // the flag.
    fun trackBagViewed() {
        if (!isBagTracked) {
            val model = (bagStateStore.getState() as BagState)
            val isLoggedIn = BooleanUtils.isTrue(model.authStatus.isLoggedIn)
            val items = model.bagItems
            val analyticsProperties = BagViewedEvent(items, isLoggedIn)
            analyticsManager.track(analyticsProperties)
            isBagTracked = true
        }
    }

    // Group orders first show a confirmation dialog, whose positive action goes on to checkout.
    // Other orders navigate at once.
    fun navigateToCheckout() {
        if (OrderExtensions.isGroupOrder((bagStateStore.getState() as BagState).orderState.order)) {
            dialogEvent.emit(
                DialogState(
                    title = StringResourceHolder(R.string.continue_confirmation),
                    message = StringResourceHolder(R.string.group_order_checkout_disclaimer),
                    positiveButton = StringResourceHolder(R.string.continue_text),
                    negativeButton = StringResourceHolder(R.string.wait),
                    positiveAction = BagDialogAction(this, 2)
                )
            )
        } else {
            getNavController().navigate(ActionDestination(R.id.action_to_checkout))
        }
    }

    // Clears the edit-meal flag and refreshes group orders without forcing. It loads rewards
    // unless isLoggedIn is exactly false, so null also loads. It then clears any promo error and
    // launches the bag and upsell refreshes. The jobs are launched in this order, but they run
    // concurrently and may finish in any order.
    override fun onResume(owner: ScreenLifecycleOwner) {
        bagStateStore.update { it.copy(isResumingFromEditMeal = false) }

        if (OrderExtensions.isGroupOrder((bagStateStore.getState() as BagState).orderState.order)) {
            refreshGroupOrder(false)
        }
        val isLoggedIn = (bagStateStore.getState() as BagState).authStatus.isLoggedIn
        if (isLoggedIn != false) {
            this.viewModelScope.launch(block = LoadRewardsJob(this, null))
        }
        bagStateStore.update { it.withPromoError(null, null) }
        this.viewModelScope.launch(block = RefreshBagJob(this, null))
        this.viewModelScope.launch(block = LoadUpsellJob(this, null))
        // The pending value is cleared first. handlePromoError runs only when the order currently
        // has a promo discount with a code. That code is passed as the promo code, and the error
        // is built from the pending value.
        pendingPromoCode?.let { promo ->
            pendingPromoCode = null
            OrderExtensions.promoDiscount((bagStateStore.getState() as BagState).orderState.order)?.code?.let {
                handlePromoError(it, errorFromCode(promo, null, ""))
            }
        }
        pendingUrl?.let { url ->
            pendingUrl = null
            this.viewModelScope.launch(block = OpenPendingUrlJob(this, url, null))
        }
        // Allows the next trackBagViewed call to send the event again after each resume.
        isBagTracked = false

        val order = (bagStateStore.getState() as BagState).orderState.order
        // The availability check is skipped for a null order or one without meals.
        // RefreshOnResumeJob launches in every case.
        order?.let {
            if (it.meals.isNotEmpty()) {
                this.viewModelScope.launch(block = CheckMealAvailabilityJob(this, it, null))
            }
        }
        this.viewModelScope.launch(block = RefreshOnResumeJob(this, null))
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
    }

    // Marks the screen as leaving. onResume clears the flag again before it starts its jobs.
    override fun onPause(owner: ScreenLifecycleOwner) {
        bagStateStore.update { it.copy(isResumingFromEditMeal = true) }
    }
}
