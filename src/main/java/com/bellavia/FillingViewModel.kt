/*
 * Drives a meal builder screen from one MealBuilderState held in mealState: every stream the
 * screen observes is a distinct-until-changed projection of it, and every user action writes a new
 * copy back. loadMenuSections turns menu sections and restrictions into list rows, menu
 * availability, the delivery flag and a READY status, while requestMenuRefresh starts the fetch
 * coroutine and tracks it in pendingFetch. Item clicks, tab picks and scroll positions then edit
 * the selections and the anchored section tabs. Adding to the bag checks the required sections
 * first; checkBagAndRoute then creates an order when there is no active cart and no group order,
 * and saveMeal adds a new meal or updates the one named by menuItemId. saveMeal maps failures to
 * dialogs, a reset and close of the fulfilment, or a close signal. One-tap reorder entrees are
 * checked against the restaurant's menu before they are applied, and any missing items are
 * reported through itemsFlow.
 */
package com.bellavia

import com.bellavia.AnalyticsTracker4
import com.bellavia.MealBuilderState
import com.bellavia.MenuStateSelector
import com.bellavia.ShowAddToCartWarningUseCase
import com.bellavia.MealFlowTracker
import com.bellavia.ScreenViewEvent
import com.bellavia.CatalogRepository
import com.bellavia.ExperimentKey
import android.os.Bundle
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.menu.metadata.MetadataGroup
import com.bellavia.data.network.model.order.order.Meal
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.enums.ParticipantOrderClosureType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.mealbuilder.PCMealInfo
import com.bellavia.ordering.ui.fragment.mealbuilder.model.PreSelectedContent
import java.util.Locale
import androidx.navigation.NavController
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.asFlow
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import com.bellavia.CancellationError
import com.bellavia.CustomizedOrderDetails
import com.bellavia.CustomizationItem
import com.bellavia.MealBuilderHeaderErrorViewType

/**
 * Besides the screen arguments (the selected item, preselections, menuItemId for an edit, the meal
 * name and pcMealInfo), the constructor takes the use cases the flows call; profileSuspendSource
 * and experiments are read only once, to seed the initial state.
 */
