/*
 * Models a delivery stored with Realm, with the annotated fields read from Gson JSON names:
 * delivery and service fees (each with discount, subtotal and tax), tip, total, a minimum-order
 * flag, and the drop-off address and contact. transform builds a DeliveryAddress from the drop-off
 * fields, and isSameAddress compares a DeliveryAddress against those same fields one by one. The
 * localDropOff fields have no JSON name and hold a place name, coordinates and an address id.
 */
package com.bellavia.ordering.model.order

import com.bellavia.ordering.model.user.DeliveryAddress
import com.bellavia.ordering.util.StringUtils
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm model classes must be open so that Realm can subclass them.
 */
open class Delivery : RealmObject() {
    /**
     * This is the Realm primary key, so each stored Delivery needs a distinct id.
     */
    @PrimaryKey @SerializedName("deliveryId") var deliveryId: String? = null

    @SerializedName("feeAmount") var feeAmount: Double = 0.toDouble()

    @SerializedName("feeDiscountAmount") var feeDiscountAmount: Double = 0.toDouble()

    @SerializedName("feeSubTotalAmount") var feeSubTotalAmount: Double = 0.toDouble()

    @SerializedName("feeTaxAmount") var feeTaxAmount: Double = 0.toDouble()

    @SerializedName("dropOffAddressCity") var dropOffAddressCity: String? = null

    @SerializedName("dropOffAddressId") var dropOffAddressId: String? = null

    @SerializedName("dropOffAddressLine1") var dropOffAddressLine1: String? = null

    @SerializedName("dropOffAddressLine2") var dropOffAddressLine2: String? = null

    @SerializedName("dropOffAddressState") var dropOffAddressState: String? = null

    @SerializedName("dropOffAddressZipCode") var dropOffAddressZipCode: String? = null

    @SerializedName("dropOffContactFirstName") var dropOffContactFirstName: String? = null

    @SerializedName("dropOffContactLastName") var dropOffContactLastName: String? = null

    @SerializedName("dropOffContactPhoneNumber") var dropOffContactPhoneNumber: String? = null

    @SerializedName("dropOffInstructions") var dropOffInstructions: String? = null

    @SerializedName("serviceFeeAmount") var serviceFeeAmount: Double = 0.toDouble()

    @SerializedName("serviceFeeDiscountAmount") var serviceFeeDiscountAmount: Double = 0.toDouble()

    @SerializedName("serviceFeeSubTotalAmount") var serviceFeeSubTotalAmount: Double = 0.toDouble()

    @SerializedName("serviceFeeTaxAmount") var serviceFeeTaxAmount: Double = 0.toDouble()

    @SerializedName("tipAmount") var tipAmount: Double = 0.toDouble()

    @SerializedName("totalAmount") var totalAmount: Double = 0.toDouble()

    /**
     * This is nullable, so a value that was never set stays distinct from false.
     */
    @SerializedName("meetsMinimumOrderValue") var meetsMinimumOrderValue: Boolean? = null

    var localDropOffName: String? = null

    var localDropOffLongitude: String? = null

    var localDropOffLatitude: String? = null

    var localDropOffAddressId: String? = null

    /**
     * Copies the drop-off fields into a new DeliveryAddress. The customer name joins first and
     * last name with one space: "Ann" and "Lee" give "Ann Lee", a null first name gives "Lee", and
     * a null last name leaves the first name alone. The name and coordinates come from the
     * localDropOff fields.
     */
    fun transform() = DeliveryAddress().apply {
        addressId = dropOffAddressId
        customerName = dropOffContactFirstName
        if (dropOffContactLastName != null) {
            if (customerName != null)
                customerName += " $dropOffContactLastName"
            else
                customerName = dropOffContactLastName
        }
        phoneNumber = dropOffContactPhoneNumber
        deliveryNotes = dropOffInstructions
        address1 = dropOffAddressLine1
        address2 = dropOffAddressLine2
        city = dropOffAddressCity
        state = dropOffAddressState
        zipCode = dropOffAddressZipCode
        name = localDropOffName
        latitude = localDropOffLatitude
        longitude = localDropOffLongitude
    }

    /**
     * Returns false for null. Otherwise each address field is compared with StringUtils.compare.
     * The name passes in two cases: there is no last name and customerName compares equal to the
     * first name, or isSameCustomerName accepts it. The joined form that transform builds is one
     * of the forms tried.
     */
    fun isSameAddress(deliveryAddress: DeliveryAddress?) =
            deliveryAddress != null &&
                    StringUtils.compare(deliveryAddress.addressId, dropOffAddressId) &&
                    (StringUtils.compare(deliveryAddress.customerName, dropOffContactFirstName) && dropOffContactLastName == null || deliveryAddress.customerName?.let { isSameCustomerName(it) } == true) &&
                    StringUtils.compare(deliveryAddress.phoneNumber, dropOffContactPhoneNumber) &&
                    StringUtils.compare(deliveryAddress.deliveryNotes, dropOffInstructions) &&
                    StringUtils.compare(deliveryAddress.address1, dropOffAddressLine1) &&
                    StringUtils.compare(deliveryAddress.address2, dropOffAddressLine2) &&
                    StringUtils.compare(deliveryAddress.city, dropOffAddressCity) &&
                    StringUtils.compare(deliveryAddress.state, dropOffAddressState) &&
                    StringUtils.compare(deliveryAddress.zipCode, dropOffAddressZipCode)

    /**
     * Tries the first name, the last name, and "first last" joined by one space. For "Ann" and
     * "Lee" these are "Ann", "Lee" and "Ann Lee".
     */
    private fun isSameCustomerName(name: String) =
            StringUtils.compare(name, dropOffContactFirstName) || StringUtils.compare(name, "$dropOffContactFirstName $dropOffContactLastName") || StringUtils.compare(name, dropOffContactLastName)
}
