package com.bellavia

/**
 * Event named "userID" carrying the customer's id hash; null when signed out.
 */
class UserIdKey(
    val hash: String?,
) : BaseEvent("userID")
