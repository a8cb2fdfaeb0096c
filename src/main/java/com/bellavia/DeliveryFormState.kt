/*
 * Holds the immutable state of a delivery address form: field values, per-field errors, the action
 * being performed and group-order participant details. Each `with…` method returns a changed copy
 * rather than mutating. The body properties are recomputed for every instance, copies included, so
 * they always match the current action type, address count and country. Callers feed in a saved
 * address, a geocoded location or a validation result, then read labels, errors and the submit
 * text back.
 */
package com.bellavia

import android.location.Address
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.DeliveryFormActionType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ResourceProvider2

data class DeliveryFormState(
    val progress: Boolean,
    val isLoggedIn: Boolean,
    val showAddressError: Boolean,
    val cityError: Boolean,
    val postalCodeError: StringResourceHolder?,
    val phoneNumberError: StringResourceHolder?,
    val customerNameError: StringResourceHolder?,
    val nickNameError: StringResourceHolder?,
    val address: String,
    val city: String,
    val aptOrSuite: String?,
    val zip: String,
    val phoneNumber: String,
    val customerName: String,
    val companyName: String,
    val selectedState: String,
    val otherNickName: String,
    val nickName: String,
    val isHomeSelected: Boolean = true,
    val addressCount: Int,

    val deliveryActionType: DeliveryActionType,

    val deliveryRestaurantId: Int,
    val deliveryAddress: DeliveryAddress? = null,

    val isRemoveDeliveryEnabled: Boolean,
    val isDeliveryAvailable: Boolean,

    val countryCode: String?,
    val defaultNickNames: List<String>,

    val refreshDeliveryAddress: RefreshDeliveryAddress?,
    val latitude: String,
    val longitude: String,
    val deliveryAddressCountry: AppCountry?,
    val fromAction: String,
    val fulfilment: Fulfilment?,
    val groupOrderParticipantInfoState: GroupOrderParticipantInfoState
) {
    /**
     * Only the ADD_AUTH_USER action gets the save-and-deliver label; every other action type shows
     * the plain continue label.
     */
    val submitButtonText: StringResourceHolder = if (deliveryActionType == DeliveryActionType.ADD_AUTH_USER) {
        StringResourceHolder(id = R.string.save_and_deliver)
    } else {
        StringResourceHolder(id = R.string.continue_text)
    }

    /**
     * The threshold is inclusive: 5 saved addresses gives true, 4 gives false.
     */
    val hasManyAddresses: Boolean = addressCount >= 5

    /**
     * Resolved from the address country, so changing that country through a copy switches the
     * helper text, label text and postal-code error messages together.
     */
    val validationState = ResourceProvider2.forCountry(deliveryAddressCountry)
    val helperText = validationState.address.region
    val labelText = validationState.address.code

    val nickNameOptions = defaultNickNames

    /**
     * Each call builds a fresh RefreshDeliveryAddress and replaces any earlier one; the rest of
     * the state is kept.
     */
    fun withRefreshDelivery(
        customerAddressId: String?,
        refreshDeliveryType: DeliveryFormActionType?,
        shouldCheckADA: Boolean
    ) = copy(
        refreshDeliveryAddress = RefreshDeliveryAddress(
            customerAddressId,
            refreshDeliveryType,
            shouldCheckADA
        )
    )

    fun withDeliveryActionType(deliveryActionType: DeliveryActionType) =
        copy(deliveryActionType = deliveryActionType)

    fun withDeliveryAddress(deliveryAddress: DeliveryAddress): DeliveryFormState {
        // A name matching one of the default nicknames selects it; any other name becomes the free-text nickname.
        val nickName = defaultNickNames.firstOrNull { it == deliveryAddress.name } ?: ""
        // When no default nickname matched, the address name must be non-null, or this throws.
        val otherNickName = if (nickName.isNotEmpty()) "" else deliveryAddress.name!!

        // The street line, city, postal code, latitude and longitude must all be non-null, or the
        // copy throws. Other missing text fields become empty strings, while apt/suite and country
        // code may stay null.
        return copy(
            address = deliveryAddress.streetAddress1!!,
            city = deliveryAddress.city!!,
            aptOrSuite = deliveryAddress.streetAddress2,
            zip = deliveryAddress.postalCode!!,
            phoneNumber = deliveryAddress.phoneNumber ?: "",
            customerName = deliveryAddress.customerName ?: "",
            companyName = deliveryAddress.companyName ?: "",
            selectedState = deliveryAddress.state ?: "",
            otherNickName = otherNickName,
            nickName = nickName,
            countryCode = deliveryAddress.countryCode,
            latitude = deliveryAddress.latitude!!,
            longitude = deliveryAddress.longitude!!
        )
    }

    fun withRestaurantId(restaurantId: Int): DeliveryFormState = copy(deliveryRestaurantId = restaurantId)

    /**
     * The nested copy changes only the participant flag and keeps the other group-order fields.
     */
    fun withGroupOrderEnabled(it: Boolean): DeliveryFormState = copy(groupOrderParticipantInfoState = groupOrderParticipantInfoState.copy(isParticipant = it))

    fun withGroupOrderName(it: String): DeliveryFormState = copy(groupOrderParticipantInfoState = groupOrderParticipantInfoState.copy(captainName = it))

    /**
     * City falls back to the sub-admin area when the locality is missing. Coordinates are stored
     * as the string form of the geocoder's doubles.
     */
    fun withAddressFromLocation(potentialDeliveryAddress: Address) = copy(
        address = potentialDeliveryAddress.toAddressLine(),
        city = potentialDeliveryAddress.locality ?: potentialDeliveryAddress.subAdminArea,
        zip = potentialDeliveryAddress.postalCode,
        countryCode = potentialDeliveryAddress.countryCode,
        latitude = potentialDeliveryAddress.latitude.toString(),
        longitude = potentialDeliveryAddress.longitude.toString()
    )

    fun withProgress(progress: Boolean) = copy(
        progress = progress
    )

    fun withRemoveDeliveryEnabled(enabled: Boolean) = copy(
        isRemoveDeliveryEnabled = enabled
    )

    /**
     * Pass false to clear the error. With true, a zip of "  " counts as blank and gets the
     * required message, while "123" gets the invalid message.
     */
    fun withPostalCodeError(postalCodeError: Boolean): DeliveryFormState {
        val postal = when {
            postalCodeError && zip.isNotBlank() -> validationState.fac.codeInvalidError
            postalCodeError && zip.isBlank() -> validationState.fac.codeRequiredError
            else -> null
        }

        return copy(
            postalCodeError = postal
        )
    }
}
