package com.bellavia

/**
 * The Retrofit interface of the rewards content service of the site. The network module creates it on its base URL
 * (ServiceDefinitionFactory / KoinDefinitionLambda); its calls are declared as their callers
 * need them.
 */
interface RewardsApi
