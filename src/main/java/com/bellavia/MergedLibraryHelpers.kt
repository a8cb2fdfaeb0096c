/*
 * Bitmap decoding and text-range helpers. decodeBitmapWithGainmap uses isLikelyGainmap to choose
 * between a plain decode and a software decode that copyWithGainmapToHardware turns into a
 * hardware bitmap; toHdrColorSpace and getRangeForRect stand alone. The decode path changes the
 * caller's BitmapFactory.Options during the decode and restores it afterwards, so those options
 * must not be shared with another decode running at the same time.
 */
package com.bellavia

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Gainmap
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.text.GraphemeClusterSegmentFinder
import android.util.Log
import com.fullstory.FS
import java.io.IOException
import java.io.InputStream

/**
 * Members of library classes that the shrinker merged into ErrorTextBinder, the app's text binding
 * adapters: the gainmap decoding helpers of a newer Glide than the one served (4.16 has no gainmap
 * support), a dynamic-range colour-space helper, and the ui-text helper that finds the text range in
 * a rectangle (it uses Compose's internal TextLayout). Nothing in the app calls them. They read
 * those libraries' internals under obfuscated names, so this object stays out of the build.
 */
object MergedLibraryHelpers {

    // On API 34 a likely gainmap image is decoded in software first, then copied to a hardware bitmap.
    @JvmStatic
    fun decodeBitmapWithGainmap(
        imageStream: InputStream,
        bitmapFactoryOptions: BitmapFactory.Options,
        feature: ImageHeaderReader,
    ): Bitmap? {
        // All four conditions must hold: API level exactly 34, a HARDWARE config requested, the
        // workaround flag on, and the header check, which is read only when the first three pass.
        if (Build.VERSION.SDK_INT == 34 && bitmapFactoryOptions.inPreferredConfig == Bitmap.Config.HARDWARE &&
            (AnimationFactory.gainmapWorkaroundEnabled.get() as Boolean) && isLikelyGainmap(feature)
        ) {
            ArgumentChecks.checkArgument("", bitmapFactoryOptions.inPreferredConfig == Bitmap.Config.HARDWARE)
            // The image is decoded as a software bitmap first, and copyWithGainmapToHardware makes
            // the hardware bitmap from it.
            bitmapFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
            var bitmap: Bitmap? = null
            try {
                bitmap = BitmapFactory.decodeStream(imageStream, null, bitmapFactoryOptions)
                // A failed decode returns null, and the finally block still restores the options.
                if (bitmap == null) return null
                return copyWithGainmapToHardware(bitmap)
            } finally {
                // The software bitmap is recycled after the hardware copy is made, or when the
                // copy throws; putting HARDWARE back leaves the caller's options as they were
                // passed in.
                if (bitmap != null) {
                    FS.bitmap_recycle(bitmap)
                }
                bitmapFactoryOptions.inPreferredConfig = Bitmap.Config.HARDWARE
            }
        } else {
            return BitmapFactory.decodeStream(imageStream, null, bitmapFactoryOptions)
        }
    }

    @JvmStatic
    fun getRangeForRect(
        textLayout: TextLayoutState,
        rect: RectF,
        inclusionStrategy: Int,
        out: SegmentInclusionCheck,
    ): IntArray? {
        // With strategy 1, segments come from the layout's own text segmenter; any other value
        // uses grapheme clusters measured with the layout's paint. out decides, for each segment,
        // whether it counts as inside rect. The platform returns the start and end offsets, or
        // null when no segment is included.
        return textLayout.layout.getRangeForRect(
            rect,
            if (inclusionStrategy == 1) {
                CustomSegmentFinder(
                    EventChannel2(
                        22,
                        textLayout.layout.text,
                        textLayout.getTextSegmenter(),
                    ),
                )
            } else {
                GraphemeClusterSegmentFinder(
                    textLayout.layout.text,
                    textLayout.textPaint,
                )
            },
        ) { rangeStart, rangeEnd -> out.invoke(rangeStart, rangeEnd) }
    }

