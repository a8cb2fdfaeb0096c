package com.bellavia

import java.util.ArrayList

import retrofit2.converter.moshi.MoshiConverterFactory
import okhttp3.Cache as DiskCache

/**
 * Holds the network dependencies together. additionalInterceptors adds extra entries to the
 * built-in set.
 */
data class NetworkInjection(
    val networkVariables: NetworkVariables,
    val cache: DiskCache,
    val baseHeaderInterceptor: HeaderInterceptor,
    val correlationIdHeaderInterceptor: CorrelationIdInterceptor,
    val authenticationHeaderInterceptor: NetworkStateRepository,
    val loggingInterceptor: LoggingInterceptorBuilder,
    val okHttpLoggingInterceptor: NetworkLoggingInterceptor,
    val emptyBodyInterceptor: AnalyticsTracker,
    val unauthorizedInterceptor: SessionExpiryInterceptor,
    val orderEtagHeaderInterceptor: EtagInterceptor,
    val emptyOrderHeaderInterceptor: NoContentInterceptor,
    val moshiConverterFactory: MoshiConverterFactory,
    val datadogInterceptor: DatadogRequestInterceptor,
    val datadogTracingInterceptor: TracingConfig,
    val datadogEventListener: DatadogEventListenerProvider,
    val userAgent: String,
    val installationId: DataFetcher2,
    val additionalInterceptors: ArrayList<Any?>
)
