/*
 * Looks up a lifecycle-owner composition local once, by reflectively calling a static getter, and
 * otherwise falls back to a ComposableLambdaFactory.
 */
package com.bellavia

import androidx.lifecycle.LifecycleOwner

internal abstract class LocalLifecycleOwnerHolder {
    internal companion object {
        // Uses the platform's composition local only when it exists and is not deprecated.
        internal val LOCAL_LIFECYCLE_OWNER: androidx.compose.runtime.e = runCatching {
            // A null class loader, a missing class or method, or a failed call throws inside
            // runCatching; that exception, like a result of another type, leads to the fallback.
            LifecycleOwner::class.java.classLoader!!.loadClass(
                "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt"
            ).getMethod("getLocalLifecycleOwner").also {
                if (it.annotations.any { it is Deprecated }) return@runCatching null
            }.invoke(null) as? androidx.compose.runtime.e
        }.getOrNull() ?: ComposableLambdaFactory(SwitchSupplier(4))
    }
}
