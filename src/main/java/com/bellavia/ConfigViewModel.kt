package com.bellavia

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Built by DefinitionDispatcher kind 9 with the dispatcher bound under Campus.cachePolicyQualifier;
 * its holders call no member of it.
 */
class ConfigViewModel(
    cachePolicy: CoroutineDispatcher
)
