/*
 * Maps the "contentfragment" key to a nullable ContentFragment, the step that leads down to
 * "elements".
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RootItemResponsiveGridItem(
    @Json(name = "contentfragment")
    val contentFragment: ContentFragment?
)
