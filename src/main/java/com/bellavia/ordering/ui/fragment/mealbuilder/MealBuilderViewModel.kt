/*
 * Runs a meal builder screen: one MealBuilderState sits in a StateHolder, coroutines started at
 * construction fill it from use cases, and each field is exposed as its own LiveData stream. Once
 * fulfilment is known, the menu item's sections become one flat row list of titles, protein
 * selectors, options and read-more rows. Taps arrive through onItemClick, which changes selections
 * or restrictions and then recomputes the nutrition rows. Saving runs checkAuthAndRefresh, then
 * guest creation if needed, then saveMealToOrder, which adds or updates the meal depending on
 * editMealId. Save failures turn into closing a group order, refreshing the order, a dialog or a
 * one-shot event.
 */
package com.bellavia.ordering.ui.fragment.mealbuilder

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.bellavia.AddCustomMealToOrderUseCase
import com.bellavia.AddToCartWarningRequired
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.ApiError
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.ProfileCheckAction as AuthStatusUseCase
import com.bellavia.CateringNavigation
import com.bellavia.ClearCurrentOrderUseCase
import com.bellavia.CreateGuestUseCase
import com.bellavia.CurrentOrderFlowUseCase
import com.bellavia.DialogState
import com.bellavia.ErrorCode
import com.bellavia.ErrorListAction
import com.bellavia.ErrorTypeHolder
import com.bellavia.ErrorTypeProvider
import com.bellavia.CheckoutInput as FulfilmentResetType
import com.bellavia.CheckoutOwner as FulfilmentUseCase
import com.bellavia.GetCustomerPrefillNameUseCase
import com.bellavia.GetHasSeenLoyaltyMessagingUseCase
import com.bellavia.GetRecentAvailableEntreesUseCase
import com.bellavia.GetSubCategoriesUseCase
import com.bellavia.GroupOrderState
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.LoadState
import com.bellavia.MealBuilderRestrictionsUseCase
import com.bellavia.MealBuilderSection
import com.bellavia.MealBuilderSectionsUseCase
import com.bellavia.MealBuilderState
import com.bellavia.MealHeaderState
import com.bellavia.MealRefreshRequest
import com.bellavia.MealRequest
import com.bellavia.MealRestrictions
import com.bellavia.MealSelections
import com.bellavia.MealViewedEvent
import com.bellavia.MenuOption
import com.bellavia.MetaDataGroupUseCase
import com.bellavia.NoAddToCartWarning
import com.bellavia.NutritionCalculator
import com.bellavia.NutritionInfo
import com.bellavia.ParentGroupType
import com.bellavia.ParticipantMealsAreAddedUseCase
import com.bellavia.PreferencesStore as PreferenceManager
import com.bellavia.ProteinOptionItem
import com.bellavia.ProteinSelectorItem
import com.bellavia.ReadMoreItem
import com.bellavia.RecentEntree
import com.bellavia.RefreshAndSaveCurrentOrderUseCase
import com.bellavia.SessionManager as ResetFulfilmentUseCase
import com.bellavia.ApiResult as Result
import com.bellavia.ResultFailure
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.ScreenViewEvent
import com.bellavia.SectionTitleItem
import com.bellavia.SelectedDietaryFiltersUseCase
import com.bellavia.SelectionGroup
import com.bellavia.SetHasSeenLoyaltyMessagingUseCase
import com.bellavia.SheetState
import com.bellavia.ShowAddToCartWarningUseCase
import com.bellavia.CancellationError as SilentError
import com.bellavia.EventChannel as SingleLiveEvent
import com.bellavia.StateHolder
import com.bellavia.SubCategoriesParams
import com.bellavia.UnavailableMenuItemsUseCase
import com.bellavia.UnavailableOneTapMenuItemsUseCase
import com.bellavia.UpdateMealInOrderUseCase
import com.bellavia.ValidationError
import com.bellavia.ViewModelEventListener
import com.bellavia.buildAddToCartWarningDialog
import com.bellavia.buildOrderUpdatedDialog
import com.bellavia.data.model.Fulfilment
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.getOrDefault
import com.bellavia.getOrNull
import com.bellavia.isSelected
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.enums.ParticipantOrderClosureType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import com.bellavia.ordering.ui.fragment.mealbuilder.model.PreSelectedContent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A non-empty editMealId puts the screen in edit mode, and isPceMeal keeps the add-to-bag flag off
 * whatever the state says. The class both listens to view events and provides the error type.
 */
