/*
 * Maps a Result. A success value, even a null one, is combined with b and wrapped again, while a
 * failure passes its exception through unchanged.
 */
package com.bellavia

import kotlin.Result

class ResultMappingLambda(val combiner: ResultCombiner) {
    suspend fun invoke(obj: Any?, b: Any?): Result<Any?> {
        val a = obj as Result<Any?>
        val e = a.exceptionOrNull()
        if (e == null) {
            val o = combiner.combine(a.getOrNull(), b)
            return Result.success(o)
        }
        return Result.failure(e)
    }
}
