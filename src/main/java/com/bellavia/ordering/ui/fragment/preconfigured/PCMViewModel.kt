/*
 * Drives a screen that shows one preconfigured meal and lets the user add it to the order or
 * customise it in a meal builder. All screen data sits in a single StateHolder; the public flows
 * are selectors over it, and user actions reach the view model through onEvent with the tapped
 * button id and the chosen SelectedMeal. Adding first checks for a cart warning and then sends the
 * meal to the order use case; customising loads the entree's menu category and navigates with the
 * meal's parts preselected. Participant orders are closed by clearing the order and the fulfilment
 * before navigating to the closure screen.
 */
package com.bellavia.ordering.ui.fragment.preconfigured

import androidx.lifecycle.viewModelScope
import com.bellavia.AddMealRequest
import com.bellavia.AddPCMealToOrderUseCase
import com.bellavia.AnalyticsEvent
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.ProfileCheckAction as AuthStatusUseCase
import com.bellavia.CartWarningDialog
import com.bellavia.CartWarningNone
import com.bellavia.ClearCurrentOrderUseCase
import com.bellavia.AppCountry as CountryCode
import com.bellavia.CreateGuestUseCase
import com.bellavia.CurrentOrderFlowUseCase
import com.bellavia.DialogState
import com.bellavia.DismissCallback
import com.bellavia.EpopUseCase
import com.bellavia.ErrorCause
import com.bellavia.EventChannel
import com.bellavia.CheckoutInput as FulfilmentAction
import com.bellavia.GetCustomerPrefillNameUseCase
import com.bellavia.GetFulfilmentFlowUseCase
import com.bellavia.GetMenuCategoryForPcmUseCase
import com.bellavia.HeaderTitleSelector
import androidx.lifecycle.LifecycleOwner
import com.bellavia.LoadState
import com.bellavia.MealCountMapper
import com.bellavia.NavigationAnalytics
import com.bellavia.NavigationEvent
import com.bellavia.PCMAction
import com.bellavia.ParentGroup
import com.bellavia.Participant
import com.bellavia.ParticipantMealsAreAddedUseCase
import com.bellavia.PreconfiguredMealUseCase
import com.bellavia.SessionManager as ResetFulfilmentUseCase
import com.bellavia.ApiResult as Result
import com.bellavia.ResultFailure
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.SelectedDietaryFiltersUseCase
import com.bellavia.SelectedMeal
import com.bellavia.ServiceType
import com.bellavia.ShowAddToCartWarningUseCase
import com.bellavia.StateHolder
import com.bellavia.ViewModelEventListener
import com.bellavia.ViewState
import com.bellavia.dataOrNull
import com.bellavia.derivedStateFlow
import androidx.lifecycle.distinctUntilChanged
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ParticipantOrderClosureType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import com.bellavia.ordering.ui.fragment.mealbuilder.model.PreSelectedContent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * parentGroup and defaultAppContext are used only to seed the initial ViewState; later changes
 * reach the screen through state updates, not through these parameters.
 */
