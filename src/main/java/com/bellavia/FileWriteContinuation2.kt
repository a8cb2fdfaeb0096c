/*
 * Holds the suspended state of FileWriterHelper.write; position and stream survive between
 * resumptions, and each resumption stores the result, sets the label's sign bit and re-enters
 * write with this object.
 */
package com.bellavia

import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for [FileWriterHelper.write].
 */
class FileWriteContinuation2(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
  var position: Long = 0
  var stream: FileOutputStream? = null
  var result: Any? = null
  var stateLabel: Int = 0

  @Throws(IOException::class)
  override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    result = `$result`
    stateLabel = stateLabel or Int.MIN_VALUE
    return FileWriterHelper.write(null, this as kotlin.coroutines.Continuation<kotlin.Unit?>)
  }
}
