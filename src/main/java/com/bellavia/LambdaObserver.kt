package com.bellavia

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands every value to [block] (the decompiled form of
 * `observe(owner) { ... }`). [kind] is the adapter's kind number; kind 1, the only one the callers
 * use, is this observer.
 */
class LambdaObserver(val kind: Int, val block: (Any) -> Any) : Observer<Any?> {

    constructor(block: (Any) -> Any, kind: Int) : this(kind, block)

    override fun onChanged(value: Any?) {
        // The observed values the callers hand on are never null (their observers cast them).
        if (value != null) block(value)
    }
}
