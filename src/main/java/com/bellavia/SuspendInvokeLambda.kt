package com.bellavia

// The loader is read from the owner each time the block runs, not when it is built.
internal fun loadBlock(owner: RangeLoaderOwner, first: Int, second: Int): suspend () -> Any? =
    { owner.loader.load(first, second) }
