// Stand-in for the structured-content SDK's container callbacks
// (com.evdedex.lp_structured_content.ui.visitor; no registry here serves the SDK, and the tree
// holds parts of it without this interface): what the hosting container does when content is
// laid out, loads an image, shows quick replies or scrolls a carousel.
package com.evdedex.lp_structured_content.ui.visitor

import android.widget.ImageView

interface StructuredContentContainerOperations {
    fun onStructuredContentLoaded()

    fun startImageLoading(imageView: ImageView, imageUrl: String)

    fun onQuickRepliesLoaded()

    fun onCarouselScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
}
