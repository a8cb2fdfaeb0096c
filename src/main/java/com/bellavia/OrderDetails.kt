/*
 * Holds one order's identifiers and descriptive fields as a data class, replacing hashCode and
 * toString while keeping the generated equals.
 */
package com.bellavia

data class OrderDetails(val orderId: String, val type: String, val make: String?,
                        val color: String,
                        val restaurantId:Int) {

    // Hashing and printing follow the field order, which differs from the constructor order
    override fun hashCode(): Int {
        var result = restaurantId.hashCode()
        result = result * 31 + orderId.hashCode()
        result = result * 31 + type.hashCode()
        // A null make adds 0, so the hash is (((restaurantId*31+orderId)*31+type)*31+0)*31+color,
        // using each field's hash.
        result = result * 31 + (make?.hashCode() ?: 0)
        result = result * 31 + color.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed label is Data rather than the class name.
        return "Data(restaurantId=$restaurantId, orderId=$orderId, type=$type, make=$make, color=$color)"
    }
}
