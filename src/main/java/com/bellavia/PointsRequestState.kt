package com.bellavia

import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.AppError as DeliveryUnavailableError
import com.bellavia.OrderStep as PointsRequestField

data class PointsRequestState(
    val appContext: AppContext,
    val progress: Boolean,
    val currentPage: Int,
    val searchZip: String,
    val restaurants: List<Restaurant>,
    val selectedRestaurant: Restaurant?,
    val showZipError: Boolean,
    val showRestaurantError: Boolean,
    val purchaseDate: String,
    val checkNumber: String,
    val purchaseTotal: String,
    val showPurchaseDateError: Boolean,
    val showCheckError: Boolean,
    val showPurchaseTotalError: Boolean,
    val selectedField: PointsRequestField,
    val errorCode: DeliveryUnavailableError?
) {
    /**
     * Worked out once when the state is built; copies made by the methods below build it again
     * from appContext.
     */
    val contextSnapshot: CountrySpecificResources =
        ResourceProvider2.forCountry(appContext.baseCountry)

    fun withSelectedField(selectedField: PointsRequestField): PointsRequestState {
        return copy(
            selectedField = selectedField,
        )
    }

    /**
     * Only moves forward by one, with no upper bound checked here.
     */
    fun nextPage(): PointsRequestState = copy(
        currentPage = currentPage + 1
    )

    fun withProgress(progress: Boolean): PointsRequestState = copy(
        progress = progress
    )

    fun withShowZipError(showZipError: Boolean): PointsRequestState = copy(
        showZipError = showZipError
    )
}
