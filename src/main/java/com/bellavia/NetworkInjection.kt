package com.bellavia

import java.util.ArrayList
import kotlinx.coroutines.Deferred as BaseDeferred
import com.datadog.android.okhttp.DatadogInterceptor as DatadogRequestInterceptor
import com.datadog.android.okhttp.trace.TracingInterceptor as TracingConfig
import com.datadog.android.okhttp.DatadogEventListener.Factory as DatadogEventListenerProvider
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor as LoggingInterceptorBuilder

import retrofit2.converter.moshi.MoshiConverterFactory
import okhttp3.Cache as DiskCache
import com.bellavia.EmptyBodyInterceptor as AnalyticsTracker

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
    val installationId: BaseDeferred<*>,
    val additionalInterceptors: ArrayList<Interceptor>
)
