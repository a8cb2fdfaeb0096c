package com.bellavia

/**
 * The Retrofit interface of the customer profile updates, which the network module creates on the services host
 * (NetworkClientDefinitions kind 22).
 * Its calls are declared as their callers need them.
 */
interface ProfileApi
