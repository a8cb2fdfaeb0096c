package com.bellavia

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

/**
 * Compose's semantics modifier in the form the decompiled callers use: the properties block is a
 * plain one-argument function that receives the SemanticsPropertyReceiver.
 */
object SemanticsModifiers {
    @JvmStatic
    fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: (Any?) -> Unit): Modifier =
        modifier.semantics(mergeDescendants) { properties(this) }

    @JvmStatic
    fun withSemantics(modifier: Modifier, mergeDescendants: Boolean, properties: (Any?) -> Unit): Modifier =
        modifier.semantics(mergeDescendants) { properties(this) }
}
