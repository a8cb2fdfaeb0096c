package com.bellavia

import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.ApiSuccess

final class LoadMetadataSuspend(val dataSource: DataSource) : UseCase<Unit, Any?>() {

    suspend fun loadMetadata(unit: Unit): Any? {
        // An ApiSuccess keeps only dietaryTagGroups from the Metadata payload; a Failure passes
        // through unchanged before mapping to a resource.
        val result = dataSource.request(SuspendCallbackLambda(dataSource, 0)) as ApiResult<*>
        val apiResult = when (result) {
            is ApiSuccess -> {
                val data = (result.data as Metadata).dietaryTagGroups
                ApiSuccess(data)
            }
            is Failure -> result
        }
        return apiResult
    }

    override suspend fun execute(params: Unit): Any? =
        loadMetadata(params)
}
