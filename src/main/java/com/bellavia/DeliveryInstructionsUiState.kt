package com.bellavia

/**
 * The delivery-instructions screen: the delivery address's id (null until the fulfilment is read),
 * the instructions text, how many of its 200 characters remain, and the contactless flag.
 */
data class DeliveryInstructionsUiState(
    val id: String?,
    val instructions: String,
    val remainingCharacters: String,
    val contactless: Boolean,
)
