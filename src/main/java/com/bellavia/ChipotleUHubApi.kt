package com.bellavia

/**
 * The Retrofit interface of the campus-programme content service (US site). The network module creates it on its base URL
 * (ServiceDefinitionFactory / KoinDefinitionLambda); its calls are declared as their callers
 * need them.
 */
interface ChipotleUHubApi
