/*
 * Drives a restaurant finder screen: a Google map with restaurant markers, a tabs drawer and a
 * search drawer, and three detail cards, all fed by an AddressViewModel shared across the
 * nav_graph_fac graph. In onViewCreated the fragment wires view-model observers to the cards, the
 * dialogs and the permission prompt, then sets up the drawers and asks for the map asynchronously.
 * Until the map callback assigns googleMap, camera calls do nothing and createRestaurantMarker
 * returns null. Markers are kept per MapMarkerType in markersByType, which fitMapToMarkers reads
 * to frame the nearest restaurants around the selected location. Back presses, location permission
 * answers and the election of a restaurant all pass through the view model, and an election pops
 * the whole graph.
 */
package com.bellavia.ordering.ui.fragment.fac

import android.location.Location
import android.os.Bundle
import android.view.View
import android.Manifest
import android.content.Intent
import android.provider.Settings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.ActivityScopedViewModel
import com.bellavia.AddressViewModel
import com.bellavia.BaseSearchBinding
import com.bellavia.BottomSheetStateCallback
import com.bellavia.CameraAnimationCallback
import com.bellavia.DisplayCard as DisplayCardType
import com.bellavia.FindRestaurantFragmentArgs
import com.bellavia.FindRestaurantLambda
import com.bellavia.FindRestaurantInsetsLambda as FindRestaurantViewLambda
import com.bellavia.DialogContentObserver
import com.bellavia.ItemAdapter
import com.bellavia.FindRestaurantLocationCallback
import com.bellavia.LocationTracker
import com.bellavia.MapMarkerType
import com.bellavia.MapReadyCallback
import com.bellavia.MarkerIconFactory
import com.bellavia.TagMetaData as MarkerTagMetaData
import com.bellavia.RestaurantItem
import com.bellavia.BindingAdapters2
import com.bellavia.RecyclerViewUtils
import com.bellavia.applyTouchHandling
import com.bellavia.ViewInsetsUtils
import com.bellavia.hide
import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.PermissionEvent
import com.bellavia.PermissionStatus
import androidx.navigation.fragment.findNavController
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.abs
import kotlin.math.max
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Receives the nested navigation result through onResult and the location permission answer
 * through onLocationPermissionResult.
 */
