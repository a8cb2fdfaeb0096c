package com.bellavia

import androidx.compose.runtime.MutableState

/**
 * Holds one Compose state, which starts out null (see StaticMessageSupplier, index 23); the
 * reference is fixed at construction.
 */
class StateHolder4(val state: MutableState<Any?>)
