/*
 * Holds a section header's title and position; position defaults to -1.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

data class SectionHeaderInfo(val title: StringResourceHolder = StringResourceHolder("", null, null, 30), val position: Int = -1)
