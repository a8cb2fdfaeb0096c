/*
 * Drives a meal builder screen: it waits for valid menu data from the menu repository, turns the
 * menu sections of a chosen category into a flat list of headers, quantity selectors and order
 * lines, and passes each selection to MealMaker. Three entry points set the builder mode: create
 * from a category id, edit a meal found in an order, or edit a PCM meal; the two edit paths look
 * up the meal's category before building. showBuilderItems is the shared path; it stores the
 * category, subcategory and variant ids so later refreshes and subcategory or variant changes can
 * rebuild the same screen. Finished selections go to the order repository as an add or an update,
 * and one shared subscriber records analytics and opens the bag. Most paths force-unwrap menuData,
 * so menu data must have loaded before the builder is started.
 */
package com.bellavia.ordering.ui.feature.menu.mealbuilder

import android.content.Context
import com.bellavia.ordering.R
import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.manager.AnalyticsManager.Event
import com.bellavia.ordering.manager.AnalyticsManager.Param
import com.bellavia.ordering.model.event.menu.MenuBus
import com.bellavia.ordering.model.menu.MenuData
import com.bellavia.ordering.model.menu.mealbuilder.BaseBuilderItem
import com.bellavia.ordering.model.menu.mealbuilder.BuilderItemSection
import com.bellavia.ordering.model.menu.mealbuilder.CategorySelectorLineItem
import com.bellavia.ordering.model.menu.mealbuilder.MealHeaderLineItem
import com.bellavia.ordering.model.menu.mealbuilder.MealItemType
import com.bellavia.ordering.model.menu.mealbuilder.OrderLineItem
import com.bellavia.ordering.model.menu.menu.ContentItem
import com.bellavia.ordering.model.menu.menu.MenuItem
import com.bellavia.ordering.model.menu.menu.VariationMenuItem
import com.bellavia.ordering.model.order.Order
import com.bellavia.ordering.model.order.base.Meal
import com.bellavia.ordering.model.order.pcm.PCMMeal
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.model.user.ProfileInfo
import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.repository.MenuRepository
import com.bellavia.ordering.repository.OrderRepository
import com.bellavia.ordering.repository.RestaurantRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.util.MenuDisplayUtils
import com.bellavia.ordering.util.MenuUtils
import com.bellavia.ordering.util.StringUtils.appendStringsWithUnderscore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import timber.log.Timber
import javax.inject.Inject

/**
 * Injected view model bound to a MealBuilderItemsView; its view and compositeDisposable come from
 * BaseViewModel.
 */
