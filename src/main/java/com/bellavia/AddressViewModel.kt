/*
 * Drives the restaurant search screen for pickup and delivery. All screen data lives in one
 * ElectionState inside state, and the views watch derived slices of it plus one-shot
 * EventChannels. A typed query fetches place suggestions. A chosen suggestion is geocoded, checked
 * for delivery and turned into a restaurant search. A chosen delivery address gets a delivery
 * estimate, whose restaurant the order-delivery click then fetches and hands to selectRestaurant.
 * selectRestaurant submits the fulfilment, then shows a border-shopper alert or a snackbar, or the
 * unavailable-items dialog. deliveryJob and geocodeJob hold the in-flight checks, so a newer
 * request or a closed card can cancel them.
 */
package com.bellavia

import com.bellavia.OrderRepository6
import com.bellavia.GetOnlineOrderingStatusUseCase

import android.location.Address
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.bellavia.core.common.model.ApiResponseError
import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.CodeEvent
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.geocode.Place
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.domain.analytics.model.AnalyticsSearchType
import com.bellavia.domain.enums.SearchType
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.fac.RestaurantStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.bellavia.ErrorCode
import com.bellavia.AnalyticsTracker4
import com.bellavia.EpopDisplayUseCase
import com.bellavia.CheckoutOwner
import com.bellavia.data.model.Fulfilment
import com.bellavia.ItemAvailabilityRequest
import com.bellavia.data.network.model.epop.EpopMessage
import com.bellavia.CancellationError
import com.bellavia.EventChannel
import com.bellavia.Failure
import com.bellavia.PeekRestaurantEvent
import com.bellavia.SearchInitiatedEvent
import com.bellavia.ViewModelEventListener
import android.os.Bundle
import com.bellavia.data.network.model.delivery.DropOffAddress
import com.bellavia.data.network.model.delivery.EstimatesRequest
import com.bellavia.AddressFormatter
import com.bellavia.AppErrorWithData
import com.bellavia.ErrorLogEvent
import com.bellavia.DeliveryAddressLoader
import com.bellavia.FetchPlaceUseCase
import com.bellavia.PlacesPredictionFetcher
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.NetworkClient
import com.bellavia.GetRestaurantUseCase
import com.bellavia.SubmitOrderUseCase2
import com.bellavia.AppContextUseCase
import com.bellavia.GetSputUseCase
import com.bellavia.Query as PlaceQuery
import com.bellavia.AuthStatusFlowUseCase
import com.bellavia.ProfileFavoriteRestaurantFlowUseCase
import com.bellavia.GetUnavailableItemsUseCase
import com.google.android.libraries.places.api.model.Place as GooglePlace
import java.util.Locale
import com.bellavia.AddFavoriteRestaurantUseCase
import com.bellavia.data.network.model.delivery.DeliveryEstimate

