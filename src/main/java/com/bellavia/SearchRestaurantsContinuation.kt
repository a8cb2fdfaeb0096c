/*
 * Runs one restaurant search around a coordinate and folds the outcome into the AddressViewModel's
 * state. The state first shows loading, then the request runs, then potential delivery is cleared
 * whatever the outcome. On success, the view model may post a no-results dialog, may store the
 * searched point, reduces the restaurants into state and may move the sheet. A failure that is not
 * a cancellation hides the results. searchTerm reaches only the reducer, while latitude and
 * longitude drive the request.
 */
package com.bellavia

import android.location.Location
import com.bellavia.domain.enums.SearchType
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.CancellationError
import com.bellavia.ApiSuccess
import com.bellavia.data.network.model.restaurant.Restaurant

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

    // The state value is cast to ElectionState, so a null or differently typed state throws
    // ClassCastException before any request is made.
    viewModel.state.setValue((viewModel.state.getValue() as ElectionState).showLoading())
    // Searches around a point are sorted by distance.
    var result: ApiResult<*> = viewModel.auth.execute(
        SearchRequest("distance", latitude, longitude)
    )

    viewModel.state.setValue((viewModel.state.getValue() as ElectionState).withoutPotentialDelivery())
    if (result is ApiSuccess<*>) {
        val objects = (result as ApiSuccess<*>).data as List<*>
        // The dialog is shown only for a non-search-only call with an empty list. The empty list
        // is still passed to the reducer below.
        if (!searchOnly && objects.isEmpty()) {

            viewModel.dialogEvents.post(
                DialogState(
                    title = StringResourceHolder(R.string.sorry_no_restaurant_title, null, null, 30),
                    message = StringResourceHolder(R.string.sorry_no_restaurant_message, null, null, 30),
                    positiveButton = StringResourceHolder(R.string.try_a_new_search, null, null, 30),
                    isCancelable = true,
                    // A new search starts from an empty query and result list.
                    positiveAction = { viewModel.resetSearch() },
                )
            )
        }
        // The searched point becomes the stored location only when updateLocation is true;
        // otherwise the stored location is left as it was.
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
            SearchResultsReducer(
                searchType, objects as List<Restaurant>, searchTerm
            )
        )
        // The sheet moves as follows: THIS_AREA or NEARBY go to 4 only if changeState is true.
        // GEO_CODE goes to 5 when searchOnly is true and to 4 otherwise. For example, NEARBY with
        // changeState false leaves the sheet unchanged.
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
    // A failure carrying CancellationError leaves the results view untouched.
    if (result is Failure && result.error !is CancellationError) {
        viewModel.showResults(false)
    }
}
