package com.bellavia

/** A failure with no more specific cause (AddMealInteractor: the cart's meal is not in the order). */
object GenericError : ErrorCause()
