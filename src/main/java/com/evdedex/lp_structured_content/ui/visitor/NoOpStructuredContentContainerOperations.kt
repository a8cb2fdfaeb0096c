/*
 * Empty implementation of StructuredContentContainerOperations whose four callbacks for content
 * loading, image loading, quick replies and carousel scrolling all do nothing, for callers that
 * need an instance without reacting to events.
 */
package com.evdedex.lp_structured_content.ui.visitor

import android.widget.ImageView

internal class NoOpStructuredContentContainerOperations : StructuredContentContainerOperations {
    override fun onStructuredContentLoaded() {
        // no-op
    }

    override fun startImageLoading(imageView: ImageView, imageUrl: String) {
        // no-op
    }

    override fun onQuickRepliesLoaded() {
        // no-op
    }

    override fun onCarouselScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // no-op
    }
}
