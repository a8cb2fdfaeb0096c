/*
 * Adds three components to a Glide-style registry. A Uri-to-Bitmap decoder goes at the front of
 * the "legacy_prepend_all" list, so it is tried before that list's other entries. SvgData is
 * registered for conversion to PictureDrawable, and a decoder from InputStream to SvgData is added
 * at the end of "legacy_append".
 */
package com.bellavia.ordering.ui.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bellavia.AddressFormatter2
import com.bellavia.BitmapDecoder
import com.bellavia.GlideRegistry
import com.bellavia.ResourceEntry
import com.bellavia.SvgData
import com.bellavia.SvgDrawableFactory
import com.bellavia.SvgStreamFactory
import java.io.InputStream

class SvgModule : AddressFormatter2() {
    override fun registerComponents(context: Context, glide: Glide, registry: GlideRegistry) {
        val bitmapDecoder = BitmapDecoder(context, 2)

        // Register at index 0 so this Uri to Bitmap decoder is tried first
        val resourceEntry = ResourceEntry(
            Uri::class.java,
            Bitmap::class.java,
            bitmapDecoder
        )

        // The decoder registry's lock is held while its entry list is changed.
        synchronized(registry.decoderRegistry) {
            registry.decoderRegistry.getOrAddEntryList("legacy_prepend_all").add(0, resourceEntry)
        }

        registry.register(
            SvgData::class.java,
            PictureDrawable::class.java,
            SvgDrawableFactory(28)
        )

        // Appended, so decoders already in this bucket are tried before it.
        registry.append("legacy_append", InputStream::class.java, SvgData::class.java, SvgStreamFactory(1))
    }
}
