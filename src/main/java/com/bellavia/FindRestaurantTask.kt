/*
 * Runs one of five pieces of work for FindRestaurantFragment, chosen by kind at each invoke. Kind
 * 0 returns the back stack entry of the nav_graph_fac graph, and kind 1 returns the window's soft
 * input mode. Kind 2 returns a new ViewModelProducer over the fragment's view model. Kind 3
 * attaches observers to the view model's streams and sets the map listeners. Any other kind
 * searches the area at the map camera's current target.
 */
package com.bellavia

import com.bellavia.domain.enums.SearchType
import com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment

class FindRestaurantTask(val fragment: FindRestaurantFragment, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return CommonUtils.navController(fragment).backStackEntry(com.bellavia.ordering.R.id.nav_graph_fac)
            // Null when the fragment has no activity, or when the window or its attributes are
            // missing.
            1 -> return fragment.activity?.window?.attributes?.softInputMode
            // A new producer is created on every invoke with this kind.
            2 -> return ViewModelProducer(fragment.viewModel(), 5)
            3 -> {
                // Every observer here is tied to viewLifecycleOwner, so it stops when the view is
                // destroyed and must be added again for a new view. Reading viewLifecycleOwner
                // before a view exists throws. Callback indices 0 to 11 and observer indices 0 to
                // 8 each appear once in this branch.
                fragment.viewModel().restaurantList.observe(fragment.viewLifecycleOwner, ObserverAdapter(FindRestaurantCallback(fragment, 0), 1))
                // LiveDataMapper.map with a FieldSelector derives one stream from a source.
                // screenState feeds several of these, and each uses its own selector number.
                LiveDataMapper.map(fragment.viewModel().selectedLocation, FieldSelector(25)).observe(fragment.viewLifecycleOwner, FindRestaurantObserver(fragment, 5))
                LiveDataMapper.map(fragment.viewModel().screenState, FieldSelector(29)).observe(fragment.viewLifecycleOwner, FindRestaurantObserver(fragment, 7))
                fragment.viewModel().navigateEvent.observe(fragment.viewLifecycleOwner, ObserverAdapter(FindRestaurantCallback(fragment, 8), 1))
                fragment.viewModel().openDetailsEvent.observe(fragment.viewLifecycleOwner, ObserverAdapter(FindRestaurantCallback(fragment, 9), 1))
                fragment.viewModel().closeEvent.observe(fragment.viewLifecycleOwner, ObserverAdapter(FindRestaurantCallback(fragment, 10), 1))
                fragment.viewModel().markerState.observe(fragment.viewLifecycleOwner, FindRestaurantObserver(fragment, 8))
                fragment.viewModel().messageState.observe(fragment.viewLifecycleOwner, ObserverAdapter(FindRestaurantCallback(fragment, 11), 1))
                fragment.viewModel().loadingState.observe(fragment.viewLifecycleOwner, FindRestaurantObserver(fragment, 0))
                fragment.viewModel().cameraState.observe(fragment.viewLifecycleOwner, FindRestaurantObserver(fragment, 1))
                fragment.viewModel().permissionState.observe(fragment.viewLifecycleOwner, FindRestaurantObserver(fragment, 2))
                LiveDataMapper.map(fragment.viewModel().screenState, FieldSelector(21)).observe(fragment.viewLifecycleOwner, ObserverAdapter(FindRestaurantCallback(fragment, 1), 1))
                LiveDataMapper.map(fragment.viewModel().screenState, FieldSelector(22)).observe(fragment.viewLifecycleOwner, ObserverAdapter(FindRestaurantCallback(fragment, 2), 1))
                LiveDataMapper.map(fragment.viewModel().screenState, FieldSelector(23)).observe(fragment.viewLifecycleOwner, ObserverAdapter(FindRestaurantCallback(fragment, 3), 1))
                LiveDataMapper.map(fragment.viewModel().screenState, FieldSelector(24)).observe(fragment.viewLifecycleOwner, ObserverAdapter(FindRestaurantCallback(fragment, 4), 1))
                fragment.viewModel().alertEvent.observe(fragment.viewLifecycleOwner, ObserverAdapter(FindRestaurantCallback(fragment, 5), 1))
                LiveDataMapper.map(fragment.viewModel().screenState, FieldSelector(26)).observe(fragment.viewLifecycleOwner, FindRestaurantObserver(fragment, 3))
                fragment.viewModel().errorState.observe(fragment.viewLifecycleOwner, FindRestaurantObserver(fragment, 4))
                fragment.viewModel().locationEvent.observe(fragment.viewLifecycleOwner, ObserverAdapter(FindRestaurantCallback(fragment, 6), 1))
                LiveDataMapper.map(fragment.viewModel().searchState, FieldSelector(27)).observe(fragment.viewLifecycleOwner, ObserverAdapter(FindRestaurantCallback(fragment, 7), 1))
                // binding!! throws when the binding is null, so this branch must run while the
                // view is alive.
                fragment.viewModel().keyboardEvent.observe(
                    fragment.viewLifecycleOwner,
                    ObserverAdapter(BindingCallback(28, fragment.binding!!, BindingAction(6)), 1)
                )
                LiveDataMapper.map(fragment.viewModel().screenState, FieldSelector(28)).observe(fragment.viewLifecycleOwner, FindRestaurantObserver(fragment, 6))
                // The map listeners are set only if googleMap is already non-null. Otherwise this
                // call sets none of them. Each of the three listeners gets its own
                // FindRestaurantMapListener.
                fragment.googleMap?.setOnMapLongClickListener(FindRestaurantMapListener(fragment))
                fragment.googleMap?.setOnMarkerClickListener(FindRestaurantMapListener(fragment))
                fragment.googleMap?.setOnCameraMoveStartedListener(FindRestaurantMapListener(fragment))
                return Unit
            }
            else -> {
                // With no map or no camera target the search is skipped. Otherwise it searches
                // around the target's latitude and longitude with SearchType.THIS_AREA and true.
                val target = fragment.googleMap?.cameraPosition?.target
                if (target != null) {
                    val viewModel = fragment.viewModel()
                    viewModel.search(target.latitude, target.longitude, SearchType.THIS_AREA, true)
                }
                return Unit
            }
        }
    }
}
