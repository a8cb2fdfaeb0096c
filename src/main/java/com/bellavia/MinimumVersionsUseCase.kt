package com.bellavia

import com.bellavia.data.network.model.minimumversions.MinimumVersionsResponse

/**
 * The minimum version this app (the ordering app's entry of the minimum-versions response)
 * requires, as the VersionUpgradeInfo the main screen compares with its own version; a failed
 * call passes through unchanged.
 */
class MinimumVersionsUseCase(private val minimumVersionService: MinimumVersionService) : UseCase<Unit, ApiResult<*>>() {

    override suspend fun execute(params: Unit): ApiResult<*> {
        val result = minimumVersionService.getMinimumVersions()
        return if (result is ApiSuccess<*>) ApiSuccess((result.data as MinimumVersionsResponse).chipotleOrdering) else result
    }
}
