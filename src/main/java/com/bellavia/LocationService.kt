package com.bellavia

/**
 * The Retrofit interface of the customer location service, which the network module creates on the services host
 * (NetworkClientDefinitions kind 24).
 * Its calls are declared as their callers need them.
 */
interface LocationService
