/*
 * Runs an extras search for a text query and returns the unwrapped result. A null query is sent as
 * an empty string.
 */
package com.bellavia

class CouponUseCase(private val searchSource: ExtrasRepository) :
    SuspendFunction2() {
    suspend fun queryText(query: String?): Any? {
        return ResultUnwrapper.unwrap(searchSource.execute(ExtrasQueryBlock(searchSource, query ?: "", null, 0)))
    }

    override suspend fun fetch(obj: Any?): Any? {
        return queryText(obj as String?)
    }
}
