package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The localized content of the campus-programme service that DefinitionAndInsetsLambda's case 12
 * builds (a single) from its content source and ChipotleUHubApi. [updates] streams the content it
 * holds; nothing is held (null) until content is loaded.
 */
class LocalizedContentHolder(
    val localizedContentSource: LocalizedContentSource,
    val chipotleUHubApi: ChipotleUHubApi,
) {
    val content: StateFlowHolder = MutableStateFlow(null)

    val updates: Flow<Any?> get() = content
}
