package com.bellavia

import okhttp3.OkHttpClient

/**
 * The interceptor chain of the clients for the site hosts and IMS (NetworkServiceDefinitions 0-5,
 * NetworkClientDefinitions' setupInterceptors): the service clients' chain without the
 * subscription key, the authentication header and the unauthorized handling, which only the
 * services' own hosts take.
 */
object SiteClientConfigurator {

    fun configure(builder: OkHttpClient.Builder, config: NetworkInjection) {
        builder.cache(config.cache)
        builder.addInterceptor(config.datadogInterceptor)
        builder.addNetworkInterceptor(config.datadogTracingInterceptor)
        builder.eventListenerFactory(config.datadogEventListener)
        builder.addInterceptor(config.baseHeaderInterceptor)
        builder.addInterceptor(config.correlationIdHeaderInterceptor)
        builder.addInterceptor(config.loggingInterceptor)
        builder.addInterceptor(config.okHttpLoggingInterceptor)
    }
}
