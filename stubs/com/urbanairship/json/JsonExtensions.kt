// Stand-in for the Urban Airship SDK's JSON helpers (com.urbanairship.android:urbanairship-core,
// com.urbanairship.json.JsonExtensions.kt), which no registry here serves: a JsonMap from
// key/value pairs, each value wrapped as JsonValue.wrap does (a null value becomes the null value).
package com.urbanairship.json

fun jsonMapOf(vararg fields: Pair<String, *>): JsonMap =
    JsonMap(fields.associate { it.first to JsonValue.wrap(it.second) })
