/*
 * Returns the first ErrorSource whose JSON string equals jsonString, and when there is no match,
 * first throws NoSuchElementException.
 */
package com.bellavia

import com.datadog.android.rum.model.ErrorEvent.ErrorSource

public fun ErrorSource.Companion.fromJsonValue(jsonString: String): ErrorSource =
    ErrorSource.values().first { it.toJson().asString == jsonString }
