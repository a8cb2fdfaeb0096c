/*
 * Wraps a single session id string; equality and hashing compare only that id.
 */
package com.bellavia

data class Session(val id: String)
