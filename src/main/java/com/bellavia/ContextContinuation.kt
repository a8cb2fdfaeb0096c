/*
 * Forwards each resumption to a wrapped continuation but reports its own context; stack walkers
 * see the wrapped one as caller and no element for this frame.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class ContextContinuation(
   val delegate: Continuation<Any?>,
   override val context: CoroutineContext
) : Continuation<Any?>,
   CoroutineStackFrame {
   override val callerFrame: CoroutineStackFrame?
      get() = delegate as? CoroutineStackFrame

   override fun getStackTraceElement(): StackTraceElement? = null

   override fun resumeWith(result: Result<Any?>) {
      delegate.resumeWith(result)
   }
}
