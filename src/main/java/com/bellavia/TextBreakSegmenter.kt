package com.bellavia

import java.text.BreakIterator

/**
 * Segments text around an offset into character or word ranges.
 *
 * Mode 0 returns the ranges between the break iterator's boundaries; any other
 * mode returns ranges of letters and digits that the break iterator delimits.
 */
internal class TextBreakSegmenter(private val mode: Int) : AnalyticsEvent4(0) {

    companion object {
        /**
         * Shared instances; they stay null until assigned, and setText must be called first.
         */
        @JvmField
        var wordInstance: TextBreakSegmenter? = null

        @JvmField
        var characterInstance: TextBreakSegmenter? = null
    }

    /**
     * Must be set before any boundary query.
     */
    lateinit var impl: BreakIterator

    /**
     * Get segment boundaries for character mode
     */
    private fun getNextCharacterBoundary(offset: Int): IntArray? {
        // Null when no text remains at or after offset; a negative offset starts at 0.
        if (currentText().isEmpty() || offset >= currentText().length) return null

        var position = offset
        if (position < 0) position = 0

        // Find next boundary
        while (!impl.isBoundary(position)) {
            position = impl.following(position)
            // Reaching the end before a boundary leaves no segment.
            if (position == BreakIterator.DONE) return null
        }

        // Example: boundaries 0, 3, 5 with offset 1 move to 3, then return [3, 5].
        val nextBoundary: Int = impl.following(position)
        if (nextBoundary == BreakIterator.DONE) return null

        return segment(position, nextBoundary)
    }

    /**
     * Get text boundaries for word mode
     */
    private fun getNextWordBoundary(offset: Int): IntArray? {
        if (currentText().isEmpty() || offset >= currentText().length) return null

        // Find next boundary
        var position = offset
        if (position < 0) position = 0

        while (position != BreakIterator.DONE) {
            // Only the first letter or digit found is tried; if its segment does not end a word,
            // the search stops with null instead of going on.
            if (isWordChar(position)) {
                // Found a word character; the segment counts only if it ends a word
                val nextPos: Int = impl.following(position)
                return if (nextPos != BreakIterator.DONE && isWordEnd(nextPos)) {
                    segment(position, nextPos)
                } else {
                    null
                }
            }

            position = impl.following(position)
        }

        return null
    }

    /**
     * Get previous segment boundaries for character mode
     */
    private fun getPreviousCharacterBoundary(offset: Int): IntArray? {
        // Nothing precedes offset 0; offsets past the end are clamped to the length.
        if (currentText().isEmpty() || offset <= 0) return null

        var position = offset
        if (position > currentText().length) position = currentText().length

        // Find previous boundary
        while (!impl.isBoundary(position)) {
            position = impl.preceding(position)
            if (position == BreakIterator.DONE) return null
        }

        // Example: boundaries 0, 3, 5 with offset 5 return [3, 5].
        val startBoundary: Int = impl.preceding(position)
        if (startBoundary == BreakIterator.DONE) return null

        return segment(startBoundary, position)
    }

    /**
     * Find previous text boundaries for word mode
     */
    private fun getPreviousWordBoundary(offset: Int): IntArray? {
        if (currentText().isEmpty() || offset <= 0) return null

        // Find previous boundary
        var position = offset
        if (position > currentText().length) position = currentText().length

        while (position != BreakIterator.DONE) {
            // At 0, or when a word character precedes position, or position ends a word, only one
            // segment is tried.
            if (position <= 0 || isWordChar(position - 1) || isWordEnd(position)) {
                // The segment counts only if it starts a word
                val startPos: Int = impl.preceding(position)
                // The segment must begin with a word character that has no word character just
                // before it.
                return if (startPos != BreakIterator.DONE && isWordChar(startPos) && (startPos == 0 || !isWordChar(startPos - 1))) {
                    segment(startPos, position)
                } else {
                    null
                }
            }

            position = impl.preceding(position)
        }

        return null
    }

    /**
     * Checks if the code point at position is a letter or digit
     */
    fun isWordChar(position: Int): Boolean {
        if (position < 0 || position >= currentText().length) return false
        // Uses the code point, so a surrogate pair counts as one letter; a low surrogate alone is
        // not a letter.
        return Character.isLetterOrDigit(currentText().codePointAt(position))
    }

    /**
     * Checks if position is at the end of a word
     */
    fun isWordEnd(position: Int): Boolean {
        // Example: in "ab c", position 2 ends a word and position 1 does not.
        return (
            position > 0 &&
                isWordChar(position - 1) &&
                (position == currentText().length || !isWordChar(position))
            )
    }

    /**
     * Sets the text to be segmented
     */
    fun setText(text: String) {
        // Both copies must be updated together so text and iterator offsets agree.
        this.text = text
        impl.setText(text)
    }

    /**
     * Gets next boundaries for current text position depending on type
     */
    override fun nextBoundary(offset: Int): IntArray? {
        // Mode 0 gives character segments; any other mode gives word segments.
        return if (mode == 0) {
            getNextCharacterBoundary(offset)
        } else {
            getNextWordBoundary(offset)
        }
    }

    /**
     * Get previous boundaries for current text position depending on type
     */
    override fun previousBoundary(offset: Int): IntArray? {
        return if (mode == 0) {
            getPreviousCharacterBoundary(offset)
        } else {
            getPreviousWordBoundary(offset)
        }
    }
}
