// Stand-in for the messaging SDK's cursor helpers (com.evdedex.messaging.utils; no registry here
// serves the SDK, and the tree holds parts of it without them): read the one value of a
// one-column answer (the welcome-message provider's), or the default when there is no row or the
// value is null. The cursor is closed after the read.
@file:JvmName("CursorUtils")

package com.evdedex.messaging.utils

import android.database.Cursor

private inline fun <T> Cursor.readFirst(defaultValue: T, read: Cursor.() -> T): T =
    use { if (moveToFirst() && !isNull(0)) read() else defaultValue }

fun Cursor.readBoolean(defaultValue: Boolean): Boolean = readFirst(defaultValue) { getString(0).toBoolean() }

fun Cursor.readInt(defaultValue: Int): Int = readFirst(defaultValue) { getInt(0) }

fun Cursor.readLong(defaultValue: Long): Long = readFirst(defaultValue) { getLong(0) }

fun Cursor.readFloat(defaultValue: Float): Float = readFirst(defaultValue) { getFloat(0) }

fun Cursor.readString(defaultValue: String): String = readFirst(defaultValue) { getString(0) }
