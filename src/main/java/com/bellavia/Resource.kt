package com.bellavia

import com.datadog.android.rum.model.ResourceEvent.Method as HttpMethod

/**
 * Only url and type are required; every timing, size and descriptor may be null when it was not
 * recorded for this resource.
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
    val provider: Provider2?,
    val graphql: GraphqlInfo?
)
