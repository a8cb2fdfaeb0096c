package com.bellavia

import com.bellavia.data.network.model.menu.Menu

/**
 * The names of menu items given by id (the items a restaurant can't take), from the common menu:
 * an entree's name, else a content item's; an id the menu doesn't hold keeps the id. A failed menu
 * load is handed on.
 */
class GetUnavailableItemsUseCase(
    private val menuRepository: MenuLoader2,
) : UseCase<List<String>, ApiResult<List<String>>>() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(params: List<String>): ApiResult<List<String>> {
        val result = menuRepository.loadCommonMenu(null) as ApiResult<*>
        if (result !is ApiSuccess<*>) return result as ApiResult<List<String>>
        val menu = (result.data as Pair<*, *>).first as Menu
        return ApiSuccess(params.map { id ->
            menu.findVariationItem(id)?.itemName ?: menu.findContentItem(id)?.itemName ?: id
        })
    }
}
