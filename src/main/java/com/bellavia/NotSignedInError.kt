package com.bellavia

/** The error a use case answers with when no customer is signed in (no token, or a guest profile). */
object NotSignedInError : ErrorCause()
