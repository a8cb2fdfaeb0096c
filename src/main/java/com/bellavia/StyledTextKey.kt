/*
 * Wraps a TextState so it can act as a key in hash-based collections, matching on text, style and
 * layout inputs. If a field is added to equals, it must also be added to hashCode, and the
 * reverse, so that equal keys keep equal hashes.
 */
package com.bellavia

class StyledTextKey(val textState: TextState) {
    /**
     * layoutDirection and sizing are compared by identity, packedSize through isEqual, style
     * through hasSameStyle, and the rest with ==.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
                (other is StyledTextKey
                        && textState.text == other.textState.text
                        && textState.contentState.hasSameStyle(other.textState.contentState)
                        && textState.annotations == other.textState.annotations
                        && textState.maxLines == other.textState.maxLines
                        && textState.overflow == other.textState.overflow
                        && textState.minLines == other.textState.minLines
                        && textState.resolver == other.textState.resolver
                        && textState.layoutDirection === other.textState.layoutDirection
                        && textState.sizing === other.textState.sizing
                        && textState.packedSize.isEqual(other.textState.packedSize))

    override fun hashCode(): Int {
        // The hash starts from the text and then folds in each later part with the usual
        // multiply-by-31 step.
        var result = textState.text.hashCode()
        // Style hash is built on its own and then combined with the text hash
        var styleHash = textState.contentState.spanStyle.fontSize.hashCode()
        // A missing font weight, style or synthesis adds 0, as every absent optional part does
        // below.
        styleHash = styleHash * 31 +
                (textState.contentState.spanStyle.fontWeight?.weight ?: 0)
        styleHash = styleHash * 31 + (textState.contentState.spanStyle.fontStyle?.value ?: 0)
        styleHash = styleHash * 31 +
                (textState.contentState.spanStyle.fontSynthesis?.value ?: 0)
        styleHash = styleHash * 31 +
                (textState.contentState.spanStyle.fontFamily?.hashCode() ?: 0)
        styleHash = styleHash * 31 +
                (textState.contentState.spanStyle.fontFeatureSettings?.hashCode() ?: 0)
        styleHash = styleHash * 31 +
                textState.contentState.spanStyle.letterSpacing.hashCode()
        styleHash = styleHash * 31 +
                (textState.contentState.spanStyle.baselineShift?.value?.hashCode() ?: 0)
        styleHash = styleHash * 31 +
                (textState.contentState.spanStyle.textGeometricTransform
                    ?.hashCode() ?: 0)
        styleHash = styleHash * 31 +
                (textState.contentState.spanStyle.localeList?.locales?.hashCode() ?: 0)
        styleHash = styleHash * 31 +
                textState.contentState.spanStyle.background.hashCode()
        styleHash = styleHash * 31 + (textState.contentState.spanStyle.shadow?.hashCode() ?: 0)

        // The paragraph style and platform style are hashed as whole objects, not field by field.
        styleHash = styleHash * 31 + textState.contentState.paragraphStyle.hashCode()
        styleHash =
            styleHash * 31 + (textState.contentState.platformStyle?.hashCode() ?: 0)
        // Example: a text hash of 7 and a style hash of 3 give 7*31+3 = 220 before the annotations
        // are mixed in.
        result = result * 31 + styleHash
        result = result * 31 + textState.annotations.hashCode()
        result = result * 31 + textState.maxLines.hashCode()
        result = result * 31 + textState.overflow.hashCode()
        result = result * 31 + textState.minLines.hashCode()
        result = result * 31 + textState.resolver.hashCode()
        result = result * 31 + textState.layoutDirection.hashCode()
        result = result * 31 + textState.sizing.hashCode()
        // The products wrap around on Int overflow without error.
        result = result * 31 + textState.packedSize.hashCode()
        return result
    }
}
