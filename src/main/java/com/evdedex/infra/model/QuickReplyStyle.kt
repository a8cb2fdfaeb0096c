/*
 * Immutable text and color styling for a quick reply that can be passed between Android components
 * as a Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes
 * them: two booleans as bytes, then three strings with the radius int between the second and
 * third. Changing one side therefore requires changing the other. equals and hashCode cover all
 * six fields, so styles behave as value objects.
 */
package com.evdedex.infra.model

import android.os.Parcel
import android.os.Parcelable

class QuickReplyStyle(
    val bold: Boolean,
    val italic: Boolean,
    val textColor: String?,
    val borderColor: String?,
    val borderRadius: Int?,
    val backgroundColor: String?) : Parcelable {

    /**
     * Reads in writeToParcel's order. Any negative int, including the -1 written for a null
     * radius, maps to null.
     */
    constructor(parcel: Parcel) : this(
        bold = parcel.readByte() != 0.toByte(),
        italic = parcel.readByte() != 0.toByte(),
        textColor = parcel.readString(),
        borderColor = parcel.readString(),
        borderRadius = parcel.readInt().takeIf { it >= 0 },
        backgroundColor = parcel.readString()) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is QuickReplyStyle) return false

        if (bold != other.bold) return false
        if (italic != other.italic) return false
        if (textColor != other.textColor) return false
        if (borderColor != other.borderColor) return false
        if (borderRadius != other.borderRadius) return false
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination, with nulls contributing 0. For example,
        // bold=true with every other field false or null gives 1*31^5 = 28629151.
        var result = if (bold) 1 else 0
        result = 31 * result + (if (italic) 1 else 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (borderColor?.hashCode() ?: 0)
        result = 31 * result + (borderRadius?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QuickReplyStyle(bold=$bold, italic=$italic, textColor=$textColor, borderColor=$borderColor, borderRadius=$borderRadius, backgroundColor=$backgroundColor)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (bold) 1 else 0)
        parcel.writeByte(if (italic) 1 else 0)
        parcel.writeString(textColor)
        parcel.writeString(borderColor)
        // A negative value is read back as a missing radius
        parcel.writeInt(borderRadius ?: -1)
        parcel.writeString(backgroundColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because the Parcelable framework looks for a field of that name when
     * recreating instances.
     */
    companion object CREATOR : Parcelable.Creator<QuickReplyStyle> {
        override fun createFromParcel(parcel: Parcel): QuickReplyStyle {
            return QuickReplyStyle(parcel)
        }

        override fun newArray(size: Int): Array<QuickReplyStyle?> {
            return arrayOfNulls(size)
        }
    }

}
