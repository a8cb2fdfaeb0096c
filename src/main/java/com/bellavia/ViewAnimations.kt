package com.bellavia

/** The view animation helpers (fade in or out, alpha) are the binding adapters' object. */
typealias ViewAnimations = BindingAdapters2
