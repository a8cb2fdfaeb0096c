/*
 * Carries one delivery address in which every field may be null, and replaces the generated hash
 * and text forms with hand-written ones. Equality is still the data-class equals over all twelve
 * properties. It stays consistent with hashCode because both cover the same fields.
 */
package com.bellavia

data class DeliveryAddressInput(
    val city: String?,
    val companyName: String?,
    val countryCode: String?,
    val customerName: String?,
    val name: String?,
    val notes: String?,
    val phoneNumber: String?,
    val contactlessDelivery: Boolean?,
    val postalCode: String?,
    val state: String?,
    val streetAddress1: String?,
    val streetAddress2: String?
) {
    /**
     * Folds the fields in with the usual multiply-by-31 step, and a null field adds 0. For
     * example, an all-null address hashes to 0.
     */
    override fun hashCode(): Int {
        var result = city?.hashCode() ?: 0
        result = result * 31 + (companyName?.hashCode() ?: 0)
        result = result * 31 + (countryCode?.hashCode() ?: 0)
        result = result * 31 + (customerName?.hashCode() ?: 0)
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (notes?.hashCode() ?: 0)
        result = result * 31 + (phoneNumber?.hashCode() ?: 0)
        result = result * 31 + (postalCode?.hashCode() ?: 0)
        result = result * 31 + (state?.hashCode() ?: 0)
        result = result * 31 + (streetAddress1?.hashCode() ?: 0)
        result = result * 31 + (streetAddress2?.hashCode() ?: 0)
        // contactlessDelivery is folded in last even though it is declared eighth, so moving it
        // changes every hash value.
        result = result * 31 + (contactlessDelivery?.hashCode() ?: 0)
        return result
    }

    /**
     * The text starts with "Data(" rather than the class name, and lists contactlessDelivery last,
     * matching the hash order.
     */
    override fun toString(): String =
        "Data(city=$city, companyName=$companyName, countryCode=$countryCode, customerName=$customerName, " +
            "name=$name, notes=$notes, phoneNumber=$phoneNumber, postalCode=$postalCode, state=$state, " +
            "streetAddress1=$streetAddress1, streetAddress2=$streetAddress2, contactlessDelivery=$contactlessDelivery)"
}
