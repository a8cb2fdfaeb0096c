/*
 * Uploads one stored batch per run. It reads the next batch, uploads it through the feature's
 * persistencePolicy, and confirms it with the result code and whether no retry is wanted. It
 * queues a fresh task when the result is a RetryResult, and returns early when there is no context
 * or no batch.
 */
package com.bellavia

import java.util.LinkedList
import com.datadog.android.api.SdkCore

class FeatureRetryTask(
    val retryQueue: LinkedList<FeatureRetryTask>,
    val core: SdkCore,
    val feature: FeatureEventRouter
) : Runnable {

    override fun run() {
        val context = core.getContext(emptySet()) ?: return
        val storage = feature.storage
        val persistencePolicy = feature.persistencePolicy
        val requestData = storage.readNextBatch() ?: return
        val result = persistencePolicy.upload(
            context,
            requestData.data,
            requestData.metadata,
            requestData.id
        )
        storage.confirmBatchRead(requestData.id, PingResponse(result.code), !result.shouldRetry)
        if (result is RetryResult) {
            retryQueue.offer(FeatureRetryTask(retryQueue, core, feature))
        }
    }
}
