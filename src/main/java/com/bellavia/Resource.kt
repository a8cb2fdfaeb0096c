/*
 * Holds one network resource in the shape of a RUM resource event, typing its fields with
 * ResourceEvent's nested classes under the aliases imported here.
 */
package com.bellavia

import com.datadog.android.rum.model.ResourceEvent.Method as HttpMethod
import com.datadog.android.rum.model.ResourceEvent.ResourceType
import com.datadog.android.rum.model.ResourceEvent.RenderBlockingStatus
import com.datadog.android.rum.model.ResourceEvent.Redirect
import com.datadog.android.rum.model.ResourceEvent.Dns as DnsTiming
import com.datadog.android.rum.model.ResourceEvent.Connect as ConnectTiming
import com.datadog.android.rum.model.ResourceEvent.Ssl as SslTiming
import com.datadog.android.rum.model.ResourceEvent.FirstByte as FirstByteTiming
import com.datadog.android.rum.model.ResourceEvent.Download as DownloadTiming
import com.datadog.android.rum.model.ResourceEvent.DeliveryType
import com.datadog.android.rum.model.ResourceEvent.Provider
import com.datadog.android.rum.model.ResourceEvent.Graphql as GraphqlInfo

/**
 * A Resource needs only a type and a url; method, status code, duration, every size, the timing
 * phases, protocol, delivery type, provider and GraphQL details may each be null.
 */
data class Resource(
    val id: String?,
    val type: ResourceType,
    val method: HttpMethod?,
    val url: String,
    val statusCode: Long?,
    val duration: Long?,
    val size: Long?,
    val encodedBodySize: Long?,
    val decodedBodySize: Long?,
    val transferSize: Long?,
    val renderBlockingStatus: RenderBlockingStatus?,
    val worker: WorkerInfo?,
    val redirect: Redirect?,
    val dns: DnsTiming?,
    val connect: ConnectTiming?,
    val ssl: SslTiming?,
    val firstByte: FirstByteTiming?,
    val download: DownloadTiming?,
    val protocol: String?,
    val deliveryType: DeliveryType?,
    val provider: Provider?,
    val graphql: GraphqlInfo?
)
