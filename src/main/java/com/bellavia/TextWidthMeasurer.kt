/*
 * Measures the single-line width of a text for a given paint and direction, caching each
 * intermediate result in fields so repeated calls are cheap. getW first tries boring-layout
 * metrics. Failing those, it measures with Layout.getDesiredWidth on the text stripped of
 * character styles that don't affect metrics, then pads for spacing effects. A NaN width means not
 * yet measured. isBoringMetricsComputed tells a cached null apart from metrics not yet computed.
 */
package com.bellavia

import android.os.Build
import android.text.BoringLayout
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.MetricAffectingSpan
import kotlin.math.ceil

class TextWidthMeasurer(val text: CharSequence, val textPaint: TextPaint, val textDirection: Int) {

    var boringMetrics: BoringLayout.Metrics? = null
    var isBoringMetricsComputed: Boolean = false
    var strippedText: CharSequence? = null
    var width: Float = Float.NaN
    var minWidth: Float = Float.NaN

    fun computeBoring(): BoringLayout.Metrics? {
        // Computed once; a null result is cached as well, through the flag.
        if (!isBoringMetricsComputed) {
            val direction = TextDirections.heuristicFor(textDirection)
            // From API 33 a direction-aware helper is used. Before that, BoringLayout.isBoring
            // takes no direction, so right-to-left text is treated as not boring.
            val metrics = if (Build.VERSION.SDK_INT >= 33) {
                CompatUtils.createBoringMetrics(text, textPaint, direction)
            } else if (!direction.isRtl(text, 0, text.length)) {
                BoringLayout.isBoring(text, textPaint, null)
            } else {
                null
            }
            boringMetrics = metrics
            isBoringMetricsComputed = true
        }
        return boringMetrics
    }

    // Drops character styles that do not affect measurement
    fun getTextMaybeWithoutCharacterStyle(): CharSequence {
        val cached = strippedText
        if (cached == null) {
            var result: CharSequence = text
            if (result is Spanned && SpanUtils.hasSpan(result, CharacterStyle::class.java)) {
                val spans = result.getSpans(0, result.length, CharacterStyle::class.java)
                if (spans != null && spans.isNotEmpty()) {
                    // The copy is made only when some span must be removed, so text without such
                    // spans keeps its original instance.
                    var copy: SpannableString? = null
                    for (span in spans) {
                        if (span !is MetricAffectingSpan) {
                            if (copy == null) {
                                copy = SpannableString(result)
                            }
                            copy.removeSpan(span)
                        }
                    }
                    if (copy != null) {
                        result = copy
                    }
                }
            }
            strippedText = result
            return result
        }
        return cached
    }

    fun getW(): Float {
        if (!width.isNaN()) {
            return width
        }
        // -1 marks the absence of boring metrics and triggers the slower measurement below.
        var widthMetrics = computeBoring()?.width?.toFloat() ?: -1f
        if (widthMetrics < 0f) {
            val preparedText = getTextMaybeWithoutCharacterStyle()
            val textWidth = Layout.getDesiredWidth(preparedText, 0, preparedText.length, textPaint)
            // Rounded up to a whole pixel, so 10.2 becomes 11.
            widthMetrics = ceil(textWidth.toDouble()).toFloat()
        }
        // A zero width is cached and returned with no padding.
        if (widthMetrics != 0f) {
            // Spacing spans and letter spacing can overflow the measured width
            if (text is Spanned && (SpanUtils.hasSpan(text, CustomSpacingSpan::class.java) || SpanUtils.hasSpan(text, ScaledSpacingSpan::class.java))) {
                widthMetrics += 0.5f
                width = widthMetrics
                return widthMetrics
            }
            if (textPaint.letterSpacing != 0f) {
                widthMetrics += 0.5f
            }
        }
        width = widthMetrics
        return widthMetrics
    }
}
