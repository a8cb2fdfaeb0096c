/*
 * Compose's MutableState of any value, null included, under a shorter name.
 */
package com.bellavia

import androidx.compose.runtime.MutableState

typealias MutableValueState = MutableState<Any?>
