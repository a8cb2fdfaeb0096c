/*
 * Holds a single original string, with value-based equality and copying.
 */
package com.bellavia

data class Datastream(val original: String)
