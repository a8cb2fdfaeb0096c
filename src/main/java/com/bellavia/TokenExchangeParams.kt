package com.bellavia

/** What TokenExchangeUseCase exchanges for a session token: the login's user name and password. */
data class TokenExchangeParams(
    val principal: String,
    val credential: String,
)
