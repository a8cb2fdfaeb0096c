package com.bellavia

/**
 * The Retrofit interface of the payment service, which the network module creates on the services host
 * (NetworkClientDefinitions kind 25).
 * Its calls are declared as their callers need them.
 */
interface PaymentApi
