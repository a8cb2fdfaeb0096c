package com.bellavia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/**
 * The update steps of a layout node that callers emit by hand, on Compose's Updater. Updater is an
 * inline value class whose members (set-impl, reconcile-impl) Java cannot name, so the Java
 * callers come through here. Each value step stores the value in the composer and applies it to
 * the node when the node is new or the value differs from the stored one; the node step runs its
 * block on the node every time. ComposerUpdater extends this class.
 */
open class BreakIteratorUtils {
    companion object {
        @JvmStatic
        fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

        @JvmStatic
        fun <T> set(composer: Composer, value: Int, block: T.(Int) -> Unit) = Updater<T>(composer).set(value, block)

        @JvmStatic
        fun <T, V> setValue(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

        @JvmStatic
        fun <T, V> update(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

        @JvmStatic
        fun <T, V> updateValue(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

        @JvmStatic
        fun <T> setHash(composer: Composer, value: Int, block: T.(Int) -> Unit) = Updater<T>(composer).set(value, block)

        @JvmStatic
        fun <T> updateKeyHash(composer: Composer, value: Int, block: T.(Int) -> Unit) = Updater<T>(composer).set(value, block)

        @JvmStatic
        fun <T> updateInt(composer: Composer, value: Int, block: T.(Int) -> Unit) = Updater<T>(composer).set(value, block)

        @JvmStatic
        fun <T> reconcile(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).reconcile(block)

        @JvmStatic
        fun <T> initialize(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).reconcile(block)

        @JvmStatic
        fun <T> initNode(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).reconcile(block)

        @JvmStatic
        fun <T> updateNode(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).reconcile(block)

        /** The value of the menu item's tag of [type] ("rewards", "tagline", "promo"; matched ignoring case), null without one. */
        @JvmStatic
        fun findTagValue(type: String, tags: List<com.bellavia.data.network.model.menu.metadata.Tag>?): String? =
            tags?.firstOrNull { it.type.equals(type, ignoreCase = true) }?.value
    }
}
