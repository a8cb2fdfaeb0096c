package com.bellavia

/** The error a use case answers with when the customer is not eligible for what it checks (the rewards tracker's celebration). */
object NotEligibleError : ErrorCause()
