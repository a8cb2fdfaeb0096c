package com.bellavia

import java.util.ArrayList
import kotlinx.coroutines.Deferred as BaseDeferred
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.okhttp.trace.TracingInterceptor
import com.datadog.android.okhttp.DatadogEventListener.Factory
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.converter.moshi.MoshiConverterFactory
import okhttp3.Cache as DiskCache
import com.bellavia.EmptyBodyInterceptor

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
    val loggingInterceptor: HttpLoggingInterceptor,
    val okHttpLoggingInterceptor: NetworkLoggingInterceptor,
    val emptyBodyInterceptor: EmptyBodyInterceptor,
    val unauthorizedInterceptor: SessionExpiryInterceptor,
    val orderEtagHeaderInterceptor: EtagInterceptor,
    val emptyOrderHeaderInterceptor: NoContentInterceptor,
    val moshiConverterFactory: MoshiConverterFactory,
    val datadogInterceptor: DatadogInterceptor,
    val datadogTracingInterceptor: TracingInterceptor,
    val datadogEventListener: Factory,
    val userAgent: String,
    val installationId: BaseDeferred<*>,
    val additionalInterceptors: ArrayList<Interceptor>
)
