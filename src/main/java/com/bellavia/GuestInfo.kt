package com.bellavia

/**
 * The guest's contact details that GuestInfoPrefillUseCase keeps in the stored profile: the
 * checkout's guest name, phone and email. [isOrderSubmit] is true when they are sent with an order
 * (SubmitOrderCoroutine) and false when the checkout only keeps them (GuestInfoPrefillCoroutine).
 */
data class GuestInfo(
    val firstName: String,
    val phone: String,
    val email: String,
    val isOrderSubmit: Boolean,
)
