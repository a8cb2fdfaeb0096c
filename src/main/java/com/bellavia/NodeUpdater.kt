package com.bellavia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/**
 * The update steps of a layout node that callers emit by hand, on Compose's Updater (whose members
 * Java cannot name): a value step stores the value and applies it to the node when the node is new
 * or the value changed; a node step runs its block on the node every time.
 */
object NodeUpdater {
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

    @JvmStatic
    fun <T> set(composer: Composer, value: Int, block: T.(Int) -> Unit) = Updater<T>(composer).set(value, block)

    @JvmStatic
    fun <T, V> setValue(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

    @JvmStatic
    fun <T, V> update(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

    @JvmStatic
    fun <T> setInt(composer: Composer, value: Int, block: T.(Int) -> Unit) = Updater<T>(composer).set(value, block)

    @JvmStatic
    fun <T> updateInt(composer: Composer, value: Int, block: T.(Int) -> Unit) = Updater<T>(composer).set(value, block)

    @JvmStatic
    fun <T> setHash(composer: Composer, value: Int, block: T.(Int) -> Unit) = Updater<T>(composer).set(value, block)

    @JvmStatic
    fun <T> setKeyHash(composer: Composer, value: Int, block: T.(Int) -> Unit) = Updater<T>(composer).set(value, block)

    @JvmStatic
    fun <T> updateHash(composer: Composer, value: Int, block: T.(Int) -> Unit) = Updater<T>(composer).set(value, block)

    @JvmStatic
    fun <T> apply(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).reconcile(block)

    @JvmStatic
    fun <T> applyCheck(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).reconcile(block)

    @JvmStatic
    fun <T> applyDeferred(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).reconcile(block)

    @JvmStatic
    fun <T> init(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).reconcile(block)

    @JvmStatic
    fun <T> initialize(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).reconcile(block)

    @JvmStatic
    fun <T> invokeOnNode(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).reconcile(block)

    @JvmStatic
    fun <T> reconcile(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).reconcile(block)

    @JvmStatic
    fun <T> run(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).reconcile(block)

    @JvmStatic
    fun <T> runCheck(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).reconcile(block)

    @JvmStatic
    fun <T> runUpdate(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).reconcile(block)
}
