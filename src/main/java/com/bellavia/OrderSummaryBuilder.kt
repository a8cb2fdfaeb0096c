/*
 * Builds a multi-line text summary of the current fulfilment, profile, country, loyalty and order
 * values and always returns it wrapped in ApiSuccess. execute reads each source once, taking only
 * the first emission of the observed flows. It then appends labelled sections separated by blank
 * lines, and the loyalty line appears only for a non-guest profile.
 */
package com.bellavia

import com.bellavia.CountryMapper
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.data.network.model.customer.Profile
import kotlinx.coroutines.flow.first

class OrderSummaryBuilder(
    val fulfilmentUseCase: CheckoutOwner,
    private val profileSource: ProfileFlowMapper,
    private val addressSource: CountryMapper,
    private val loyaltySource: ProfileRefresher,
    private val orderSource: IsEnrolledInLoyaltyUseCase
) : UseCase<Unit, ApiResult<String>>() {
    override suspend fun execute(params: Unit): ApiResult<String> {
        val stringBuilder = StringBuilder()
        val fulfillment = fulfilmentUseCase(Unit).unwrap()
        val profile = profileSource.observe(Unit).first() as Profile?
        val restaurant = fulfillment?.restaurant
        // first() throws on an empty address list, so a restaurant here is expected to carry at
        // least one address; a null restaurant or list simply leaves restaurantAddress null.
        val restaurantAddress = restaurant?.addresses?.first()
        val userCountry = (addressSource.observe(Unit).first() as ApiResult<AppCountry>).unwrap()
        val currentOrder = (loyaltySource(Unit) as ApiResult<*>).unwrap()
        val isAuthenticated = profile != null && !profile.isGuest

        // Missing values print as the text null, because string templates render nulls instead of
        // failing.
        stringBuilder.append("Restaurant ID: ${restaurant?.restaurantNumber}")
        stringBuilder.append("\n\nRestaurant Address:\n")
        stringBuilder.append("${restaurantAddress?.addressLine1}, ")
        stringBuilder.append('\n')
        stringBuilder.append("${restaurantAddress?.locality}, ${restaurantAddress?.administrativeArea}")
        stringBuilder.append("\n\n")
        stringBuilder.append("Authenticated: $isAuthenticated")
        stringBuilder.append("\n\n")
        // orderSource is called only inside this branch, so a null or guest profile triggers no
        // enrolment lookup and gets no Loyalty Enrolled line.
        if (isAuthenticated) {
            val loyaltyEnrolled = orderSource(Unit).unwrap()
            stringBuilder.append("Loyalty Enrolled: $loyaltyEnrolled")
            stringBuilder.append("\n\n")
        }
        stringBuilder.append("User Country: ${userCountry?.countryCode}")
        stringBuilder.append("\n\n")
        stringBuilder.append("Restaurant Country: ${restaurantAddress?.countryCode}")
        stringBuilder.append("\n\n")
        // Adds line breaks after commas and brackets in the value's toString; e.g. A(id=1, x=2)
        // becomes the lines "A(", "id=1,", " x=2)" plus a break after the closing bracket, and a
        // null order prints null.
        stringBuilder.append(
            "Order: ${currentOrder.toString()
                .replace(",", ",\n")
                .replace("(", "(\n")
                .replace(")", ")\n")}"
        )
        stringBuilder.append('\n')

        return ApiSuccess(stringBuilder.toString())
    }
}
