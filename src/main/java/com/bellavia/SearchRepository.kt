package com.bellavia

import com.bellavia.data.network.model.menu.metadata.Metadata

/**
 * Built by FactoryDispatcher index 17 (the use-case module's registration); FillingViewModel holds one
 * and loads a meal's metadata group with it (SearchContinuation calls it too).
 */
class SearchRepository(
    private val menuRepository: MenuLoader2
) {
    /** The common menu's metadata group with the given id (null when it has none); a failed menu load is handed on. */
    suspend fun loadMetadataGroup(groupId: String?): ApiResult<*> {
        val result = menuRepository.loadCommonMenu(null) as ApiResult<*>
        if (result !is ApiSuccess<*>) return result
        val metadata = (result.data as Pair<*, *>).second as Metadata
        return ApiSuccess(metadata.groups.firstOrNull { it.id == groupId })
    }
}
