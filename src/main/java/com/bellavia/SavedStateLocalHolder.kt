package com.bellavia

import androidx.compose.runtime.e

/**
 * Looks up the saved state registry owner local of Compose UI by reflection and falls back
 * to an own local when it is missing, deprecated or of another type.
 */
object SavedStateLocalHolder {
    /**
     * Any failure here, such as a missing class, a missing method or a failed call, yields null,
     * and the own local is used instead.
     */
    @JvmField
    val LocalSavedStateRegistryOwner: e<*> = runCatching {
        val classLoader = ClassLoaderAnchor::class.java.classLoader!!
        val getter = classLoader
            .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            .getMethod("getLocalSavedStateRegistryOwner")
        // A getter marked @Deprecated, or one that returns a value that is not an e, also leads to
        // the fallback.
        if (getter.annotations.any { it is Deprecated }) null else getter.invoke(null) as? e<*>
    }.getOrNull() ?: ComposableLambdaFactory(SwitchSupplier(8))
}