data class MealBuilderViewModel(
    val selectedMenuItem: TopLevelMenuItem,
    val preSelections: List<PreSelectedContent>,
    val editMealId: String?,
    val mealForName: String?,
    val isPceMeal: Boolean,
    val defaultAppContext: AppContext,
    val appContextFlowUseCase: AppContextFlowUseCase,
    val mealBuilderSectionsUseCase: MealBuilderSectionsUseCase,
    val metaDataGroupUseCase: MetaDataGroupUseCase,
    val getSubCategoriesUseCase: GetSubCategoriesUseCase,
    val mealBuilderRestrictionsUseCase: MealBuilderRestrictionsUseCase,
    val getCustomerPrefillNameUseCase: GetCustomerPrefillNameUseCase,
    val authStatusUseCase: AuthStatusUseCase,
    val createGuestUseCase: CreateGuestUseCase,
    val addCustomMealToOrderUseCase: AddCustomMealToOrderUseCase,
    val updateMealInOrderUseCase: UpdateMealInOrderUseCase,
    val getFulfilmentUseCase: FulfilmentUseCase,
    val appCountryFlowUseCase: AppContextFlowUseCase,
    val isEnrolledInLoyaltyUseCase: IsEnrolledInLoyaltyUseCase,
    val getHasSeenLoyaltyMessagingUseCase: GetHasSeenLoyaltyMessagingUseCase,
    val setHasSeenLoyaltyMessagingUseCase: SetHasSeenLoyaltyMessagingUseCase,
    val currentOrderFlowUseCase: CurrentOrderFlowUseCase,
    val refreshAndSaveCurrentOrderUseCase: RefreshAndSaveCurrentOrderUseCase,
    val clearCurrentOrderUseCase: ClearCurrentOrderUseCase,
    val resetFulfilmentUseCase: ResetFulfilmentUseCase,
    val unavailableMenuItemsUseCase: UnavailableMenuItemsUseCase,
    val participantMealsAreAddedUseCase: ParticipantMealsAreAddedUseCase,
    val selectedDietaryFiltersUseCase: SelectedDietaryFiltersUseCase,
    val preferenceManager: PreferenceManager,
    val analyticsManager: AnalyticsManager,
    val showAddToCardWarningUseCase: ShowAddToCartWarningUseCase,
    val getRecentAvailableEntreesUseCase: GetRecentAvailableEntreesUseCase,
    val unavailableOneTapMenuItemsUseCase: UnavailableOneTapMenuItemsUseCase,
) :
    BaseViewModel(), ViewModelEventListener<Any>, ErrorTypeProvider {
    // Last refresh request made through refreshWithMealIds. The next call compares against it to
    // drop repeats, and takes its job so the older work can be cancelled.
    var refreshRequest: MealRefreshRequest? = null
    var pendingSelection: Pair<*, *>? = null
    // False until the coroutine started in b0 has read the stored flag.
    var hasShownLoyaltyMessage: Boolean = false
    // Backs the errorType override near the end of the class.
    val errorTypeHolder = ErrorTypeHolder()
    // Initial state: the primary variation id comes from the first preselection flagged
    // isPrimaryVariation, or is null if there is none. The default selection starts as the menu
    // item's nestedDefaultSelection. Loading starts at INITIAL with the sheet collapsed.
    val stateHolder = StateHolder(
        MealBuilderState(
            selectedMenuItem,
            preSelections,
            !editMealId.isNullOrEmpty(),
            MealHeaderState(),
            emptyList(),
            defaultAppContext,
            null,
            false,
            NutritionInfo(-1.0, -1.0, -1.0, -1.0, -1.0, -1.0, emptyMap(), false, false, false),
            MealSelections(),
            LoadState.INITIAL,
            selectedMenuItem.nestedDefaultSelection,
            preSelections.firstOrNull { it.isPrimaryVariation }?.itemId,
            MealRestrictions(),
            false,
            true,
            GroupOrderState(),
            false,
            false,
            false,
            emptyList(),
            null,
            null,
            SheetState.Collapsed,
            null,
            0 to emptyList<Any>(),
            0,
        )
    )
    // Each field is mapped and passed through distinctUntilChanged, so an observer fires only when
    // its own field changes, not on every state copy.
    val headerState = stateHolder.map { it.header }.distinctUntilChanged()
    val itemsState = stateHolder.map { it.items }.distinctUntilChanged()
    val loadState = stateHolder.map { it.loadState }.distinctUntilChanged()
    val nutritionState = stateHolder.map { it.nutrition }.distinctUntilChanged()
    val mealNameState = stateHolder.map { it.mealName }.distinctUntilChanged()
    val sheetState = stateHolder.map { it.sheetState }.distinctUntilChanged()
    // For a PCE meal this stays false even when the state enables add to bag.
    val isAddToBagEnabledState = stateHolder.map { it.isAddToBagEnabled && !isPceMeal }.distinctUntilChanged()
    val isSavingState = stateHolder.map { it.isSaving }.distinctUntilChanged()
    val hasSubCategoriesState = stateHolder.map { it.hasSubCategories }.distinctUntilChanged()
    val isEnrolledInLoyaltyState = stateHolder.map { it.isEnrolledInLoyalty }.distinctUntilChanged()
    val groupOrderState = stateHolder.map { it.groupOrder }.distinctUntilChanged()
    val selectionsState = stateHolder.map { it.selections }.distinctUntilChanged()
    val nutritionItemsState = stateHolder.map { it.nutritionItems }.distinctUntilChanged()
    val dialogMessageState = stateHolder.map { it.dialogMessage }.distinctUntilChanged()
    // Until a meal name is set, the title falls back to mealForName.
    val titleState = stateHolder.map { it.mealName ?: mealForName }.distinctUntilChanged()
    val nutritionPageState = stateHolder.map { it.nutritionPage }.distinctUntilChanged()
    val selectedTabState = stateHolder.map { it.selectedTab }.distinctUntilChanged()
    // These three are one-shot events rather than state, so a consumed event does not replay on
    // resubscription.
    val mealSavedEvent = SingleLiveEvent<Unit>()
    val groupOrderIdRequiredEvent = SingleLiveEvent<Unit>()
    val missingItemsEvent = SingleLiveEvent<StringResourceHolder>()
    val restrictionsState = stateHolder.map { it.restrictions }.distinctUntilChanged()
    // Filled once in b0. It keeps an empty list if that lookup fails.
    val recentEntrees = MutableLiveData<List<RecentEntree>>()
    // True only while the one-tap availability check for a tapped recent entree runs.
    val isRecentEntreeLoading = MutableLiveData(false)

    // The four coroutines run independently and may finish in any order. Each one copies only the
    // field it owns, so they do not overwrite each other.
    init {
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope, so later app context changes keep
            // flowing into the state.
            appContextFlowUseCase(Unit).collect { context ->
                stateHolder.set { it.copy(appContext = context) }
            }
        }
        viewModelScope.launch {
            // mealForName wins over the prefill name. If the prefill lookup fails, mealName stays
            // null and the title uses mealForName.
            getCustomerPrefillNameUseCase(Unit).getOrNull()?.let { name ->
                stateHolder.set { it.copy(mealName = mealForName ?: name) }
            }
        }
        viewModelScope.launch {
            // If this fails, the default MealRestrictions from the initial state remain.
            mealBuilderRestrictionsUseCase(selectedMenuItem).getOrNull()?.let { restrictions ->
                stateHolder.set { it.copy(restrictions = restrictions) }
            }
        }
        viewModelScope.launch {
            // A section failure still builds with no sections. A fulfilment failure returns early,
            // so nothing is built and the items stay empty.
            val sections = mealBuilderSectionsUseCase(selectedMenuItem).getOrDefault(emptyList())
            val fulfilment = getFulfilmentUseCase(Unit).getOrNull() ?: return@launch
            buildMealSections(sections, stateHolder.value().nutrition, fulfilment)
        }
    }

    // isSaving is set first so the UI shows saving during the auth check. A failed auth check
    // counts as not authenticated. A guest is created only when the user is neither authenticated
    // nor a group order participant.
    private suspend fun checkAuthAndRefresh() {
        stateHolder.set { it.copy(isSaving = true) }
        val isAuthenticated = authStatusUseCase.checkStatus(Unit).getOrDefault(false)
        val isGroupOrderParticipant = stateHolder.value().groupOrder.isParticipant

        if (!isAuthenticated && !isGroupOrderParticipant) {
            createGuestAndSave()
        } else {
            saveMealToOrder()
        }
    }

    // Flattens the sections into one row list, then stores subcategory availability, nutrition,
    // items and fulfilment, and marks the state as reloaded. The meal view is tracked only on the
    // first build, a queued recent entree is consumed, and loyalty enrolment is loaded last.
    private suspend fun buildMealSections(
        mealBuilderSections: List<MealBuilderSection>,
        nutrition: NutritionInfo,
        fulfilment: Fulfilment,
    ) {
        val baseSections = mutableListOf<Any>()

        for (section in mealBuilderSections) {
            // Each section starts with a title row; a null title gives an empty string.
            val sectionRows = mutableListOf<Any>(SectionTitleItem(section.title.orEmpty()))

            val required = section.id
            // Protein sections get one selector row instead of individual option rows.
            val isContentExpanded = section.isProteinSection
            val options = section.options
            if (isContentExpanded) {
                // An existing defaultSelectionId is kept; otherwise the first option is used. For
                // example, a null default with options A and B selects A, and this value is
                // written back to state.
                val selectedConfiguration =
                    stateHolder.value().defaultSelectionId ?: options.firstOrNull()?.id

                stateHolder.set { it.copy(defaultSelectionId = selectedConfiguration) }

                val proteins = options.map {
                    ProteinOptionItem(it.id, StringResourceHolder(it.name.orEmpty()))
                }
                // The selector callback passes the section id and the tapped item id to
                // refreshWithMealIds, with isPceMeal always false.
                sectionRows.add(
                    ProteinSelectorItem(required, proteins, selectedConfiguration) { itemId ->
                        refreshWithMealIds(required, itemId, false)
                    }
                )
            } else {
                // Options whose ids are in EXCLUDED_IDS are not shown as plain rows; one of them
                // may become the read-more row below.
                sectionRows.addAll(options.filter { it.id !in ReadMoreItem.EXCLUDED_IDS })
                val name = section.title

                // Without a description, the first excluded option, if any, is wrapped in a
                // ReadMoreItem, so a section with neither gets no read-more row. With a
                // description, a ReadMoreItem without an option is added.
                if (!section.hasDescription) {
                    options
                        .firstOrNull { modifier -> ReadMoreItem.EXCLUDED_IDS.any { it == modifier.id } }
                        ?.let { sectionRows.add(ReadMoreItem(required, name.orEmpty(), it)) }
                } else {
                    sectionRows.add(ReadMoreItem(required, name.orEmpty()))
                }
            }

            baseSections.addAll(sectionRows)
        }

        // Subcategories are looked up by the parent group id, empty if null, for the fulfilment's
        // restaurant.
        val subCategoriesResult = getSubCategoriesUseCase(
            SubCategoriesParams(
                selectedMenuItem.parentGroupId.orEmpty(),
                fulfilment.restaurant.number,
                false,
            )
        )
        // Availability is true only when the list is non-empty and at least one entry is
        // available. An empty list or all-unavailable entries give false. A failure passes through
        // and then counts as true through getOrDefault(true).
        val availabilityResult = when (subCategoriesResult) {
            is ResultSuccess -> ResultSuccess(
                subCategoriesResult.value.isNotEmpty() && subCategoriesResult.value.any { it.isAvailable }
            )
            is ResultFailure -> subCategoriesResult
        }
        val hasAvailableSubCategories = availabilityResult.getOrDefault(true)
        val restaurantNumber = fulfilment.restaurant.number
        val state = stateHolder.value()
        // On a reload the ids come from the current selections: main keys, selected option item
        // ids inside mains, then secondary, side and extra keys. Adding to a key set yields a set,
        // so an id that appears twice is listed once. The first build uses the preselection ids.
        val itemIds = if (state.isReload) {
            val selections = state.selections
            val selectedOptionIds = selections.mainSelections.values
                .flatMap { it.options }
                .filter { it.isSelected }
                .map { it.itemId }
            (selections.mainSelections.keys + selectedOptionIds + selections.secondarySelections.keys +
                selections.sideSelections.keys + selections.extraSelections.keys).toList()
        } else {
            preSelections.map { it.itemId }
        }
        // Launched on its own and not awaited, so the build does not wait on the availability
        // lookup.
        viewModelScope.launch {
            unavailableMenuItemsUseCase(restaurantNumber, itemIds)
        }

        // Read before isReload is set to true below, which limits the view event to the first
        // build.
        val shouldTrackView = !stateHolder.value().isReload
        // Separate set calls, so observers of different fields may see them update one at a time.
        stateHolder.set { it.copy(hasSubCategories = hasAvailableSubCategories) }
        stateHolder.set { it.copy(nutrition = nutrition) }
        stateHolder.set { it.copy(items = baseSections) }
        stateHolder.set { it.copy(fulfilment = fulfilment) }
        stateHolder.set { it.copy(isReload = true) }

        if (shouldTrackView) {
            val selections = stateHolder.value().selections
            // The tracked request uses the selections as stored, without calling resolved() as the
            // save path does.
            val mealRequest = MealRequest(
                name = stateHolder.value().mealName.orEmpty(),
                restaurantNumber = fulfilment.restaurant.number,
                variationId = stateHolder.value().primaryVariationItemId,
                mainSelections = selections.mainSelections.values,
                secondarySelections = selections.secondarySelections.values,
                sideSelections = selections.sideSelections.values,
                extraSelections = selections.extraSelections.values,
            )
            analyticsManager.track(MealViewedEvent(mealRequest))
            if (isPceMeal) {
                analyticsManager.trackPceMealView()
            }
        }

        // A recent entree queued from the sheet before the items were ready is consumed here: the
        // sheet collapses, the entree is cleared and its meal is fetched.
        stateHolder.value().pendingRecentEntree?.let { entree ->
            stateHolder.set { it.copy(sheetState = SheetState.Collapsed) }
            stateHolder.set { it.copy(pendingRecentEntree = null) }
            fetchMealById(entree.mealId)
        }

        // Items are written again together with the enrolment flag, using the same row list built
        // above.
        viewModelScope.launch {
            val isEnrolled = isEnrolledInLoyaltyUseCase(Unit).getOrDefault(false)
            stateHolder.set { it.copy(isEnrolledInLoyalty = isEnrolled, items = baseSections) }
        }
    }

    // Lists at most four names, joined with HTML line breaks, plus a "more" count. Three items
    // show all three with an empty suffix. Six items show three names with a "more" count of 3,
    // because the fourth slot becomes the suffix. An empty list shows nothing and uses the
    // single-item body.
    private fun buildMissingItemsMessage(
        missingItems: List<TopLevelMenuItem>,
        isRequiredItems: Boolean,
    ): StringResourceHolder {
        val maxVisibleItems = 4
        // Count beyond four. For example, five items give 1 and two items give 0.
        val hiddenItemsCount = (missingItems.size - maxVisibleItems).coerceAtLeast(0)
        val visibleItemsLimit = when {
            hiddenItemsCount == 0 -> missingItems.size
            missingItems.size == maxVisibleItems -> maxVisibleItems
            else -> maxVisibleItems - 1
        }
        val itemsDisplay =
            missingItems.take(visibleItemsLimit).joinToString("<br></br>") { it.name.orEmpty() }
        val moreItems = if (hiddenItemsCount > 0) {
            // One is added because only three names are shown once the list exceeds four. With
            // five items, three are shown and the suffix counts 2.
            val more = hiddenItemsCount + 1
            StringResourceHolder(
                R.string.one_tap_reorder_missing_plus_more,
                listOf(more)
            )
        } else {
            StringResourceHolder("")
        }
        // The multi-item body is used whenever more than one item is listed or counted. For
        // example, two items give multi and one item gives single.
        val body = if (isRequiredItems) {
            if (hiddenItemsCount > 0 || visibleItemsLimit > 1) {
                R.string.one_tap_reorder_missing_dialog_body_required_multi
            } else {
                R.string.one_tap_reorder_missing_dialog_body_required_single
            }
        } else {
            if (hiddenItemsCount > 0 || visibleItemsLimit > 1) {
                R.string.one_tap_reorder_missing_dialog_body_non_required_multi
            } else {
                R.string.one_tap_reorder_missing_dialog_body_non_required_single
            }
        }

        return StringResourceHolder(
            body,
            listOf(itemsDisplay, moreItems)
        )
    }

    // In edit mode a fragment result is posted first, so the bag screen learns that an edit
    // finished. Going to the host pops back to horizontalPagerFragment and keeps it on the stack;
    // otherwise it simply navigates up.
    fun navigateBackToOrder(navigateToHost: Boolean) {
        if (stateHolder.value().isEditMode) {
            fragmentResultEvent.value =
                "request_key_bag_fragment" to bundleOf("result_from_edit_meal" to true)
        }
        if (navigateToHost) {
            navController.popBackStack(R.id.horizontalPagerFragment, false)
        } else {
            navController.navigateUp()
        }
    }

    // The order is cleared and fulfilment reset before leaving. The builder is exited first, and
    // the error list screen is then opened with the closure type and optional order id.
    suspend fun closeParticipantOrder(
        closureType: ParticipantOrderClosureType,
        orderId: String?
    ) {
        stateHolder.set { it.copy(isSaving = true) }
        clearCurrentOrderUseCase(Unit)
        resetFulfilmentUseCase(FulfilmentResetType.RESET_FULFILMENT)
        stateHolder.set { it.copy(isSaving = false) }
        exitMealBuilder()
        navController.navigate(ErrorListAction.create(closureType, orderId))
    }

    // Returns the job so callers can wait on it. A failed lookup leaves the current selections
    // unchanged.
    fun fetchMealById(mealId: String?): Job = viewModelScope.launch {
        metaDataGroupUseCase(mealId).getOrNull()?.let { selections ->
            stateHolder.set { it.copy(selections = selections) }
        }
    }

    // Only a success carrying true counts as meals added; a failure or false closes with
    // ORDER_CLOSED and no order id. Otherwise the group order id goes with ORDER_SUBMITTED.
    suspend fun checkParticipantMealsAndClose() {
        val mealsAdded = participantMealsAreAddedUseCase(Unit).getOrNull() == true

        if (!mealsAdded) {
            closeParticipantOrder(ParticipantOrderClosureType.ORDER_CLOSED, null)
            return
        }
        val orderId = stateHolder.value().groupOrder.orderId
        closeParticipantOrder(ParticipantOrderClosureType.ORDER_SUBMITTED, orderId)
    }

    fun setCollapseState(state: SheetState) {
        stateHolder.set { it.copy(sheetState = state) }
    }

    // If the warning check fails, saving stops and isSaving is cleared. A required warning shows a
    // dialog but does not stop the save. navController is captured so the dialog callback uses the
    // same controller.
    suspend fun saveMealToOrder() {
        val warningResult = showAddToCardWarningUseCase(Unit)
        if (warningResult !is ResultSuccess) {
            stateHolder.set { it.copy(isSaving = false) }
            return
        }
        val warning = warningResult.value
        val nav = navController
        when (warning) {
            is NoAddToCartWarning -> Unit
            is AddToCartWarningRequired -> {
                dialogEvent.value = buildAddToCartWarningDialog(warning.details.message) { nav.navigateUp() }
            }
        }

        // A fulfilment failure becomes the save result and goes through the same error mapping
        // below.
        val saveResult = when (val fulfilmentResult = getFulfilmentUseCase(Unit)) {
            is ResultFailure -> fulfilmentResult
            is ResultSuccess -> {
                val fulfilment = fulfilmentResult.value
                // A null editMealId adds a new meal using the state's meal name and the restaurant
                // number. Otherwise the meal is updated by id, with mealForName as its name and no
                // restaurant number.
                if (editMealId == null) {
                    val selections = stateHolder.value().selections.resolved()
                    addCustomMealToOrderUseCase(
                        MealRequest(
                            name = stateHolder.value().mealName.orEmpty(),
                            restaurantNumber = fulfilment.restaurant.number,
                            variationId = stateHolder.value().primaryVariationItemId,
                            mainSelections = selections.mainSelections.values,
                            secondarySelections = selections.secondarySelections.values,
                            sideSelections = selections.sideSelections.values,
                            extraSelections = selections.extraSelections.values,
                        )
                    )
                } else {
                    val selections = stateHolder.value().selections.resolved()
                    updateMealInOrderUseCase(
                        MealRequest(
                            name = mealForName.orEmpty(),
                            mealId = editMealId.orEmpty(),
                            variationId = stateHolder.value().primaryVariationItemId,
                            mainSelections = selections.mainSelections.values,
                            secondarySelections = selections.secondarySelections.values,
                            sideSelections = selections.sideSelections.values,
                            extraSelections = selections.extraSelections.values,
                        )
                    )
                }
            }
        }

        // Success only fires mealSavedEvent; what happens next is left to its observers.
        if (saveResult is ResultSuccess) {
            mealSavedEvent.value = Unit
        }
        if (saveResult is ResultFailure) {
            val error = saveResult.error
            // Silent errors skip all handling; only isSaving is cleared at the end.
            if (error !is SilentError) {
                val isGroupOrderParticipant = stateHolder.value().groupOrder.isParticipant
                val apiErrorCode = (error as? ApiError)?.code
                // Order closed, not found and group order id cases apply only to participants,
                // while the entree limit applies to everyone. Order closed matches an ApiError or
                // ValidationError code; the other cases read only the ApiError code.
                val isOrderClosed = isGroupOrderParticipant &&
                    (apiErrorCode == ErrorCode.ORDER_IS_CLOSED ||
                        (error as? ValidationError)?.code == ErrorCode.ORDER_IS_CLOSED)
                val isMealNotFoundOnAdd =
                    isGroupOrderParticipant && editMealId == null && apiErrorCode == ErrorCode.NOT_FOUND
                val isMealNotFoundOnEdit =
                    isGroupOrderParticipant && editMealId != null && apiErrorCode == ErrorCode.NOT_FOUND
                val isGroupOrderIdRequired =
                    isGroupOrderParticipant && apiErrorCode == ErrorCode.GROUP_ORDER_ID_IS_REQUIRED
                val isEntreeLimitExceeded = apiErrorCode == ErrorCode.ORDER_ENTREE_LIMITATION_EXCEEDED

                // The first true case wins. For example, a participant with NOT_FOUND on a new
                // meal closes the order as ORDER_CLOSED, while the same code on an edit refreshes
                // the order.
                when {
                    isOrderClosed -> checkParticipantMealsAndClose()
                    isMealNotFoundOnAdd -> closeParticipantOrder(ParticipantOrderClosureType.ORDER_CLOSED, null)
                    isMealNotFoundOnEdit -> refreshCurrentOrder()
                    isGroupOrderIdRequired -> groupOrderIdRequiredEvent.value = Unit
                    isEntreeLimitExceeded -> {
                        // The API error message is inserted as the limit text, or an empty string
                        // when there is none.
                        val entreeLimit = (error as? ApiError)?.message ?: ""
                        val cateringDestination =
                            CateringNavigation.directionsFor(stateHolder.value().appContext.restaurant)
                        val isCateringAvailable = stateHolder.value().appContext.restaurant.isCateringEnabled
                        dialogEvent.value = DialogState(
                            title = StringResourceHolder(R.string.dialog_order_entree_limit_title),
                            message = StringResourceHolder(
                                R.string.dialog_order_entree_limit_message,
                                listOf(entreeLimit)
                            ),
                            positiveButton = if (isCateringAvailable) {
                                StringResourceHolder(R.string.dialog_order_entree_limit_catering)
                            } else {
                                null
                            },
                            links = listOf("catering" to { navController.navigate(cateringDestination) }),
                            neutralButton = StringResourceHolder(R.string.dialog_order_entree_limit_bag),
                            negativeButton = StringResourceHolder(R.string.dialog_order_entree_limit_close),
                            negativeAction = { exitMealBuilder() },
                            isCancelable = false,
                            onDismiss = null,
                        )
                    }
                    else -> showErrorDialog(true)
                }
            }
        }
        // Runs after every branch, including those that navigate away.
        stateHolder.set { it.copy(isSaving = false) }
    }

    // Success shows an order-updated dialog that exits the builder. On a non-silent failure,
    // ORDER_IS_CLOSED closes the participant order, a missing group order id fires its event, and
    // any other code shows the error dialog.
    suspend fun refreshCurrentOrder() {
        val result = refreshAndSaveCurrentOrderUseCase(Unit)
        if (result is ResultSuccess) {
            dialogEvent.value = buildOrderUpdatedDialog { exitMealBuilder() }
        }
        if (result is ResultFailure && result.error !is SilentError) {
            when ((result.error as? ApiError)?.code) {
                ErrorCode.ORDER_IS_CLOSED ->
                    closeParticipantOrder(ParticipantOrderClosureType.ORDER_CLOSED, null)
                ErrorCode.GROUP_ORDER_ID_IS_REQUIRED -> groupOrderIdRequiredEvent.value = Unit
                else -> showErrorDialog(false)
            }
        }
    }

    // Saves only after the guest is created. On a non-silent failure it shows an error and clears
    // isSaving. It returns the guest creation result, not the save result.
    suspend fun createGuestAndSave(): Result<Boolean> {
        val result = createGuestUseCase(Unit)
        if (result is ResultSuccess) {
            saveMealToOrder()
        }
        if (result is ResultFailure && result.error !is SilentError) {
            showErrorDialog(true)
            stateHolder.set { it.copy(isSaving = false) }
        }
        return result
    }

    // Returns to the host for nested menu items or when isPickFour holds, which is a new meal
    // built from preselections; otherwise it navigates up.
    fun exitMealBuilder() {
        val isNestedMenuItem =
            selectedMenuItem.parentGroupType == ParentGroupType.NESTED
        val isPickFour = editMealId == null && preSelections.isNotEmpty()
        navigateBackToOrder((isNestedMenuItem || isPickFour))
    }

    // A call is dropped when both ids match the last request and the new call is not PCE or the
    // last one was. For example, a last request of A, B with PCE true skips A, B with PCE false,
    // while a last request with PCE false lets A, B with PCE true through.
    fun refreshWithMealIds(
        firstRefreshMealId: String?,
        secondRefreshMealId: String?,
        isPceMeal: Boolean,
    ) {
        val current = refreshRequest
        if (current != null && firstRefreshMealId == current.firstRefreshMealId &&
            secondRefreshMealId == current.secondRefreshMealId && (!isPceMeal || current.isPceMeal)
        ) {
            return
        }

        // The previous job is captured before it is replaced. The new coroutine cancels it and
        // joins it first, so an older request cannot write after a newer one.
        val previousJob = refreshRequest?.job
        refreshRequest = MealRefreshRequest(
            firstRefreshMealId = firstRefreshMealId,
            secondRefreshMealId = secondRefreshMealId,
            isPceMeal = isPceMeal,
            job = viewModelScope.launch {
                previousJob?.let { job ->
                    job.cancel()
                    job.join()
                }
                // Only defaultSelectionId changes, set to the second id.
                stateHolder.set { it.copy(defaultSelectionId = secondRefreshMealId) }
            },
        )
    }

    // Under read-back-only restrictions, tapping a selected option that is not available for
    // delivery deselects it and skips the branches below. If that option is not selected, it shows
    // the delivery coaching message instead. After any tap, nutrition rows are recomputed and a
    // pending restriction warning is shown once.
    override fun onItemClick(viewId: Int, data: Any) {
        val showReadBackOnly = stateHolder.value().restrictions.showReadBackOnly
        var isSelectionRemoved = false
        if (data is MenuOption && showReadBackOnly) {
            if (!data.isDeliveryAvailable) {
                // Checks the rendered rows for a selected option with the same id and type.
                val hasMeal =
                    stateHolder.value().items.filterIsInstance<MenuOption>().any { item ->
                        item.id == data.id && item.type == data.type && item.isSelected()
                    }
                if (hasMeal) {
                    stateHolder.set { it.copy(selections = it.selections.deselect(data)) }
                    isSelectionRemoved = true
                }
            }
        }
        if (!isSelectionRemoved) {
            // Only the first matching case runs, so an unavailable option shows coaching and is
            // never toggled.
            when {
                data is MenuOption && showReadBackOnly && !data.isDeliveryAvailable -> {
                    showCoachingMessage(R.string.coaching_delivery_not_available)
                }
                data is MenuOption && !data.isAvailable -> {
                    showCoachingMessage(R.string.coaching_not_available)
                }
                data is SelectionGroup -> {
                    stateHolder.set { it.copy(selections = it.selections.toggleGroup(data)) }
                }

                // MenuOption and ReadMoreItem both go through toggle on the selections.
                data is MenuOption || data is ReadMoreItem -> {
                    stateHolder.set { it.copy(selections = it.selections.toggle(data)) }
                }

                data is MealRestrictions -> {
                    stateHolder.set { it.copy(restrictions = data) }
                }

                // Add to bag queues the entree so that buildMealSections can also pick it up, and
                // fetches its meal now.
                data is RecentEntree && viewId == R.id.btn_add_to_bag -> {
                    setCollapseState(SheetState.Collapsed)
                    stateHolder.set { it.copy(pendingRecentEntree = data) }
                    fetchMealById(data.mealId)
                }

                // View details collapses the sheet, queues the entree and fetches its meal now.
                data is RecentEntree && viewId == R.id.btn_view_details -> {
                    setCollapseState(SheetState.Collapsed)
                    viewModelScope.launch {
                        stateHolder.set { it.copy(pendingRecentEntree = data) }
                    }
                    fetchMealById(data.mealId)
                }

                // Any other tap on a recent entree first checks the meal for unavailable items; a
                // failed check counts as nothing missing. With nothing missing, the meal's
                // selections are loaded and the save flow starts. Otherwise the required-items
                // message is sent.
                data is RecentEntree -> {
                    val onConfirmed: (RecentEntree) -> Unit = { entree ->
                        viewModelScope.launch {
                            metaDataGroupUseCase(entree.mealId).getOrNull()?.let { selections ->
                                stateHolder.set { it.copy(selections = selections) }
                                // The save starts only after the selections load; if that lookup
                                // fails, nothing is saved.
                                checkAuthAndRefresh()
                            }
                        }
                    }
                    val meal = data.meal
                    viewModelScope.launch {
                        isRecentEntreeLoading.value = true
                        val missingItems = unavailableOneTapMenuItemsUseCase(meal).getOrDefault(emptyList())
                        isRecentEntreeLoading.value = false
                        if (missingItems.isEmpty()) {
                            onConfirmed(data)
                        } else {
                            missingItemsEvent.value = buildMissingItemsMessage(missingItems, true)
                        }
                    }
                }
            }
        }
        // Nutrition is computed from the resolved selections on every tap, but published only when
        // nutrition is enabled.
        val state = stateHolder.value()
        val currentOrder = stateHolder.value().selections.resolved()
        val customizations =
            NutritionCalculator(
                state.nutrition, currentOrder
            ).calculate()

        if (stateHolder.value().isNutritionEnabled) {
            stateHolder.set { it.copy(nutritionItems = customizations.rows) }
        }

        // The warning is cleared as it moves to dialogMessage, so each warning is shown once.
        stateHolder.value().restrictions.warningMessage?.let { message ->
            stateHolder.set { it.copy(restrictions = it.restrictions.copy(warningMessage = null)) }
            stateHolder.set { it.copy(dialogMessage = message) }
        }
    }

    // Loads the loyalty-seen flag and the recent entrees in parallel, with failures giving false
    // and an empty list, then tracks a screen view from the tracker's current screens.
    override fun b0(owner: LifecycleOwner) {
        viewModelScope.launch {
            hasShownLoyaltyMessage = getHasSeenLoyaltyMessagingUseCase(Unit).getOrDefault(false)
        }
        viewModelScope.launch {
            recentEntrees.value = getRecentAvailableEntreesUseCase(Unit).getOrDefault(emptyList())
        }
        analyticsManager.track(
            ScreenViewEvent(analyticsManager.screenTracker.getScreens())
        )
    }

    override val errorType: ErrorType get() {
        return errorTypeHolder.errorType
    }

    // These listener callbacks do nothing here, so dismissals, results and option selections are
    // ignored.
    override fun onDismiss() {}

    override fun onResult(result: Any) {}

    override fun onOptionSelected(requestCode: Int, value: Any) {}
}
