/*
 * Exposes recoveryMode as a static field fixed at 0, and runs a companion init block once, when
 * the companion is first loaded. The block builds a stack frame labelled with the _BOUNDARY class
 * name and resolves two coroutine class names, each with a literal fallback.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import _COROUTINE._BOUNDARY
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

abstract class CoroutineDebugConfig {
    companion object {
        @JvmField
        val recoveryMode: Int = 0

        init {
            // extract from exception at index 0
            val exception = Exception()
            val serializerClassName = _BOUNDARY::class.java.simpleName
            // Index 0 of a freshly created exception's trace is the frame of this init block, so
            // its file name and line number are reused.
            val element = exception.stackTrace[0]
            StackTraceElement("_COROUTINE.$serializerClassName", "_", element.fileName, element.lineNumber)

            // runCatching means a failed reflective lookup yields the literal name instead of
            // aborting class initialisation.
            val baseContinuationClassName =
                runCatching { BaseContinuationImpl::class.java.canonicalName }
                    .getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }
            val recoveryClassName =
                runCatching { CoroutineDebugConfig::class.java.canonicalName }
                    .getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
        }
    }
}
