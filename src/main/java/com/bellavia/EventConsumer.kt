/*
 * Holds an immutable text-editing value: styled text, a selection packed into a Long, and an
 * optional composition range, with both ranges clamped to the text length whenever a value is
 * built. Equality and hashing use all three parts; the selection is compared through
 * TextLayoutConstants.equalsRange, and the composition by value.
 */
package com.bellavia

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange as TextLayoutConstants

class EventConsumer(  val text: AnnotatedString,
                         selection: Long,
                         composition: TextLayoutConstants?
) {
    /**
     * The selection range, constrained to the length of [text].
     */
    val selection: Long = TextRanges.constrain(text.text.length, selection)

    /**
     * The composition range, constrained the same way as the selection, or null.
     */
    val composition: TextLayoutConstants? =
        composition?.let { TextLayoutConstants(TextRanges.constrain(text.text.length, it.range)) }

    /**
     * Wraps a plain string in an AnnotatedString and always leaves the composition null, so values
     * built this way never carry a composition.
     */
    constructor(text: String = "", selection :Long= TextLayoutConstants.Zero)  :this(AnnotatedString(text),selection,null)

    /**
     * Goes back through the primary constructor, so a carried-over selection and composition are
     * clamped again against the new text; a selection kept from a ten-character value is
     * constrained to length 3 when the copy gets a three-character text.
     */
    fun copy(
        text: AnnotatedString = this.text,
        selection: Long = this.selection,
        composition: TextLayoutConstants? = this.composition
    ): EventConsumer = EventConsumer(text, selection, composition)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EventConsumer) {
            return false
        }
        return TextLayoutConstants.equalsRange(selection, other.selection) &&
                composition == other.composition && text == other.text
    }

    override fun hashCode(): Int {
        val result = HashCodes.combine(text.hashCode() * 31, 31, selection)
        // A null composition adds 0; otherwise only its wrapped range feeds the hash.
        return result + (composition?.let { it.range.hashCode() } ?: 0)
    }

    override fun toString(): String {
        return "TextFieldValue(text='$text', selection=${TextLayoutConstants.formatRange(selection)}, " +
                "composition=$composition)"
    }
}
