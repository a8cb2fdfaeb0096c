package com.bellavia.ordering.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.bellavia.ParcelableCreator
import com.bellavia.TextAlignment

/**
 * A text to show, kept until a Context is at hand: id is a string resource id (Int) or the text
 * itself (any CharSequence), args are its format arguments. An optional colour resource and an
 * optional alignment travel with it.
 */
data class StringResourceHolder(
    val id: Any?,
    val args: List<Any?>? = null,
    val isBold: Boolean = false,
    val colorRes: Int? = null,
    val alignment: TextAlignment? = null,
) : Parcelable {
    /**
     * The form the generated code calls: the last argument is the defaults mask, whose bits 2, 4,
     * 8 and 16 mean that args, isBold, colorRes and alignment take their defaults. The one value
     * given after args is isBold or the alignment, whichever the mask leaves out.
     */
    constructor(id: Any?, args: List<Any?>?, given: Any?, defaults: Int) : this(
        id,
        if (defaults and 2 != 0) null else args,
        if (defaults and 4 != 0) false else given as? Boolean ?: false,
        null,
        if (defaults and 16 != 0) null else given as? TextAlignment,
    )

    override fun describeContents(): Int = 0

    /**
     * Written in the order ParcelableCreator reads: id, args (0 for null, else 1, the size and the
     * values), isBold, colorRes (a flag, then the value), alignment (a flag, then its name).
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(id)
        if (args == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(args.size)
            args.forEach { writeValue(it) }
        }
        writeInt(if (isBold) 1 else 0)
        if (colorRes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(colorRes)
        }
        if (alignment == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(alignment.name)
        }
    }

    fun resolve(context: Context): String {
        val formatArgs = args.orEmpty().map { if (it is StringResourceHolder) it.resolve(context) else it }.toTypedArray()
        return when (id) {
            is Int -> if (formatArgs.isEmpty()) context.getString(id) else context.getString(id, *formatArgs)
            null -> ""
            else -> if (formatArgs.isEmpty()) id.toString() else String.format(id.toString(), *formatArgs)
        }
    }

    fun resolveFormatted(context: Context): String = resolve(context)

    /**
     * The text with the string resource's own styling kept when it takes no format arguments;
     * otherwise the formatted text.
     */
    fun resolveSpanned(context: Context): CharSequence =
        if (id is Int && args.isNullOrEmpty()) context.getText(id) else resolve(context)

    /** The resolved text, or null when the holder holds none. */
    fun resolveOrNull(context: Context): String? = if (id == null) null else resolve(context)

    /**
     * The text as the resource holds it, its styling and annotation spans kept, with no format
     * arguments applied.
     */
    fun resolveRaw(context: Context): CharSequence = when (id) {
        is Int -> context.getText(id)
        null -> ""
        is CharSequence -> id
        else -> id.toString()
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<StringResourceHolder> =
            ParcelableCreator(2) as Parcelable.Creator<StringResourceHolder>
    }
}
