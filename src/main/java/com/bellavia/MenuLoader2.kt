/*
 * Loads a store's menu and metadata, caches results per menu key, and rewrites them with per-item
 * and reward overrides. loadMenu consults the cache only when the mutex is locked and lastRequest
 * matches the same key and store; otherwise it starts a fetch at once. A cached entry counts as
 * fresh only while its timeKey equals cacheKey for the current three-minute window. applyOverrides
 * combines the metadata and menu results, edits item taglines and names, and can move a reward
 * group to the front of the top-level menu.
 */
package com.bellavia

import com.bellavia.data.network.model.common.SortGroup
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.coroutineScope
import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.data.network.model.menu.metadata.Tag
import com.bellavia.PreferenceStore

class MenuLoader2(
    val scope: DataSource,
    val menuService: MenuService,
    val preferences: PreferenceStore
) {
    val steps = ArrayList<suspend (BaseResource) -> Unit>()

    companion object {
        // Changes every three minutes and is offset by the store number.
        fun cacheKey(storeNumber: Int?): Long {
            val intStoreNumber = storeNumber ?: 0
            // Example: at 540000 ms and store 42 the window is 3, giving 3000042; a null store
            // counts as 0.
            return (System.currentTimeMillis() / 180000) * 1000000 + intStoreNumber
        }

        suspend fun runSteps(
            loader: MenuLoader2,
            entry: IteratorItem?
        ) {
            for (step in loader.steps) {
                // Every step receives the entry's result, or EmptyResource.value when there is no
                // entry.
                step(if (entry != null) entry.result else EmptyResource.value)
            }
        }

        fun applyOverrides(
            loader: MenuLoader2,
            baseMenu: BaseResource,
            baseMetadata: BaseResource,
            exposeRewardCopy: String?,
            menuItemOverrides: HashMap<String, HashMap<String, String>>?
        ): BaseResource {
            // A Failure from combine is returned as is.
            val menuResult = CoroutineUtils.combine(baseMetadata, baseMenu)
            return when (menuResult) {
                is ApiSuccess<*> -> {
                    val pair = menuResult.data as Pair<Metadata, Menu>
                    var metadata = pair.first
                    var menu = pair.second
                    if (menuItemOverrides != null) {
                        for (itemOverride in menuItemOverrides.entries) {
                            val itemMetadata = metadata.itemMetadata.toMutableMap()
                            val m = itemMetadata[itemOverride.key]
                            if (m != null) {
                                val updatedMetadata = mutableListOf<Tag>()
                                // Any existing tagline tags are dropped, and one new tagline
                                // holding itemSubCopy is appended; itemSubCopy may be null.
                                updatedMetadata.addAll(m.tags.filter { it.type != "tagline" })
                                updatedMetadata.add(Tag("tagline",
                                    itemOverride.value["itemSubCopy"]))
                                itemMetadata[itemOverride.key] =
                                    m.copy(tags = updatedMetadata)
                            }
                            // Metadata is copied again even when the item has no metadata entry,
                            // and stays unchanged in that case.
                            metadata = metadata.copy(itemMetadata = itemMetadata)
                            menu = menu.copy(entrees = menu.entrees.map {
                                var returnItem = it
                                // An entree whose id matches gets itemName from the override map,
                                // or null when that key is absent.
                                if (it.itemId == itemOverride.key) {
                                    val itemName = itemOverride.value["itemName"]
                                    returnItem = it.copy(itemName = itemName)
                                }
                                returnItem
                            })
                        }
                    }
                    if (exposeRewardCopy != null) {
                        var updatedGroups: List<SortGroup>? = null
                        metadata.topLevelMenu?.let {
                            it.groups?.let {
                                // Groups whose id equals exposeRewardCopy move to the front in
                                // their original order, and every group is then renumbered from 0.
                                updatedGroups = it.partition {
                                    it.id == exposeRewardCopy
                                }.let {
                                    (it.first + it.second).mapIndexed { index, group ->
                                        group.copy(index, group.id)
                                    }
                                }
                            }
                        }
                        // When topLevelMenu or its groups is null, updatedGroups stays null and
                        // topLevelMenu is set to null.
                        metadata = metadata.copy(topLevelMenu = updatedGroups?.let {
                            metadata.topLevelMenu?.copy(
                                groups = it
                            )
                        })
                    }
                    // The success pair holds menu first, then metadata, which is the reverse of
                    // the combined input.
                    ApiSuccess(Pair(menu, metadata))
                }
                is Failure -> menuResult
            }
        }
    }

    /**
     * Keyed by menu key such as common; each entry keeps its result together with the timeKey it
     * was stored under.
     */
    val cache = LinkedHashMap<String, IteratorItem>()
    val mutex = Mutex(false)

    /**
     * Store number and menu key of the latest request, which loadMenu compares to decide whether
     * to wait on the cache.
     */
    var lastRequest = LastRequest(null, false, null)

    suspend fun loadMenu(key: String, storeNumber: Int?): BaseResource {
        val isLocked = mutex.isLocked
        val sameRequest = lastRequest.storeNumber == storeNumber && lastRequest.menuKey == key
        // Only wait for the cache while the same request is already loading.
        if (!isLocked || !sameRequest) {
            return coroutineScope(MenuFetchLambda(this, storeNumber, key))
        }
        // Waits until the running load releases the mutex, then reads the cache while holding it.
        mutex.lock()
        val cached: BaseResource?
        try {
            cached = cache[key]?.takeIf { it.timeKey == cacheKey(storeNumber) }?.result
        } finally {
            mutex.unlock(null)
        }
        // A missing or stale entry falls through to a fresh fetch.
        if (cached != null) {
            return cached
        }
        return coroutineScope(MenuFetchLambda(this, storeNumber, key))
    }

    /** The restaurant's online menu for [storeNumber], the universal menu when there is none (MenuLoader's menu request). */
    suspend fun fetchMenuData(storeNumber: Int?): ApiResult<*> = scope.executeSuspend {
        if (storeNumber != null) scope.menuApi.fetchOnlineMenu(storeNumber) else scope.menuApi.fetchUniversalMenu()
    }

    /** The menu metadata (MenuLoader's metadata request; SuspendCallbackLambda variant 0). */
    suspend fun fetchMenuMetadata(): ApiResult<*> = scope.request(SuspendCallbackLambda(scope, 0))

    /** The menu and metadata combined with the given overrides (applyOverrides: the pair, or the first failure). */
    fun combineResults(
        menu: BaseResource,
        metadata: BaseResource,
        exposeRewardCopy: String?,
        menuItemOverrides: HashMap<String, HashMap<String, String>>?
    ): BaseResource = applyOverrides(this, menu, metadata, exposeRewardCopy, menuItemOverrides)

    /** Hands a cached entry to the registered steps (runSteps). */
    suspend fun emitEntry(entry: IteratorItem?) = runSteps(this, entry)

    suspend fun loadCommonMenu(storeNumber: Int?): BaseResource {
        val cached = cache["common"]
        return loadMenu("common", storeNumber)
    }

    /**
     * A forced refresh, a missing or failed entry, or a timeKey from an earlier window all go back
     * through loadMenu; only a fresh successful entry is returned directly.
     */
    suspend fun loadDefaultMenuForced(storeNumber: Int?, forceRefresh: Boolean): BaseResource {
        val cache = this.cache
        val entry = cache["common"]
        val isFailure = if (entry != null) entry.result is Failure else true
        if (forceRefresh) {
            return loadMenu("common", storeNumber)
        }
        if (isFailure) {
            return loadMenu("common", storeNumber)
        }
        val cached = cache["common"]?.takeIf { it.timeKey == cacheKey(storeNumber) }?.result
        if (cached == null) {
            return loadMenu("common", storeNumber)
        }
        return cached
    }
}
