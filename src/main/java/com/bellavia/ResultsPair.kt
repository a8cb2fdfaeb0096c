package com.bellavia

/**
 * The pair of two results AppModule builds for MenuItemDetailsProvider (both from the same Result
 * binding). ResultPair.java is another class, a task handle with a value, so this one has its own
 * name; no caller reads it yet.
 */
class ResultsPair(
    val firstResult: Result<*>,
    val secondResult: Result<*>,
)
