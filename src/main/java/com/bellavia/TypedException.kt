/*
 * Base exception whose CharSequence message is passed on as a String, with null staying null.
 */
package com.bellavia

abstract class TypedException(message: CharSequence?, type: String) : Exception(message?.toString())
