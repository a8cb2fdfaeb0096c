package com.bellavia

/**
 * The account store AppModule's factory builds from the unqualified String binding (its store
 * description); the account services and rewards view models hold it.
 */
class AccountStore(
    val storeDescription: String,
)
