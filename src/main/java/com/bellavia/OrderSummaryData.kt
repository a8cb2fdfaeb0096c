/*
 * Carries one order's summary: ids, times, pickup or delivery details, total, customer fields,
 * feedback and the restaurant's timezone offset. hashCode and toString are written by hand so that
 * contactRequested, which is not a property, appears in both as false. equals stays the generated
 * one over the sixteen constructor properties.
 */
package com.bellavia

import com.bellavia.data.network.model.feedback.Feedback

data class OrderSummaryData(
  val orderId: String,
  val orderDateTime: String,
  val pickupEstimateDateTime: String?,
  val deliveryEstimateDateTime: String?,
  val bagPickupLocationId: Int?,
  val orderType: String,
  val deliveryLocationZip: String?,
  val orderTotal: Double,
  val restaurantId: Int,
  val email: String?,
  val loyaltySubscriptionId: String?,
  val isGuest: Boolean,
  val feedback: Feedback,
  val firstName: String?,
  val lastName: String?,
  val restaurantTimezoneOffset: Int?
) {

  // contactRequested is always false and is hashed and printed as such
  override fun hashCode(): Int {
    // Each step multiplies the running value by 31 and adds the next field's hash, and every null
    // field adds 0.
    var result = orderId.hashCode()
    result = result * 31 + orderDateTime.hashCode()
    result = result * 31 + (pickupEstimateDateTime?.hashCode() ?: 0)
    result = result * 31 + (deliveryEstimateDateTime?.hashCode() ?: 0)
    result = result * 31 + (bagPickupLocationId?.hashCode() ?: 0)
    result = result * 31 + orderType.hashCode()
    result = result * 31 + (deliveryLocationZip?.hashCode() ?: 0)
    result = result * 31 + orderTotal.hashCode()
    // restaurantId adds its raw value, so a running 10 with restaurantId 5 becomes 315.
    result = result * 31 + restaurantId
    result = result * 31 + (email?.hashCode() ?: 0)
    result = result * 31 + (loyaltySubscriptionId?.hashCode() ?: 0)
    result = result * 31 + isGuest.hashCode()
    result = result * 31 + feedback.hashCode()
    // This fixed slot keeps contactRequested's position; false hashes to 1237 on the JVM.
    result = result * 31 + false.hashCode()
    result = result * 31 + (firstName?.hashCode() ?: 0)
    result = result * 31 + (lastName?.hashCode() ?: 0)
    // Every constructor property feeds the hash, so objects equal under the generated equals also
    // share a hash.
    return result * 31 + (restaurantTimezoneOffset?.hashCode() ?: 0)
  }

  override fun toString(): String {
    // The output starts with "Data(" rather than the class name, and contactRequested is written
    // as a literal.
    return "Data(orderId=" + orderId + ", orderDateTime=" + orderDateTime +
      ", pickupEstimateDateTime=" + pickupEstimateDateTime +
      ", deliveryEstimateDateTime=" + deliveryEstimateDateTime +
      ", bagPickupLocationId=" + bagPickupLocationId + ", orderType=" + orderType +
      ", deliveryLocationZip=" + deliveryLocationZip + ", orderTotal=" + orderTotal +
      ", restaurantId=" + restaurantId + ", email=" + email +
      ", loyaltySubscriptionId=" + loyaltySubscriptionId + ", isGuest=" + isGuest +
      ", feedback=" + feedback + ", contactRequested=false, firstName=" + firstName +
      ", lastName=" + lastName + ", restaurantTimezoneOffset=" + restaurantTimezoneOffset + ")"
  }
}
