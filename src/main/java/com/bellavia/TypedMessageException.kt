/*
 * Abstract base exception whose message is p's string form, or null when p is null.
 */
package com.bellavia

abstract class TypedMessageException(p: CharSequence?, type: String) : java.lang.Exception(p?.toString())
