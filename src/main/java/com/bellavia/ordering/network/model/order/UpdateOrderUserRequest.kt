/*
 * Wraps the newCustomerJwt value sent to change an order's user.
 */
package com.bellavia.ordering.network.model.order

/**
 * The value is private, so no getter is exposed.
 */
class UpdateOrderUserRequest(private val newCustomerJwt: String?)