class FillingViewModel(
    val selectedMenuItem: TopLevelMenuItem,
    val preSelections: List<PreSelectedContent>,
    val menuItemId: String?,
    val mealName: String?,
    val pcMealInfo: PCMealInfo?,
    profileSuspendSource: AppContext,
    val achievementManager: AppContextFlowUseCase,
    val configRepository: MealBuilderRestrictionLoader,
    val orderRepository: SearchRepository,
    val bagRepository: TopLevelMenuUseCase,
    val localMenuRepository: CurrentOrderFlowUseCase,
    val freetextPrefixes: Logger2,
    val serializer: ProfileCheckAction,
    val readyGate: CreateGuestUseCase,
    val customToken: AddItemToOrderUseCase,
    val sessionRecoveryUseCase: UpdateMealInOrderUseCase,
    val sessionManager: CheckoutOwner,
    val networkMonitor: AppContextFlowUseCase,
    val menuExclusionFilter: Tracker2,
    val shouldShowDeliveryFlow: ToggleFlow,
    val resources: OrderSubmittedCleanup,
    val deepLinkHandler: NetworkMonitor,
    val cardboardAllowed: SessionManager,
    val idToken: MenuExclusionFilter,
    val ctx: DeepLinkHandler,
    val accountRepository: DietaryTagsLoader,
    val firebaseMessaging: PreferenceStore,
    val debugNoise: AnalyticsTracker4,
    val execution: MealFlowTracker,
    val isLoadEnabled: ShowAddToCartWarningUseCase,
    val preferencesStore: GetRecentAvailableEntreesUseCase,
    val googleAuthAction: MenuItemsUseCase,
    val mealBuilderConfig: MenuSectionLoader,
    experiments: CatalogRepository,
) : BaseViewModel(), AccountActions, ErrorHandler2 {

    // The most recent refresh started by requestMenuRefresh, with its keys, force flag and job;
    // the next request is compared against it to decide whether to relaunch.
    var pendingFetch: MealBuilderRefreshJob? = null
    // Set when a section header row reaches the top of the list and cleared when the list is back
    // at position 0; onFirstVisiblePositionChanged uses it to step the selected tab back while
    // scrolling up.
    var pendingSelection: Pair<Int, Int>? = null // (list position, index among section headers)
    var hasPendingUpdate = false

    // Backs the errorType override and needs the NavController that attach passes to it.
    val errorHolder = ErrorTypeHolder(4)

    // The fourth argument is true only when menuItemId is non-null and non-empty, so "" counts the
    // same as null. Restrictions start with every number at -1.0, an empty map and false flags
    // until loadMenuSections replaces them. The status starts INITIAL, the sub category comes from
    // the item's nested default, and the variation id is taken from the first preselection flagged
    // as the primary variation (null if there is none).
    val mealState = StateLiveData(
        MealBuilderState(
            experiments.treatmentFor(ExperimentKey.MEAL_BUILDER_TEST),
            selectedMenuItem,
            preSelections,
            !(menuItemId == null || menuItemId.length == 0),
            SectionHeaderInfo(),
            emptyList<Any>(),
            profileSuspendSource,
            null,
            false,
            MealBuilderRestrictions(-1.0, -1.0, -1.0, -1.0, -1.0, -1.0, emptyMap(), false, false, false),
            MealBuilderSelections(),
            LoadStatus.INITIAL,
            selectedMenuItem.nestedDefaultSelection,
            preSelections.firstOrNull { it.isPrimaryVariation }?.itemId,
            MealBuilderCoordinatedState(),
            false,
            true,
            GroupOrderParticipantInfoState(),
            false,
            false,
            false,
            emptyList<ReorderEntree>(),
            null,
            null,
            BottomSheetMode.Collapsed,
            null,
            Pair(0, emptyList<Any>()),
            0,
        )
    )
    // Each projection below maps mealState through a selector and drops repeated equal values, so
    // observers fire only when their slice changes.
    val dialogFlow = mealState.map(MenuStateSelector(17)).distinctUntilChanged()
    val snackBarFlow = mealState.map(MenuStateSelector(10)).distinctUntilChanged()
    val anchoredNavTabFlow = mealState.map(MenuStateSelector(12)).distinctUntilChanged()
    val coordinatedStateFlow = mealState.map(MenuStateSelector(13)).distinctUntilChanged()
    val analyticsFlow = mealState.map(MenuStateSelector(14)).distinctUntilChanged()
    val closeFlow = mealState.map(MenuStateSelector(15)).distinctUntilChanged()
    val resetFlow = mealState.map(MenuStateSelector(16)).distinctUntilChanged()
    // This selector also receives the view model. Its current value is read as the list of rows by
    // selectAnchoredNavTab and onFirstVisiblePositionChanged.
    val viewTypesFlow = mealState.map(MenuStateSelector(this, 18)).distinctUntilChanged()
    // A pre-configured meal never enables add to bag, and not while a save runs.
    val refreshFlow = mealState.map { state -> !state.progress && pcMealInfo == null }.distinctUntilChanged()
    val menuFlow = mealState.map(MenuStateSelector(19)).distinctUntilChanged()
    val headerFlow = mealState.map(MenuStateSelector(23)).distinctUntilChanged()
    val subtitleFlow = mealState.map(MenuStateSelector(24)).distinctUntilChanged()
    val titleFlow = mealState.map(MenuStateSelector(25)).distinctUntilChanged()
    val buttonFlow = mealState.map(MenuStateSelector(26)).distinctUntilChanged()
    val footerFlow = mealState.map(MenuStateSelector(27)).distinctUntilChanged()
    val bannerFlow = mealState.map(MenuStateSelector(28)).distinctUntilChanged()
    val progressFlow = mealState.map(MenuStateSelector(this, 29)).distinctUntilChanged()
    // The whole selections object, emitted only when it differs from the last one.
    val contentFlow = mealState.map { state -> state.selections }.distinctUntilChanged()
    val selectionFlow = mealState.map(MenuStateSelector(8)).distinctUntilChanged()

    init {
        mealState.map(MenuStateSelector(9)).distinctUntilChanged()
    }

    // The state's meal name, else the name the screen was opened with.
    val builderItemsFlow = mealState.map { state -> state.mealName ?: mealName }.distinctUntilChanged()
    // saveMeal posts refreshSignal after a new meal is added, and posts closeSignal when a group
    // order id is required.
    val refreshSignal = EventChannel<Unit>(1)
    val closeSignal = EventChannel<Unit>(1)
    val resetSignal = EventChannel<Unit>(1)
    // The edit result for the bag screen: its request key and bundle.
    val fragmentResult = EventChannel<Pair<String, Bundle>>()
    val summaryFlow = mealState.map(MenuStateSelector(11)).distinctUntilChanged()
    // Holds the missing-items message set by checkReorderAvailability; menuErrorVisible follows
    // whether it is non-null.
    val itemsFlow = MutableLiveData<Any?>()
    // False while the list's first visible position is 0 or less, true once it has scrolled.
    val hasItemsFlow = MutableLiveData(false)

    // Projections MealBuilderFragment reads: the state for its compose header, the one-tap reorder
    // entree the details sheet shows and the missing-items message's visibility.
    val stateFlow = mealState.asFlow()
    val mealDetails = mealState.map { state -> state.viewDetailsModel }.distinctUntilChanged()
    val menuErrorVisible = itemsFlow.map { message -> message != null }
    // The list row to snap to when a section tab is picked (-1: none), and the same as a one-time event.
    val currentDrawerSnapIndexPosition = MutableLiveData(-1)
    val selectedSnapIndex = EventChannel<Int>()

    // A picked section tab: the state's selected tab, and the list snaps to that section's header row.
    fun selectAnchoredNavTab(index: Int) {
        // Both guards return without any change: for example, with three headers, index 3 gives
        // null from getOrNull.
        val headers = mealState.value.anchoredNavData.second as List<*>? ?: return
        val header = headers.getOrNull(index) ?: return
        mealState.setValue(mealState.value.withAnchoredNavData(Pair(index, headers)))
        // Rows are matched by equality. When the header is not among the current rows the position
        // is -1, which still resets the snap position but posts no event.
        val position = (viewTypesFlow.value as List<*>?)?.indexOf(header) ?: -1
        currentDrawerSnapIndexPosition.setValue(position)
        if (position >= 0) selectedSnapIndex.post(position)
    }

    init {
        // Four coroutines start as soon as the view model is created, running OrderFlowLambda with
        // indices 0 to 3 side by side in viewModelScope; they are cancelled when the view model is
        // cleared.
        viewModelScope.launch { OrderFlowLambda(0, this@FillingViewModel)() }
        viewModelScope.launch { OrderFlowLambda(1, this@FillingViewModel)() }
        viewModelScope.launch { OrderFlowLambda(2, this@FillingViewModel)() }
        viewModelScope.launch { OrderFlowLambda(3, this@FillingViewModel)() }
    }

    fun attach(navController: NavController) {
        // The view's NavController has to be passed in this way before errorHolder can use it.
        errorHolder.attach(navController)
    }

    // Delegates to errorHolder and casts its value to ErrorType.
    override val errorType: ErrorType? get() = errorHolder.errorType as ErrorType?

    override fun onItemClick(viewId: Int, data: Any?) {
        // Only MenuItem2 data goes through the delivery and availability checks; other data is
        // routed by its type.
        val isDelivery = mealState.value.coordinatedState.isDelivery
        val isMenuItem = data is MenuItem2
        // An item that is not deliverable can still be toggled when it matches an earlier selection.
        val canBypass = isMenuItem && isDelivery && !(data as MenuItem2).eligibleForDelivery &&
            mealState.value.mealBuilderItems
                .filterIsInstance<MenuItem2>()
                .any { prior -> prior.id == data.id && prior.type == data.type && prior.isSelected() }
        // The branches are tried in order. A delivery-ineligible item that matches an earlier
        // selection (same id and type, selected) is toggled; otherwise it gets the delivery
        // coaching message. An unavailable item gets the not-available message, and a FillingItem
        // is toggled. Other data that is neither a menu item nor a customization is either
        // coordinated state or a reorder entree. What is left, meaning available menu items and
        // customizations, goes to withSelectedItem in the final else.
        if (canBypass) {
            mealState.setValue(mealState.value.withSelectedItem(data))
        } else if (isMenuItem && isDelivery && !(data as MenuItem2).eligibleForDelivery) {
            showCoachingMessage(R.string.coaching_delivery_not_available)
        } else if (isMenuItem && !(data as MenuItem2).isAvailable) {
            showCoachingMessage(R.string.coaching_not_available)
        } else if (data is FillingItem) {
            mealState.setValue(mealState.value.withSelectedItem(data))
        } else if (!isMenuItem && data !is CustomizationItem) {
            if (data is MealBuilderCoordinatedState) {
                mealState.setValue(mealState.value.withCoordinatedState(data))
            } else {
                val isReorderEntree = data is ReorderEntree
                // Add to bag on an entree collapses the sheet, applies the reorder to the state,
                // then loads the metadata group for the entree's meal id in a separate job.
                if (isReorderEntree && viewId == R.id.btn_add_to_bag) {
                    setBottomSheetMode(BottomSheetMode.Collapsed)
                    mealState.setValue(mealState.value.applyReorder(data as ReorderEntree))
                    loadReorderEntree(data.meal.mealId)
                } else if (isReorderEntree && viewId == R.id.btn_view_details) {
                    val entree = data as ReorderEntree
                    // View details only records the entree whose details the sheet shows.
                    viewModelScope.launch { mealState.setValue(mealState.value.copy(viewDetailsModel = entree)) }
                } else if (isReorderEntree) {
                    // Any other tap on an entree first checks the items against the restaurant's
                    // menu. The callback, which applies the reorder and routes the save, runs only
                    // when nothing is missing.
                    val meal: Meal = (data as ReorderEntree).meal
                    val callback: (ReorderEntree) -> Unit = { entree ->
                        mealState.setValue(mealState.value.applyReorder(entree))
                        viewModelScope.launch { checkBagAndRoute() }
                    }
                    viewModelScope.launch { checkReorderAvailability(meal, data, callback) }
                }
            }
        } else {
            mealState.setValue(mealState.value.withSelectedItem(data))
        }
        // Missing sections are computed again after every click, from the state just written. They
        // are stored only once add to bag has been attempted, so a fresh screen shows no section
        // errors.
        val validationErrors = missingRequiredSections(
            mealState.value.restrictions,
            mealState.value.selections.withSingleQuantities(),
        )
        if (mealState.value.hasAttemptedToAddToBag) {
            mealState.setValue(mealState.value.withSections(validationErrors))
        }
        if (mealState.value.coordinatedState.activeItem != null) {
            // Keep the focused section across the reset.
            val focusedSectionId = mealState.value.coordinatedState.activeItem
            // The active item is read before clearSelections and written back into the coordinated
            // state after it.
            mealState.setValue(mealState.value.clearSelections())
            val state = mealState.value
            mealState.setValue(state.withCoordinatedState(state.coordinatedState.copy(activeItem = focusedSectionId)))
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // On each resume, OrderFlowLambda case 5 runs alongside a fresh reorder load, and then a
        // screen view is tracked.
        viewModelScope.launch { OrderFlowLambda(5, this@FillingViewModel)() }
        // The one-tap reorder entrees are loaded again on resume.
        viewModelScope.launch { OrderFlowLambda(2, this@FillingViewModel)() }
        val tracker = execution
        // The event is built from the tracker's own current screen in its history.
        val history = tracker.screenHistory.currentScreen()
        tracker.track(ScreenViewEvent(history))
    }

    companion object {
    // Maps a row of the menu list to its view types; a flagged section header gets a trailing row.
    fun buildViewTypes(view: Any?, payload: MealBuilderCoordinatedState, index: Int): List<ViewType> {
        // For example, a SectionHeader whose sectionName is in missingRequiredSection yields the
        // header row followed by an error row that carries the given index. Rows of any type not
        // listed here produce nothing.
        return when (view) {
            is VariantPicker -> listOf(VariantPickerViewType(view))
            // The list rows show no customizations; the drawer's row does.
            is MenuItem2 -> listOf(MenuItemViewType(view, false))
            is CustomizationItem -> listOf(SwapTileViewType(view))
            is SectionHeader -> {
                val header = SectionHeaderViewType(StringResourceHolder(view.title))
                // A required section the selections don't cover yet gets its error row.
                if (payload.missingRequiredSection.contains(view.sectionName)) {
                    listOf(header, MealBuilderHeaderErrorViewType(index))
                } else {
                    listOf(header)
                }
            }
            else -> emptyList()
        }
    }
    }

    // Progress is switched on here. It is switched off by saveMeal on every path, and by
    // createOrderAndSave when creation fails with something other than a cancellation.
    suspend fun checkBagAndRoute() {
        mealState.setValue(mealState.value.withProgress(true))
        // A failed cart check yields false, so it is treated as having no active cart.
        val cartActive = serializer.execute(Unit).getOrDefault(false) as Boolean
        val isGroupOrder = mealState.value.groupOrderParticipantInfoState.isParticipant
        // Without an active cart, and not as a group participant, an order is created first;
        // createOrderAndSave saves the meal only if that succeeds.
        if (!cartActive && !isGroupOrder) {
            createOrderAndSave()
            return
        }
        saveMeal()
    }

    private suspend fun buildSummary(): CustomizedOrderDetails {
        val fulfilmentResult = sessionManager.execute(Unit)
        val selections = mealState.value.selections.withSingleQuantities()
        val restaurantId = (fulfilmentResult.getOrNull() as Fulfilment?)?.restaurant?.restaurantNumber
        val time = mealState.value.mealName ?: ""
        val variationId = mealState.value.variationId
        return CustomizedOrderDetails(
            mealName = time,
            restaurantId = restaurantId,
            primaryVariationId = variationId,
            fillings = selections.fillings.values,
            contents = selections.contents.values,
            sides = selections.sides.values,
            drinks = selections.drinks.values,
        )
    }

    // Builds the rows for every section, checks whether the parent group's menu has anything
    // available, then writes the availability, restrictions, rows, delivery flag and READY status
    // in that order. A pending reorder is applied last.
    suspend fun loadMenuSections(menuSections: List<BuilderItemSection>, menuResult: MealBuilderRestrictions, fulfilment: Fulfilment) {
        // Each section contributes a header row and then either a variant picker or its items. The
        // header's noun is "protein or veggie" for a section named Filling in any case; otherwise
        // it is the alias in lower case, so the alias "Sides" gives "sides".
        val viewTypes = menuSections.flatMapTo(ArrayList()) { section ->
            val sectionId = section.alias
            val sectionName = section.name
            val items = section.items.filterIsInstance<MenuItem2>()
            val headerTextArg = sectionId ?: ""
            val itemNoun = if (sectionName.equals("Filling", ignoreCase = true)) {
                "protein or veggie"
            } else {
                sectionId?.lowercase(Locale.ROOT) ?: ""
            }
            val rows = arrayListOf<Any>(SectionHeader(headerTextArg, itemNoun, sectionName))
            // For a quantity selector section, the picker preselects the stored sub category or
            // else the first item's id, and that choice is written back to the state. Picking a
            // variant retargets the section to the new id.
            if (section.isQuantitySelectorSection) {
                // Preselect the stored nested selection, otherwise the first variant.
                val preselect = mealState.value.subCategoryId ?: items.firstOrNull()?.id
                mealState.setValue(mealState.value.copy(subCategoryId = preselect ?: ""))
                val variants = items.map { variant ->
                    VariantOption(variant.id, StringResourceHolder(variant.name ?: ""))
                }
                rows.add(VariantPicker(sectionName, variants, preselect) { id -> mealState.setValue(mealState.value.retargetSection(sectionName, id)) })
            } else {
                // Swap items are shown only as swap tiles, not in the grid.
                rows.addAll(items.filter { item -> !CustomizationItem.KNOWN_ERROR_CODES.contains(item.id) })
                if (!section.hasSelectNoneOption) {
                    val swapItem = items.firstOrNull { candidate -> CustomizationItem.KNOWN_ERROR_CODES.any { it == candidate.id } }
                    if (swapItem != null) {
                        rows.add(CustomizationItem(section.name, sectionId ?: "", menuItem = swapItem))
                    }
                } else {
                    rows.add(CustomizationItem(section.name, sectionId ?: ""))
                }
            }
            rows
        }
        val restaurantGroupId = selectedMenuItem.parentGroupId ?: ""
        val menuRequest = MenuRequest(restaurantGroupId, fulfilment.restaurant.restaurantNumber, false)
        // Success becomes true only if the list is non-empty and at least one item is available;
        // an empty list gives false. A failure passes through and then counts as available,
        // because of getOrDefault(true).
        val menuOutcome = bagRepository.execute(menuRequest) as ApiResult<*>
        val availability: ApiResult<*> = when (menuOutcome) {
            is ApiSuccess<*> -> {
                val menuItems = menuOutcome.data as List<TopLevelMenuItem>
                ApiSuccess(menuItems.isNotEmpty() && menuItems.any { it.isAvailable })
            }
            is Failure -> menuOutcome
        }
        val hasAvailableMenu = availability.getOrDefault(true) as Boolean
        val restaurantNumber = fulfilment.restaurant.restaurantNumber
        val state = mealState.value
        // After the first load, the ids come from the current selections: the filling, content,
        // side and drink keys plus the selected customization ids under each filling. Before that,
        // the preselections' item ids are used.
        val itemIds: List<String> = if (state.initialLoadProcessed) {
            val selections = state.selections
            val modifierIds = selections.fillings.values
                .flatMap { entry -> entry.customizations }
                .filter { line -> line.isSelected }
                .map { line -> line.id }
            (selections.fillings.keys + modifierIds + selections.contents.keys + selections.sides.keys + selections.drinks.keys).toList()
        } else {
            preSelections.map { entry -> entry.itemId }
        }
        // The availability check runs without being awaited, so the build goes on meanwhile.
        viewModelScope.launch { idToken.execute(MenuOptions(restaurantNumber, itemIds)) }
        // Read before the updates below. The meal-viewed event, and starting the tracker for a
        // pre-configured meal, happen only while initialLoadProcessed is false.
        val wasLoaded = mealState.value.initialLoadProcessed
        mealState.setValue(mealState.value.copy(isParentCategoryAvailable = hasAvailableMenu))
        mealState.update { it.copy(restrictions = menuResult) }
        mealState.update { it.copy(mealBuilderItems = viewTypes) }
        mealState.setValue(mealState.value.withCoordinatedFlag(FulfilmentUtils.isDeliveryFulfilment(fulfilment)))
        mealState.setValue(mealState.value.withStatus(LoadStatus.READY))
        if (!wasLoaded) {
            val selections = mealState.value.selections
            val restaurantId = fulfilment.restaurant.restaurantNumber
            val request = CustomizedOrderDetails(
                mealName = mealState.value.mealName ?: "",
                restaurantId = restaurantId,
                primaryVariationId = mealState.value.variationId,
                fillings = selections.fillings.values,
                contents = selections.contents.values,
                sides = selections.sides.values,
                drinks = selections.drinks.values,
            )
            execution.track(MealViewedEvent(request))
            if (pcMealInfo != null) {
                execution.start()
            }
        }
        // The pending reorder is cleared before it is applied, so it is used once. Its metadata
        // group is then loaded in a separate job.
        val pendingEntree = mealState.value.pendingReorder
        if (pendingEntree != null) {
            mealState.setValue(mealState.value.withPendingReorder(null))
            mealState.setValue(mealState.value.applyReorder(pendingEntree))
            loadReorderEntree(pendingEntree.meal.mealId)
        }
        viewModelScope.launch { mealState.update { it.copy(mealBuilderItems = viewTypes) } }
    }

    // Lists at most four items. Example: 3 items show all three; 4 items show all four; 5 items
    // show three plus a "more" count of 2; 6 items show three plus 3. The flag picks the required
    // or non-required wording, and a single listed item with nothing more picks the singular body.
    private fun buildMissingItemsMessage(payload: List<Any?>, a: Boolean): StringResourceHolder {
        val otherItems = maxOf(payload.size - 4, 0)
        val takeNumber = if (otherItems == 0) {
            payload.size
        } else if (payload.size != 4) {
            3
        } else {
            4
        }
        // Each item is converted by the selector into text, and the items are joined with HTML
        // line breaks.
        val firstItemsString = payload.take(takeNumber).joinToString("<br></br>", transform = { item -> MenuStateSelector(21)(item) as CharSequence })
        val missingItemsMessage = if (otherItems > 0) {
            StringResourceHolder(R.string.one_tap_reorder_missing_plus_more, listOf(otherItems + 1))
        } else {
            StringResourceHolder("")
        }
        val isPluralView = otherItems > 0 || takeNumber > 1
        val defaultMessage = when {
            a && !isPluralView -> R.string.one_tap_reorder_missing_dialog_body_required_single
            a -> R.string.one_tap_reorder_missing_dialog_body_required_multi
            !isPluralView -> R.string.one_tap_reorder_missing_dialog_body_non_required_single
            else -> R.string.one_tap_reorder_missing_dialog_body_non_required_multi
        }
        return StringResourceHolder(defaultMessage, listOf(firstItemsString, missingItemsMessage))
    }

    // A successful readyGate call goes straight on to saveMeal. A failure other than a
    // cancellation shows the generic error and clears progress. The raw result is returned either
    // way.
    suspend fun createOrderAndSave(): ApiResult<*> {
        val result = readyGate.execute(Unit)
        if (result is ApiSuccess<*>) {
            saveMeal()
        }
        if (result is Failure && result.error !is CancellationError) {
            showGenericError(true)
            mealState.setValue(mealState.value.withProgress(false))
        }
        return result
    }

    // Relaunches the refresh only when the keys change or a forced refresh follows a normal one.
    fun requestMenuRefresh(key: String?, subKey: String?, force: Boolean) {
        val current = pendingFetch
        // With no pending fetch the chain is null and orTrue makes it true, so the first call
        // always launches. Example: if the pending fetch has keys "A" and "B", a second call with
        // "A", "B" and force false returns here, while a call with key "C" relaunches.
        if (!current?.let { key != it.subcategoryId || subKey != it.variationId || force && !it.isRefreshing }.orTrue()) {
            return
        }
        // The previous job is handed to the new lambda, and pendingFetch is replaced at once with
        // the new keys and job.
        val previousJob = pendingFetch?.ref
        pendingFetch = MealBuilderRefreshJob(
            key,
            subKey,
            force,
            viewModelScope.launch { FulfilmentLoadLambda(previousJob, this@FillingViewModel, key, subKey, force)(this) },
        )
    }

    fun closeScreen(finish: Boolean) {
        // In edit mode the result for the bag screen is posted before navigating away.
        if (mealState.value.isEditMode) {
            val bundle: Bundle = bundleOf(Pair("result_from_edit_meal", true))
            fragmentResult.post(Pair("request_key_bag_fragment", bundle))
        }
        if (finish) {
            // Pops back to the pager destination and keeps it on the stack; without finish, only
            // one screen is popped.
            navController.popBackStack(R.id.horizontalPagerFragment, false)
            return
        }
        navController.popBackStack()
    }

    // Progress stays on while the submitted-order cleanup runs and the fulfilment is reset. The
    // screen then closes back to the pager, and only after that is the closure action dispatched
    // with the reason and group order id.
    private suspend fun resetFulfilmentAndClose(reason: ParticipantOrderClosureType, groupOrderId: String?) {
        mealState.setValue(mealState.value.withProgress(true))
        resources.execute(Unit)
        cardboardAllowed.execute(CheckoutInput.RESET_FULFILMENT)
        mealState.setValue(mealState.value.withProgress(false))
        closeScreen(true)
        EventBus.dispatch(this, OrderClosureAction(reason, groupOrderId, 0))
    }

    // The add-to-bag (save, in edit mode) button: from now on the required sections' errors show;
    // with none missing, the bag check and routing (OrderFlowLambda's default case) saves the meal.
    fun addToBag() {
        val missing = missingRequiredSections(mealState.value.restrictions, mealState.value.selections.withSingleQuantities())
        mealState.setValue(mealState.value.copy(hasAttemptedToAddToBag = true).withSections(missing))
        if (missing.isEmpty()) viewModelScope.launch { OrderFlowLambda(6, this@FillingViewModel)() }
    }

    fun loadReorderEntree(s: String?): Job {
        // A failed lookup leaves the state as it is.
        return viewModelScope.launch {
            val group = (orderRepository.loadMetadataGroup(s) as? ApiSuccess<*>)?.data as MetadataGroup?
            if (group != null) mealState.setValue(mealState.value.copy(metadataGroup = group))
        }
    }

    // A result of true means the order was submitted, and the captain name is passed on as the id.
    // Any other result, including one that is not a Boolean, is treated as closed, with no id.
    private suspend fun checkOrderClosed() {
        val submitted = ctx.execute(Unit)
        if ((submitted as? Boolean).orFalse()) {
            val orderNumber = mealState.value.groupOrderParticipantInfoState.captainName
            resetFulfilmentAndClose(ParticipantOrderClosureType.ORDER_SUBMITTED, orderNumber)
            return
        }
        resetFulfilmentAndClose(ParticipantOrderClosureType.ORDER_CLOSED, null)
    }

    // The required content groups that no selection covers yet; a chosen filling covers "Filling".
    private fun missingRequiredSections(restrictions: MealBuilderRestrictions, selections: MealBuilderSelections): List<Any> {
        // Example: a content in group "Sides", a none key "Drinks" and any filling cover {"Sides",
        // "Drinks", "Filling"}; required ids ["Filling", "Sauce"] then leave ["Sauce"].
        val covered = selections.contents.values.mapNotNull { it.contentGroupName }.toSet() + selections.none.keys +
            (if (selections.fillings.isNotEmpty()) setOf("Filling") else emptySet())
        return restrictions.getSelectedIds().filter { it !in covered }
    }

    // A coaching message is a standard snack bar with the given text.
    private fun showCoachingMessage(messageRes: Int) = showStandardSnackBar(messageRes)

    // The one-tap reorder goes ahead only when the restaurant's menu still has every item of the
    // meal; otherwise the missing items are reported as required. A failed lookup counts as none
    // missing.
    private suspend fun checkReorderAvailability(meal: Meal, entree: ReorderEntree, onConfirmed: (ReorderEntree) -> Unit) {
        // The restaurant number falls back to 0 when the fulfilment cannot be read.
        val restaurantNumber = (sessionManager.execute(Unit).getOrNull() as Fulfilment?)?.restaurant?.restaurantNumber ?: 0
        // A failed lookup gives an empty list, so the reorder goes ahead.
        val missingItems = googleAuthAction.execute(Options(restaurantNumber, meal)).getOrDefault(emptyList()) as List<*>
        if (missingItems.isEmpty()) {
            onConfirmed(entree)
        } else {
            itemsFlow.setValue(buildMissingItemsMessage(missingItems, true))
        }
    }

    // Leaves the builder: a nested menu item, or a new meal that came with preselections, goes back
    // to the host pager, any other to the previous screen.
    private fun exitMealBuilder() {
        val isNestedMenuItem = selectedMenuItem.parentGroupType == OptionSource.NESTED
        val isPickFour = menuItemId == null && preSelections.isNotEmpty()
        closeScreen(isNestedMenuItem || isPickFour)
    }

    // The bag's items changed against the menu: the changes are listed and OK runs the action.
    private fun itemsChangedDialog(message: String, action: () -> Unit) = DialogState(
        title = StringResourceHolder(R.string.unavailable_dialog_title),
        message = StringResourceHolder(message),
        positiveButton = StringResourceHolder(R.string.ok),
        positiveAction = action,
    )

    // The order was refreshed and lost items that are no longer available.
    private fun orderUpdatedDialog(action: () -> Unit) = DialogState(
        title = StringResourceHolder(R.string.unavailable_dialog_title),
        message = StringResourceHolder(R.string.unavailable_dialog_message),
        positiveButton = StringResourceHolder(R.string.ok),
        positiveAction = action,
    )

    fun setBottomSheetMode(mode: BottomSheetMode) {
        mealState.setValue(mealState.value.copy(bottomSheetMode = mode))
    }

    // Keeps the sticky section header in step with the first visible list position.
    fun onFirstVisiblePositionChanged(position: Int) {
        // Clearing pendingSelection at the top means there is no previous header to step back to
        // from there.
        if (position <= 0) {
            pendingSelection = null
            hasItemsFlow.setValue(false)
        } else {
            hasItemsFlow.setValue(true)
        }
        // The sticky header text is reset to the selected item's text on every call.
        mealState.setValue(mealState.value.copy(headerInfo = SectionHeaderInfo(StringResourceHolder(selectedMenuItem.text))))
        val row = (viewTypesFlow.value as List<*>?)?.getOrNull(position) as ViewType?
        if (row != null && row is SectionHeaderViewType) {
            val headers = (viewTypesFlow.value as List<*>?)?.filterIsInstance<SectionHeaderViewType>()
            // Headers are matched by equality, so two equal headers both resolve to the first
            // one's index.
            val header = headers?.firstOrNull { it == row }
            val headerIndex = headers?.indexOfFirst { it == header }
            if (headerIndex != null) {
                pendingSelection = Pair(position, headerIndex)
                mealState.setValue(mealState.value.withAnchoredNavData(Pair(headerIndex, headers)))
                return
            }
        } else {
            val selection = pendingSelection
            // Example: with rows [H0, a, b, H1, c], position 3 records (3, 1) and selects tab 1; a
            // later position 2 is above row 3, so H0 at row 0 becomes (0, 0) and tab 0 is
            // selected.
            if (selection != null && position < selection.first.orZero()) {
                // Scrolled above the current header: step back to the previous one.
                val headers = (viewTypesFlow.value as List<*>?)?.filterIsInstance<SectionHeaderViewType>()
                val latest = pendingSelection
                if (latest != null) {
                    val headerIndex = latest.second
                    val previousHeader = headers?.get(headerIndex - 1) as ViewType
                    val rowIndex = (viewTypesFlow.value as List<*>?)?.indexOf(previousHeader)
                    if (rowIndex != null) {
                        pendingSelection = Pair(rowIndex, headerIndex - 1)
                        mealState.setValue(mealState.value.withAnchoredNavData(Pair(headerIndex - 1, headers)))
                    }
                }
            }
        }
    }

    suspend fun saveMeal() {
        // The items check has to succeed before anything is saved.
        val itemsResult = isLoadEnabled.execute(Unit)
        // When the items check does not succeed, the save ends here and the loading flag is
        // cleared.
        if (itemsResult !is ApiSuccess<*>) {
            if ((itemsResult as? Failure)?.error !is CancellationError) {
                showGenericError(true)
            }
            mealState.setValue(mealState.value.withProgress(false))
            execution.complete()
            return
        }
        // A changed bag posts a dialog whose OK pops back, but the save carries on below without
        // waiting for it.
        when (val itemsCheck = itemsResult.data as ItemsCheckResult) {
            is ItemsUnchanged -> Unit
            is ItemsChanged -> dialogEvents.post(itemsChangedDialog(itemsCheck.details.message) { navController.popBackStack() })
        }
        val fulfilmentResult = sessionManager.execute(Unit)
        // On success, the add or update result is wrapped in a second ApiSuccess; the next step
        // unwraps it, so a failure from either call ends up in outcome.
        val saveResult: ApiResult<*> = when (fulfilmentResult) {
            is ApiSuccess<*> -> {
                val fulfilment = fulfilmentResult.data as Fulfilment
                // A new meal uses the state's meal name and the restaurant number. An edit instead
                // uses the constructor's meal name and passes menuItemId as the meal id, with no
                // restaurant id.
                val response = if (menuItemId == null) {
                    val selections = mealState.value.selections.withSingleQuantities()
                    val restaurantId = fulfilment.restaurant.restaurantNumber
                    val request = CustomizedOrderDetails(
                        mealName = mealState.value.mealName ?: "",
                        restaurantId = restaurantId,
                        primaryVariationId = mealState.value.variationId,
                        fillings = selections.fillings.values,
                        contents = selections.contents.values,
                        sides = selections.sides.values,
                        drinks = selections.drinks.values,
                    )
                    customToken.execute(request)
                } else {
                    val selections = mealState.value.selections.withSingleQuantities()
                    val request = CustomizedOrderDetails(
                        mealName = mealName ?: "",
                        mealId = menuItemId,
                        primaryVariationId = mealState.value.variationId,
                        fillings = selections.fillings.values,
                        contents = selections.contents.values,
                        sides = selections.sides.values,
                        drinks = selections.drinks.values,
                    )
                    sessionRecoveryUseCase.execute(request)
                }
                ApiSuccess(response as ApiResult<*>)
            }
            is Failure -> fulfilmentResult
        }
        val outcome: ApiResult<*> = when (saveResult) {
            is ApiSuccess<*> -> saveResult.data as ApiResult<*>
            is Failure -> saveResult
        }
        // After a successful edit an event is dispatched on the event bus; after a successful new
        // meal, refreshSignal is posted.
        if (outcome is ApiSuccess<*>) {
            if (menuItemId != null) {
                EventBus.dispatch(this, MenuStateSelector(22))
            } else {
                refreshSignal.post(Unit)
            }
        }
        if (outcome is Failure) {
            val error = outcome.error
            if (error !is CancellationError) {
                val isGroupOrder = mealState.value.groupOrderParticipantInfoState.isParticipant
                // The order closed, not found and group order id required cases apply only to
                // group participants, while the entree and BYOC limits apply to everyone. The
                // first matching case in the when wins; for example, NOT_FOUND while editing as a
                // participant goes to handleMissingGroupMeal.
                val orderClosed = isGroupOrder &&
                    ((error as? AppError)?.errorCode == ErrorCode.ORDER_IS_CLOSED ||
                        (error as? ApiError)?.body == ErrorCode.ORDER_IS_CLOSED)
                val groupOrderNotFound = isGroupOrder && menuItemId == null &&
                    (error as? AppError)?.errorCode == ErrorCode.NOT_FOUND
                val editedMealNotFound = isGroupOrder && menuItemId != null &&
                    (error as? AppError)?.errorCode == ErrorCode.NOT_FOUND
                val groupOrderIdRequired = isGroupOrder &&
                    (error as? AppError)?.errorCode == ErrorCode.GROUP_ORDER_ID_IS_REQUIRED
                val entreeLimitExceeded = (error as? AppError)?.errorCode == ErrorCode.ORDER_ENTREE_LIMITATION_EXCEEDED
                val byocLimitReached = (error as? AppError)?.errorCode == ErrorCode.BYOC_MAXIMUM_LIMIT_REACHED
                when {
                    orderClosed -> checkOrderClosed()
                    groupOrderNotFound -> resetFulfilmentAndClose(ParticipantOrderClosureType.ORDER_CLOSED, null)
                    editedMealNotFound -> handleMissingGroupMeal()
                    groupOrderIdRequired -> closeSignal.post(Unit)
                    entreeLimitExceeded -> {
                        // The limit dialog is built from the error's message (empty when it is
                        // null) and the current restaurant country.
                        val message = (error as AppError).message
                        dialogEvents.post(buildLimitDialog(message ?: "", mealState.value.appContext.currentRestaurantCountry))
                    }
                    byocLimitReached -> {
                        val holder = StringResourceHolder(R.string.dialog_order_byoc_limit_title)
                        val holder1 = StringResourceHolder(R.string.dialog_order_byoc_limit_message)
                        val holder2 = StringResourceHolder(R.string.replace)
                        val holder3 = StringResourceHolder(R.string.cancel)
                        val actions: () -> Unit = { exitMealBuilder() }
                        // The BYOC limit dialog has a title, a message, a Replace and a Cancel
                        // label, and exitMealBuilder as its action.
                        dialogEvents.post(
                            DialogState(
                                null, holder, null, holder1, null, null, null, holder2, null, holder3, null,
                                null, true, actions, null, 0,
                            )
                        )
                    }
                    else -> showGenericError(true)
                }
            }
        }
        // Reached by both success and failure, so progress is always cleared and the tracker
        // completed.
        mealState.setValue(mealState.value.withProgress(false))
        execution.complete()
    }

    suspend fun handleMissingGroupMeal() {
        // A success means the group order was reloaded without the edited meal: the dialog's OK
        // leaves the builder. A NOT_FOUND failure closes the order, a required group order id
        // posts the close signal, any other error shows the generic error with false, and a
        // cancellation does nothing.
        val result = deepLinkHandler.execute(Unit)
        if (result is ApiSuccess<*>) {
            dialogEvents.post(orderUpdatedDialog { exitMealBuilder() })
        }
        if (result is Failure) {
            val error = result.error
            if (error !is CancellationError) {
                when ((error as? AppError)?.errorCode) {
                    ErrorCode.NOT_FOUND -> resetFulfilmentAndClose(ParticipantOrderClosureType.ORDER_CLOSED, null)
                    ErrorCode.GROUP_ORDER_ID_IS_REQUIRED -> closeSignal.post(Unit)
                    else -> showGenericError(false)
                }
            }
        }
    }
}
