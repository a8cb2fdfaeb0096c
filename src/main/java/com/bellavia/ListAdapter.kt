/*
 * View model for a meal category screen that keeps all UI state in one ObservableState and exposes
 * projections of it as de-duplicated streams. Work runs in viewModelScope: numbered PcmStateJob
 * instances start at construction and on each resume, meal loading runs through PcmMealsLoadJob,
 * and button clicks on meal rows lead either to adding the meal to the order or to loading its
 * menu item for the builder. Navigation and dialogs leave through EventBus and dialogEvents, while
 * progress and status flags are written back into formState around each request.
 */
package com.bellavia

import com.bellavia.CheckoutInput
import com.bellavia.SessionManager
import com.bellavia.CardRepository
import com.bellavia.PCMState
import com.bellavia.PCMeal
import com.bellavia.EventChannel
import com.bellavia.ResponseUtils
import com.bellavia.DigitalOrderingWarningPromptState
import com.bellavia.InactiveIgnored
import com.bellavia.InactiveShowWarning
import com.bellavia.HighProteinDiet
import kotlinx.coroutines.Job
import com.bellavia.Failure
import com.bellavia.FeaturedMenuItemEvent
import com.bellavia.MealFlowTracker
import com.bellavia.AppCountry

import com.bellavia.data.network.model.menu.pcm.PCEntree
import com.bellavia.domain.enums.PcmType
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ParticipantOrderClosureType
import com.bellavia.ordering.model.StringResourceHolder
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