    @JvmStatic
    fun isLikelyGainmap(feat: ImageHeaderReader): Boolean {
        try {
            // An IOException from reading the header counts as no gainmap, so the image takes the
            // plain decode path.
            val likelyContains = feat.isLikelyToContainGainmap()
            if (Log.isLoggable("GlideBitmapFactory", Log.VERBOSE)) {
                FS.log_v("GlideBitmapFactory", "isLikelyToContainGainmap=$likelyContains")
            }
            return likelyContains
        } catch (e: IOException) {
            if (Log.isLoggable("GlideBitmapFactory", Log.VERBOSE)) {
                FS.log_v("GlideBitmapFactory", "isLikelyToContainGainmap failed", e)
            }
            return false
        }
    }

    @JvmStatic
    fun toHdrColorSpace(dynamicRange: ColorChannel): ColorSpace? {
        // Only the two BT.2020 ranges map to a colour space, HLG to BT2020_HLG and PQ to
        // BT2020_PQ; any other range gives null.
        return if (dynamicRange == ColorChannels.bt2020Hlg) {
            ColorSpace.get(ColorSpace.Named.BT2020_HLG)
        } else {
            if (dynamicRange == ColorChannels.bt2020Pq) ColorSpace.get(ColorSpace.Named.BT2020_PQ) else null
        }
    }

    // An ALPHA_8 gainmap is redrawn as ARGB_8888 before the hardware copy is made.
    @JvmStatic
    fun copyWithGainmapToHardware(bitmap: Bitmap): Bitmap? {
        var rootGainmap = bitmap.gainmap
        if (rootGainmap != null) {
            // Only an ALPHA_8 gainmap is replaced; a gainmap with any other config stays as it is.
            if (rootGainmap.gainmapContents.config == Bitmap.Config.ALPHA_8) {
                val oldContents = rootGainmap.gainmapContents
                if (oldContents.config == Bitmap.Config.ALPHA_8) {
                    ArgumentChecks.checkArgument("", oldContents.config == Bitmap.Config.ALPHA_8)
                    // The single-channel contents are drawn through
                    // GainmapFilters.alpha8ToArgbFilter into a new ARGB_8888 bitmap of the same
                    // size.
                    val newContents = Bitmap.createBitmap(oldContents.width, oldContents.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(newContents)
                    val paint = Paint()
                    paint.colorFilter = GainmapFilters.alpha8ToArgbFilter
                    canvas.drawBitmap(oldContents, 0f, 0f, paint)
                    canvas.setBitmap(null)
                    val newMap = Gainmap(newContents)
                    // Every per-channel parameter (indices 0 to 2) and both display ratios are
                    // copied, so the new gainmap differs only in its contents.
                    newMap.setRatioMin(rootGainmap.ratioMin[0], rootGainmap.ratioMin[1], rootGainmap.ratioMin[2])
                    newMap.setRatioMax(rootGainmap.ratioMax[0], rootGainmap.ratioMax[1], rootGainmap.ratioMax[2])
                    newMap.setGamma(rootGainmap.gamma[0], rootGainmap.gamma[1], rootGainmap.gamma[2])
                    newMap.setEpsilonSdr(rootGainmap.epsilonSdr[0], rootGainmap.epsilonSdr[1], rootGainmap.epsilonSdr[2])
                    newMap.setEpsilonHdr(rootGainmap.epsilonHdr[0], rootGainmap.epsilonHdr[1], rootGainmap.epsilonHdr[2])
                    newMap.setDisplayRatioForFullHdr(rootGainmap.displayRatioForFullHdr)
                    newMap.setMinDisplayRatioForHdrTransition(rootGainmap.minDisplayRatioForHdrTransition)
                    rootGainmap = newMap
                }
                bitmap.gainmap = rootGainmap
            }
        }

        // The hardware copy is immutable, and the caller still owns the source bitmap.
        return bitmap.copy(Bitmap.Config.HARDWARE, false)
    }
}
