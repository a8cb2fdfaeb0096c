package com.bellavia

import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site
import com.radiusnetworks.flybuy.sdk.logging.loge
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * A sites-fetch callback by kind. Kind 1: RegionFetchCoroutine's fetch around a region resumes its
 * continuation with the sites found; a failed fetch is logged for [receiver] and gives null.
 */
class SiteFetchCallback(
    private val kind: Int,
    private val continuation: Continuation<List<Site>?>,
    private val receiver: Any,
) : (List<Site>?, SdkError?) -> Unit {
    override fun invoke(sites: List<Site>?, error: SdkError?) {
        when (kind) {
            1 -> {
                if (error != null) receiver.loge(true, "Sites fetch failed: $error")
                continuation.resume(if (error != null) null else sites)
            }
            else -> throw IllegalArgumentException("Unknown callback kind $kind")
        }
    }
}