class PCMViewModel(
    parentGroup: ParentGroup,
    defaultAppContext: AppContext,
    private val preconfiguredMealUseCase: PreconfiguredMealUseCase,
    private val appContextFlowUseCase: AppContextFlowUseCase,
    private val getMenuCategoryForPcmUseCase: GetMenuCategoryForPcmUseCase,
    private val getFulfilmentFlowUseCase: GetFulfilmentFlowUseCase,
    private val createGuestUseCase: CreateGuestUseCase,
    private val addPCMealToOrderUseCase: AddPCMealToOrderUseCase,
    private val authStatusUseCase: AuthStatusUseCase,
    private val getCustomerPrefillNameUseCase: GetCustomerPrefillNameUseCase,
    private val currentOrderFlowUseCase: CurrentOrderFlowUseCase,
    private val epopUseCase: EpopUseCase,
    private val participantMealsAreAddedUseCase: ParticipantMealsAreAddedUseCase,
    private val clearCurrentOrderUseCase: ClearCurrentOrderUseCase,
    private val resetFulfilmentUseCase: ResetFulfilmentUseCase,
    private val selectedDietaryFiltersUseCase: SelectedDietaryFiltersUseCase,
    private val analyticsManager: AnalyticsManager,
    private val navigationAnalytics: NavigationAnalytics,
    private val showAddToCardWarningUseCase: ShowAddToCartWarningUseCase
) : BaseViewModel(), ViewModelEventListener<Any?> {

    /**
     * Single source of truth for the screen: every PCMAction update goes through this holder, and
     * every public flow below is computed from it, so changing a field here can affect several
     * flows at once.
     */
    private val state = StateHolder(
        ViewState(
            parentGroup,
            defaultAppContext,
            false,
            false,
            LoadState.INITIAL,
            false,
            null,
            null,
            false,
            null,
            emptyList(),
            null,
            false,
            false,
            false,
            Participant(),
            false
        )
    )

    /**
     * distinctUntilChanged means collectors see a new header title only when the selected value
     * actually differs from the previous one; the flows below follow the same pattern.
     */
    val headerTitle = state.derivedStateFlow(HeaderTitleSelector.headerTitle).distinctUntilChanged()

    val mealDescription = state.derivedStateFlow(PCMAction.mealDescription).distinctUntilChanged()

    val mealImage = state.derivedStateFlow(PCMAction.mealImage).distinctUntilChanged()

    val nutritionInfo = state.derivedStateFlow(PCMAction.nutritionInfo).distinctUntilChanged()

    val errorMessage = state.derivedStateFlow(PCMAction.errorMessage).distinctUntilChanged()

    val showProgress = state.derivedStateFlow(PCMAction.showProgress).distinctUntilChanged()

    val contentVisibility = state.derivedStateFlow(PCMAction.contentVisibility).distinctUntilChanged()

    val priceText = state.derivedStateFlow(PCMAction.priceText).distinctUntilChanged()

    /**
     * Unlike the other selectors, this one is built with the view model itself passed in.
     */
    val cartCount = state.derivedStateFlow(MealCountMapper(this)).distinctUntilChanged()

    val showCallout = state.derivedStateFlow(PCMAction.showCallout).distinctUntilChanged()

    val buttonState = state.derivedStateFlow(PCMAction.buttonState).distinctUntilChanged()

    init {
        // Derived but not kept
        state.derivedStateFlow(PCMAction.isSwitchOn).distinctUntilChanged()
    }

    val primaryEvents = EventChannel()

    val secondaryEvents = EventChannel()

    /**
     * Kept so that onStart can cancel the reset collector started here before launching a new one.
     */
    private var resetJob: Job? = null

    init {
        resetJob = viewModelScope.launch {
            observeReset()
        }

        // The cart and auth observers are launched once and live as long as viewModelScope; unlike
        // the reset observer, they are not restarted on onStart.
        viewModelScope.launch {
            observeCart()
        }

        viewModelScope.launch {
            observeAuth()
        }
    }

    private suspend fun addMealToOrder(pcmId: String): Result<*> {
        // The warning check must succeed before anything is added: a failure is returned to the
        // caller as is and the meal is not sent to the order.
        val warningResult = showAddToCardWarningUseCase(Unit)

        when (warningResult) {
            is ResultSuccess -> {
                val cartWarningState = warningResult.data
                // The navigator is captured here so the dismiss callback of the warning dialog can
                // use it.
                val navigator = navController
                when (cartWarningState) {
                    is CartWarningNone -> Unit
                    is CartWarningDialog -> {
                        val dialog = DialogState.create(
                            cartWarningState.dialogState.content,
                            DismissCallback(navigator)
                        )
                        // Sending the dialog does not wait for the user; control falls through and
                        // the meal is still added below.
                        dialogEvents.send(dialog)
                    }
                }
            }

            is ResultFailure -> return warningResult
        }

        // Reads the meal stored by onEvent before the add started; when no meal is selected, the
        // elvis on the next line supplies a fallback id.
        val selectedMealId = state.current().selectedMeal?.id
        return addPCMealToOrderUseCase(AddMealRequest(pcmId, selectedMealId ?: ""))
    }

    private suspend fun openMealBuilder(mealToBuild: SelectedMeal) {

        // Every tracker is told a request started, while a failure is reported once on the manager
        // itself.
        analyticsManager.trackers.forEach { it.onRequestStarted() }
        // The loading flag is set before the request and cleared right after it, whatever the
        // outcome, so the progress state never outlives the call.
        state.update(PCMAction.menuCategoryLoading)

        val result = getMenuCategoryForPcmUseCase(mealToBuild.entree?.id.orEmpty())

        state.update(PCMAction.menuCategoryLoaded)

        when (result) {
            is ResultFailure -> {
                // Failures whose message is an ErrorCause are left alone here; only other failures
                // are reported to analytics and switch the screen to the generic error state.
                if (result.message !is ErrorCause) {
                    analyticsManager.onRequestFailed()
                    getGenericErrorState(false)
                }
            }

            is ResultSuccess -> {
                val navigator = navController
                val currentMeal = PreSelectedContent(
                    mealId = mealToBuild.entree?.id.orEmpty(),
                    isMeal = true,
                )
                // A missing entree or entree contents gives an empty list rather than an error, so
                // the builder then opens with only sides, drinks and the meal itself preselected.
                val entree = mealToBuild.entree?.contents ?: emptyList()
                val contents =
                    entree.map {
                        PreSelectedContent(
                            mealId = it.id.orEmpty(),
                            contentId = it.contentId?.toString(),
                        )
                    }
                // Sides and drinks without a quantity default to 1.
                val sides = mealToBuild.sides.map {
                    PreSelectedContent(
                        mealId = it.id.orEmpty(),
                        quantity = it.quantity ?: 1,
                    )
                }
                val drinks = mealToBuild.drinks.map {
                    PreSelectedContent(
                        mealId = it.id.orEmpty(),
                        quantity = it.quantity ?: 1,
                    )
                }
                val topLevelMenuItem = result.data

                // Order is entree contents, then drinks, then sides, then the meal itself last.
                // For example, an entree with two contents, one side with null quantity and one
                // drink with quantity 2 gives five entries: the two contents, the drink (2), the
                // side (1) and the entree marked isMeal.
                val preSelectedContent = (contents + (drinks + sides + currentMeal)).toTypedArray()

                navigator.navigate(
                    NavigationEvent.toMealBuilder(
                        topLevelMenuItem,
                        preSelectedContent,
                        true
                    )
                )
            }
        }
    }

    /**
     * Overrides the onEvent function from the ViewModelEventListener interface.
     * This function is called when an event is triggered.
     * It handles the different types of events based on the provided 'event' parameter.
     *
     * @param event The type of event being triggered.
     * @param data Any additional data associated with the event.
     */
    override fun onEvent(event: Int, data: Any?) {
        // data must be a SelectedMeal; the cast throws for anything else, null included, even for
        // event ids that nothing below handles.
        val mealToBuild = data as SelectedMeal
        // Inside this block name refers to the meal's own name and this@with is the meal itself.
        with(mealToBuild) {
            when (event) {
                /** Add to bag */
                R.id.btn_add_to_bag -> {
                    // The chosen meal is stored before the add is launched, so code that reads
                    // selectedMeal from state during the add sees this meal.
                    state.update { it.copy(selectedMeal = this@with) }
                    viewModelScope.launch {
                        addToBag()
                    }

                }

                /**
                 * Open the meal builder for one-off customization
                 */
                R.id.btn_make_my_own -> {
                    // The meal builder is opened from the dialog's onDismiss callback, not from a
                    // dedicated positive-button handler.
                    dialogEvents.send(
                        DialogState(
                            title = StringResourceHolder(R.string.meal_builder_make_my_own_title),
                            message = StringResourceHolder(
                                R.string.meal_builder_make_my_own_message,
                                listOf(name.orEmpty())
                            ),
                            positiveButton = StringResourceHolder(R.string.continue_text),
                            negativeButton = StringResourceHolder(R.string.cancel),
                            onDismiss = {
                                viewModelScope.launch {
                                    openMealBuilder(this@with)
                                }
                            })
                    )
                }
            }
        }
    }

    fun loadMealById(id: Int?, countryCode: CountryCode?, actLikeMB: Boolean) {
        // Without an id nothing is loaded: the state records the missing id and the skipped load,
        // and no coroutine is launched.
        if (id == null) {
            state.update(
                PCMAction.mealIdMissing
            )
            state.update(
                PCMAction.mealLoadSkipped
            )
            return
        }

        viewModelScope.launch {
            loadPreConfiguredMeal(
                id = id,
                actLikeMB = actLikeMB,
                countryCode = countryCode,
            )
        }
    }

    override fun onAction(id: Int, data: Any?) {
    }

    override fun onStart(owner: LifecycleOwner) {

        // This runs on every start, and init launches observeReset too. Each start replaces the
        // previous collector, so only one runs within the view model scope.
        resetJob?.cancel()
        resetJob = viewModelScope.launch {
            observeReset()
        }

        // Screen analytics are tracked on every start, not once per view model.
        analyticsManager.track(
            AnalyticsEvent(navigationAnalytics.getAnalyticsData())
        )
    }

    override fun onStop() {
    }

    override fun onCancel(data: Any?) {
    }

    suspend fun closeParticipantOrder(
        participantOrderClosureType: ParticipantOrderClosureType,
        participantName: String? = null
    ) {
        // Steps run in order: mark closing, clear the current order, reset the fulfilment, mark
        // closed, then navigate; navigation happens only after both clears have returned.
        state.update(
            PCMAction.orderClosing
        )

        clearCurrentOrderUseCase(Unit)
        resetFulfilmentUseCase(FulfilmentAction.RESET_FULFILMENT)

        state.update(
            PCMAction.orderClosed
        )

        // For LIFESTYLE service the back stack is popped once before the closure screen is pushed,
        // so this screen is not left beneath it.
        if (state.current().parentGroup.serviceType == ServiceType.LIFESTYLE) {
            navController.popBackStack()
        }

        navController.navigate(
            NavigationEvent.toParticipantOrderClosure(
                participantOrderClosureType,
                participantName
            )
        )
    }

    suspend fun finalizeParticipantOrder() {
        // Any failure, null or false result counts as no meals added.
        val hasMeals = participantMealsAreAddedUseCase(Unit).let {
            dataOrNull(it) == true
        }

        // With meals the closure is ORDER_SUBMITTED and carries the participant's name from state;
        // otherwise it is ORDER_CLOSED with no name.
        if (hasMeals) {
            val agentName =
                state.current().participant.name
            closeParticipantOrder(
                participantOrderClosureType = ParticipantOrderClosureType.ORDER_SUBMITTED,
                participantName = agentName
            )
        } else {
            closeParticipantOrder(
                participantOrderClosureType = ParticipantOrderClosureType.ORDER_CLOSED
            )
        }
    }

    fun retryLoadingMeal() {
        // The local snapshot shadows the state property, which is why the update below goes
        // through this.state.
        val state = state.current()
        // Retrying while a load is running is ignored, which prevents two loads of the same meal
        // from running at once.
        if (state.loadState != LoadState.LOADING) {
            this.state.update(PCMAction.retryStarted)
            // The retry reuses the id, country code and actLikeMB from the snapshot; a null mealId
            // takes the missing-id path in loadMealById instead of loading.
            loadMealById(
                id = state.mealId,
                countryCode = state.countryCode,
                actLikeMB = state.actLikeMB
            )
        }
    }
}
