/*
 * Carries home guest card text as an Errors subtype; equality uses only home.
 */
package com.bellavia

data class Guest(
    val home: HomeGuestCardText,
) : Errors()
