/*
 * Holds a code and region as string resources; prints as Address(...).
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

data class Address2(val code: StringResourceHolder, val region: StringResourceHolder) {
    override fun toString(): String = "Address(code=$code, region=$region)"
}
