/*
 * Runs a restaurant-finder screen that keeps all screen data in a single FindRestaurantState
 * inside stateHolder, which each method changes only through update objects, while the UI reads
 * per-section streams derived from it and one-shot events for loading, dialogs, intents and
 * navigation. Searches clear old results and show progress, then hand the query to
 * RestaurantSearchBlock in viewModelScope. Picking a place, delivery address or restaurant starts
 * coroutine blocks or suspend methods that check delivery estimates, set fulfilment and then show
 * snackbars or dialogs. selectRestaurant compares the restaurant's market with the app's market to
 * decide on a border-shopper dialog, and turns missing bag items into an unavailable-items dialog.
 * geocodeJob is shared state: onDeliveryAddressSelected replaces it and clearSearch cancels it.
 */
package com.bellavia.ordering.ui.fragment.fac

import android.content.Intent
import android.location.Address
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.bellavia.AddRestaurantToFavoriteUseCase
import com.bellavia.AddressListUpdate
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContextFlowUseCase
import com.bellavia.AppContextUseCase
import com.bellavia.AppLog
import com.bellavia.AuthStatusFlowUseCase
import com.bellavia.BagValidationError
import com.bellavia.CancelledError
import com.bellavia.OrderRepository6 as ChipotleFlyBuy
import com.bellavia.ConfirmAction
import com.bellavia.CurrentOrderFlowUseCase
import com.bellavia.DeliveryAddressBlock
import com.bellavia.DeliveryAddressUpdate
import com.bellavia.DeliveryEstimateParams
import com.bellavia.DeliveryEstimateUpdate
import com.bellavia.DeliveryEstimatesUseCase
import com.bellavia.DeliveryResultUpdate
import com.bellavia.DialogDismissAction
import com.bellavia.DialogProps
import com.bellavia.EditTextProps
import com.bellavia.EpopDirections
import com.bellavia.EpopParams
import com.bellavia.EpopUseCase
import com.bellavia.ErrorCode
import com.bellavia.FindRestaurantState
import com.bellavia.FindRestaurantUpdates
import com.bellavia.FulfilmentUpdate
import com.bellavia.CheckoutOwner as FulfilmentUseCase
import com.bellavia.GeocodeBlock
import com.bellavia.GeocodeUseCase
import com.bellavia.GeocodedAddressUpdate
import com.bellavia.GetOnlineOrderingStatusUseCase
import com.bellavia.GetOneTimeDeliveryAddressUseCase
import com.bellavia.GetSavedAddressesUseCase
import com.bellavia.GetSputUseCase
import com.bellavia.GetWalletForBorderShopperUseCase
import com.bellavia.GoogleAutoCompleteSearchUseCase
import com.bellavia.GroupOrderInfo
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.LifecycleCallbacks
import androidx.lifecycle.LifecycleOwner as LifecycleHost
import com.bellavia.ListStatus
import com.bellavia.MapMode
import com.bellavia.MapState
import com.bellavia.MapUpdates
import com.bellavia.Market
import com.bellavia.Markets
import com.bellavia.NicknameSaveAction
import com.bellavia.ObserveAppContext
import com.bellavia.ObserveAuthStatus
import com.bellavia.ObserveCurrentOrder
import com.bellavia.ObserveFavorites
import com.bellavia.ObserveLoyalty
import com.bellavia.OutOfRangeError
import com.bellavia.PlaceClickListener
import com.bellavia.PlaceSearchListener
import com.bellavia.PlaceState
import com.bellavia.PlaceUpdate
import com.bellavia.PreferencesStore as PreferenceManager
import com.bellavia.ProfileFavoriteRestaurantFlowUseCase
import com.bellavia.RemoveFavoriteUseCase
import com.bellavia.ResolveMenuItemNamesUseCase
import com.bellavia.RestaurantDetailsDirection
import com.bellavia.RestaurantItem
import com.bellavia.RestaurantSearchBlock
import com.bellavia.RestaurantSearchUseCase
import com.bellavia.RestaurantSelectedEvent
import com.bellavia.RestaurantSelectionBlock
import com.bellavia.RestaurantUseCase
import com.bellavia.ResultFailure
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.ResumeRefreshBlock
import com.bellavia.ScreenAction
import com.bellavia.SearchBarMode
import com.bellavia.SearchEvent
import com.bellavia.SearchFieldListener
import com.bellavia.SearchUpdates
import com.bellavia.SelectedRestaurantUpdate
import com.bellavia.SelectionState
import com.bellavia.SetFulfilmentParams
import com.bellavia.SetFulfilmentUseCase
import com.bellavia.SheetStateUpdate
import com.bellavia.SignUpState
import com.bellavia.EventChannel as SingleLiveEvent
import com.bellavia.SputState
import com.bellavia.StateLiveData
import com.bellavia.UnsupportedRegionError
import com.bellavia.acceptsOnlineOrders
import com.bellavia.argsOf
import com.bellavia.argsPairOf
import com.bellavia.borderShopperContent
import com.bellavia.displayName
import com.bellavia.formattedAddress
import com.bellavia.getOrDefault
import com.bellavia.getOrNull
import com.bellavia.hasCurbsideSeamless
import com.bellavia.isClosed
import com.bellavia.isCurbsideOnly
import com.bellavia.isOpen
import com.bellavia.isOrderable
import com.bellavia.isPickup
import com.bellavia.latLng
import com.bellavia.launchNamedJob
import com.bellavia.mapsQuery
import com.bellavia.searchText
import com.bellavia.unavailableItemsDialog
import com.bellavia.updateCrossBorder
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.global.location.BaseLocationViewModel
import com.bellavia.domain.analytics.model.AnalyticsSearchType
import com.bellavia.domain.enums.SearchType
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.geocode.Place
import com.bellavia.data.network.model.restaurant.Restaurant
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList

