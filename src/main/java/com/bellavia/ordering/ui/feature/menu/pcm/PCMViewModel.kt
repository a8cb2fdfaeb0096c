/*
 * Drives a screen that lists preconfigured meals of one meal type for the selected restaurant and
 * adds them to the order. Meals come from MenuRepository and are filtered by the stored mealType.
 * They are then sorted by sortOrder and pushed to the attached PCMView. Fulfillment updates from
 * RestaurantRepository re-run that load and refresh the cached profile behind
 * currentUserDisplayName. Adding a meal first creates a guest account when the user is neither
 * logged in nor a guest, then asks OrderRepository to add it, records an analytics event and opens
 * the bag through MenuBus. Subscriptions go into compositeDisposable, and each view call sits
 * behind a null check on view.
 */
package com.bellavia.ordering.ui.feature.menu.pcm

import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.manager.SessionManager
import com.bellavia.ordering.model.event.menu.MenuBus
import com.bellavia.ordering.model.order.Order
import com.bellavia.ordering.model.order.pcm.PCMMeal
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.model.user.Fulfillment
import com.bellavia.ordering.model.user.ProfileInfo
import com.bellavia.ordering.network.model.auth.SignUpResponse
import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.repository.MenuRepository
import com.bellavia.ordering.repository.OrderRepository
import com.bellavia.ordering.repository.RestaurantRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.util.CollectionUtils
import com.bellavia.ordering.util.PCMUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import timber.log.Timber
import javax.inject.Inject

