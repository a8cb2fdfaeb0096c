package com.bellavia

/**
 * The Retrofit interface of the rewards service. The network module creates it on its base URL
 * (ServiceDefinitionFactory / KoinDefinitionLambda); its calls are declared as their callers
 * need them.
 */
interface RewardsService
