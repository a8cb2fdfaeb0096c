package com.bellavia

/**
 * The Retrofit interface of the account sign-up and verification service, which the network module creates on the services host
 * (NetworkClientDefinitions kind 23).
 * Its calls are declared as their callers need them.
 */
interface SignUpService
