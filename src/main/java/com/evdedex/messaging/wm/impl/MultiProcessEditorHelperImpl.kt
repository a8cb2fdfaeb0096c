/*
 * Turns editor operations into content resolver inserts and deletes on uris built by the shared
 * generator.
 */
package com.evdedex.messaging.wm.impl

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri

import com.evdedex.messaging.wm.core.MultiProcessEditorHelper

/**
 * Writes and deletes preference values through the content resolver.
 */
internal class MultiProcessEditorHelperImpl(
    private val contentResolver: ContentResolver,
    private val uriGenerator: (key: String, type: String) -> Uri
) : MultiProcessEditorHelper {

    override fun remove(key: String) {
        contentResolver.delete(uriGenerator(key, "type"), null, null)
    }

    /**
     * Values travel in the ContentValues, so the uri carries fixed key and type segments, and
     * success means the provider returned a non-null uri.
     */
    override fun commit(contentValues: ContentValues): Boolean {
        val itemUri = contentResolver.insert(uriGenerator("key", "type"), contentValues)
        return itemUri != null
    }

    override fun clear() {
        contentResolver.delete(uriGenerator("key", "key"), null, null)
    }

    /**
     * Does the same insert as commit but ignores the result uri.
     */
    override fun apply(contentValues: ContentValues) {
        contentResolver.insert(uriGenerator("key", "type"), contentValues)
    }
}
