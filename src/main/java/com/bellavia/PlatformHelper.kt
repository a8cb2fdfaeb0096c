/*
 * Groups platform helpers. openUri opens a URI in the current activity with a VIEW intent. It
 * returns false and logs a debug message when the URI is blank, when no activity is tracked, or
 * when starting the activity throws. The read methods point a MediaExtractor or
 * MediaMetadataRetriever at an AssetFileDescriptor's byte range. kind affects only toString.
 */
package com.bellavia

import android.app.Activity
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Path
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.adobe.marketing.mobile.services.Log as AdobeLogger

class PlatformHelper(val kind: Int) : MediaMetadataReader, PlaceholderMarker {
    fun openUri(uri: String): Boolean {
        if (ViewUtils.isBlank(uri)) {
            AdobeLogger.debug("Services", "UriService", "Cannot open URI. URI is empty.")
            return false
        }
        val activity: Activity? = ActivityTracker.instance.currentActivity()
        // With no current activity there is nothing to start the intent from, so control falls
        // through to the failure log.
        if (activity != null) {
            try {
                val intent = Intent("android.intent.action.VIEW").apply {
                    data = Uri.parse(uri)
                }
                activity.startActivity(intent)
                return true
            } catch (e: Exception) {
                AdobeLogger.debug("Services", "UriService", "Failed to open URI: $uri. ${e.message}")
                return false
            }
        }
        AdobeLogger.debug("Services", "UriService", "Cannot open URI: $uri. No current activity found.")
        return false
    }

    override fun readTrack(extractor: MediaExtractor, source: Any?) {
        val afd = source as AssetFileDescriptor
        // Passing startOffset and length limits reading to the descriptor's slice rather than the
        // whole file.
        extractor.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    override fun readMetadata(retriever: MediaMetadataRetriever, source: Any?) {
        val afd = source as AssetFileDescriptor
        retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    /**
     * Kind 5 prints NULL_VALUE; every other kind prints the default Object string.
     */
    override fun toString() = when (kind) {
        5 -> "NULL_VALUE"
        else -> super.toString()
    }

    companion object {
        /**
         * Returns a new Path with one straight segment from (x, y) to (x2, y2).
         */
        fun makeLine(x: Float, y: Float, x2: Float, y2: Float): Path =
            Path().apply {
                moveTo(x, y)
                lineTo(x2, y2)
            }
    }
}