class AddressViewModel(
    val auth: RestaurantSearchUseCase2,
    val login: FetchPlaceUseCase,
    val registration: PlacesPredictionFetcher,
    val session: ProfileFavoriteRestaurantFlowUseCase,
    val messaging: NetworkClient,
    val settings: AuthStatusFlowUseCase,
    val notifications: GetSputUseCase,
    val redirect: AddFavoriteRestaurantUseCase,
    val urlBuilder: UrlBuilder,
    val history: HistoryRepository,
    val experiments: DeliveryAddressLoader,
    val screenTracker: GetOnlineOrderingStatusUseCase,
    val alerts: GetRestaurantUseCase,
    val exchange: SubmitOrderUseCase2,
    val consent: AppContextUseCase,
    val reports: ReportRepository,
    val cards: CardRepository,
    val expiration: GetUnavailableItemsUseCase,
    val config: CheckoutOwner,
    val banner: EpopDisplayUseCase,
    val resources: ResourceProvider2,
    val cartStore: IsEnrolledInLoyaltyUseCase,
    preferences: PreferencesStore,
    analytics: AnalyticsTracker4,
    scope: OrderRepository6,
) : LocationPermissionViewModel(preferences, analytics, scope),
    ViewModelEventListener<Place>,
    RestaurantCardListener,
    DeliveryCardListener,
    DeliveryAddressDetailCardListener {

    // When set, the next call to searchNearby() only clears the flag
    var skipNextNearbySearch: Boolean = false
    /**
     * The delivery check that onDeliveryAddressSelected started last. A new selection cancels it
     * before replacing it, and closeCard cancels it while it is active.
     */
    var deliveryJob: Job? = null
    /**
     * The geocode that geocodePlace started last. A newer geocodePlace cancels it, and so does
     * cancelGeocodeCall.
     */
    var geocodeJob: Job? = null
    // The restaurant that the last delivery estimate named (the delivery card's order button selects it).
    var deliveryRestaurantNumber: Int = 0

    val state: ObservableState<ElectionState> = ObservableState(
        ElectionState(
            isLoading = false,
            source = "",
            searchState = FindRestaurantSearchState(
                placeAutocompleteRequest = null,
                minCharLength = 0.0f,
                queryHint = "",
                query = "",
                canViewResults = false,
                isCanceled = false,
                listValue = emptyList(),
                searchRadius = null,
                searchZoomLevel = null,
                searchOrigin = null,
            ),
            tabState = FindRestaurantTabState(
                floatingActionButtonPosition = 0.0f,
                tabsDrawerTranslation = 0.0f,
                selectedTab = 0,
                tabExpanded = false,
                addressCardNavType = AddressCardNavType.MAPS_DEFAULT,
                isDeliveryAvailable = true,
            ),
            locationState = UserLocationState(
                isBorderShopperEnabled = false,
                isBorderShopper = false,
                country = AddressFormatter.DEFAULT_COUNTRY,
                location = null,
                fulfilment = null,
            ),
            displayCard = DisplayCard.NONE,
            userInfoState = null,
            isDeliveryAddressProgress = false,
            savedDeliveryAddress = SavedDeliveryAddressState(),
            peekSavedDeliveryAddressState = DeliveryAddressState(
                isLoading = false,
                isEnabled = true,
                minutes = -1,
                address = null,
                errorRes = null,
                errorMessage = null,
            ),
            peekRestaurant = null,
            potentialDelivery = null,
            groupOrderParticipantInfoState = GroupOrderParticipantInfoState(),
            showBorderShopperPricing = false,
        )
    )

    /**
     * Each slice below passes on a value only when it differs from the last one it passed on. This
     * means a write to an unrelated part of ElectionState does not re-notify that slice's
     * observers.
     */
    val isLoading = state.map { it.isLoading }.distinctUntilChanged()
    val searchState = state.map { it.searchState }.distinctUntilChanged()
    val tabState = state.map { it.tabState }.distinctUntilChanged()
    val locationState = state.map { it.locationState }.distinctUntilChanged()
    val displayCard = state.map { it.displayCard }.distinctUntilChanged()
    val userInfoState = state.map { it.userInfoState }.distinctUntilChanged()
    val isDeliveryAddressProgress = state.map { it.isDeliveryAddressProgress }.distinctUntilChanged()
    val savedDeliveryAddress = state.map { it.savedDeliveryAddress }.distinctUntilChanged()
    val peekSavedDeliveryAddressState = state.map { it.peekSavedDeliveryAddressState }.distinctUntilChanged()
    val peekRestaurant = state.map { it.peekRestaurant }.distinctUntilChanged()
    val potentialDelivery = state.map { it.potentialDelivery }.distinctUntilChanged()
    val groupOrderParticipantInfoState = state.map { it.groupOrderParticipantInfoState }.distinctUntilChanged()
    val showBorderShopperPricing = state.map { it.showBorderShopperPricing }.distinctUntilChanged()
    /**
     * One-shot signals to the views, kept apart from state so that they are not replayed as part
     * of the screen data.
     */
    val sheetStateEvent = EventChannel<Int>()
    val deliveryAvailableEvent = EventChannel<Boolean>()
    val locateMeEvent = EventChannel<Unit>()
    val placeSelectedEvent = EventChannel<Unit>()
    val refreshEvent = EventChannel<Unit>()
    val closeEvent = EventChannel<Unit>()
    val closeSearchEvent = EventChannel<Unit>()
    val resultEvent = EventChannel<Bundle>()
    val hideKeyboardEvent = EventChannel<Boolean>()
    val unavailableDeliveryEvent = EventChannel<Unit>()
    /**
     * Compared against the query when its suggestions arrive; searchPlaces reads this field but
     * does not set it.
     */
    var searchText: String = ""

    // The search bar of fragment_find_restaurant (OrderSearchBinding): its title and hint follow
    // the tab (0 pickup, 1 delivery) in the user's country.
    val titleText = state.map { s ->
        val fac = ResourceProvider2.forCountry(s.locationState.country).fac
        // The pickup tab uses a separate title message, while the delivery tab shows
        // deliverySearchHint both as title and as hint.
        if (s.tabState.selectedTab == 1) fac.deliverySearchHint else fac.pickupSearchMessage
    }.distinctUntilChanged()
    val searchHint = state.map { s ->
        val fac = ResourceProvider2.forCountry(s.locationState.country).fac
        // Strings come from the country in locationState, so a change of country or of tab
        // re-derives both texts.
        if (s.tabState.selectedTab == 1) fac.deliverySearchHint else fac.pickupSearchHint
    }.distinctUntilChanged()

    /** Typed search text: the query is kept and its place suggestions become the search list. */
    suspend fun searchPlaces(query: String) {
        // The query is stored before the network call, so the search bar keeps what was typed even
        // if no suggestions come back.
        state.value = state.value.withQuery(query)
        // Suggestions are kept only if searchText still equals this query when they arrive, so a
        // slower, older request cannot overwrite newer results. A failed request leaves the
        // previous list unchanged.
        val result = registration.execute(query)
        if (result is ApiSuccess<*> && query == searchText) {
            val places = (result.value as List<*>).filterNotNull()
            // An empty suggestion list also sets canViewResults to false, so an empty results view
            // is never opened.
            state.update { it.copy(searchState = it.searchState.copy(listValue = places, canViewResults = places.isNotEmpty())) }
        }
    }

    /** The keyboard's search action takes the first suggestion listed. */
    fun onSearchAction() {
        (state.value.searchState.listValue.firstOrNull() as? Place)?.let { onItemClick(0, it) }
    }

    /**
     * Whether the map has a place to show already (the user's location or the area last
     * searched), so that the map's default camera must not replace it.
     */
    val hasInitialCameraPosition: Boolean
        get() = state.value.locationState.location != null || state.value.searchState.searchOrigin != null

    /**
     * Each launchInit runs in its own coroutine. None waits for another, and a step that suspends,
     * such as the address load, lets the later steps start before it finishes.
     */
    init {
        launchInit(0)
        launchInit(1)
        launchInit(2)
        launchInit(3)
        launchInit(4)
    }

    private fun launchInit(index: Int) {
        // Runs on viewModelScope, so the step is cancelled when the view model is cleared.
        viewModelScope.launch { runInit(index) }
    }

    /**
     * Steps 0 and 5 do the same work. Step 5 is the reload that handleNestedNavigationResult and
     * onResume start later. Any other index does nothing.
     */
    private suspend fun runInit(index: Int) {
        when (index) {
            0 -> loadDeliveryAddresses(isOnlineOrderingAvailable())
            1 -> resetSearch()
            2 -> resetSearchArea()
            3 -> state.update {
                it.copy(groupOrderParticipantInfoState = GroupOrderParticipantInfoState())
            }
            // While no restaurant is being peeked, showRestaurantStatus returns without
            // navigating.
            4 -> showRestaurantStatus()
            5 -> loadDeliveryAddresses(isOnlineOrderingAvailable())
        }
    }

    /**
     * True only when all four flags of the ordering status are true. A failed status call counts
     * as false.
     */
    suspend fun isOnlineOrderingAvailable(): Boolean {
        val result = when (val status = screenTracker.execute(Unit)) {
            is ApiSuccess -> {
                val response = status.data
                ApiSuccess(
                    response.deliveryOnline && response.isOnline &&
                        response.isMobileOrderingOnline && response.isMobileDeliveryOnline
                )
            }

            is Failure -> status
        }
        return result.getOrDefault(false)
    }

    suspend fun selectRestaurantForDelivery(restaurantNumber: Int, address: DeliveryAddress?) {
        // The loading flag stays on through selectRestaurant, which sets and clears it itself, and
        // it is cleared again on the last line here.
        state.value = state.value.showLoading()
        when (val result = alerts.execute(restaurantNumber)) {
            is ApiSuccess<*> -> {
                // The fetched restaurant is submitted together with the address, which makes it a
                // delivery order whenever address is non-null.
                selectRestaurant(result.data as Restaurant, address)
            }

            is Failure -> {
                state.value = state.value.withDeliveryLoading(false)
                // A failed restaurant fetch leaves the address on the card, marked not deliverable
                // with the "at this time" message.
                state.value = state.value.withPotentialDelivery(
                    address,
                    false,
                    error = StringResourceHolder(R.string.sorry_not_delivering_at_this_time),
                )
            }
        }

        state.value = state.value.hideLoading()
    }

    fun searchRestaurants(
        latitude: Double,
        longitude: Double,
        searchType: SearchType,
        offerUserGeocoding: Boolean = false,
        updateAddress: Boolean = false,
        query: String? = null,
        resetArea: Boolean = true,
    ) {
        // Only a THIS_AREA search with resetArea drops the previous search area. NEARBY and
        // GEO_CODE searches, and a THIS_AREA search with resetArea false, keep it.
        if (searchType == SearchType.THIS_AREA && resetArea) {
            state.value = state.value.clearSearchArea()
            resetSearchArea()
        }
        // Locate-me is turned off and any peeked restaurant is closed before the search starts.
        // searchNearby turns locate-me back on after calling this.
        state.value = state.value.withLocateMeEnabled(false)
        state.value = state.value.withPeekRestaurant(null)
        viewModelScope.launch {
            // The search itself runs in the suspending searchRestaurants overload, which receives
            // this view model and takes its arguments in a different order. This method returns
            // before the results arrive.
            searchRestaurants(this@AddressViewModel, latitude, longitude, updateAddress, offerUserGeocoding, searchType, resetArea, query)
        }
        // Analytics are sent as soon as the search starts, not when it completes. A THIS_AREA
        // search is reported as NEARBY, and a GEO_CODE search as RESTAURANT.
        val analyticsType = when (searchType) {
            SearchType.NEARBY -> AnalyticsSearchType.NEARBY
            SearchType.THIS_AREA -> AnalyticsSearchType.NEARBY
            SearchType.GEO_CODE -> AnalyticsSearchType.RESTAURANT
        }
        analytics.track(SearchInitiatedEvent(analyticsType))
    }

    suspend fun checkDeliveryAddress(address: DeliveryAddress, isAvailable: Boolean) {
        // When online ordering is down, the address is not sent for an estimate at all. The card
        // shows the plain "not delivering" message instead of the "at this time" one.
        if (!isAvailable) {
            state.value = state.value.withDeliveryLoading(false)
            state.value = state.value.withPotentialDelivery(
                address,
                false,
                error = StringResourceHolder(R.string.sorry_not_delivering),
            )
            deliveryAvailableEvent.post(false)
            return
        }
        // A missing country code or first street line is sent as an empty string, while the other
        // address fields pass through as they are.
        val request = OrderDeliveryData(
            address.city,
            address.countryCode ?: "",
            address.streetAddress1 ?: "",
            address.streetAddress2,
            address.state,
            address.postalCode,
            address.phoneNumber,
            address.notes,
            0,
            0.0,
            null,
        )
        val result = messaging.execute(request)
        if (result is ApiSuccess<*>) {
            val estimate = result.data as DeliveryEstimate
            // Remembered so that onOrderDeliveryClick orders from the restaurant that this
            // estimate named.
            deliveryRestaurantNumber = estimate.restaurantId
            state.value = state.value.withDeliveryLoading(false)
            val current = state.value
            // The card's minutes come from the estimate's maxDeliveryTime; the -1 in the initial
            // state stays until an estimate arrives.
            state.value = current.copy(
                peekSavedDeliveryAddressState = current.peekSavedDeliveryAddressState.copy(
                    minutes = estimate.maxDeliveryTime,
                )
            )
            // A successful estimate marks the address deliverable but posts nothing to
            // deliveryAvailableEvent; only the failure paths post false.
            state.value = state.value.withPotentialDelivery(address, true)
        }
        // A CancellationError is skipped on purpose: it comes from closeCard() cancelling
        // deliveryJob, and showing "not delivering" then would contradict the closed card.
        if (result is Failure && result.error !is CancellationError) {
            state.value = state.value.withDeliveryLoading(false)
            state.value = state.value.withPotentialDelivery(
                address,
                false,
                error = StringResourceHolder(R.string.sorry_not_delivering_at_this_time),
            )
            deliveryAvailableEvent.post(false)
        }
    }

    suspend fun loadDeliveryAddresses(includeSaved: Boolean) {
        // Sets the progress flag before any request is made, so the views can show progress while
        // both loads run.
        state.value = state.value.copy(isDeliveryAddressProgress = true)
        val addresses = ArrayList<DeliveryAddress>()
        // The address from this loader always comes first in the list; a failed load just leaves
        // it out.
        val current = experiments.execute(Unit)
        if (current is ApiSuccess<*>) {
            addresses.add(current.data as DeliveryAddress)
        }
        // Saved addresses are loaded only when includeSaved is true, which is the result of
        // isOnlineOrderingAvailable when called from runInit. A failed load of saved addresses is
        // silently skipped.
        if (includeSaved) {
            val saved = history.execute(Unit)
            if (saved is ApiSuccess<*>) {
                addresses.addAll(saved.data as List<DeliveryAddress>)
            }
        }
        // The list passed on may be empty when both loads fail or the first fails and saved
        // addresses are excluded.
        state.value = state.value.withDeliveryAddresses(addresses, includeSaved)
        state.value = state.value.withAddressesLoaded()
    }

    suspend fun showEpopMessages(restaurantNumber: Int) {
        // A failed fetch, or one that returns an empty list, shows nothing and does not navigate.
        val result = banner.execute(ItemAvailabilityRequest(restaurantNumber, true))
        if (result is ApiSuccess<*>) {
            @Suppress("UNCHECKED_CAST")
            val messages = result.data as List<EpopMessage>
            if (messages.isNotEmpty()) {
                navController.navigate(ActionToEpop(messages.toTypedArray(), ToolbarType.NONE))
            }
        }
    }

    /**
     * Clears the text, the suggestions, the results flag and the cancelled flag, in four separate
     * updates. The search area fields are left alone; resetSearchArea clears those.
     */
    fun resetSearch() {
        state.update {
            it.copy(searchState = it.searchState.copy(query = ""))
        }
        state.update {
            it.copy(searchState = it.searchState.copy(listValue = emptyList()))
        }
        state.update {
            it.copy(searchState = it.searchState.copy(canViewResults = false))
        }
        state.update {
            it.copy(searchState = it.searchState.copy(isCanceled = false))
        }
    }

    /**
     * Clears the autocomplete request, radius, zoom, origin and query hint. Once searchOrigin is
     * null, hasInitialCameraPosition depends on the user's location alone.
     */
    fun resetSearchArea() {
        state.update {
            it.copy(searchState = it.searchState.copy(placeAutocompleteRequest = null))
        }
        state.update {
            it.copy(searchState = it.searchState.copy(searchRadius = null))
        }
        state.update {
            it.copy(searchState = it.searchState.copy(searchZoomLevel = null))
        }
        state.update {
            it.copy(searchState = it.searchState.copy(searchOrigin = null))
        }
        state.update {
            it.copy(searchState = it.searchState.copy(queryHint = ""))
        }
    }

    /** Opens the tab of the fulfilment the screen was opened for: delivery (1), else pickup (0). */
    fun setFulfilmentType(fulfilmentType: FulfilmentType) {
        // Any fulfilment type other than DELIVERY opens tab 0.
        val tab = if (fulfilmentType == FulfilmentType.DELIVERY) 1 else 0
        state.update { it.copy(tabState = it.tabState.copy(selectedTab = tab)) }
    }

    /** Where the screen was opened from ("arg_from_checkout" changes the snackbars and alerts). */
    fun setFromAction(fromAction: String) {
        state.update { it.copy(source = fromAction) }
    }

    /**
     * A screen opened from this one (the delivery address form) has closed with its result: the
     * addresses are loaded again so that one added or edited there shows.
     */
    fun handleNestedNavigationResult(result: Bundle) {
        // The Bundle's contents are not read; any nested result simply reloads the addresses.
        launchInit(5)
    }

    /** Whether the search results can be viewed (a failed search hides them). */
    fun showResults(show: Boolean) {
        state.update { it.copy(searchState = it.searchState.copy(canViewResults = show)) }
    }

    fun setSheetState(sheetState: Int) {
        // Every sheet state is forwarded to the views, but only the value 3 sets tabExpanded to
        // true. Any other value sets it to false.
        sheetStateEvent.post(sheetState)
        val current = state.value
        val showEnRouteGroup = sheetState == 3
        state.value = current.copy(
            tabState = current.tabState.copy(tabExpanded = showEnRouteGroup)
        )
    }

    // Group order participants can't change the restaurant; they get a dialog instead
    fun canChangeSelection(): Boolean {
        // For a participant, the dialog names the captain from the group order state and the call
        // returns false. The caller must not change the selection in that case.
        if (state.value.groupOrderParticipantInfoState.isParticipant) {
            val message = StringResourceHolder(
                R.string.fac_group_order_participant_dialog_message,
                listOf(state.value.groupOrderParticipantInfoState.captainName),
            )
            val dialogState = DialogState(
                title = StringResourceHolder(R.string.hold_up),
                message = message,
                negativeButton = StringResourceHolder(R.string.close),
            )
            dialogEvents.post(dialogState)
            return false
        }
        return true
    }

    fun geocodePlace(placeId: String, description: String, moveMap: Boolean) {
        // A new geocode replaces any pending one. A place that fails to geocode (null) changes
        // nothing.
        geocodeJob?.cancel()
        // The third argument of geocode receives moveMap.
        geocodeJob = viewModelScope.launch {
            val address = geocode(placeId, description, moveMap)
            if (address != null) {
                handleGeocodedAddress(address)
            }
        }
    }

    /**
     * The address of a suggestion (a Google place id, [isGooglePlaceId]) or of a typed text, from
     * the geocode use case; null when the lookup fails. A Places result becomes an Address whose
     * first line is the suggestion's text.
     */
    suspend fun geocode(value: String, description: String, isGooglePlaceId: Boolean): Address? {
        // A failed lookup, or one whose data is neither an Address nor a Places result, yields
        // null.
        val result = login.execute(PlaceQuery(value, isGooglePlaceId)) as? ApiSuccess<*> ?: return null
        return when (val found = result.data) {
            is Address -> found
            is GooglePlace -> Address(Locale.getDefault()).apply {
                found.location?.let {
                    latitude = it.latitude
                    longitude = it.longitude
                }
                setAddressLine(0, description)
                // Each component fills at most one field, taken in the order of the branches
                // below. For example, a component typed both "locality" and "postal_code" sets
                // only locality. The province/state uses the short name, and the country sets both
                // the short code and the full name.
                found.addressComponents?.asList()?.forEach { component ->
                    when {
                        "locality" in component.types -> locality = component.name
                        "administrative_area_level_2" in component.types -> subAdminArea = component.name
                        "administrative_area_level_1" in component.types -> adminArea = component.shortName
                        "postal_code" in component.types -> postalCode = component.name
                        "country" in component.types -> {
                            countryCode = component.shortName
                            countryName = component.name
                        }
                    }
                }
            }
            else -> null
        }
    }

    /** Drops a geocode still in flight (the screen's back press). */
    fun cancelGeocodeCall() {
        geocodeJob?.cancel()
    }

    suspend fun handleGeocodedAddress(address: Address) {
        state.value = state.value.showLoading()
        val request = OrderDeliveryData(
            address.locality ?: address.subAdminArea,
            address.countryCode,
            address.getAddressLine(0),
            null,
            address.adminArea,
            address.postalCode,
            address.phone,
            null,
            0,
            0.0,
            null,
        )

        val result = messaging.execute(request)
        // Loading is cleared before the outcome is applied, so the sheet change and any restaurant
        // search that follow run without the loading flag.
        state.value = state.value.hideLoading()

        setSheetState(5)

        when (result) {
            is ApiSuccess<*> -> {
                // A deliverable address is stored with the result, then restaurants are searched
                // around its coordinates. The search is GEO_CODE with updateAddress set, so the
                // address is carried into the search along with its first line as the query.
                state.value = state.value.withGeocodedAddress(address, DeliveryType2.AVAILABLE)
                searchRestaurants(
                    address.latitude,
                    address.longitude,
                    SearchType.GEO_CODE,
                    false,
                    true,
                    address.getAddressLine(0),
                )
            }

            is Failure -> {
                when (val error = result.error) {
                    is AppError -> {
                        val current = state.value

                        // Every AppError code, DELIVERY_UNAVAILABLE included, stores the address
                        // as UNAVAILABLE.
                        val updated = when (error.errorCode) {
                            ErrorCode.DELIVERY_UNAVAILABLE -> {
                                current.withGeocodedAddress(address, DeliveryType2.UNAVAILABLE)
                            }
                            else -> {
                                current.withGeocodedAddress(address, DeliveryType2.UNAVAILABLE)
                            }
                        }

                        state.value = updated
                    }

                    is NetworkError -> {
                        state.value = state.value.withGeocodedAddress(address, DeliveryType2.UNAVAILABLE)
                    }

                    else -> {
                        // Any other kind of failure is only logged, and the geocoded address is
                        // not stored.
                        LogEvent.e(eventType = CodeEvent.Unhandled(error.toString()))
                    }
                }
            }
        }
    }

    suspend fun showBorderShopperAlert(country: AppCountry, restaurant: Restaurant, address: DeliveryAddress?) {
        val content = ResourceProvider2.forCountry(country)
        val header = StringResourceHolder(
            if (address != null) R.string.selected_restaurant_delivery_snack_title else R.string.selected_restaurant_pickup_snack_title,
        )
        // For delivery the alert names the street line, and for pickup it names the restaurant, or
        // an empty string if the restaurant has no name.
        val place = if (address == null) (restaurant.restaurantName ?: "") else address.streetAddress1
        val countryInfo = content.country
        val messages = content.borderShopper
        val title = StringResourceHolder(
            R.string.border_shopper_alert_title,
            listOf(place, countryInfo.name),
        )
        // Rewards members get their own message, and everyone else gets the guest message.
        val message = if (state.value.showBorderShopperPricing) messages.rewardsMemberMessage else messages.guestMessage
        // The pricing line is a delivery-only string resource. For pickup it is an empty text.
        val pricingText: Any = if (address != null) R.string.delivery_menu_pricing else ""
        val pricing = StringResourceHolder(pricingText)

        val result = reports.execute(restaurant.restaurantNumber)

        if (result is ApiSuccess) {
            // Only unexpired cards count. If none are left, the dialog also offers to add a
            // payment method for the restaurant's country.
            val usableCards = result.data.filter { !it.isExpired }
            val addPayment = if (usableCards.isEmpty()) {
                StringResourceHolder(
                    R.string.add_a_border_shopper_payment_method,
                    listOf(content.country.nameShorthand),
                )
            } else {
                null
            }
            showBorderShopperDialog(header, title, message, pricing, addPayment)
        }
        // A failed card fetch still shows the alert, without the add-payment button. A cancelled
        // fetch shows nothing.
        if (result is Failure && result.error !is CancellationError) {
            showBorderShopperDialog(header, title, message, pricing, null)
        }
    }

    fun showRestaurantStatus() {
        val peekRestaurant = state.value.peekRestaurant ?: return
        val restaurant = peekRestaurant.restaurant ?: return
        val experience = restaurant.experience

        val nav = navController
        // A restaurant without experience data is shown with every option off.
        val isDigitalKitchen = experience?.digitalKitchen ?: false
        val isChipotlane = hasChipotlane(restaurant)
        val isPickupInside = experience?.pickupInsideEnabled ?: false
        val isWalkUp = experience?.walkupWindowEnabled ?: false
        val isDiningRoomOpen = experience?.diningRoomOpen ?: false
        val directions = ActionToPickUpOptionsInfoDirections(
            RestaurantStatus(isPickupInside, isWalkUp, isChipotlane, isDigitalKitchen, isDiningRoomOpen),
            ToolbarType.NONE,
        )

        nav.navigate(directions)
    }

    fun closeCard() {

        resetSearch()

        // The order below matters: the peeked cards and the potential delivery are cleared first,
        // then the search area is reset and cleared. Only after that does the in-flight delivery
        // check get cancelled and the sheet moved.
        state.value = state.value.withPeekDeliveryAddress(null)
        state.value = state.value.withPeekRestaurant(null)

        state.value = state.value.withPotentialDelivery(null)

        resetSearchArea()

        state.value = state.value.clearSearchArea()

        deliveryJob?.let { job ->
            if (job.isActive) {
                job.cancel(null)
            }
        }

        // What the card returns to depends on how it was opened. QUICK_PICK and SEARCH also
        // restore MAPS_DEFAULT, so the next close falls through to the last branch.
        when (state.value.tabState.addressCardNavType) {
            AddressCardNavType.QUICK_PICK -> {
                setSheetState(3)
                state.value = state.value.withNavType(AddressCardNavType.MAPS_DEFAULT)
            }

            AddressCardNavType.SEARCH -> {
                closeSearchEvent.post(Unit)
                state.value = state.value.withNavType(AddressCardNavType.MAPS_DEFAULT)
            }

            AddressCardNavType.MAPS_DEFAULT -> {
                setSheetState(4)
            }
        }
    }

    fun searchNearby() {
        // The flag is consumed by exactly one call. That call searches nothing and sends no
        // locate-me event.
        if (skipNextNearbySearch) {
            skipNextNearbySearch = false
            return
        }

        val location = state.value.locationState.location
        // With no known location, no search is started, but the locate-me event is still posted
        // and the button is re-enabled.
        if (location != null) {
            state.value = state.value.withSearchCenter(null)
            // resetArea is false, so this search keeps the current search area.
            searchRestaurants(
                location.latitude,
                location.longitude,
                SearchType.NEARBY,
                resetArea = false,
            )
        }

        locateMeEvent.post(Unit)
        // Set after searchRestaurants, which disables locate-me; the order leaves it enabled.
        state.value = state.value.withLocateMeEnabled(true)
    }

    fun toggleListMap() {
        // Swaps tab 0 and tab 1; any other value is left unchanged.
        when (state.value.tabState.selectedTab) {
            0 -> {
                state.update {
                    it.copy(tabState = it.tabState.copy(selectedTab = 1))
                }
            }

            1 -> {
                state.update {
                    it.copy(tabState = it.tabState.copy(selectedTab = 0))
                }
            }
        }
    }

    /**
     * The pickup/delivery tab changed (FindRestaurantTabFragment's pager): the card and the search
     * of the tab left close.
     */
    fun onTabChanged() {
        closeCard()
    }

    fun onRestaurantSelected(restaurant: RestaurantItem) {
        // Opening a restaurant card closes any delivery card and its potential delivery, and
        // clears the selected pin.
        setSheetState(5)
        state.value = state.value.withSelectedPin(null)
        state.value = state.value.withPeekDeliveryAddress(null)
        state.value = state.value.withPotentialDelivery(null)
        state.value = state.value.withPeekRestaurant(restaurant)

        val selected = restaurant.restaurant
        // The promotional messages and the peek analytics are sent only for a restaurant that has
        // online ordering enabled and is open now. Any other restaurant just gets the card.
        if (selected != null && selected.onlineOrdering?.onlineOrderingEnabled == true &&
            isOpenNow(selected)
        ) {
            viewModelScope.launch {
                showEpopMessages(selected.restaurantNumber)
            }

            analytics.track(PeekRestaurantEvent(selected.restaurantNumber))
        }
    }

    fun onDeliveryAddressSelected(address: DeliveryAddress) {
        setSheetState(5)
        state.value = state.value.withPeekDeliveryAddress(null)
        state.value = state.value.withPeekRestaurant(null)
        // The address is shown on the card at once with loading on, before its check has even
        // started.
        state.value = state.value.withPotentialDelivery(address)
        state.value = state.value.withDeliveryLoading(true)
        state.value = state.value.withLocateMeEnabled(false)
        // The job is kept so that closeCard() can cancel an in-flight check; checkDeliveryAddress
        // ignores a CancellationError, so a closed card is not refilled with a late result.
        deliveryJob?.cancel(null)
        deliveryJob = viewModelScope.launch {
            // The availability status is fetched inside the job, so cancelling the job also stops
            // that call.
            checkDeliveryAddress(address, isOnlineOrderingAvailable())
        }
    }

    suspend fun selectRestaurant(restaurant: Restaurant, address: DeliveryAddress?) {
        state.value = state.value.showLoading()
        // The current fulfilment is read before the new one is submitted. The pickup snackbar rule
        // below needs the previous value.
        val fulfilment = config.execute(Unit).getOrNull()
        val result = exchange.execute(Fulfilment(restaurant, address))

        if (result is ApiSuccess<*>) {
            if (address != null) {
                val id = address.addressId
                if (id != null) {
                    // Only an address with an id is remembered as the selected saved delivery
                    // address.
                    preferences.putString("selected_saved_delivery_address", id)
                }
            }

            val isBorderShopperEnabled = state.value.locationState.isBorderShopperEnabled
            val userCountry = consent.execute(Unit).getOrNull()?.baseCountry
            // The restaurant's country comes from its first address, and the user's base country
            // from the app context.
            val restaurantCountry = AddressFormatter.countryForCode(restaurant.addresses.firstOrNull()?.countryCode)
            // Ordering from a restaurant outside the user's country makes them a border shopper
            val isSameCountry = userCountry?.countryCode == restaurantCountry.countryCode
            val isBorderShopper = !isSameCountry
            // The alert is shown only when the feature is enabled, the countries differ and the
            // stored border-shopper status is changing. For example, a second foreign restaurant
            // in a row finds isBorderShopper already true and gets the snackbar instead.
            val showAlert = isBorderShopperEnabled && !isSameCountry &&
                state.value.locationState.isBorderShopper != isBorderShopper
            state.value = state.value.withBorderShopper(isBorderShopper)
            if (address != null) {
                state.value = state.value.withPotentialDelivery(null)

                // Coming from checkout, the alert is never shown, and a delivery always gets the
                // snackbar.
                if (showAlert && state.value.source != "arg_from_checkout") {
                    showBorderShopperAlert(restaurantCountry, restaurant, address)
                } else {
                    val snack = address.streetAddress1 ?: ""
                    showSnackBar(
                        R.string.selected_restaurant_delivery_snack_title,
                        snack,
                        R.drawable.ic_delivery_car_white,
                        R.string.delivery_menu_pricing,
                    )
                }
            } else {
                state.value = state.value.withPeekRestaurant(null)
                if (showAlert && state.value.source != "arg_from_checkout") {
                    showBorderShopperAlert(restaurantCountry, restaurant, address)
                } else {
                    // From checkout, the pickup snackbar is skipped only when the previous
                    // fulfilment was already pickup, that is, non-null with no delivery address.
                    // For example, if it was a delivery, the snackbar is still shown.
                    val isPickup = fulfilment != null && fulfilment.deliveryAddress == null
                    if (state.value.source != "arg_from_checkout" || !isPickup) {
                        showSnackBar(
                            R.string.selected_restaurant_pickup_snack_title,
                            (restaurant.restaurantName ?: ""),
                            R.drawable.ic_pepper_white,
                        )
                    }
                }
            }

            // Tells the caller that a restaurant was chosen before any promotional messages are
            // shown.
            resultEvent.post(bundleOf("result_restaurant_elected" to true))

            showEpopMessages(restaurant.restaurantNumber)
        }

        if (result is Failure) {
            val error = result.error
            if (error !is CancellationError) {
                // Items in the bag that this restaurant can't provide get their own dialog. Any
                // other error that is not a cancellation gets the generic error, and a
                // cancellation gets neither.
                if (error is AppErrorWithData && error.errorCode == ErrorCode.BAG_ITEMS_NOT_AVAILABLE_AT_LOCATION) {
                    val fulfilmentResult = config.execute(Unit)
                    if (fulfilmentResult is ApiSuccess<*>) {
                        val current = state.value
                        // The fulfilment is read again, and the stored fulfilment is replaced with
                        // it.
                        state.value = current.copy(
                            locationState = current.locationState.copy(fulfilment = fulfilmentResult.data as Fulfilment?)
                        )
                    }
                    val errors = error.data as List<ApiResponseError>
                    val firstError = errors.first()
                    val details = ArrayList<String>()
                    // Only errors with a cause are listed, while analytics use the code of the
                    // first error.
                    for (responseError in errors) {
                        val detail = responseError.cause
                        if (detail != null) {
                            details.add(detail)
                        }
                    }
                    analytics.track(ErrorLogEvent(error.copCode, error.correlationId, firstError.code.toString()))
                    showUnavailableItems(restaurant, address, details)

                    resultEvent.post(bundleOf("result_restaurant_elected" to false))
                    // This path returns early, so loading is cleared here rather than by the last
                    // line.
                    state.value = state.value.hideLoading()
                    return
                }
                showGenericError(false)
            }
        }

        state.value = state.value.hideLoading()
    }

    suspend fun showUnavailableItems(
        restaurant: Restaurant,
        address: DeliveryAddress?,
        items: ArrayList<String>,
    ) {
        // The item names come from the use case. If it fails, the raw causes are shown.
        val itemNames = expiration.execute(items).getOrDefault(items)
        dialogEvents.post(
            UnavailableItemsDialog.create(address, restaurant, itemNames) { restaurantNumber ->
                viewModelScope.launch {
                    selectRestaurantForDelivery(restaurantNumber, address)
                }
            }
        )
    }

    fun showBorderShopperDialog(
        header: StringResourceHolder,
        title: StringResourceHolder,
        message: StringResourceHolder?,
        pricing: StringResourceHolder,
        addPayment: StringResourceHolder?,
    ) {
        val okay = StringResourceHolder(R.string.okay)
        val dialogState = DialogState(
            header = header,
            title = title,
            message = message,
            subtitle = pricing,
            positiveButton = okay,
            negativeButton = addPayment,
        )
        dialogEvents.post(dialogState)
    }

    fun showNicknameDialog(index: Int, nickname: String?) {
        val title = StringResourceHolder(R.string.location_nickname)
        val save = StringResourceHolder(R.string.save)
        val cancel = StringResourceHolder(R.string.cancel)
        // The field is empty when there is no current nickname, and saving a blank name shows the
        // required-name error.
        val currentValue = if (nickname != null) StringResourceHolder(nickname) else null
        val label = StringResourceHolder(R.string.nickname)
        val inputError = StringResourceHolder(R.string.name_required_error)
        val inputRequest = InputRequest(
            hint = label,
            prefill = currentValue,
            emptyError = inputError,
            validation = { if (it.isBlank()) inputError else null },
        )
        dialogEvents.post(
            DialogState(
                title = title,
                positiveButton = save,
                negativeButton = cancel,
                inputRequest = inputRequest,
                isCancelable = true,
                )
        )
    }

    override fun onOrderDeliveryClick() {
        // Orders from the restaurant named by the last estimate, to the address on the card.
        viewModelScope.launch { selectRestaurantForDelivery(deliveryRestaurantNumber, state.value.potentialDelivery) }
    }

    override fun onItemClick(position: Int, data: Place) {
        analytics.track(SearchActions.SUGGESTION_SELECTED)
        val current = state.value
        val description = data.fullText
        state.value = current.withQuery(description)
        hideKeyboardEvent.post(true)
        // Always looked up as a Google place id.
        geocodePlace(data.id, description, true)
        placeSelectedEvent.post(Unit)
    }

    fun onItemLongClick(data: Place, position: Int) {}

    override fun onItemSelected(data: Place) {}

    override fun onResume(owner: LifecycleOwner) {
        // Addresses are reloaded on every resume, with saved addresses included only while online
        // ordering is available.
        launchInit(5)
    }
}
