package com.bellavia

/**
 * The cart repository HomeCartViewModel is handed (cartSource), built by AppModule's definition
 * from the cart API and the error reporter. No caller calls a member of it yet.
 */
class CartRepository(val api: CartApiClient, val errorReporter: ErrorReporter)
