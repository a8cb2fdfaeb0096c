/*
 * Holds nullable batch metadata and a nullable payload byte array together as one value.
 */
package com.bellavia

import com.datadog.android.api.InternalLogger

class EncryptedBatch(
    val metadata: BatchMetadata?,
    val payload: ByteArray?,
    @Suppress("UNUSED_PARAMETER") internalLogger: InternalLogger
)
