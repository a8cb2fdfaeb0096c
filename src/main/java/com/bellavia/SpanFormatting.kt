package com.bellavia

import android.content.Context
import android.text.SpannableStringBuilder
import com.bellavia.ordering.model.StringResourceHolder

/**
 * Fills the format arguments (%s, %d, %1$s ...) of a styled text in place, so that its spans (the
 * string resource's annotations) stay on the words they cover, as String.format would not.
 */
object SpanFormatting {
    private val placeholder = Regex("%(?:(\\d+)\\$)?[sd]")

    /** A StringResourceHolder argument is resolved first; any other is written as its toString. */
    @JvmStatic
    fun addAnnotations(builder: SpannableStringBuilder, context: Context, vararg args: Any) {
        // Replaced from the last placeholder back, so the earlier ones keep their offsets.
        placeholder.findAll(builder).withIndex().toList().asReversed().forEach { (order, match) ->
            val position = match.groupValues[1].toIntOrNull()?.minus(1) ?: order
            val arg = args.getOrNull(position) ?: return@forEach
            val text = if (arg is StringResourceHolder) arg.resolve(context) else arg.toString()
            builder.replace(match.range.first, match.range.last + 1, text)
        }
    }
}