class PCMViewModel @Inject
constructor(val accountRepository: AccountRepository,
            val analyticsManager: AnalyticsManager,
            val menuRepository: MenuRepository,
            val orderRepository: OrderRepository,
            val restaurantRepository: RestaurantRepository,
            val sessionManager: SessionManager) : BaseViewModel<PCMView>() {

    // Read through to the repository on every access, so two reads can differ; nothing is cached
    // here.
    private val selectedRestaurantId: Int
        get() = restaurantRepository.currentRestaurantId

    // Filled by updateCurrentUserProfileInfo and read by currentUserDisplayName; null until the
    // first profile result arrives.
    private var currentUserProfileInfo: ProfileInfo? = null

    // Restaurant ids with a meal request in flight; getMealsList starts no new request while its
    // id is present, so repeated triggers don't stack duplicate loads.
    private val fetchingForSet = HashSet<Int>()

    // Last meal type asked for; it is reused when a fulfillment update reloads the list, and
    // addPCMToOrder checks it to pick which bag display to open.
    private var mealType: String? = null

    // Filtered, sorted meals last shown; addPCMToOrder looks meal names up here when an add fails.
    private var mealList: List<PCMMeal>? = null

    // Current subscription to the refreshing flag, kept so a repeated setup can dispose the old
    // one.
    private var refreshingPcmsDisposable: Disposable? = null

    fun setFulfillmentObserver() {
        compositeDisposable.add(restaurantRepository.fulfillmentBehaviorSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Fulfillment> {
                    @Throws(Exception::class)
                    override fun accept(fulfillment: Fulfillment) {
                        if (view != null) {
                            // Updates that arrive while a fulfillment is still refreshing are
                            // skipped; the reload runs on the next update that reports refreshing
                            // done, using the stored mealType.
                            if (!fulfillment.isRefreshing) {
                                getMealsList(mealType)
                                updateCurrentUserProfileInfo()
                            }
                        }
                    }
                }))
    }

    fun getMealsList(mealType: String?) {
        // Stored before the view check, so a later fulfillment reload uses this type even if no
        // view is attached now.
        this.mealType = mealType
        if (view != null) {
            if (!hasSelectedRestaurant()) {
                view!!.showNoRestaurantSelectedState()
            } else {
                if (!fetchingForSet.contains(selectedRestaurantId)) {
                    // Copied into a local so the subscriber adds and removes the same id even if
                    // the repository's current restaurant changes before the result arrives.
                    val selectedRestaurantId = selectedRestaurantId
                    compositeDisposable.add(menuRepository.getPCMs(selectedRestaurantId)
                            .subscribeWith(object : DisposableSubscriber<DataResult<List<PCMMeal>>>() {
                                override fun onStart() {
                                    super.onStart()
                                    fetchingForSet.add(selectedRestaurantId)
                                }
                                override fun onNext(data: DataResult<List<PCMMeal>>) {
                                    // The id is cleared whether or not a view is attached, so
                                    // later calls can fetch for that restaurant again.
                                    fetchingForSet.remove(selectedRestaurantId)
                                    if (view != null) {
                                        view!!.showLoadingIndicator(false)
                                        // Rechecked because the selection may have been cleared
                                        // while the request was running.
                                        if (hasSelectedRestaurant()) {
                                            // A non-empty error list wins over any data in the
                                            // same result.
                                            if (data.errors != null && !data.errors.isEmpty()) {
                                                view!!.showMealsRetryError()
                                            } else if (data.data == null || data.data.isEmpty()) {
                                                view!!.showMealsEmptyState()
                                            } else {
                                                // Matching ignores case, so "Dinner" matches
                                                // "DINNER"; a null mealType matches only meals whose
                                                // own type is null.
                                                this@PCMViewModel.mealList = data.data
                                                        .filter { it -> it.mealType.equals(mealType, ignoreCase = true) }
                                                if (mealList == null || mealList!!.isEmpty()) {
                                                    view!!.showMealsEmptyState()
                                                } else {
                                                    // Ascending by sortOrder: orders 3, 1, 2 become 1,
                                                    // 2, 3. Ties compare as 0, and sortedWith is stable,
                                                    // so tied meals keep the order they arrived in.
                                                    mealList = mealList?.sortedWith(Comparator { pcmMeal: PCMMeal, pcmMeal1: PCMMeal ->
                                                        if (pcmMeal.sortOrder == pcmMeal1.sortOrder) {
                                                            return@Comparator 0
                                                        }
                                                        if (pcmMeal1.sortOrder > pcmMeal.sortOrder) -1 else 1
                                                    })
                                                    view!!.showPCMList(mealList!!)
                                                }
                                            }
                                        } else {
                                            view!!.showNoRestaurantSelectedState()
                                        }
                                    }
                                }
                                override fun onError(t: Throwable) {
                                    // Clears the in-flight mark as onNext does, so a failed load
                                    // can be retried.
                                    fetchingForSet.remove(selectedRestaurantId)
                                    if (view != null) {
                                        view!!.showLoadingIndicator(false)
                                        view!!.showMealsRetryError()
                                        Timber.e(t, "PCMViewModel.getMealsList.onError")
                                    }
                                }
                                override fun onComplete() {}
                            }))
                }
                // Shown whether or not a request started in this call; in this class the indicator
                // is hidden only by the meal request callbacks.
                if (sessionManager.isRefreshingPcmsFromService) {
                    view!!.showLoadingIndicator(true)
                }
            }
        }
    }

    fun addPCM(preconfiguredMealId: String, mealName: String) {
        // A guest account is created only when the user is neither logged in nor already a guest;
        // either way the add itself goes through addPCMToOrder.
        if (!isLoggedIn && !isGuestUserCreated) {
            compositeDisposable.add(accountRepository.createGuestUser().subscribeWith(
                    object : DisposableSubscriber<DataResult<SignUpResponse>>() {
                        override fun onStart() {
                            super.onStart()

                            if (view != null) {
                                view!!.showFullScreenLoadingIndicator(true)
                            }
                        }

                        override fun onNext(data: DataResult<SignUpResponse>) {
                            if (view != null) {
                                view!!.showFullScreenLoadingIndicator(false)
                            }
                            if (view != null) {
                                val signUpResult = data
                                // A non-empty error list or a missing response counts as failure;
                                // showErrors then gets whatever error list came back, which may be
                                // null or empty.
                                if (!CollectionUtils.isEmpty(signUpResult.errors) || signUpResult.data == null) {
                                    view!!.showErrors(signUpResult.errors)
                                } else {
                                    // The overlay was just hidden, and addPCMToOrder shows it
                                    // again in its own onStart.
                                    addPCMToOrder(preconfiguredMealId, mealName)
                                }
                            }
                        }
                        override fun onError(t: Throwable) {
                            if (view != null) {
                                view!!.showFullScreenLoadingIndicator(false)
                                // The throwable carries no error list, so null is passed, as on
                                // the other failure paths.
                                view!!.showErrors(null)
                            }
                        }
                        override fun onComplete() {}
                    }))
        } else {
            addPCMToOrder(preconfiguredMealId, mealName)
        }
    }

    // Public, so a direct call skips the guest-account check done in addPCM.
    fun addPCMToOrder(preconfiguredMealId: String, mealName: String) {
        compositeDisposable.add(orderRepository.addPCMToOrder(preconfiguredMealId, mealName)
                .subscribeWith(object : DisposableSubscriber<DataResult<Order>>() {
                    override fun onStart() {
                        super.onStart()
                        if (view != null) {
                            view!!.showFullScreenLoadingIndicator(true)
                        }
                    }
                    override fun onNext(data: DataResult<Order>) {
                        if (view != null) {
                            view!!.showFullScreenLoadingIndicator(false)
                        }

                        if (view != null) {
                            // A non-null order counts as success even if errors are also present;
                            // errors are shown only when no order came back.
                            if (data.data != null) {
                                // send the Add to Bag analytics event
                                var mealName: String? = null
                                // The analytics name comes from the returned order's meal with
                                // this preconfigured id, not from the mealName argument; with no
                                // match the event is sent with a null name.
                                val orderMeal = data.data.meals?.firstOrNull { orderMeal -> preconfiguredMealId == orderMeal.getPreconfiguredMealId() }
                                if (orderMeal != null) {
                                    mealName = orderMeal.getPreconfiguredMealName()
                                }
                                analyticsManager.recordAddToBag(listOf(mealName), true)
                                // The bag display is chosen by the meal type last passed to
                                // getMealsList, not by the meal just added.
                                if (PCMUtil.isWhatsNewMeal(mealType)) {
                                    MenuBus.displayBagFromPCM()
                                } else {
                                    MenuBus.displayBag()
                                }
                            } else if (data.errors != null && !data.errors.isEmpty()) {
                                view!!.showErrors(data.errors)
                            } else {
                                // A result with neither an order nor errors is treated as failure.
                                // The analytics name is looked up by mealId in the cached list and
                                // is null if that list was never loaded or lacks the meal.
                                var mealName: String? = null
                                val pcmMeal = mealList?.firstOrNull{ singlePCMMeal -> preconfiguredMealId == singlePCMMeal.mealId }
                                if (pcmMeal != null) {
                                    mealName = pcmMeal.mealName
                                }
                                analyticsManager.recordAddToBag(listOf(mealName), false)
                                view!!.showErrors(null)
                            }
                        }
                    }
                    override fun onError(t: Throwable) {
                        if (view != null) {
                            view!!.showFullScreenLoadingIndicator(false)
                            view!!.showErrors(null)
                            // Same name lookup as the empty-result branch; here the failure event
                            // is recorded only while a view is attached.
                            var mealName: String? = null
                            val pcmMeal = mealList?.firstOrNull{ singlePCMMeal -> preconfiguredMealId == singlePCMMeal.mealId }
                            if (pcmMeal != null) {
                                mealName = pcmMeal.mealName
                            }
                            analyticsManager.recordAddToBag(listOf(mealName), false)
                        }
                    }
                    override fun onComplete() {}
                }))
    }

    // Built from the cached profile as the first name, a space and the last name's first
    // character, so "Max" and "Ward" give "Max W". Returns null before any profile is loaded, or
    // when either name is null or empty.
    val currentUserDisplayName: String?
        get() {
            var displayName: String? = null
            if (currentUserProfileInfo != null) {
                val firstName = currentUserProfileInfo!!.firstName
                if (firstName!= null && !firstName.isEmpty()) {
                    val lastName = currentUserProfileInfo!!.lastName
                    if (lastName!= null && !lastName.isEmpty()) {
                        displayName = currentUserProfileInfo!!.firstName + " " + currentUserProfileInfo!!.lastName!!.substring(0, 1)
                    }
                }
            }

            return displayName
        }

    // Each result replaces the cached profile, even when its data is null; errors are ignored and
    // leave the previous profile in place.
    fun updateCurrentUserProfileInfo() {
        compositeDisposable.add(accountRepository.getProfileInfo(false)
                .subscribeWith(object : DisposableSubscriber<DataResult<ProfileInfo>>() {

                    override fun onNext(profileInfoDataResult: DataResult<ProfileInfo>) {
                        currentUserProfileInfo = profileInfoDataResult.data
                    }

                    override fun onError(t: Throwable) {}

                    override fun onComplete() {}
                }))
    }

    // This subscription is added to compositeDisposable, so clearing the view model disposes it.
    // Each call replaces the previous subscriber.
    fun setupRefreshingPcmsFromServiceObserver() {
        sessionManager.refreshingPcmsFromServiceObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                        refreshingPcmsDisposable?.dispose()
                        refreshingPcmsDisposable = d
                        compositeDisposable.add(d)
                    }
                    override fun onNext(isLoading: Boolean) {
                        // Only true shows the loader; false is ignored, and hiding is left to the
                        // meal result callbacks in getMealsList.
                        if (isLoading) {
                            if (view != null) {
                                view!!.showLoadingIndicator(true)
                            }
                        }
                    }
                    // Errors and completion end the subscription without telling the view.
                    override fun onError(e: Throwable) { /* ignore */ }
                    override fun onComplete() { /* ignore */ }
                })
    }

    private fun hasSelectedRestaurant(): Boolean {
        return restaurantRepository.hasSelectedRestaurant()
    }

    // Both flags read through to AccountRepository on each access; addPCM uses them together to
    // decide on guest creation.
    private val isLoggedIn: Boolean
        get() {
            return accountRepository.isLoggedIn
        }

    private val isGuestUserCreated: Boolean
        get() {
            return accountRepository.isGuestUserCreated
        }
}
