package com.bellavia

import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.ApiSuccess as Success

final class LoadMetadataSuspend(val dataSource: DataSource) : UseCase<Unit, Any?>() {

    suspend fun loadMetadata(unit: Unit): Any? {
        // A Success keeps only dietaryTagGroups from the Metadata payload; a Failure passes
        // through unchanged before mapping to a resource.
        val result = dataSource.request(SuspendCallbackLambda(dataSource, 0)) as ApiResult<*>
        val apiResult = when (result) {
            is Success -> {
                val data = (result.data as Metadata).dietaryTagGroups
                Success(data)
            }
            is Failure -> result
        }
        return apiResult
    }

    override suspend fun execute(params: Unit): Any? =
        loadMetadata(params)
}
