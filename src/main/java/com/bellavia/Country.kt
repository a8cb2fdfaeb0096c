/*
 * Holds a country's name and two shorthand labels as string resource holders.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

data class Country(
        val name: StringResourceHolder, val nameShorthand: StringResourceHolder, val paymentShorthand: StringResourceHolder)
