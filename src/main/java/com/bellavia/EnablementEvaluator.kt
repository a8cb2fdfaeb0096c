package com.bellavia

/**
 * Answers whether the rule behind a key holds.
 */
interface EnablementEvaluator {
    suspend fun evaluate(key: String): Boolean
}
