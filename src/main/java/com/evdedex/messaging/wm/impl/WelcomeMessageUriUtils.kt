/*
 * Defines the uri, MIME type and matcher conventions for the welcome message provider, all keyed
 * on an authority built from the package name. It also maps values to type segments and turns a
 * stored value back into a cursor. The type strings that receiveInternalType produces are the ones
 * getValueAsCursor accepts, along with the generic "type".
 */
package com.evdedex.messaging.wm.impl

import android.content.Context
import android.content.SharedPreferences
import android.content.UriMatcher
import android.database.MatrixCursor
import android.net.Uri

import com.evdedex.messaging.wm.core.exceptions.throwTypeError
import com.evdedex.messaging.wm.core.exceptions.throwTypeErrorOf

/**
 * Builds the provider uri in the form content://authority/key/type.
 */
internal fun Context.contentUriOf(key: String, type: String): Uri {
    return createWelcomeMessageProviderUri().buildUpon()
        .appendPath(key)
        .appendPath(type)
        .build()
}

private fun Context.createWelcomeMessageProviderUri(): Uri {
    return Uri.parse("content://${this.getWelcomeMessageProviderAuthority()}")
}

/**
 * Returns a single row cursor holding the value stored under [key] as the given [type].
 */
internal fun SharedPreferences.getValueAsCursor(key: String, type: String): MatrixCursor {
    // The cursor has one column named after the key and one row. Absent values become "", -1, -1
    // or -1f, or false, and "type" puts the whole getAll map in the cell.
    val cursor = MatrixCursor(arrayOf(key))

    val rowBuilder = cursor.newRow()
    when (type) {
        "string" -> rowBuilder.add(key, getString(key, "") ?: "")
        "integer" -> rowBuilder.add(key, getInt(key, -1))
        "long" -> rowBuilder.add(key, getLong(key, -1))
        "float" -> rowBuilder.add(key, getFloat(key, -1f))
        "boolean" -> rowBuilder.add(key, getBoolean(key, false))
        "type" -> rowBuilder.add(key, getAll())
        else -> throwTypeError("Unsupported type: $type")
    }

    return cursor
}

internal fun Context.getWelcomeMessageMimeType() =
    "vnd.android.cursor.item/vnd.${getWelcomeMessageProviderAuthority()}.item"

private fun Context.getWelcomeMessageProviderAuthority() = "com.evdedex.wm.$packageName"

internal fun Context.getWelcomeMessageUriMatcher(): UriMatcher {
    val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    // The pattern matches any two-segment key/type path under the authority.
    uriMatcher.addURI(
        getWelcomeMessageProviderAuthority(),
        "*/*",
        65536
    )

    return uriMatcher
}

/**
 * Maps a value to the type segment used in provider uris.
 */
internal fun <T> T.receiveInternalType(): String {
    // Null and any other type, sets included, throw UnsupportedTypeException.
    return when (this) {
        is Int -> "integer"
        is String -> "string"
        is Long -> "long"
        is Float -> "float"
        is Boolean -> "boolean"
        else -> throwTypeErrorOf(this)
    }
}
