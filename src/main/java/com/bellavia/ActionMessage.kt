package com.bellavia

/** A message sent on a view model's action channel, with the action it offers, if any. */
data class ActionMessage(
    val message: String,
    val action: (() -> Unit)?,
)