class ListAdapter(
    parentGroup: PcmCategory,
    appContext: AppContext,
    val itemRepository: ItemRepository,
    val findAppContextHolder: CardRepository,
    val topLevelMenuItemLoader: TopLevelMenuItemLoader,
    val fulfilmentFlowProvider: FulfilmentFlowProvider,
    val menuService: MenuService,
    val addToOrderInteractor: AddToOrderInteractor,
    val resourceProvider3: ResourceProvider3,
    val mealRepository: MealRepository,
    val toggleFlow: ToggleFlow,
    val epopDisplayUseCase: EpopDisplayUseCase,
    val deepLinkHandler: DeepLinkHandler,
    val networkMonitor: NetworkMonitor,
    val fulfilmentTriggerUseCase: SessionManager,
    val dietaryTagsLoader: DietaryTagsLoader,
    val analyticsTracker4: MealFlowTracker,
    val fragmentRegistry: FragmentRegistry,
    val digitalOrderingWarningUseCase: DigitalOrderingWarningUseCase,
    val orderProcessor: OrderProcessor
) : BaseViewModel(), AddressItemListener {

    // This single object holds the entire state of the UI.
    val formState = ObservableState(
        PCMState(
            parentGroup, appContext, false, false, LoadStatus.INITIAL, false, null, null, false, null,
            emptyList(), null, false, false, false, GroupOrderParticipantInfoState(), false, null
        )
    )
    /**
     * Each stream maps formState through a PcmStateSelector chosen by its number and drops
     * repeated values, so observers hear only when that projection changes.
     */
    val pcmState = formState.map(PcmStateSelector(12)).distinctUntilChanged()
    val summary = formState.map(PcmStateSelector(18)).distinctUntilChanged()

    init {
        formState.map(PcmStateSelector(19)).distinctUntilChanged()
    }

    val status = formState.map(PcmStateSelector(20)).distinctUntilChanged()
    val showError = formState.map(PcmStateSelector(21)).distinctUntilChanged()
    val showHelp = formState.map(PcmStateSelector(22)).distinctUntilChanged()
    // The error's title, shown above the message (fragment_featured's title text).
    val errorTitle = formState.map { it.errorTitle }.distinctUntilChanged()
    val isDelivery = formState.map(PcmStateSelector(23)).distinctUntilChanged()
    val selectedCategory = formState.map(PcmStateSelector(13)).distinctUntilChanged()
    val uiSummary = formState.map(PcmStateSelector(7)).distinctUntilChanged()
    val isLifestyle = formState.map(PcmStateSelector(14)).distinctUntilChanged()
    val selectedMeal = formState.map(PcmStateSelector(15)).distinctUntilChanged()

    init {
        formState.map(PcmStateSelector(16)).distinctUntilChanged()
    }

    val isStateSelection = EventChannel<Any?>(1)
    val restrictedAddressFlow = EventChannel<Any?>(1)

    init {
        formState.map(PcmStateSelector(17)).distinctUntilChanged()
        // Three jobs start with the view model, told apart by their last argument; onResume adds
        // one more with 3 each time.
        this.viewModelScope.launch(block = PcmStateJob(this, null, 0))
        this.viewModelScope.launch(block = PcmStateJob(this, null, 1))
        this.viewModelScope.launch(block = PcmStateJob(this, null, 2))
    }

    /**
     * Runs the digital-ordering warning check first. A failed check is returned as is and nothing
     * is added; a successful one, whatever the warning state, goes on to add the meal, posting the
     * not-accepting dialog first when the state is InactiveShowWarning.
     */
    suspend fun addMealToOrder(mealName: String): BaseResource {
        val warningResult = digitalOrderingWarningUseCase.execute(Unit) as ApiResult<*>
        val mealResult: ApiResult<*> = when (warningResult) {
            is ApiSuccess<*> -> {
                when (val warning = warningResult.data as DigitalOrderingWarningPromptState) {
                    is InactiveIgnored -> Unit
                    is InactiveShowWarning -> {
                        // The "not accepting digital orders" dialog (as BindingAdapters' createNotAcceptingOrdersDialog).
                        val restaurant = warning.fulfilment.restaurant
                        // The title gets the restaurant name and its first address line, each
                        // empty when missing, so a restaurant without addresses still yields a
                        // dialog.
                        val dialog = DialogState(
                            title = StringResourceHolder(
                                R.string.sorry_not_accepting_digital_orders,
                                listOf(restaurant.restaurantName.orEmpty(), restaurant.addresses.firstOrNull()?.addressLine1.orEmpty())
                            ),
                            message = StringResourceHolder(R.string.please_select_new_location),
                            positiveButton = StringResourceHolder(R.string.okay),
                        )
                        dialogEvents.post(dialog)
                    }
                }

                val meal = formState.getValue().selectedMeal
                val currentCategoryType = formState.getValue().selectedCategory.type
                // With no else branch, each PcmType value maps to its own option, e.g. FEATURED
                // sends FeaturedOption and BUILD_YOUR_OWN sends ByocOption.INSTANCE.
                val categoryType: MealCategoryOption = when (currentCategoryType) {
                    PcmType.BUILD_YOUR_OWN -> ByocOption.INSTANCE
                    PcmType.FEATURED -> FeaturedOption
                    PcmType.LIFESTYLE -> LifestyleOption
                    PcmType.HIGH_PROTEIN -> HighProteinDiet.INSTANCE
                    PcmType.KIDS_MEAL -> KidsMealOption
                }

                // With no selected meal the id sent is an empty string rather than an error.
                val payload = MealData(mealName, meal?.pcMealId ?: "", categoryType)
                // The interactor's result is wrapped even when it is a Failure; the when below
                // unwraps data, so that Failure still reaches the caller unchanged.
                ApiSuccess(addToOrderInteractor.execute(payload) as BaseResource)
            }
            is Failure -> warningResult
        }
        return when (mealResult) {
            is ApiSuccess<*> -> mealResult.data as BaseResource
            is Failure -> mealResult
        }
    }

    suspend fun loadMenuItem(meal: PCMeal) {
        val tracker = analyticsTracker4
        tracker.start()

        // Progress is shown for the time of the lookup and cleared before the result is checked,
        // so it ends off on success and failure alike.
        formState.setValue((formState.getValue()).withProgress(true))

        val entree: PCEntree? = meal.entree
        // A meal without an entree looks up an empty id.
        val id = entree?.itemId ?: ""
        val resource = topLevelMenuItemLoader.execute(id) as BaseResource

        formState.setValue((formState.getValue()).withProgress(false))

        // A Failure carrying UnknownError neither cancels the tracker nor shows the generic error;
        // any other Failure does both.
        if (resource is Failure && resource.error !is UnknownError) {
            tracker.cancel()
            showGenericError(false)
        }

        if (resource is ApiSuccess<*>) {
            val topLevelMenuItem = resource.data as TopLevelMenuItem
            // On success the builder navigation event gets both the loaded item and the original
            // meal.
            EventBus.send(this, PcmMealBuilderNavigation(topLevelMenuItem, meal))
        }
    }

    // Returns the "limit one per bag" notice for the mapped category type, else null.
    fun getNavController(): Int? {
        // Reads the current value of the selectedCategory stream; a null category or any type but
        // FEATURED gives null.
        val category = selectedCategory.getValue() as PcmCategory?
        val type: PcmType? = category?.type
        if (type == PcmType.FEATURED) {
            return R.string.limit_one_per_bag
        }
        return null
    }

    /** The category's position on the menu (FeaturedFragment's argument), reported with the screen view on resume. */
    fun setProgress(pos: String) {
        formState.update { it.copy(position = pos) }
    }

    fun clearLifestyle() {
        // Only the Lifestyle category pops the back stack; other types leave navigation as is.
        if ((formState.getValue()).selectedCategory.type == PcmType.LIFESTYLE) {
            EventBus.send(this) { it.popBackStack() }
        }
    }

    /**
     * Raises the participant-info flag around the two reset calls, then clears it, pops back for
     * Lifestyle and sends the closure event. If either call throws, the flag stays raised and no
     * event is sent.
     */
    suspend fun resetFulfilment(type: ParticipantOrderClosureType, orderId: String?) {
        formState.setValue((formState.getValue()).withParticipantInfo(true))
        networkMonitor.execute(Unit)
        fulfilmentTriggerUseCase.execute(CheckoutInput.RESET_FULFILMENT)
        formState.setValue((formState.getValue()).withParticipantInfo(false))
        clearLifestyle()
        EventBus.send(this, OrderClosureAction(type, orderId, 1))
    }

    suspend fun completeOrder() {
        val isOrderSubmitted = deepLinkHandler.execute(Unit)
        // Only a result whose data reads as true closes with ORDER_SUBMITTED, passing the captain
        // name from the group-order state as the order id; anything else closes as ORDER_CLOSED
        // with no id.
        if (BooleanUtils.isTrue(ResponseUtils.dataOrNull(isOrderSubmitted as BaseResource) as Boolean?)) {
            val orderId = (formState.getValue()).groupOrderParticipantInfoState.captainName
            resetFulfilment(ParticipantOrderClosureType.ORDER_SUBMITTED, orderId)
        } else {
            resetFulfilment(ParticipantOrderClosureType.ORDER_CLOSED, null)
        }
    }

    fun retry() {
        val state = formState
        val oldState = state.getValue()
        // A retry while the status is LOADING does nothing.
        if (oldState.status != LoadStatus.LOADING) {
            state.setValue(state.getValue().withStatus(LoadStatus.LOADING))
            // The reload uses values from the state read before the status change; summary is
            // passed as the country argument.
            loadMenu(oldState.selectedRestaurantId, oldState.summary, oldState.isDelivery)
        }
    }

    override fun onItemClick(position: Int, item: Any?) {}

    /**
     * Only the add-to-bag and make-my-own buttons act; other view ids are ignored. item is cast to
     * PCMeal, so any other type throws.
     */
    override fun onItemClick(item: Any?, viewId: Int) {
        val selectedMeal = item as PCMeal
        when (viewId) {
            R.id.btn_add_to_bag -> {
                // The meal is stored before the job is launched; addMealToOrder takes its meal id
                // from this state.
                formState.update { it.copy(selectedMeal = selectedMeal) }
                this.viewModelScope.launch(block = PcmAddToBagJob(this))
            }
            R.id.btn_make_my_own -> {
                // A build-your-own meal loads straight away; any other, including a null flag,
                // first shows a confirm dialog whose positive action runs the same load.
                if (selectedMeal.isBuildYourOwn == true) {
                    launchForRestaurant(
                        NumberUtils.orZero((formState.getValue()).selectedRestaurantId)
                    ) { loadMenuItem(selectedMeal) }
                } else {
                    val dialogState = DialogState(
                        title = StringResourceHolder(R.string.meal_builder_make_my_own_title),
                        message = StringResourceHolder(
                            R.string.meal_builder_make_my_own_message,
                            listOf(selectedMeal.mealName ?: "")
                        ),
                        positiveButton = StringResourceHolder(R.string.continue_text),
                        negativeButton = StringResourceHolder(R.string.cancel),
                        positiveAction = {
                            launchForRestaurant(NumberUtils.orZero((formState.getValue()).selectedRestaurantId)) { loadMenuItem(selectedMeal) }
                        }
                    )
                    dialogEvents.post(dialogState)
                }
            }
        }
    }

    override fun onItemClick(item: Any?) {}

    override fun onResume(owner: LifecycleOwner) {
        // Launched on every resume, unlike the three jobs started at construction.
        this.viewModelScope.launch(block = PcmStateJob(this, null, 3))

        val viewEvent = ScreenViewEvent(fragmentRegistry.currentScreen())
        val tracker = analyticsTracker4
        tracker.track(viewEvent)

        // The featured-item event is tracked only after setProgress has stored a position.
        val menuPosition = (formState.getValue()).position
        if (menuPosition != null) {
            tracker.track(FeaturedMenuItemEvent(menuPosition))
        }
    }

    fun launchForRestaurant(restaurantId: Int, function: suspend () -> Unit): Job {
        return this.viewModelScope.launch { function() }
    }

    fun loadMenu(restaurantId: Int?, country: AppCountry?, isDelivery: Boolean) {
        // Without a restaurant id nothing is requested: status becomes ERROR_ACTION and progress
        // is turned off.
        if (restaurantId == null) {
            val state = formState
            state.setValue(state.getValue().withStatus(LoadStatus.ERROR_ACTION))
            state.setValue(state.getValue().withProgress(false))
            return
        }
        this.viewModelScope.launch(block = PcmMealsLoadJob(this, restaurantId, isDelivery, country))
    }
}
