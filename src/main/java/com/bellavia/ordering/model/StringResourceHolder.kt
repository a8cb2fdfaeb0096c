package com.bellavia.ordering.model

import android.content.Context

/**
 * A text to show, kept until a Context is at hand: id is a string resource id (Int) or the text
 * itself (any CharSequence), args are its format arguments.
 */
data class StringResourceHolder(
    val id: Any?,
    val args: List<Any?>? = null,
    val isBold: Boolean = false,
) {
    /**
     * The form the generated code calls: the last argument is the defaults mask, whose bits 1 and
     * 2 mean that args and isBold take their defaults.
     */
    constructor(id: Any?, args: List<Any?>?, isBold: Boolean?, defaults: Int) : this(
        id,
        if (defaults and 2 != 0) null else args,
        if (defaults and 4 != 0 || isBold == null) false else isBold,
    )

    fun resolve(context: Context): String {
        val formatArgs = args.orEmpty().map { if (it is StringResourceHolder) it.resolve(context) else it }.toTypedArray()
        return when (id) {
            is Int -> if (formatArgs.isEmpty()) context.getString(id) else context.getString(id, *formatArgs)
            null -> ""
            else -> if (formatArgs.isEmpty()) id.toString() else String.format(id.toString(), *formatArgs)
        }
    }

    fun resolveFormatted(context: Context): String = resolve(context)
}
