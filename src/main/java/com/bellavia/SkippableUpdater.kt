/*
 * Wraps a Composer so that two wrappers are equal, and hash alike, exactly when their composers
 * are equal.
 */
package com.bellavia

import androidx.compose.runtime.Composer

class SkippableUpdater(val composer: Composer) {
    override fun toString(): String {
        return "SkippableUpdater(composer=$composer)"
    }

    override fun equals(other: Any?): Boolean {
        return other is SkippableUpdater && this.composer == other.composer
    }

    override fun hashCode(): Int {
        return composer.hashCode()
    }
}
