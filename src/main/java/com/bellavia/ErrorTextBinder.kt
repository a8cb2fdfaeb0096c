/*
 * Binds text to TextViews from StringResourceHolder values, formats distances, sets auto-size, and
 * wraps single framework calls so Java and binding code can call them as static methods. The
 * annotated-text setters follow one sequence: resolve the holder against the view's context, copy
 * the shown text into a SpannableStringBuilder, let SpanFormatting add annotation spans for the
 * holder's arguments, then walk the Annotation spans to add font, colour or click spans, and
 * assign the builder back. Setters that attach actions also install LinkMovementMethod. Many alias
 * names forward to a few core setters. The object holds no state.
 */
package com.bellavia

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.job.JobScheduler
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Gainmap
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.text.Annotation
import android.text.GraphemeClusterSegmentFinder
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.DeleteGesture
import android.view.inputmethod.DeleteRangeGesture
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InsertGesture
import android.view.inputmethod.JoinOrSplitGesture
import android.view.inputmethod.RemoveSpaceGesture
import android.view.inputmethod.SelectGesture
import android.view.inputmethod.SelectRangeGesture
import android.widget.TextView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.content.res.ResourcesCompat
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.fullstory.FS
import java.io.IOException
import java.io.InputStream

object ErrorTextBinder {

    /**
     * Takes the unit as a TypedValue COMPLEX_UNIT_* constant together with the height; this
     * two-argument TextView.setLineHeight exists only from API 34, so callers must gate on the SDK
     * level.
     */
    @JvmStatic
    fun applyLineHeight(view: TextView, lineHeightUnit: Int, lineHeight: Float) {
        view.setLineHeight(lineHeightUnit, lineHeight)
    }

