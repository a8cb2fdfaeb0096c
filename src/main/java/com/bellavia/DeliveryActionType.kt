package com.bellavia

/**
 * What the delivery address form is doing: adding or editing an address, for a signed-in user or
 * a guest. The order follows AuthUserSwitchMap's case numbers (1..4).
 */
enum class DeliveryActionType {
    ADD_AUTH_USER,
    ADD_GUEST_USER,
    EDIT_AUTH_USER,
    EDIT_GUEST_USER,
}
