/*
 * Data content holding a list of untyped tests, derived from ContentBase.
 */
package com.bellavia

public data class Content(
    public val tests: List<Any?>
) : ContentBase()
