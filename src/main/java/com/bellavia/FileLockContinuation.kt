/*
 * Keeps FileStore.read's awaiter, stream, lock, flag and step number between suspensions. On
 * resume, invokeSuspend stores the result, marks label and re-enters read with itself.
 */
package com.bellavia

import java.io.FileInputStream
import java.nio.channels.FileLock
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FileLockContinuation(
    val owner: FileStore,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var store: Awaiter? = null
    var inputStream: FileInputStream? = null
    var fileLock: FileLock? = null
    var locked: Boolean = false
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // OR-ing in Int.MIN_VALUE sets the sign bit and leaves the lower bits of the step number
        // intact.
        label = label or Int.MIN_VALUE
        return owner.read(null, this)
    }
}
