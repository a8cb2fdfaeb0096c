/*
 * Value type pairing a sputTime string with a sputPosition string, with data-class equality,
 * hashing and copy.
 */
package com.bellavia

data class SputInfo(
    val sputTime: String,
    val sputPosition: String,
)