class MealBuilderItemsViewModel @Inject constructor(
    val accountRepository: AccountRepository,
    val analyticsManager: AnalyticsManager,
    val menuRepository: MenuRepository,
    val restaurantRepository: RestaurantRepository,
    val orderRepository: OrderRepository,
) : BaseViewModel<MealBuilderItemsView>() {

    /**
     * Chooses which analytics event the add/update subscriber records when a meal is saved without
     * errors.
     */
    enum class BuilderMode {
        CREATE,
        EDIT,
        PCM_EDIT
    }

    /**
     * Starts as CREATE from init and is then set by whichever init*Builder method runs; only
     * addUpdateMealSubscriber reads it.
     */
    var currentBuilderMode: BuilderMode

    /**
     * Holds all selection state for the current meal; it is built with the application context
     * from the account repository.
     */
    var mealMealMaker: MealMaker = MealMaker(accountRepository.getApplicationContext())
    /**
     * Assigned only by the attachView observer, for an emission that is not loading, has valid
     * data and has no errors; it stays null until then.
     */
    var menuData: MenuData? = null

    /**
     * Set by each showBuilderItems call so refreshBuilder, getMenuCategoryForVariant and
     * subCategorySelected can rebuild the same category.
     */
    var categoryId: String? = null
    var subCategoryId: String? = null
    var categoryName: String? = null
    /**
     * Set to true on the first showBuilderItems call and never reset to false in this class.
     */
    var isBuilderInitialized = false
    var primaryVariantId: String? = null
    /**
     * Built by getUserProfileInfo as the first name plus the first letter of the last name, e.g.
     * "Ana" and "Lopez" give "Ana L".
     */
    var userName: String? = null
    /**
     * updateMeal force-unwraps this value, so it must already be set by addToBag or by the order
     * lookup in edit mode.
     */
    var mealName: String? = null
    var mealId: String? = null
    /**
     * The entree name before editing; the success branch of addUpdateMealSubscriber sends it as
     * the MEAL_TYPE parameter for both edit modes.
     */
    var originalEntreeName: String? = null

    init {
        currentBuilderMode = BuilderMode.CREATE
    }

    /**
     * Subscribes to menu data on the io scheduler and delivers it on the main thread; the
     * subscription lives in compositeDisposable, so it is disposed along with the view model's
     * other subscriptions.
     */
    override fun attachView(view: MealBuilderItemsView) {
        super.attachView(view)

        compositeDisposable.add(
            menuRepository.menuDataSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<MenuData>() {
                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        Timber.e(e)
                    }

                    override fun onNext(menuDataResult: MenuData) {
                        // Loading emissions, and invalid ones without errors, are ignored silently;
                        // errors are shown once loading has finished.
                        if (!menuDataResult.isLoading && (menuDataResult.hasValidData() || !menuDataResult.errors.isNullOrEmpty())) {
                            // With loading done, valid data wins only if there are no errors; e.g.
                            // valid data plus a non-empty error list goes to showErrors, and
                            // menuData keeps its previous value.
                            if (menuDataResult.errors.isNullOrEmpty() && menuDataResult.hasValidData()) {
                                menuData = menuDataResult
                                view.menuDataLoaded()
                            } else {
                                view.showErrors(menuDataResult.errors)
                            }
                        }
                    }
                })
        )
    }

    /**
     * Passes no subcategory, meal or variant, so showBuilderItems applies the default variation
     * selection.
     */
    fun initCreateBuilder(categoryId: String) {
        currentBuilderMode = BuilderMode.CREATE
        showBuilderItems(categoryId)
    }

    /**
     * The mode is set before the asynchronous order lookup; the items appear only after
     * getCategoryForMeal resolves the meal's category.
     */
    fun initEditBuilder(orderId: String, mealId: String) {
        currentBuilderMode = BuilderMode.EDIT
        getCategoryForMeal(orderId, mealId)
    }

    /**
     * The mode is set first, and the PCM meal is then fetched asynchronously; the screen is built
     * only once that fetch returns.
     */
    fun initEditPCMBuilder(mealId: String) {
        currentBuilderMode = BuilderMode.PCM_EDIT
        getCategoryForPCMMeal(mealId)
    }

    /**
     * Rebuilds with the stored ids and marks the call as a refresh; it does nothing until a
     * category has been shown once.
     */
    fun refreshBuilder() {
        this.categoryId?.let {
            showBuilderItems(
                it,
                subCategoryId,
                isRefresh = true,
                primaryVariantId = primaryVariantId
            )
        }
    }

    /**
     * Errors and completion are ignored, so userName stays as it was when the profile cannot be
     * loaded.
     */
    fun getUserProfileInfo() {
        compositeDisposable.add(
            accountRepository.getProfileInfo(true)
                .subscribeWith(object : DisposableSubscriber<DataResult<ProfileInfo>>() {
                    override fun onComplete() {}

                    override fun onError(t: Throwable) {}

                    override fun onNext(result: DataResult<ProfileInfo>) {
                        result.data?.let { userProfile ->
                            if (!userProfile.firstName.isNullOrEmpty()) {
                                if (!userProfile.lastName.isNullOrEmpty()) {
                                    // lastName was checked as non-empty just above, so it has at
                                    // least one character to take.
                                    userName =
                                        "${userProfile.firstName} ${userProfile.lastName.substring(
                                            0,
                                            1
                                        )}"
                                }
                            }
                        }
                    }
                })
        )
    }

    /**
     * MealMaker returns a message describing the missing selections; a null or blank message means
     * the meal is complete, so the view shows the add/edit prompt instead of an error. menuData
     * and its metaData must both be non-null here.
     */
    fun canAddToBag(context: Context) {
        val missingSelectionsMessage = mealMealMaker.getMissingSelectionsMessage(
            context,
            menuData!!.metaData!!
        )

        if (missingSelectionsMessage.isNullOrBlank()) {
            view?.showAddEditPrompt()
        } else {
            view?.showSelectionMissingError(missingSelectionsMessage)
        }

    }

    /**
     * Stores mealName so that a later updateMeal can reuse it; the result is handled by the same
     * subscriber that updateMeal uses.
     */
    fun addToBag(mealName: String) {
        // add the entree selection to the add to bag object
        val selectedMealParts = mealMealMaker.getAddToBagSelection(
            menuData?.menu,
            menuData?.metaData,
            mealName,
        )

        this.mealName = mealName

        compositeDisposable.add(
            orderRepository.addOrderMeal(selectedMealParts)
                .subscribeWith(addUpdateMealSubscriber())
        )
    }

    /**
     * Sends the current selection under the stored mealId, which the edit lookups fill in from the
     * existing meal.
     */
    fun updateMeal() {
        // add the entree selection to the add to bag object
        val selectedMealParts = mealMealMaker.getAddToBagSelection(
            menuData?.menu,
            menuData?.metaData,
            mealName!!
        )

        compositeDisposable.add(
            orderRepository.updateOrderMeal(mealId, selectedMealParts)
                .subscribeWith(addUpdateMealSubscriber())
        )
    }

    fun isDelivery(): Boolean {
        return restaurantRepository.getOrderIsDelivery()
    }

    /**
     * Records the selection in MealMaker first, then logs one analytics event whose name is built
     * by appendStringsWithUnderscore from a string prefix and a section name. For a customized
     * line with customization 3, the section name is the name of the customization with id 3, and
     * the prefix comes from R.string.customization.
     */
    fun addItem(orderLineItem: OrderLineItem, customization: Int = 0, isCustomized: Boolean) {
        mealMealMaker.addItem(orderLineItem, customization, isCustomized)
        val prefix = menuRepository.getApplicationContext().getString(R.string.select)
        val customizationPrefix = menuRepository.getApplicationContext().getString(R.string.customization)
        val menuItem = orderLineItem.item

        when (menuItem) {

            is VariationMenuItem -> {
                val sectionName: String?

                if (isCustomized) {
                    // When no customization has the given id, sectionName is null and is passed on
                    // to the event name unchanged.
                    val selectedSize = menuItem.customizations.firstOrNull { it.id == customization }
                    sectionName = selectedSize?.name
                } else {
                    sectionName = menuItem.sectionName
                }

                val analyticsId = if (isCustomized) {
                    appendStringsWithUnderscore(customizationPrefix, sectionName)
                } else {
                    appendStringsWithUnderscore(prefix, sectionName)
                }

                analyticsManager.recordEventNameWithParam(
                    analyticsId,
                    Param.ITEM,
                    menuItem.primaryFillingName
                )
            }

            is ContentItem -> {
                val sectionName: String?
                when (menuItem.mealItemType) {
                    // NONE lines are the "select none" entries made in createBuilderItems, whose
                    // itemName is the section alias; the parameter is the no_item string formatted
                    // with that name.
                    MealItemType.NONE -> {
                        sectionName = appendStringsWithUnderscore(prefix, menuItem.itemName)
                        analyticsManager.recordEventNameWithParam(
                            sectionName,
                            Param.ITEM,
                            menuRepository.getApplicationContext()
                                ?.getString(R.string.no_item, menuItem.itemName)
                        )
                    }

                    else -> {
                        if (isCustomized) {
                            val selectedSize =
                                menuItem.customizations?.firstOrNull { it.id == customization }
                            sectionName = selectedSize?.name
                        } else {
                            sectionName = menuItem.sectionName
                        }

                        val analyticsId = if (isCustomized) {
                            appendStringsWithUnderscore(customizationPrefix, sectionName)
                        } else {
                            appendStringsWithUnderscore(prefix, sectionName)
                        }

                        analyticsManager.recordEventNameWithParam(
                            analyticsId,
                            Param.ITEM,
                            menuItem.itemName
                        )
                    }
                }
            }

            else -> {
                // Plain menu items always use the select prefix and their section name, whatever
                // the value of isCustomized.
                val sectionName = appendStringsWithUnderscore(prefix, menuItem.sectionName)
                analyticsManager.recordEventNameWithParam(
                    sectionName,
                    Param.ITEM,
                    menuItem.itemName
                )
            }
        }
    }

    fun removeItem(orderLineItem: OrderLineItem) {
        mealMealMaker.removeItem(orderLineItem)
    }

    /**
     * Only OrderLineItem entries reach MealMaker; headers and category selectors are dropped by
     * the filter.
     */
    fun setMessageForOrderItems(builderItems: List<BaseBuilderItem>) {
        mealMealMaker.setMessageForOrderItems(builderItems.filterIsInstance(OrderLineItem::class.java))
    }

    /**
     * Rebuilds the current category and subcategory for a new primary variant. Because the variant
     * id is non-null, showBuilderItems skips the default variation selection.
     */
    fun getMenuCategoryForVariant(primaryVariantId: String) {
        if (categoryId != null) {
            showBuilderItems(
                categoryId!!,
                subCategoryId,
                primaryVariantId = primaryVariantId
            )
        }
    }

    /**
     * Reconciles MealMaker's existing selections against the new order lines, passing the refresh
     * flag, before applying default selections to the same lines.
     */
    fun setDefaultSelection(items: List<BaseBuilderItem>, isRefresh: Boolean = false) {
        mealMealMaker.reconcileSelectedItems(
            items.filterIsInstance(OrderLineItem::class.java),
            isRefresh
        )

        mealMealMaker.setDefaultSelections(
            items.filterIsInstance(OrderLineItem::class.java)
        )
    }

    /**
     * Needs a category already shown. It logs an event named from select_quantity_event and the
     * current category name, with the chosen subcategory's display name, then rebuilds the
     * category for the new subcategory with no variant.
     */
    fun subCategorySelected(subCategoryId: String) {
        categoryId?.let {
            val selectedCat = MenuUtils.getCategoryForId(subCategoryId, menuData?.menu, menuData?.metaData)
            analyticsManager.recordDynamicEventWithString(
                accountRepository.getApplicationContext()
                    .getString(R.string.select_quantity_event, categoryName),
                categoryName,
                selectedCat?.displayName
            )
            showBuilderItems(it, subCategoryId)
        }
    }

    fun clearSelections() {
        mealMealMaker.clearSelections()
    }

    /**
     * A new subscriber is made for each add or update call. It shows progress on subscribe and
     * hides it on the first result or on an error.
     */
    private fun addUpdateMealSubscriber(): DisposableSubscriber<DataResult<Order>> {
        return object : DisposableSubscriber<DataResult<Order>>() {
            override fun onStart() {
                super.onStart()
                view?.showAddToBagProgress(true)
            }

            override fun onNext(orderResultData: DataResult<Order>) {
                view?.showAddToBagProgress(false)

                // A result that carries errors is logged as a failed add-to-bag in every mode,
                // edits included.
                if (!orderResultData.errors.isNullOrEmpty()) {
                    analyticsManager.recordAddToBag(listOf(categoryName), false)
                    view?.showErrors(orderResultData.errors)
                } else {

                    when (currentBuilderMode) {
                        BuilderMode.CREATE ->
                            analyticsManager.recordAddToBag(listOf(categoryName), true)

                        BuilderMode.EDIT -> analyticsManager.recordEventWithParam(
                            Event.BAG_EDIT_ITEM_CONFIRM_CLICK,
                            Param.MEAL_TYPE,
                            originalEntreeName
                        )

                        BuilderMode.PCM_EDIT -> analyticsManager.recordEventWithParam(
                            Event.MADE_MY_OWN,
                            Param.MEAL_TYPE,
                            originalEntreeName
                        )
                    }
                    // The bag opens only after a save without errors, once the event for the
                    // current mode has been logged.
                    MenuBus.displayBag()
                }
            }

            override fun onError(t: Throwable?) {
                view?.showAddToBagProgress(false)
                analyticsManager.recordAddToBag(listOf(categoryName), false)
                // A stream error reaches the view as an empty error list.
                view?.showErrors(arrayListOf())
            }

            override fun onComplete() {}
        }
    }

    /**
     * Turns menu sections into the flat list the view shows; a null or empty list gives an empty
     * result. For example, a section with alias "Sides", two items and hasSelectNoneOption gives
     * four entries: a header, two normal lines and one NONE line. A quantity selector section
     * gives a quantity header and a single CategorySelectorLineItem instead of one line per item.
     */
    private fun createBuilderItems(builderSections: List<BuilderItemSection>?): MutableList<BaseBuilderItem> {
        val builderItems = mutableListOf<BaseBuilderItem>()

        if (!builderSections.isNullOrEmpty()) {
            // parse the menu to build the template for the meal builder
            builderSections.forEach { section ->

                if (section.isQuantitySelectorSection) {

                    val quantityHeaderName =
                        menuRepository.getApplicationContext()
                            .getString(R.string.menu_header_quantity)
                    builderItems.add(MealHeaderLineItem(quantityHeaderName))
                    builderItems.add(CategorySelectorLineItem(section.items, section.selectedSectionId))

                } else {

                    // create the header for the section
                    val headerName: String? = if (!section.alias.isNullOrEmpty()) {
                        section.alias
                    } else {
                        section.name
                    }

                    builderItems.add(MealHeaderLineItem(headerName))

                    // add meal item lines
                    section.items.forEach { item ->
                        // set the item type to normal
                        item.mealItemType = MealItemType.NORMAL
                        // These fields are set on the menu item objects themselves; addItem later
                        // reads sectionName when it builds its analytics event names.
                        item.sectionName = headerName

                        builderItems.add(OrderLineItem(item, 0, null))
                    }

                    if (section.hasSelectNoneOption) {
                        val firstItem = section.items.first()
                        // The none line has the same class as the first item in the section,
                        // carrying its contentGroupName or itemCategory when it is a ContentItem
                        // or a plain MenuItem.
                        val noItem = when (firstItem) {
                            is VariationMenuItem -> VariationMenuItem()

                            is ContentItem -> ContentItem().apply {
                                this.contentGroupName = firstItem.contentGroupName
                            }

                            else -> MenuItem().apply {
                                this.itemCategory = firstItem.itemCategory
                            }
                        }
                        noItem.mealItemType = MealItemType.NONE
                        // The name comes from the alias even when the header above fell back to
                        // section.name because the alias was empty.
                        noItem.itemName = section.alias

                        builderItems.add(OrderLineItem(noItem, 0, null))
                    }
                }
            }
        }
        return builderItems
    }

    /**
     * Fetches the order, finds the meal with a matching id and stores its name, original entree
     * name and id. It then rebuilds the screen for the category and subcategory that MenuUtils
     * returns as the first and second values of a pair. The work inside onNext runs only while a
     * view is attached, and menuData's metaData must already be non-null.
     */
    private fun getCategoryForMeal(orderId: String, mealId: String) {
        compositeDisposable.add(
            orderRepository.getOrder(orderId, false)
                .subscribeWith(object : DisposableSubscriber<DataResult<Order>>() {
                    override fun onNext(orderResult: DataResult<Order>) {
                        view?.apply {
                            // Nothing happens when the order, its meals or the given meal id is
                            // missing.
                            orderResult.data?.meals?.let { meals ->

                                meals.firstOrNull { it.getMealId() == mealId }
                                    ?.let { meal ->

                                        this@MealBuilderItemsViewModel.mealName = meal.getMealName()
                                        this@MealBuilderItemsViewModel.originalEntreeName =
                                            MenuDisplayUtils.buildEntreeName(
                                                accountRepository.getApplicationContext(),
                                                menuData?.menu,
                                                meal,
                                                false
                                            )

                                        this@MealBuilderItemsViewModel.mealId = meal.getMealId()

                                        // find the category for this entree
                                        val categoryForMeal =
                                            MenuUtils.getCategoryForMeal(meal, menuData?.metaData!!)
                                        categoryForMeal.first?.id?.let { categoryId ->
                                            this@MealBuilderItemsViewModel.showBuilderItems(
                                                categoryId,
                                                subCategoryId = categoryForMeal.second?.id,
                                                meal = meal
                                            )
                                        }
                                    }
                            }
                        }
                    }

                    // A failed order fetch is logged and reaches the view as an empty error list.
                    override fun onError(error: Throwable) {
                        Timber.e(error)
                        view?.showErrors(arrayListOf())
                    }

                    override fun onComplete() {}
                })
        )
    }

    private fun getCategoryForPCMMeal(mealId: String) {
        compositeDisposable.add(
            menuRepository.getPCM(mealId)
                .subscribeWith(object: DisposableSubscriber<DataResult<PCMMeal>>() {
                    override fun onComplete() {
                    }

                    override fun onError(t: Throwable?) {
                    }

                    // Unlike the order path, this runs without checking the view and force-unwraps
                    // the result data; onError and onComplete do nothing.
                    override fun onNext(pcmMealResult: DataResult<PCMMeal>) {
                        pcmMealResult.data!!.let { meal ->
                            this@MealBuilderItemsViewModel.mealId = meal.mealId

                            // For a PCM meal the original entree name is the meal's own name, not
                            // one built by MenuDisplayUtils.
                            originalEntreeName = meal.mealName
                            // find the category for this entree
                            val categoryForMeal = MenuUtils.getCategoryForMeal(meal, menuData?.metaData!!)
                            categoryForMeal.first?.id?.let { categoryId ->
                                this@MealBuilderItemsViewModel.showBuilderItems(
                                    categoryId,
                                    subCategoryId = categoryForMeal.second?.id,
                                    meal = meal
                                )
                            }
                        }
                    }
                })
        )
    }

    /*
     * Shows items for a specific category or subcategory (if passed)
     */
    private fun showBuilderItems(
        categoryId: String,
        subCategoryId: String? = null,
        meal: Meal? = null,
        primaryVariantId: String? = null,
        isRefresh: Boolean = false,
        ) {

        // The ids are stored before any menu lookup, so a later refresh reuses them.
        isBuilderInitialized = true

        this.categoryId = categoryId
        this.subCategoryId = subCategoryId
        this.primaryVariantId = primaryVariantId

        // find the category name for the given id
        val category = MenuUtils.getCategoryForId(categoryId, menuData?.menu, menuData?.metaData)

        categoryName = category?.displayName

        val isEdit = meal != null

        // When editing, the stored variant becomes the entree's menuItemId, so the sections below
        // are fetched for that entree's variant.
        if (isEdit) {
            this.primaryVariantId = meal?.entree?.menuItemId
        }

        val menuSections = MenuUtils.getMenuSections(
            categoryId,
            subCategoryId,
            menuData?.menu!!,
            menuData?.metaData!!,
            this.primaryVariantId,
        )

        val items = createBuilderItems(menuSections)

        // True when no order line holds a ContentItem; e.g. a list whose lines are all
        // VariationMenuItem gives true.
        val isFixedPrice = items.firstOrNull { it is OrderLineItem && it.item is ContentItem } == null

        MenuBus.updateMealBuilderTitle(categoryId, isFixedPrice)

        // if user opens the meal builder from checkout bag meal options
        // meal object is passed
        if (isEdit) {
            // Preselects the lines that match the existing meal; the default variation branch is
            // then skipped.
            mealMealMaker.selectMealItems(
                items.filterIsInstance(OrderLineItem::class.java),
                meal!!,
                false,
                menuData?.menu!!,
                menuData?.metaData!!
            )
        } else if (primaryVariantId == null) {
            // set default entree selection for category
            (items.firstOrNull {
                it is OrderLineItem && it.item is VariationMenuItem
            })?.let {
                mealMealMaker.setDefaultVariation(it as OrderLineItem, true, notifySelected = false)
            }
        }

        // The view gets the new list together with the edit and refresh flags and the resolved
        // category name, which may be null.
        view?.showItems(items, isEdit, isRefresh, categoryName)
    }
}
