package com.bellavia

/**
 * The Retrofit interface of the site content service of one site (US or Canada). The network module creates it on its base URL
 * (ServiceDefinitionFactory / KoinDefinitionLambda); its calls are declared as their callers
 * need them.
 */
interface SiteContentApi
