package com.bellavia

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Pairs the extras repository with its dispatcher (ServiceFactory kind 28); no caller calls a member of it.
 */
class ResultPair2(
    val extrasRepository: ExtrasRepository,
    val dispatcher: CoroutineDispatcher,
)