    @JvmStatic
    fun setAnnotatedTextWithFont(view: TextView, holder: StringResourceHolder?, fontResId: Int) {
        // A null holder, or one that resolves to null, yields empty text rather than leaving the
        // previous text in place.
        val rawText = holder?.resolveRaw(view.context) ?: ""
        view.text = rawText

        // The builder copies what the TextView now holds, so styling is layered on the displayed
        // text and written back as a whole at the end.
        val spannableBuilder = SpannableStringBuilder(view.text)

        // Null arguments are dropped and SpanFormatting is called only when some remain; with no
        // holder or no arguments, the text keeps only the annotations its resource already
        // carries.
        holder?.args?.let { annotations ->
            val list = annotations.filterNotNull()
            if (list.isNotEmpty()) {
                SpanFormatting.addAnnotations(spannableBuilder, view.context, *list.toTypedArray())
            }
        }

        val annotations = spannableBuilder.getSpans(0, spannableBuilder.length, Annotation::class.java)

        // Only annotations whose key is type are restyled, whatever their value; each gets the
        // fontResId font over exactly its own range, and the font is looked up again for every
        // such annotation.
        for (annotation in annotations) {
            if (annotation.key == "type") {
                val typeface = ResourcesCompat.getFont(view.context, fontResId)
                spannableBuilder.setSpan(
                    CustomTypefaceSpan(typeface, 0),
                    spannableBuilder.getSpanStart(annotation),
                    spannableBuilder.getSpanEnd(annotation),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        view.text = spannableBuilder
    }

    @JvmStatic
    fun setTextAppearanceFromRes(view: TextView, styleResId: Int) {
        view.setTextAppearance(styleResId)
    }

    /**
     * The holder's text; a part its string resource marks with an annotation whose value is a
     * link's name runs that link's action when tapped (links: name to action pairs).
     */
    @JvmStatic
    fun setLinkedText(view: TextView, holder: StringResourceHolder?, links: List<*>?) {
        val text = android.text.SpannableString(holder?.resolveSpanned(view.context) ?: "")
        for (annotation in text.getSpans(0, text.length, Annotation::class.java)) {
            // The first Pair whose first equals the annotation's value wins, and an annotation
            // with no match gets no action; every element of links must be a Pair or the cast
            // fails. Example: links [("terms", a)] and an annotation valued terms over "Terms of
            // use" make that phrase run a.
            val link = links?.firstOrNull { (it as Pair<*, *>).first == annotation.value } as Pair<*, *>? ?: continue
            // The cast is unchecked for the return type; the pair's second must be a no-argument
            // function.
            val action = link.second as () -> Unit
            text.setSpan(OnClickSpan(action), text.getSpanStart(annotation), text.getSpanEnd(annotation),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = text
        // LinkMovementMethod makes the TextView hand taps on its text to clickable spans; without
        // it the spans would show but not respond.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    @JvmStatic
    fun setResourceText(view: TextView, holder: StringResourceHolder?) {
        // Uses the holder's formatted resolution, where the other setters use the raw or spanned
        // forms; a null holder shows empty text.
        view.text = holder?.resolveFormatted(view.context) ?: ""
    }

    @JvmStatic
    fun setUnderlined(view: TextView, enabled: Boolean) {

        // Sets or clears only the underline bit, keeping every other paint flag as it was.
        if (enabled) {
            view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            view.paintFlags = view.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }

    @JvmStatic
    fun addVisibleTextLines(
        builder: CursorAnchorInfo.Builder,
        data: TextLayoutResult,
        rect: Rect,
    ) {
        // An empty rect adds no lines.
        if (rect.isEmpty) return

        val textLines = data.multiParagraph
        // Coerced so a zero line count gives the clamp range 0 to 0; coerceIn throws when its
        // maximum is below its minimum.
        val lastLineIdx = (textLines.lineCount - 1).coerceAtLeast(0)

        // Both edges are clamped to real lines, so a rect reaching above or below the text still
        // yields valid indexes.
        val startLine = textLines.getLineForVerticalPosition(rect.top).coerceIn(0, lastLineIdx)
        val endLine = textLines.getLineForVerticalPosition(rect.bottom).coerceIn(0, lastLineIdx)

        for (line in startLine..endLine) {

            builder.addVisibleLineBounds(
                data.getLineLeft(line),
                textLines.getLineTop(line),
                data.getLineRight(line),
                textLines.getLineBottom(line),
            )
        }
    }

        /**
         * Same computation as addVisibleTextLines: clamps the rect's top and bottom to line
         * indexes and adds the bounds of every line between them.
         */
        @JvmStatic
        fun addVisibleTextLinesInRect(builder: CursorAnchorInfo.Builder, data: TextLayoutResult, rect: Rect) {
            if (rect.isEmpty) return

            val lines = data.multiParagraph
            val lastLine = (lines.lineCount - 1).coerceAtLeast(0)
            val top = lines.getLineForVerticalPosition(rect.top).coerceIn(0, lastLine)
            val bottom = lines.getLineForVerticalPosition(rect.bottom).coerceIn(0, lastLine)

            for (line in top..bottom) {
                builder.addVisibleLineBounds(
                    data.getLineLeft(line),
                    lines.getLineTop(line),
                    data.getLineRight(line),
                    lines.getLineBottom(line),
                )
            }
        }

    /**
     * Distances of zero or less leave the current text untouched. From 10 miles up, the value is
     * rounded to whole miles with Math.rint, which sends halves to the even neighbour (10.5 shows
     * 10). Below that, distances over 527 feet show miles to two decimals with trailing zeros
     * removed, and the rest show whole feet, truncated. Example: 200 m is 656 feet and shows 0.12
     * miles, 100 m shows 328 feet, and 20000 m, which is 12.43 miles, shows 12.
     */
    @JvmStatic
    fun setDistanceText(view: TextView, distanceInMeters: Float) {

        if (distanceInMeters > 0) {
            val distanceInMiles = distanceInMeters * 0.000621371192

            val distanceText = if (distanceInMiles >= 10) {
                view.context.getString(R.string.distance_miles, Math.rint(distanceInMiles).toInt().toString())
            } else {
                val distanceInFeet = (distanceInMeters * 3.28084).toInt()
                if (distanceInFeet > 527) {
                    var milesFormatted = String.format("%.2f", distanceInMiles)

                    // Strips trailing zeros after the decimal point: in 1.50 the second
                    // alternative keeps .5, giving 1.5. For 1.00 the first alternative matches and
                    // group 2 takes no part, so what $2 inserts depends on how the platform fills
                    // an unmatched group.
                    milesFormatted = milesFormatted.replace("""()\.0+$|(\..+?)0+$""".toRegex(), "$2")
                    // A literal null left by that substitution becomes .00, so 1.00 reads 1.00
                    // again rather than 1null.
                    if (milesFormatted.contains("null", false)) {
                        milesFormatted = milesFormatted.replace("null", ".00")
                    }

                    view.context.getString(R.string.distance_miles, milesFormatted)
                } else {
                    view.context.getString(R.string.distance_feet, distanceInFeet.toString())
                }
            }
            view.text = distanceText
        }
    }

    /**
     * Enables uniform auto-size from 2 sp up to textSize in 1 sp steps. textSize is in pixels and
     * is converted to sp first. Example: 42 px with a scaled density of 3 gives a 14 sp maximum,
     * and toInt drops any fraction.
     */
    @JvmStatic
    fun setAutoSizeText(view: TextView, textSize: Float) {
        view.setAutoSizeTextTypeUniformWithConfiguration(
            2, (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, textSize, view.resources.displayMetrics)
            } else {
                textSize / view.resources.displayMetrics.scaledDensity
            }).toInt(), 1, TypedValue.COMPLEX_UNIT_SP
        )
    }

    /**
     * Returns the scheduler limited to that namespace, so jobs scheduled, listed or cancelled
     * through it belong to that namespace only; forNamespace exists only from API 34.
     */
    @JvmStatic
    fun forWorkNamespace(scheduler: JobScheduler): JobScheduler =
        scheduler.forNamespace("androidx.work.systemjobscheduler")

    /**
     * Unlike setResourceText, a null holder assigns null, which TextView shows as empty text; the
     * spanned resolution keeps styling spans.
     */
    @JvmStatic
    fun setStringResource(view: TextView, spanned: StringResourceHolder?) {

        view.text = spanned?.resolveSpanned(view.context)
    }

    /**
     * These one-line helpers wrap framework members added in API 34, so callers must reach them
     * only on that level or newer.
     */
    @JvmStatic
    fun getScrollInDirectionAction(): AccessibilityNodeInfo.AccessibilityAction =
        AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION

    @JvmStatic
    fun getVelocityForAxis(tracker: VelocityTracker, axis: Int): Float =
        tracker.getAxisVelocity(axis)

    @JvmStatic
    fun getBoundsInWindow(info: AccessibilityNodeInfo, outBounds: android.graphics.Rect) =
        info.getBoundsInWindow(outBounds)

    @JvmStatic
    fun getContainerTitle(info: AccessibilityNodeInfo): CharSequence? =
        info.containerTitle

    /**
     * The framework value is an int pixel count, widened to Float for callers.
     */
    @JvmStatic
    fun getHandwritingLineMargin(configuration: ViewConfiguration): Float =
        configuration.scaledHandwritingGestureLineMargin.toFloat()

    @JvmStatic
    fun getHandwritingSlop(configuration: ViewConfiguration): Float =
        configuration.scaledHandwritingSlop.toFloat()

    /**
     * The limit depends on the input source, device and axis together, not on the display alone.
     */
    @JvmStatic
    fun getMaxFlingVelocity(configuration: ViewConfiguration, source: Int, deviceId: Int, axis: Int): Int =
        configuration.getScaledMaximumFlingVelocity(source, deviceId, axis)

    @JvmStatic
    fun getMinFlingVelocity(configuration: ViewConfiguration, source: Int, deviceId: Int, axis: Int): Int =
        configuration.getScaledMinimumFlingVelocity(source, deviceId, axis)

    @JvmStatic
    fun isDataSensitive(info: AccessibilityNodeInfo): Boolean =
        info.isAccessibilityDataSensitive

    @JvmStatic
    fun isFromAccessibilityTool(manager: AccessibilityManager): Boolean =
        manager.isRequestFromAccessibilityTool

    /**
     * Sends with options that let the target start an activity from the background. A cancelled
     * PendingIntent is only logged through FS.log_e and the call returns normally; other
     * exceptions propagate.
     */
    @JvmStatic
    fun sendBackgroundPendingIntent(intent: PendingIntent) {
        try {
            intent.send(
                ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(
                    ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
                ).toBundle()
            )
        } catch (e: PendingIntent.CanceledException) {
            FS.log_e("TextClassification", "error sending pendingIntent: $intent error: $e")
        }
    }

    @JvmStatic
    fun setEventDataSensitive(event: AccessibilityEvent, isSensitive: Boolean) =
        event.setAccessibilityDataSensitive(isSensitive)

    @JvmStatic
    fun setNodeDataSensitive(info: AccessibilityNodeInfo, isSensitive: Boolean) =
        info.setAccessibilityDataSensitive(isSensitive)

    /**
     * Declares seven handwriting gestures the editor accepts, but previews only the four select
     * and delete kinds; join or split, insert and remove-space are performed without a preview.
     */
    @JvmStatic
    fun setHandwritingGestures(info: EditorInfo) {

        info.supportedHandwritingGestures = listOf(
            SelectGesture::class.java,
            DeleteGesture::class.java,
            SelectRangeGesture::class.java,
            DeleteRangeGesture::class.java,
            JoinOrSplitGesture::class.java,
            InsertGesture::class.java,
            RemoveSpaceGesture::class.java,
        )

        info.supportedHandwritingGesturePreviews = setOf(
            SelectGesture::class.java,
            DeleteGesture::class.java,
            SelectRangeGesture::class.java,
            DeleteRangeGesture::class.java,
        )
    }

    /**
     * Runs the same resolve, copy and SpanFormatting steps as setAnnotatedTextWithFont, then a
     * different styling pass that always uses R.font.gothamhft_medium. Annotations that are
     * neither valued bold nor keyed type are ignored.
     */
    @JvmStatic
    fun setAnnotatedTextWithClicks(
        view: TextView,
        holder: StringResourceHolder?,
        onClickMap: List<Pair<String, () -> Unit>>?
    ) {
        val rawText = holder?.resolveRaw(view.context) ?: ""
        view.text = rawText

        val spannableBuilder = SpannableStringBuilder(view.text)

        holder?.args?.let { it.filterNotNull() }?.takeIf { it.isNotEmpty() }?.let { argumentList ->
            SpanFormatting.addAnnotations(spannableBuilder, view.context, *argumentList.toTypedArray())
        }

        val annotations = spannableBuilder.getSpans(0, spannableBuilder.length, Annotation::class.java)

        for (annotation in annotations) {
            when {
                // This test comes first, so an annotation keyed type and valued bold gets only the
                // font, with no colour and no action.
                annotation.value == "bold" -> {
                    val boldTypeface = ResourcesCompat.getFont(view.context, R.font.gothamhft_medium)
                    spannableBuilder.setSpan(
                        CustomTypefaceSpan(boldTypeface, 0),
                        spannableBuilder.getSpanStart(annotation),
                        spannableBuilder.getSpanEnd(annotation),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                annotation.key == "type" -> {
                    val textColor = view.context.getColor(R.color.text_color_button_flat)
                    spannableBuilder.setSpan(
                        ForegroundColorSpan(textColor),
                        spannableBuilder.getSpanStart(annotation),
                        spannableBuilder.getSpanEnd(annotation),
                        0
                    )

                    val typeTypeface = ResourcesCompat.getFont(view.context, R.font.gothamhft_medium)
                    spannableBuilder.setSpan(
                        CustomTypefaceSpan(typeTypeface, 0),
                        spannableBuilder.getSpanStart(annotation),
                        spannableBuilder.getSpanEnd(annotation),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The annotation's value is looked up by name in onClickMap, and the first
                    // matching pair's action is used; with no map or no match, the span is styled
                    // but not clickable.
                    val action = onClickMap?.find { it.first == annotation.value }?.second
                    action?.let { onClick ->
                        spannableBuilder.setSpan(
                            OnClickSpan(onClick),
                            spannableBuilder.getSpanStart(annotation),
                            spannableBuilder.getSpanEnd(annotation),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }

        view.text = spannableBuilder
        // Needed for taps to reach the click spans; it is installed even when no action was
        // attached.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Shows [holder] resolved against the view's context; null empties the view. */
    @JvmStatic
    fun setText(view: TextView?, holder: StringResourceHolder?) {
        // A null view returns before anything is resolved.
        view ?: return
        setResourceText(view, holder)
    }

    /** Shows [holder] formatted with [args] in place of its own arguments, when they are given. */
    @JvmStatic
    fun setText(view: TextView?, holder: StringResourceHolder?, args: List<*>?) {
        // A null holder stays null even when args are given, so the view is emptied.
        setText(view, if (args == null) holder else holder?.copy(args = args))
    }

    /**
     * Each of these lines only forwards its arguments unchanged to a setText overload or to
     * setAnnotatedTextWithFont, so behaviour changes belong in those targets.
     */
    @JvmStatic fun D(view: TextView?, holder: StringResourceHolder?) = setText(view, holder)
    @JvmStatic fun bindText(view: TextView?, holder: StringResourceHolder?) = setText(view, holder)
    @JvmStatic fun bindText(view: TextView?, holder: StringResourceHolder?, args: List<*>?) = setText(view, holder, args)
    @JvmStatic fun applyText(view: TextView?, holder: StringResourceHolder?) = setText(view, holder)
    @JvmStatic fun bindErrorText(view: TextView?, holder: StringResourceHolder?) = setText(view, holder)
    @JvmStatic fun setTextResource(view: TextView?, holder: StringResourceHolder?) = setText(view, holder)
    @JvmStatic fun setTextValue(view: TextView?, holder: StringResourceHolder?) = setText(view, holder)
    @JvmStatic fun setTextWithArgs(view: TextView?, holder: StringResourceHolder?, args: List<*>?) = setText(view, holder, args)
    @JvmStatic fun setFormattedText(view: TextView?, holder: StringResourceHolder?, args: List<*>?) = setText(view, holder, args)
    @JvmStatic fun bindFormattedText(view: TextView?, holder: StringResourceHolder?, args: List<*>?) = setText(view, holder, args)
    @JvmStatic fun bindTextWithArgs(view: TextView?, holder: StringResourceHolder?, args: List<*>?) = setText(view, holder, args)
    @JvmStatic fun setResourceTextWithFont(view: TextView, holder: StringResourceHolder?, fontResId: Int) = setAnnotatedTextWithFont(view, holder, fontResId)
    @JvmStatic fun bindStringResource(view: TextView, holder: StringResourceHolder?, fontResId: Int) = setAnnotatedTextWithFont(view, holder, fontResId)
    @JvmStatic fun setTextWithFont(view: TextView, holder: StringResourceHolder?, fontResId: Int) = setAnnotatedTextWithFont(view, holder, fontResId)
    @JvmStatic fun applyTextStyle(view: TextView, holder: StringResourceHolder?, fontResId: Int) = setAnnotatedTextWithFont(view, holder, fontResId)

    /** Applies the text appearance style [styleResId]; null or 0 leaves the view as it is. */
    @JvmStatic
    fun setTextAppearance(view: TextView, styleResId: Int?) {
        if (styleResId != null && styleResId != 0) {
            setTextAppearanceFromRes(view, styleResId)
        }
    }

    @JvmStatic fun setTextStyle(view: TextView, styleResId: Int?) = setTextAppearance(view, styleResId)
}