class FindRestaurantViewModel(
    val restaurantSearchUseCase: RestaurantSearchUseCase,
    val geocodeUseCase: GeocodeUseCase,
    val googleAutoCompleteSearchUseCase: GoogleAutoCompleteSearchUseCase,
    val profileFavoriteRestaurantFlowUseCase: ProfileFavoriteRestaurantFlowUseCase,
    val deliveryEstimatesUseCase: DeliveryEstimatesUseCase,
    val authStatusFlowUseCase: AuthStatusFlowUseCase,
    val getSputUseCase: GetSputUseCase,
    val addRestaurantToFavoriteUseCase: AddRestaurantToFavoriteUseCase,
    val removeFavoriteUseCase: RemoveFavoriteUseCase,
    val getSavedAddressesCase: GetSavedAddressesUseCase,
    val getOneTimeDeliveryAddressUseCase: GetOneTimeDeliveryAddressUseCase,
    val onlineOrderingStatusUseCase: GetOnlineOrderingStatusUseCase,
    val restaurantUseCase: RestaurantUseCase,
    val setFulfilmentUseCase: SetFulfilmentUseCase,
    val appContextUseCase: AppContextUseCase,
    val getWalletForBorderShopperUseCase: GetWalletForBorderShopperUseCase,
    val appContextFlowUseCase: AppContextFlowUseCase,
    val resolveMenuItemNamesUseCase: ResolveMenuItemNamesUseCase,
    val fulfilmentUseCase: FulfilmentUseCase,
    val epopUseCase: EpopUseCase,
    val currentOrderFlowUseCase: CurrentOrderFlowUseCase,
    val isEnrolledInLoyaltyUseCase: IsEnrolledInLoyaltyUseCase,
    preferenceManager: PreferenceManager,
    analyticsManager: AnalyticsManager,
    chipotleFlyBuy: ChipotleFlyBuy
) : BaseLocationViewModel(preferenceManager, analyticsManager, chipotleFlyBuy), PlaceClickListener,
    PlaceSearchListener, SearchFieldListener, LifecycleCallbacks {

    // One-shot guard read by searchNearby: while true, the next call skips the search and the
    // prompt handling and only resets the flag to false.
    var skipNearbySearch: Boolean = false

    // Holds the coroutine started by onDeliveryAddressSelected so that a later address pick or
    // clearSearch can cancel it while it is still running.
    var geocodeJob: Job? = null

    // Single source of truth for the screen, built from its initial values: no search text, idle
    // search bar, list status NONE, DEFAULT market, a selection index of -1 and an empty group
    // order.
    val stateHolder = StateLiveData(
        FindRestaurantState(
            false,
            "",
            PlaceState(null, 0.0f, "", "", false, false, SearchBarMode.IDLE, null, null, null),
            MapState(0.0f, 0.0f, 0, false, MapMode.MAPS_DEFAULT, true),
            SignUpState(false, false, Markets.DEFAULT, null, null),
            ListStatus.NONE,
            null,
            false,
            SputState(),
            SelectionState(false, true, -1, null, null, null),
            null,
            null,
            null,
            GroupOrderInfo(),
            false
        )
    )

    // Each stream maps the whole state to one slice and uses distinctUntilChanged, so its
    // observers are notified only when that slice changes and not on every update to stateHolder.
    val searchBarState = stateHolder.map(FindRestaurantUpdates.selectSearchBar).distinctUntilChanged()
    val restaurantListState = stateHolder.map(FindRestaurantUpdates.selectRestaurantList).distinctUntilChanged()
    val selectedRestaurantState = stateHolder.map(FindRestaurantUpdates.selectSelectedRestaurant).distinctUntilChanged()
    val mapState = stateHolder.map(SearchUpdates.selectMap).distinctUntilChanged()
    val locationState = stateHolder.map(SearchUpdates.selectLocation).distinctUntilChanged()
    val deliveryAddressesState = stateHolder.map(SearchUpdates.selectDeliveryAddresses).distinctUntilChanged()
    val placesState = stateHolder.map(SearchUpdates.selectPlaces).distinctUntilChanged()
    val favoritesState = stateHolder.map(MapUpdates.selectFavorites).distinctUntilChanged()
    val loadingState = stateHolder.map(SearchUpdates.selectLoading).distinctUntilChanged()
    val toolbarState = stateHolder.map(SearchUpdates.selectToolbar).distinctUntilChanged()
    val emptyState = stateHolder.map(SearchUpdates.selectEmpty).distinctUntilChanged()
    val sputState = stateHolder.map(MapUpdates.selectSput).distinctUntilChanged()
    val groupOrderState = stateHolder.map(MapUpdates.selectGroupOrder).distinctUntilChanged()

    // One-shot events carry actions that should not replay as state; loadingEvent gets the same
    // sheet value that setLoading also writes into the state.
    val loadingEvent = SingleLiveEvent<Int>()
    val deliveryAvailableEvent = SingleLiveEvent<Boolean>()

    val nearbySearchEvent = SingleLiveEvent<Unit>()

    val placeSelectedEvent = SingleLiveEvent<Unit>()

    val favoriteEvent = SingleLiveEvent<Any>()

    val savedAddressEvent = SingleLiveEvent<Any>()

    val refreshMapEvent = SingleLiveEvent<Unit>()

    var searchQuery = ""

    // The five observer blocks run in viewModelScope, so they live as long as the view model and
    // are cancelled with it.
    init {
        viewModelScope.launch(block = ObserveAuthStatus(this, null))
        viewModelScope.launch(block = ObserveFavorites(this, null))
        viewModelScope.launch(block = ObserveAppContext(this, null))
        viewModelScope.launch(block = ObserveCurrentOrder(this, null))
        viewModelScope.launch(block = ObserveLoyalty(this, null))
    }

    // Marks the lookup as started, selects the restaurant on success, and on failure records the
    // failure together with the address; the finished update runs after either branch, and runs
    // only after selectRestaurant returns on the success path.
    suspend fun selectRestaurantById(restaurantId: Int, address: DeliveryAddress?) {
        stateHolder.update(SearchUpdates.restaurantLookupStarted)
        val result = restaurantUseCase.execute(restaurantId)
        if (result is ResultSuccess) {
            selectRestaurant(result.data, address)
        } else if (result is ResultFailure) {
            stateHolder.update(SearchUpdates.restaurantLookupFailed)
            stateHolder.update(DeliveryAddressUpdate(2, address))
        }
        stateHolder.update(SearchUpdates.restaurantLookupFinished)
    }

    // Search types map to analytics types, so NEARBY and THIS_AREA are both tracked as
    // AnalyticsSearchType.NEARBY and GEO_CODE as RESTAURANT.
    fun search(
        latitude: Double,
        longitude: Double,
        type: SearchType,
        forceRefresh: Boolean = false,
        fromAddress: Boolean = false,
        searchText: String? = null,
        resetArea: Boolean = true
    ) {
        // Only an area search that asks for a reset clears the old area results, markers, selected
        // marker, search area and zoom; searchNearby passes resetArea = false, so a nearby search
        // keeps that map state.
        if (type == SearchType.THIS_AREA && resetArea) {
            stateHolder.update(SearchUpdates.clearAreaResults)
            stateHolder.update(MapUpdates.clearMarkers)
            stateHolder.update(MapUpdates.clearSelectedMarker)
            stateHolder.update(MapUpdates.clearSearchArea)
            stateHolder.update(MapUpdates.hideSearchAreaButton)
            stateHolder.update(MapUpdates.resetZoom)
        }
        // Old results are cleared and progress is shown for every search before the asynchronous
        // block starts, so the list never shows stale results next to the spinner.
        stateHolder.update(SearchUpdates.clearRestaurantResults)
        stateHolder.update(SearchUpdates.showSearchProgress)
        viewModelScope.launch(
            block = RestaurantSearchBlock(
                this, latitude, longitude, fromAddress, forceRefresh, type, resetArea, searchText, null
            )
        )
        // Analytics is tracked right after the search block is launched, so the event is recorded
        // whether or not the search later succeeds.
        analyticsManager.track(
            SearchEvent(
                when (type) {
                    SearchType.NEARBY -> AnalyticsSearchType.NEARBY
                    SearchType.THIS_AREA -> AnalyticsSearchType.NEARBY
                    SearchType.GEO_CODE -> AnalyticsSearchType.RESTAURANT
                }
            )
        )
    }

    // Checks whether the address can take delivery and turns the estimate result into state
    // updates.
    suspend fun checkDeliveryAddress(address: DeliveryAddress, isDeliverable: Boolean) {
        // An address already known not to be deliverable never reaches the estimate use case; it
        // records the address as unavailable and posts false right away.
        if (!isDeliverable) {
            stateHolder.update(SearchUpdates.deliveryUnavailable)
            stateHolder.update(DeliveryAddressUpdate(1, address))
            deliveryAvailableEvent.value = false
            return
        }
        // Missing country and first address line are sent as empty strings, while the other fields
        // pass through as they are, including nulls.
        val params = DeliveryEstimateParams(
            address.city,
            address.country ?: "",
            address.addressLine ?: "",
            address.addressLine2,
            address.state,
            address.zipCode,
            address.phone,
            address.instructions,
            0,
            0.0
        )
        val result = deliveryEstimatesUseCase.execute(params)
        // Success stores the estimate twice, once on its own and once with the address; this path
        // does not post to deliveryAvailableEvent.
        if (result is ResultSuccess) {
            val estimate = result.data
            stateHolder.update(SearchUpdates.deliveryAvailable)
            stateHolder.update(DeliveryEstimateUpdate(estimate, 1))
            stateHolder.update(DeliveryResultUpdate(26, address, estimate))
        }
        // A cancelled request leaves the state untouched; any other failure marks the estimate as
        // failed and posts false.
        if (result is ResultFailure && result.error !is CancelledError) {
            stateHolder.update(SearchUpdates.deliveryEstimateFailed)
            stateHolder.update(DeliveryAddressUpdate(0, address))
            deliveryAvailableEvent.value = false
        }
    }

    // Builds the address list from the one-time address first, then the saved addresses when
    // includeSaved is true; a failed fetch adds nothing and is not reported, so both failing
    // publishes an empty list.
    suspend fun loadDeliveryAddresses(includeSaved: Boolean) {
        stateHolder.update(SearchUpdates.addressesLoadingStarted)
        val addresses = ArrayList<DeliveryAddress>()
        val oneTimeResult = getOneTimeDeliveryAddressUseCase.execute(Unit)
        if (oneTimeResult is ResultSuccess) {
            addresses.add(oneTimeResult.data)
        }
        if (includeSaved) {
            val savedResult = getSavedAddressesCase.execute(Unit)
            if (savedResult is ResultSuccess) {
                addresses.addAll(savedResult.data)
            }
        }
        stateHolder.update(AddressListUpdate(addresses, includeSaved, 5))
        stateHolder.update(SearchUpdates.addressesLoadingFinished)
    }

    // Takes a geocoded platform Address and uses a delivery estimate to decide whether to search
    // there or report why it cannot.
    suspend fun setCountryFromPlace(address: Address) {
        stateHolder.update(SearchUpdates.geocodeEstimateStarted)
        val params = DeliveryEstimateParams(
            address.locality ?: address.subAdminArea,
            address.countryCode,
            address.getAddressLine(0),
            null,
            address.adminArea,
            address.postalCode,
            address.phone,
            null,
            0,
            0.0
        )
        val result = deliveryEstimatesUseCase.execute(params)
        stateHolder.update(SearchUpdates.geocodeEstimateFinished)
        setLoading(5)
        // An accepted estimate stores the geocoded address and runs a GEO_CODE search at its
        // coordinates with fromAddress = true and the address's search text.
        if (result is ResultSuccess) {
            stateHolder.update(GeocodedAddressUpdate(address, 0))
            search(address.latitude, address.longitude, SearchType.GEO_CODE, false, true, address.searchText())
        } else if (result is ResultFailure) {
            // Out-of-range errors store the whole failed result with the address, unsupported
            // regions store the address with a different marker, and any other error is only
            // logged, so the screen shows no error for it.
            when (val error = result.error) {
                is OutOfRangeError -> {
                    stateHolder.update(DeliveryResultUpdate(27, result, address))
                }
                is UnsupportedRegionError -> {
                    stateHolder.update(GeocodedAddressUpdate(address, 1))
                }
                else -> {
                    AppLog.error("Delivery Estimates Error Not Handled. Value: $error")
                }
            }
        }
    }

    // Reports ordering as online only when pickup, app ordering, online ordering and delivery are
    // all on; for example, delivery off with the rest on gives false, and a failed status call
    // also gives false through getOrDefault.
    suspend fun checkOnlineStatus(): Boolean {
        val result = onlineOrderingStatusUseCase.execute(Unit)
        val isOnline = when (result) {
            is ResultSuccess -> {
                val status = result.data
                ResultSuccess(status.isPickupOn && status.isAppOrderingOn && status.isOnlineOrderingOn && status.isDeliveryOn)
            }
            is ResultFailure -> result
        }
        return isOnline.getOrDefault(false)
    }

    // Looks up messages for the restaurant and navigates to them when there are any.
    suspend fun loadEpopMessages(restaurantId: Int) {
        val result = epopUseCase.execute(EpopParams(restaurantId, true))
        // The navigation clear call runs before the result is checked, so it also runs when the
        // lookup fails or returns no messages.
        navigation().clear()
        if (result is ResultSuccess) {
            val messages = result.data
            if (messages.isNotEmpty()) {
                navigation().navigate(EpopDirections.toEpopMessages(messages.toTypedArray()))
            }
        }
    }

    // Sends the same value to loadingEvent and, paired with 15, into the sheet state, so observers
    // of either stay in step.
    fun setLoading(i: Int) {
        this.loadingEvent.value = i
        this.stateHolder.update(SheetStateUpdate(i, 15))
    }

    // Returns false after posting a dialog naming the group-order host when the user is a
    // participant in a group order, and true when the caller may go on.
    fun showGroupOrderDialog(): Boolean {
        if ((this.stateHolder.value as FindRestaurantState).groupOrder.isParticipant) {
            val msg = StringResourceHolder(
                id = R.string.fac_group_order_participant_dialog_message,
                args = argsOf((this.stateHolder.value as FindRestaurantState).groupOrder.hostName)
            )
            val dialogModel = DialogProps(
                title = StringResourceHolder(id = R.string.hold_up),
                message = msg,
                secondaryButtonText = StringResourceHolder(id = R.string.close)
            )
            this.dialogEvent.value = dialogModel
            return false
        }
        return true
    }

    // Starts GeocodeBlock through launchNamedJob under the name geocode_job; this job is separate
    // from geocodeJob, which clearSearch cancels.
    fun geocode(placeId: String?, description: String?, fromSelection: Boolean) {
        launchNamedJob(this, "geocode_job", true, GeocodeBlock(this, placeId, fromSelection, description, null))
    }

    // Builds the border-shopper dialog text for the restaurant's market and shows it once the
    // wallet lookup returns.
    suspend fun showSelectedRestaurant(
        market: Market, restaurant: Restaurant, address: DeliveryAddress?
    ) {
        val config = borderShopperContent(market)

        val titleKey = if (address != null) R.string.selected_restaurant_delivery_snack_title
        else R.string.selected_restaurant_pickup_snack_title

        val title = StringResourceHolder(id = titleKey, isBold = true)

        // Delivery shows the address line and pickup shows the restaurant's display name, so the
        // message names whatever the user picked.
        val restaurantName = if (address == null) restaurant.displayName() else address.addressLine

        val message = StringResourceHolder(
            id = R.string.border_shopper_alert_title, args = argsPairOf(restaurantName, config.country.name)
        )

        val btnCfg = config.messages
        // The primary action text switches between the alternate and the default market text
        // depending on showAlternateMessage in the current state.
        val actionButton = if ((this.stateHolder.value as FindRestaurantState).showAlternateMessage) btnCfg.alternateText else btnCfg.defaultText

        val info = if (address != null) {
            StringResourceHolder(
                id = R.string.delivery_menu_pricing
            )
        } else {
            StringResourceHolder(
                ""
            )
        }

        // Only cards that are not expired count; when none are left, the secondary button asks for
        // a payment method in the market's currency, and when at least one is left it is omitted.
        val result = getWalletForBorderShopperUseCase.execute(restaurant.number)
        if (result is ResultSuccess) {
            val cards = result.data.filter { !it.isExpired }
            // The arguments are positional, so title fills the dialog's header slot, message its
            // title, actionButton its message and info its direct message.
            this.showBorderShopperDialog(
                title, message, actionButton, info,
                if (cards.isEmpty()) StringResourceHolder(
                    id = R.string.add_a_border_shopper_payment_method, args = argsOf(config.country.currencyName)
                ) else null
            )
        }
        // A failed wallet lookup still shows the dialog without the payment prompt, but a
        // cancelled one shows nothing.
        if (result is ResultFailure && result.error !is CancelledError) {
            this.showBorderShopperDialog(title, message, actionButton, info, null)
        }
    }

    // Does nothing without a selected restaurant; otherwise it posts a VIEW intent with a geo URI.
    fun openDirections() {
        val selected = (this.stateHolder.value as FindRestaurantState).selectedRestaurant ?: return
        val restaurant = selected.restaurant ?: return

        // A maps query is preferred and sent as geo:0,0?q=query; only without one are the raw
        // coordinates used, and with neither no intent is posted.
        val query = restaurant.mapsQuery()
        if (query != null) {
            this.intentEvent.value = Intent("android.intent.action.VIEW", Uri.parse("geo:0,0?q=$query"))
        } else {
            val latLng = restaurant.latLng()
            if (latLng != null) {
                this.intentEvent.value =
                    Intent("android.intent.action.VIEW", Uri.parse("geo:${latLng.latitude},${latLng.longitude}"))
            }
        }
    }

    // Opens the details screen for the selected restaurant and does nothing when none is selected.
    fun showRestaurantDetails() {
        val selectedMarkerState = (this.stateHolder.value as FindRestaurantState).selectedRestaurant ?: return

        val restaurant = selectedMarkerState.restaurant ?: return
        val sn = navigation()

        val isOpen = restaurant.isOpen()
        val hasCurbsideSeamless = restaurant.hasCurbsideSeamless()
        val isCurbsideOnly = restaurant.isCurbsideOnly()
        val experienceId = restaurant.experience
        // A restaurant without an experience value counts as not having the new experience.
        val newExperience = experienceId?.isNewExperience ?: false
        val isRestaurantClosed = restaurant.isClosed()

        sn.navigate(
            RestaurantDetailsDirection(
                RestaurantStatus(isOpen, isRestaurantClosed, hasCurbsideSeamless, isCurbsideOnly, newExperience),
                ToolbarType.NONE
            )
        )
    }

    // Resets the search UI and map to the state they had before the search, then restores the map
    // for the current map mode.
    fun clearSearch() {
        stateHolder.update(MapUpdates.clearQuery)
        stateHolder.update(MapUpdates.clearPlaces)
        stateHolder.update(MapUpdates.clearPlaceError)
        stateHolder.update(MapUpdates.clearSavedAddresses)
        stateHolder.update(MapUpdates.hideSuggestions)
        stateHolder.update(MapUpdates.hideRecentSearches)
        stateHolder.update(MapUpdates.clearSearchFocus)
        stateHolder.update(MapUpdates.clearMarkers)
        stateHolder.update(MapUpdates.clearSelectedMarker)
        stateHolder.update(MapUpdates.clearSearchArea)
        stateHolder.update(MapUpdates.hideSearchAreaButton)
        stateHolder.update(MapUpdates.resetZoom)
        stateHolder.update(SearchUpdates.resetSearchMode)
        // Cancels the pending delivery-address check if it is still active, so its result cannot
        // arrive after the search has been cleared.
        val job = geocodeJob
        if (job != null && job.isActive) {
            job.cancel(null)
        }
        // The branch depends on the declaration order of MapMode, so reordering its constants
        // changes which branch runs; ordinals other than 0 to 2 only get the resets above.
        when ((stateHolder.value as FindRestaurantState).layout.mapMode.ordinal) {
            0 -> {
                setLoading(3)
                stateHolder.update(SearchUpdates.showDefaultMap)
            }
            1 -> {
                refreshMapEvent.value = Unit
                stateHolder.update(SearchUpdates.showCurrentLocationMap)
            }
            2 -> setLoading(4)
        }
    }

    // Searches around the stored current location and posts the nearby event; with no location the
    // search is skipped but the event still fires and the prompt is still hidden.
    fun searchNearby() {
        if (!skipNearbySearch) {
            val location = (stateHolder.value as FindRestaurantState).signUpState.currentLocation
            if (location != null) {
                stateHolder.update(SearchUpdates.nearbySearchStarted)
                search(location.latitude, location.longitude, SearchType.NEARBY, resetArea = false)
            }
            nearbySearchEvent.value = Unit
            stateHolder.update(MapUpdates.hideNearbyPrompt)
        }
        // Reset on every call, so a skip set in skipNearbySearch suppresses exactly one call.
        skipNearbySearch = false
    }

    // viewMode 0 switches to the map and 1 to the list; any other value leaves the state
    // unchanged.
    fun toggleListMapView() {
        when ((stateHolder.value as FindRestaurantState).layout.viewMode) {
            0 -> stateHolder.update(FindRestaurantUpdates.showMapView)
            1 -> stateHolder.update(FindRestaurantUpdates.showListView)
        }
    }

    // Clears the place search and marks the item as selected, but selection work and analytics run
    // only when the restaurant takes online orders and is orderable.
    fun onRestaurantSelected(restaurant: RestaurantItem) {
        setLoading(5)
        stateHolder.update(FindRestaurantUpdates.clearPlaceResults)
        stateHolder.update(FindRestaurantUpdates.clearSearchText)
        stateHolder.update(FindRestaurantUpdates.hideSearchSuggestions)
        stateHolder.update(SelectedRestaurantUpdate(restaurant, 4))
        // A closed or non-orderable restaurant, or an item without a restaurant, stays highlighted
        // with the sheet loading set, and no selection is started.
        val selected = restaurant.restaurant
        if (selected != null && selected.acceptsOnlineOrders() && selected.isOrderable()) {
            viewModelScope.launch(block = RestaurantSelectionBlock(this, selected, null))
            analyticsManager.track(RestaurantSelectedEvent(selected.number))
        }
    }

    // Resets delivery selection and errors, closes the picker and shows progress before starting
    // the address check.
    fun onDeliveryAddressSelected(address: DeliveryAddress) {
        setLoading(5)
        stateHolder.update(FindRestaurantUpdates.resetDeliverySelection)
        stateHolder.update(FindRestaurantUpdates.clearDeliveryErrors)
        stateHolder.update(DeliveryAddressUpdate(3, address))
        stateHolder.update(FindRestaurantUpdates.closeAddressPicker)
        stateHolder.update(FindRestaurantUpdates.showDeliveryProgress)
        // The previous job is cancelled before the new one is stored, so only the latest picked
        // address can finish and update the state.
        geocodeJob?.cancel(null)
        geocodeJob = viewModelScope.launch(block = DeliveryAddressBlock(this, address, null))
    }

    // Sets the restaurant as the fulfilment and reports the outcome through a snackbar, a
    // border-shopper dialog, an unavailable-items dialog or an error.
    suspend fun selectRestaurant(restaurant: Restaurant, address: DeliveryAddress?) {
        stateHolder.update(FindRestaurantUpdates.showSelectionProgress)
        // The fulfilment is read before it is changed, so later code can tell whether the user is
        // switching to pickup.
        val previousFulfilment = fulfilmentUseCase.execute(Unit).getOrNull()
        val result = setFulfilmentUseCase.execute(SetFulfilmentParams(restaurant, address))
        if (result is ResultSuccess) {
            if (address != null) {
                val addressId = address.id
                // Only an address with an id is remembered as the selected saved address; a
                // one-time address without an id leaves the preference unchanged.
                if (addressId != null) {
                    preferenceManager.putString("selected_saved_delivery_address", addressId)
                }
            }
            val crossBorderCheckEnabled = (stateHolder.value as FindRestaurantState).signUpState.crossBorderCheckEnabled
            val appMarket = appContextUseCase.execute(Unit).getOrNull()?.market()
            val restaurantAddress = restaurant.addresses.firstOrNull()
            val restaurantMarket = Markets.forCountry(restaurantAddress?.countryCode)
            // Compares country codes, for example an app market in one country and a restaurant
            // address in another gives true; when the app context cannot be read the left side is
            // null and the result is true unless the restaurant's code is also null.
            val isCrossBorder = appMarket?.countryCode() != restaurantMarket.countryCode()
            // The border shopper dialog is only shown when the cross-border flag changes
            val showBorderShopper = crossBorderCheckEnabled && isCrossBorder &&
                (stateHolder.value as FindRestaurantState).signUpState.isCrossBorder != isCrossBorder
            // The cross-border flag is updated only after showBorderShopper has been computed,
            // because that computation compares against the old flag.
            updateCrossBorder(isCrossBorder, 4, stateHolder)
            if (address != null) {
                stateHolder.update(FindRestaurantUpdates.markDeliverySelected)
                // Coming from checkout suppresses the border-shopper dialog and falls back to the
                // delivery snackbar.
                if (showBorderShopper && (stateHolder.value as FindRestaurantState).initialAddress != "arg_from_checkout") {
                    showSelectedRestaurant(restaurantMarket, restaurant, address)
                } else {
                    showSnackbar(
                        R.string.selected_restaurant_delivery_snack_title,
                        address.formattedAddress(),
                        R.drawable.ic_delivery_car_white,
                        R.string.delivery_menu_pricing
                    )
                }
            } else {
                stateHolder.update(FindRestaurantUpdates.markPickupSelected)
                if (showBorderShopper && (stateHolder.value as FindRestaurantState).initialAddress != "arg_from_checkout") {
                    showSelectedRestaurant(restaurantMarket, restaurant, address)
                } else {
                    // fulfilmentChanged is true when the earlier fulfilment was not pickup, so a
                    // checkout-started flow still shows the pickup snackbar when it switches the
                    // user to pickup.
                    val fulfilmentChanged = !previousFulfilment.isPickup()
                    if ((stateHolder.value as FindRestaurantState).initialAddress != "arg_from_checkout" || fulfilmentChanged) {
                        showSnackbar(
                            R.string.selected_restaurant_pickup_snack_title,
                            restaurant.displayName(),
                            R.drawable.ic_pepper_white
                        )
                    }
                }
            }
            // Success reports true to the caller and then checks for messages for the newly chosen
            // restaurant.
            resultEvent.value = bundleOf("result_restaurant_elected" to true)
            loadEpopMessages(restaurant.number)
        }
        // Success also passes through here, so every non-failure path ends by hiding the progress.
        if (result !is ResultFailure) {
            stateHolder.update(FindRestaurantUpdates.hideSelectionProgress)
            return
        }
        val error = result.error
        if (error is CancelledError) {
            stateHolder.update(FindRestaurantUpdates.hideSelectionProgress)
            return
        }
        // Only a bag validation error with BAG_ITEMS_NOT_AVAILABLE_AT_LOCATION continues to the
        // items dialog; any other failure shows the generic error.
        if (error !is BagValidationError || error.code != ErrorCode.BAG_ITEMS_NOT_AVAILABLE_AT_LOCATION) {
            showError(false)
            stateHolder.update(FindRestaurantUpdates.hideSelectionProgress)
            return
        }
        // The fulfilment is read again so the state reflects what is actually set after the
        // rejected change.
        val fulfilmentResult = fulfilmentUseCase.execute(Unit)
        if (fulfilmentResult is ResultSuccess) {
            stateHolder.update(FulfilmentUpdate(fulfilmentResult.data, 2))
        }
        val itemIds = error.itemIds as List<String>
        showUnavailableItemsDialog(restaurant, address, itemIds)
        // The caller is told selection did not complete, while the dialog offers the user a way to
        // go on.
        resultEvent.value = bundleOf("result_restaurant_elected" to false)
        stateHolder.update(FindRestaurantUpdates.hideSelectionProgress)
    }

    // Resolves item ids to display names and posts the dialog; if name resolution fails, the raw
    // ids are shown instead, through getOrDefault.
    suspend fun showUnavailableItemsDialog(restaurant: Restaurant, address: DeliveryAddress?, itemIds: List<String>) {
        val event = dialogEvent
        val names = resolveMenuItemNamesUseCase.execute(itemIds)
        event.value = unavailableItemsDialog(address, restaurant, names.getOrDefault(itemIds), ConfirmAction(this, address, 3))
    }

    // The primary Okay button runs the dismiss action; the secondary button exists only when
    // paymentMethodText is not null.
    fun showBorderShopperDialog(
        header: StringResourceHolder,
        title: StringResourceHolder,
        message: StringResourceHolder,
        directMessage: StringResourceHolder,
        paymentMethodText: StringResourceHolder?
    ) {
        val okayText = StringResourceHolder(id = R.string.okay)
        val dismissAction = DialogDismissAction(this, 3)
        val dialogProps = DialogProps(
            header = header,
            title = title,
            message = message,
            directMessage = directMessage,
            primaryButtonText = okayText,
            secondaryButtonText = paymentMethodText,
            primaryButtonClicked = dismissAction,
            primaryButtonIcon = true
        )
        this.dialogEvent.value = dialogProps
    }

    // Opens a non-cancelable nickname editor limited to 20 characters and checked by
    // nicknameValidator; saving passes the list index to NicknameSaveAction.
    fun showNicknameDialog(index: Int, currentNickname: String?) {
        val title = StringResourceHolder(id = R.string.location_nickname)
        val primaryButtonText = StringResourceHolder(id = R.string.save)
        val secondaryButtonText = StringResourceHolder(id = R.string.cancel)
        val initialText = if (currentNickname != null) StringResourceHolder(currentNickname) else null
        val hint = StringResourceHolder(id = R.string.nickname)
        val errorText = StringResourceHolder(id = R.string.name_required_error)

        val editTextData = EditTextProps(
            hint = hint,
            initialText = initialText,
            errorText = errorText,
            validator = FindRestaurantUpdates.nicknameValidator,
            maxLength = 20
        )

        val primaryButtonClicked = NicknameSaveAction(this, index)

        val dialogProps = DialogProps(
            title = title,
            primaryButtonText = primaryButtonText,
            secondaryButtonText = secondaryButtonText,
            editTextData = editTextData,
            showEditText = true,
            primaryButtonClicked = primaryButtonClicked,
            cancelable = false
        )

        this.dialogEvent.value = dialogProps
    }

    // Records the chosen place, asks for the keyboard through keyboardEvent and geocodes the place
    // with fromSelection = true before posting placeSelectedEvent.
    override fun onItemClicked(position: Int, data: Place) {
        analyticsManager.logAction(ScreenAction.PLACE_SELECTED)
        stateHolder.update(PlaceUpdate(1, data))
        keyboardEvent.value = true
        val description = data.description
        geocode(data.placeId, description, true)
        placeSelectedEvent.value = Unit
    }

    // Starts a refresh block on every resume, not just the first, so the data is reloaded each
    // time the screen comes back.
    override fun onResume(owner: LifecycleHost) {
        viewModelScope.launch(block = ResumeRefreshBlock(this, null))
    }

    // These listener callbacks do nothing, so clear clicks, shown items and item actions from the
    // place list leave the state unchanged.
    override fun onClearClicked() {}

    override fun onItemShown(item: Place) {}

    override fun onItemActionClicked(position: Int, item: Place) {}
}