class FindRestaurantFragment :
    BaseViewBindingFragment<AddressViewModel, BaseSearchBinding>(), LocationPermissionResultListener {

    /**
     * Scoped to the activity by Koin, so its address outlives this fragment and is blanked in
     * onDestroyView.
     */
    private val sharedStateViewModel: ActivityScopedViewModel by activityViewModel()
    private val navArgs: FindRestaurantFragmentArgs by navArgs()
    /**
     * Scoped to the nav_graph_fac back-stack entry, so every screen in that graph shares one
     * instance, and its state survives while the graph stays on the back stack.
     */
    private val addressViewModel: AddressViewModel by viewModel(ownerProducer = { findNavController().getBackStackEntry(R.id.nav_graph_fac) })

    /**
     * Set by moveCameraTo; fitMapToMarkers centres on it and falls back to the camera target while
     * it is null.
     */
    var selectedLocation: LatLng? = null
    var googleMap: GoogleMap? = null
    var locationTracker: LocationTracker? = null

    lateinit var tabsDrawerBehavior: BottomSheetBehavior<ConstraintLayout>
    lateinit var searchDrawerSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    var collapsedSegmentMargin: Int = 0
    var expandedSegmentMargin: Int = 0

    /**
     * Each add or clear stores a fresh list copied from the old one instead of mutating the stored
     * list in place.
     */
    val markersByType = mutableMapOf<MapMarkerType, List<Marker>>()

    val searchResultsAdapter: ItemAdapter by lazy { FindRestaurantLambda(this, 2).invoke() as ItemAdapter }

    /**
     * Set to true by moveCameraTo and reset to false once a permission answer arrives.
     */
    var isCameraAnimatingToLocation: Boolean = false

    // The status bar's height, from the window insets (FindRestaurantInsetsLambda).
    var statusBarHeight: Int = 0

    var hasPendingMapUpdate = false

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onResult(result: Bundle) {
        addressViewModel.handleNestedNavigationResult(result)
    }

    override val viewModel: AddressViewModel get() = addressViewModel

    override val layoutId: Int get() = R.layout.fragment_find_restaurant

    override val fragmentArguments: Bundle get() = navArgs.toBundle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dimension is truncated to whole pixels by toInt.
        collapsedSegmentMargin = resources.getDimension(R.dimen.restaurant_search_segment_margin_collapsed).toInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        locationTracker?.terminate()
        locationTracker = null
        sharedStateViewModel.address.let {
            it.value.lat = ""
            it.value.lon = ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvSearchList = binding!!.rvSearchList
        RecyclerViewUtils.configure(rvSearchList, LinearLayoutManager(rvSearchList.context), 2, false, false)
        RecyclerViewUtils.applyDefaults(rvSearchList)
        // Without an item animator, list updates redraw at once with no change animations.
        rvSearchList.itemAnimator = null
        rvSearchList.adapter = searchResultsAdapter
        // Focusing the search field opens the search drawer.
        binding!!.etSearch.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) searchDrawerSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        val searchAreaAction = FindRestaurantLambda(this, 4)
        BindingAdapters2.setOnClick(binding!!.btnSearch, { searchAreaAction() }, 250L)
        binding!!.viewTabsBottomSheet.applyTouchHandling()
        binding!!.viewSearchBottomSheet.applyTouchHandling()

        binding!!.fabPrimary.y
        val fulfillmentType = navArgs.fulfilmentMode
        addressViewModel.setFulfilmentType(fulfillmentType)
        addressViewModel.setFromAction(navArgs.fromAction)
        binding!!.viewRestaurantDetail.setRestaurantDetailCardListener(addressViewModel)
        // The restaurant picked from a list or the map fills the detail card (its order button
        // selects it).
        addressViewModel.peekRestaurant.observe(viewLifecycleOwner) { it?.let(binding!!.viewRestaurantDetail::setRestaurant) }
        // A restaurant elected (the order button's selection saved) closes the finder, back to the
        // screen that opened it, which takes the result with the finder's arguments.
        addressViewModel.resultEvent.observe(viewLifecycleOwner) {
            // The elected result is merged into the fragment's pending arguments before the pop,
            // so it travels back to the opener.
            pendingArguments.putAll(it)
            // Inclusive pop, so the whole nav_graph_fac graph leaves the back stack, this fragment
            // included.
            findNavController().popBackStack(R.id.nav_graph_fac, true)
        }
        binding!!.viewPotentialDeliveryCard.setDeliveryCardListener(addressViewModel)
        // The geocoded address offered for delivery fills the potential-delivery card (its button opens the address form).
        addressViewModel.userInfoState.observe(viewLifecycleOwner) { it?.let(binding!!.viewPotentialDeliveryCard::setDeliveryData) }
        binding!!.viewDeliveryAddressDetail.setDeliveryAddressDetailCardListener(addressViewModel)
        addressViewModel.peekSavedDeliveryAddressState.observe(viewLifecycleOwner, binding!!.viewDeliveryAddressDetail::setDeliveryAddress)
        // Of the three cards, only the one of the current peek shows (none until a restaurant or an address is picked).
        addressViewModel.displayCard.observe(viewLifecycleOwner) { card ->
            binding!!.viewRestaurantDetail.isVisible = card == DisplayCardType.RESTAURANT_DETAILS
            binding!!.viewDeliveryAddressDetail.isVisible = card == DisplayCardType.DELIVERY_DETAILS
            binding!!.viewPotentialDeliveryCard.isVisible = card == DisplayCardType.POTENTIAL_DELIVERY
        }

        // Bound to the view lifecycle, so a fresh tracker is made for each view; onDestroyView
        // terminates it and drops the reference.
        locationTracker = LocationTracker(
            requireContext(),
            viewLifecycleOwner.lifecycle,
            FindRestaurantLocationCallback(this)
        )

        // A loadingState event opens the system location settings.
        addressViewModel.loadingState.observe(
            viewLifecycleOwner,
            DialogContentObserver({ _: Any? -> openLocationSettings() }, 1)
        )
        // An eventState event starts the runtime location permission request.
        addressViewModel.eventState.observe(
            viewLifecycleOwner,
            DialogContentObserver({ _: Any? -> requestLocationPermission() }, 1)
        )
        // successState must carry a Boolean, since the cast throws on any other value; it shows or
        // hides the permission prompt.
        addressViewModel.successState.observe(
            viewLifecycleOwner,
            DialogContentObserver({ visible: Any? -> setPermissionContainerVisible(visible as Boolean) }, 1)
        )

        tabsDrawerBehavior = BottomSheetBehavior.from(binding!!.viewTabsBottomSheet)
        // A restaurant or delivery selection is already present, so the tabs drawer starts hidden
        if (addressViewModel.state.value.peekRestaurant != null ||
            addressViewModel.state.value.peekSavedDeliveryAddressState.address != null ||
            addressViewModel.state.value.userInfoState != null
        ) {
            tabsDrawerBehavior.hide()
        }
        tabsDrawerBehavior.addBottomSheetCallback(
            BottomSheetStateCallback(FindRestaurantViewLambda(this, 0), 1)
        )

        searchDrawerSheetBehavior = BottomSheetBehavior.from(binding!!.viewSearchBottomSheet)
        // The search drawer starts hidden and only opens when the search field gains focus.
        searchDrawerSheetBehavior.hide()
        searchDrawerSheetBehavior.addBottomSheetCallback(
            BottomSheetStateCallback(FindRestaurantViewLambda(this, 1), 1)
        )

        val onUserInteractionDetected = FindRestaurantLambda(this, 3)
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // googleMap stays null until MapReadyCallback runs, which also receives the handler for
        // user interaction with the map.
        mapFragment.getMapAsync(MapReadyCallback(this, onUserInteractionDetected))
    }

    override fun setupWindow() {
        super.setupWindow()
        ViewInsetsUtils.applyWindowInsets(requireView(), FindRestaurantViewLambda(this, 2))
    }

    /**
     * Takes each marker of the type off the map and leaves an empty list under that type; a type
     * with no entry also ends with an empty list.
     */
    fun clearMarkers(markerType: MapMarkerType) {
        val markers = markersByType[markerType]?.toMutableList() ?: mutableListOf()
        markers.map { it.remove() }
        markers.clear()
        markersByType[markerType] = markers
    }

    fun clearSearchQuery() {
        binding!!.etSearch.text?.clear()
    }

    /**
     * Appends the marker to its type's list and styles it through MarkerIconFactory with the flag
     * false.
     */
    fun addMarker(markerType: MapMarkerType, marker: Marker) {
        val markers = markersByType[markerType]?.toMutableList() ?: mutableListOf()
        markers.add(marker)
        markersByType[markerType] = markers
        MarkerIconFactory.applyMarkerStyle(marker, requireContext(), false)
    }

    /**
     * Uses only the restaurant's first address. It returns null when there is no address, when
     * either coordinate is null, when the map is not ready yet, or when the map returns no marker;
     * otherwise the tagged marker is also registered under RESTAURANT_MARKER.
     */
    fun createRestaurantMarker(item: RestaurantItem): Marker? {
        val address = item.restaurant.addresses.firstOrNull() ?: return null
        val lng = address.longitude
        val lat = address.latitude
        if (lng == null || lat == null) {
            return null
        }
        val gMap = googleMap ?: return null
        val marker = gMap.addMarker(
            MarkerOptions().position(
                LatLng(lat, lng)
            )
        )
        // The tag carries the marker type, the restaurant item and an unselected flag alongside
        // the marker.
        marker?.tag = MarkerTagMetaData(
            markerType = MapMarkerType.RESTAURANT_MARKER,
            data = item,
            selected = false
        )
        return marker?.also {
            addMarker(MapMarkerType.RESTAURANT_MARKER, marker)
        }
    }

    /**
     * Frames the three restaurant markers nearest the reference point in a box centred on that
     * point. Markers sitting exactly on the reference point are left out, and nothing happens when
     * no marker is left.
     */
    fun fitMapToMarkers() {
        val markers = ArrayList<Pair<Marker, Float>>()

        markersByType[MapMarkerType.RESTAURANT_MARKER]?.forEach { marker ->
            val location = FloatArray(1)
            // The reference point is selectedLocation, or the camera target when no location has
            // been selected.
            val referencePoint = selectedLocation ?: googleMap?.cameraPosition?.target
            Location.distanceBetween(
                referencePoint!!.latitude,
                referencePoint.longitude,
                marker.position.latitude,
                marker.position.longitude,
                location
            )
            // A distance of exactly zero means the marker lies on the reference point, so it does
            // not count towards the bounds.
            if (location[0].compareTo(0.0f) != 0) {
                markers.add(Pair(marker, location[0]))
            }
        }
        // Ascending by distance in metres, so take(3) below keeps the three nearest.
        markers.sortBy { it.second }

        val boundBuilder = LatLngBounds.Builder()
        markers.take(3).forEach {
            boundBuilder.include(it.first.position)
        }

        if (markers.isEmpty()) return

        val cameraPosition = googleMap?.cameraPosition ?: return
        val target = cameraPosition.target ?: return
        // Same choice of centre as the reference point above: selectedLocation first, then the
        // camera target.
        val location = selectedLocation ?: target

        val bounds = boundBuilder.build()

        // Mirror the widest offset of the nearest markers around the location so it stays centred
        val maxLat = max(
            abs(bounds.southwest.latitude - location.latitude),
            abs(bounds.northeast.latitude - location.latitude)
        )
        // Example: location (10.00, 20.00) with nearest bounds SW (9.98, 19.99) and NE (10.01,
        // 20.03) gives maxLat 0.02 and maxLng 0.03.
        val maxLng = max(
            abs(bounds.southwest.longitude - location.longitude),
            abs(bounds.northeast.longitude - location.longitude)
        )

        val builder = LatLngBounds.Builder()
        // Continuing the example, the mirrored box runs from (9.98, 19.97) to (10.02, 20.03), with
        // the location at its centre.
        builder.include(LatLng(location.latitude + maxLat, location.longitude + maxLng))
        builder.include(LatLng(location.latitude - maxLat, location.longitude - maxLng))

        // The spacing_xxxxx_large pixel offset pads the box inside the map view.
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                builder.build(),
                resources.getDimensionPixelOffset(R.dimen.spacing_xxxxx_large)
            )
        )
    }

    /**
     * Marks the camera as animating and records the target before the zoom-13 animation starts;
     * CameraAnimationCallback receives this fragment for the animation's end.
     */
    fun moveCameraTo(location: LatLng) {
        isCameraAnimatingToLocation = true
        selectedLocation = location
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(location, 13f),
            CameraAnimationCallback(this)
        )
    }

    /**
     * The index is passed straight to MotionLayout as the state to transition to.
     */
    fun setTabPosition(index: Int) {
        binding!!.layoutMotion.transitionToState(index)
    }

    /**
     * Any state other than hidden counts as open, collapsed included.
     */
    fun isSearchDrawerOpen() = searchDrawerSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN

    /**
     * Always cancels a running geocode and clears the peeked delivery address first. When neither
     * drawer is expanded, it closes an open card and consumes the back press, or returns false if
     * no card is shown. Otherwise it collapses the tabs drawer, hides the search drawer and
     * consumes the press.
     */
    override fun shouldHandleBack(excluding: Boolean): Boolean {

        addressViewModel.cancelGeocodeCall()

        addressViewModel.state.value = addressViewModel.state.value.withPeekDeliveryAddress(null)

        if (tabsDrawerBehavior.state != BottomSheetBehavior.STATE_EXPANDED &&
            searchDrawerSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED
        ) {
            return if (addressViewModel.displayCard.value != DisplayCardType.NONE) {
                addressViewModel.closeCard()
                true
            } else {
                false
            }
        }

        if (tabsDrawerBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            // Makes the tabs drawer non-hideable before collapsing it, so the collapsed drawer
            // cannot be dragged away to hidden.
            tabsDrawerBehavior.setHideable(false)
            tabsDrawerBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        searchDrawerSheetBehavior.hide()
        return true
    }

    /**
     * Passing true fades the FAB to alpha 0 and clears the map's bottom padding. Passing false
     * fades it to 0.8 and pads the map's bottom by restaurant_search_google_maps_padding.
     */
    fun setFabVisible(isVisible: Boolean) {
        BindingAdapters2.animateAlpha(
            binding!!.fabPrimary,
            if (isVisible) 0f else 0.80f,
            resources.getInteger(android.R.integer.config_shortAnimTime).toLong(),
            null,
            null
        )
        val bottomPadding = if (isVisible) 0 else resources.getDimension(R.dimen.restaurant_search_google_maps_padding).toInt()
        googleMap?.setPadding(0, 0, 0, bottomPadding)
    }

    /** Opens the system's location settings (the location dialog's Settings button). */
    fun openLocationSettings() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * Asks for fine and coarse location together, logged as one comma-joined string; the answer
     * comes to BaseActivity.onRequestPermissionsResult as request 1000.
     */
    fun requestLocationPermission() {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        LogEvent.i(eventType = PermissionEvent.Asked(permissions.joinToString(", ")))
        ActivityCompat.requestPermissions(requireActivity(), permissions, 1000)
    }

    /** Shows or hides the prompt to turn the location on. */
    fun setPermissionContainerVisible(visible: Boolean) {
        BindingAdapters2.setVisible(binding!!.viewPermissionContainer, visible, null)
    }

    /** The activity's answer to this screen's location permission request (BaseActivity, code 1000). */
    override fun onLocationPermissionResult(status: PermissionStatus) {
        // Stops running updates first, whatever the answer. On a grant it restarts through the
        // settings check, records the permission and asks for the last known location; on a
        // refusal it only records the missing permission.
        locationTracker?.run {
            stopLocationUpdates()
            if (status == PermissionStatus.GRANTED) {
                checkSettingsAndStart()
                hasLocationPermission = true
                requestLastLocation()
            } else {
                hasLocationPermission = false
            }
        }
        // After the tracker is updated, the view model learns the status, the camera-animation
        // flag is reset and the map is reframed on the nearest markers.
        viewModel.onPermissionStatusChanged(status)
        isCameraAnimatingToLocation = false
        fitMapToMarkers()
    }
}
