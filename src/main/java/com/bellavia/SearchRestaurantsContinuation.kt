package com.bellavia

import android.location.Location
import com.bellavia.domain.enums.SearchType
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.CancellationError as SilentError
import com.bellavia.ApiSuccess as Success

internal suspend fun searchRestaurants(
    viewModel: AddressViewModel,
    latitude: Double,
    longitude: Double,
    searchOnly: Boolean,
    updateLocation: Boolean,
    searchType: SearchType,
    changeState: Boolean,
    searchTerm: String?
) {

    // Progress is shown before the search and cleared by the next state update, whatever the
    // outcome.
    viewModel.state.setValue((viewModel.state.getValue() as ElectionState).showLoading())
    var result: ApiResult<*> = viewModel.searchFunction(
        Coordinates(latitude, longitude)
    )

    // Potential delivery is dropped for both success and failure before results are applied.
    viewModel.state.setValue((viewModel.state.getValue() as ElectionState).withoutPotentialDelivery())
    if (result is Success<*>) {
        val objects = (result as Success<*>).data as List<*>
        // The no-restaurant dialog appears only for a full search; searchOnly calls accept an
        // empty list silently.
        if (!searchOnly && objects.isEmpty()) {

            viewModel.dialogEvents.post(
                DialogState(
                    null,
                    StringResourceHolder(R.string.sorry_no_restaurant_title, null, null, 30),
                    null,
                    StringResourceHolder(R.string.sorry_no_restaurant_message, null, null, 30),
                    null,
                    null,
                    null,
                    StringResourceHolder(R.string.try_a_new_search, null, null, 30),
                    null,
                    null,
                    null,
                    true,
                    AddressViewModelAction(viewModel, 2),
                    null,
                    0, 511861
                )
            )
        }
        // The location keeps only latitude and longitude; the provider name is empty.
        if (updateLocation) {
            viewModel.state.setValue(
                (viewModel.state.getValue() as ElectionState).withLocation(
                    Location("").apply {

                        this.latitude = latitude
                        this.longitude = longitude
                    }
                ))
        }
        viewModel.state.update(
            DispatchLambda2(
                searchType, objects, searchTerm, 15
            )
        )
        // GEO_CODE always changes screen state, 5 for searchOnly and 4 otherwise; THIS_AREA and
        // NEARBY change it only when changeState is set.
        when (searchType) {
            SearchType.THIS_AREA,
            SearchType.NEARBY -> if (changeState) {
                viewModel.setSheetState(4)
            }
            SearchType.GEO_CODE -> if (searchOnly) {
                viewModel.setSheetState(5)
            } else {
                viewModel.setSheetState(4)
            }
        }
    }
    // A failure carrying SilentError leaves the results view untouched.
    if (result is Failure && result.error !is SilentError) {
        viewModel.showResults(false)
    }
}
