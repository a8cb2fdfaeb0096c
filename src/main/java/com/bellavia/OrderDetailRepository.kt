package com.bellavia

import com.bellavia.ServiceEnvironment

/**
 * The pickup-arrival SDK's settings of the core module (ServiceDefinitions 6 builds it over the
 * service environment): ConnectivityChecker configures FlyBuy with apiKey, BuildInfo holds it.
 */
class OrderDetailRepository(val orderDetailService: ServiceEnvironment) {
    val apiKey: String
        get() = orderDetailService.apiKey
}
