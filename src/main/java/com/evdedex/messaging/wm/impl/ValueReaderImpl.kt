/*
 * Answers typed preference lookups by querying the content resolver at a uri whose type segment
 * comes from the default value. A query that yields no cursor leaves the default in place, and use
 * closes each cursor.
 */
package com.evdedex.messaging.wm.impl

import android.content.ContentResolver
import android.net.Uri

import com.evdedex.messaging.utils.readBoolean
import com.evdedex.messaging.utils.readFloat
import com.evdedex.messaging.utils.readInt
import com.evdedex.messaging.utils.readLong
import com.evdedex.messaging.utils.readString
import com.evdedex.messaging.wm.core.ValueReader
import com.evdedex.messaging.wm.core.exceptions.throwTypeErrorOf

import org.json.JSONArray

/**
 * Reads preference values through the content resolver.
 */
internal class ValueReaderImpl(
    private val contentResolver: ContentResolver,
    private val uriGenerator: (key: String, type: String) -> Uri
) : ValueReader {

    override fun getAllValues(): MutableMap<String, *> {
        return mutableMapOf<String, Any>()
    }

    override fun <T : Any?> readValue(key: String, defValue: T): T {
        // A null default has no type to map, so the generic "type" segment is used, while a
        // default of 5 maps to "integer".
        val internalType: String = defValue?.receiveInternalType() ?: "type"
        val cursor = contentResolver.query(
            uriGenerator(key, internalType),
            null,
            null,
            null,
            null
        )

        var value: Any? = defValue
        cursor?.use {
            // A missing value keeps the default
            value = when (defValue) {
                // The default's runtime type picks the cursor reader, and a null result from any
                // branch falls back to the default through the trailing elvis.
                null -> defValue
                is Boolean -> it.readBoolean(defaultValue = defValue)
                is Int -> it.readInt(defaultValue = defValue)
                is Long -> it.readLong(defaultValue = defValue)
                is Float -> it.readFloat(defaultValue = defValue)
                is String -> it.readString(defaultValue = defValue)
                is Set<*> -> {
                    // An unparsable string gives an empty set, and ["a",1] gives {"a", "1"}
                    // because each element is turned into a string.
                    val jsonArray =
                        runCatching { JSONArray(it.readString(defaultValue = "[]")) }.getOrDefault(JSONArray())
                    val length = jsonArray.length()
                    (0 until length).map { index -> jsonArray[index] }
                        .map { any -> any.toString() }
                        .toMutableSet()
                }
                else -> throwTypeErrorOf(defValue)
            } ?: defValue
        }

        // This cast is unchecked, and the value is either the default or the result of the branch
        // that matched the default's type.
        return value as T
    }

    override fun containsValue(key: String): Boolean {
        val internalType: String = "type"
        val cursor = contentResolver.query(
            uriGenerator(key, internalType),
            null,
            null,
            null,
            null
        )

        // True only when a cursor exists and has at least one row.
        return cursor?.use { it.moveToFirst() && it.count > 0 } ?: false
    }
}
