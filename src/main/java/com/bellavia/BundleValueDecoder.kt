package com.bellavia

import android.os.Bundle
import androidx.core.os.bundleOf

// kind 0 decodes values straight from a Bundle by key; other kinds read the
// value from a SavedStateStore, copy it into a fresh Bundle and decode that.
class BundleValueDecoder(
    val bundle: Any,
    val decodersByKey: LinkedHashMap<String, ValueDecoder>,
    val kind: Int
) : CoroutineLauncher2() {

    public override fun doOnReceiveExecution(key: String): Boolean = when (kind) {
        // Looks only at whether the key is present, so a key stored with a null value still counts
        // as found.
        0 -> (bundle as Bundle).containsKey(key)
        else -> ((bundle as SavedStateStore).registry.valueMap as LinkedHashMap<*, *>).containsKey(key)
    }

    public override fun decodeValue(key: String): Any? = when (kind) {
        0 -> {
            val decoder = decodersByKey.get(key)
            // Kind 0 returns null when no decoder is registered for the key, while other kinds
            // throw in that case.
            decoder?.decode(bundle as Bundle, key)
        }
        else -> {
            val wrapped = bundle as SavedStateStore
            val value = wrapped.valueFor(key)
            val singletonMap = MapUtils.mapOfPair(Pair(key, value))
            val entries = singletonMap.entries.map { Pair(it.key as String, it.value) }.toTypedArray()
            // The single value is wrapped in a one-entry Bundle so the same Bundle-based decoder
            // works for both sources.
            val wrappedBundle = bundleOf(*entries)
            val decoder2 = decodersByKey.get(key)
                ?: throw IllegalStateException("${"Failed to find type for $key"} when decoding $wrapped")
            decoder2.decode(wrappedBundle, key)
        }
    }
}
