/*
 * Turns Compose text values into saveable nested lists and scalars, one value type per kind, so a
 * whole AnnotatedString can be flattened for state saving. invoke switches on kind, casts value to
 * the matching type, and either returns a single field or builds a list. Each nested value in that
 * list is passed back through save with its own saver, so ranges, styles, units and colors are
 * handled separately. Some unspecified values are written as false instead of a list.
 */
package com.bellavia

import androidx.compose.ui.text.AnnotatedString

import kotlin.jvm.functions.Function2

/**
 * kind is fixed at construction and picks one branch, and that branch casts value without
 * checking, so a saver must only receive values of its own type or invoke throws
 * ClassCastException.
 */
class AnnotatedStringSaver(val kind: Int) : Function2<SaverScope, Any?, Any?> {

    override fun invoke(scope: SaverScope, value: Any?): Any? = when (kind) {
        0 -> {
            val string = value as AnnotatedString
            // The list order is the text, then the saved annotation ranges, and anything that
            // restores it must read the same two positions.
            arrayListOf(string.text, save(string.annotations, AnnotationRangeListSaver, scope))
        }
        1 -> ((value as TextDecoration).mask as Any?)
        2 -> {
            val transform = value as TextGeometricTransform
            arrayListOf(transform.scaleX, transform.skewX)
        }
        3 -> {
            val indent = value as TextIndent
            arrayListOf(
                save(indent.firstLine, TextUnitSaver, scope),
                save(indent.restLine, TextUnitSaver, scope),
            )
        }
        4 -> ((value as FontWeight).weight as Any?)
        5 -> {
            val link = value as LinkAnnotationUrl
            arrayListOf(link.url, save(link.styles, TextLinkStylesSaver, scope))
        }
        6 -> ((value as BaselineShift).multiplier as Any?)
        7 -> {
            val payload = value as List<*>
            payload.map { save(it as AnnotatedStringRange, AnnotationRangeSaver, scope) }
        }
        8 -> {
            val range = value as TextRange
            // Splits the packed value into its high and low 32 bits, so a packedValue of
            // 0x0000000300000007 is saved as [3, 7].
            arrayListOf((range.packedValue shr 32).toInt(), (0xffffffffL and range.packedValue).toInt())
        }
        9 -> {
            val shadow = value as Shadow
            // Color and offset go through their savers, while blurRadius is stored as the raw
            // float, giving a three-entry list.
            arrayListOf(
                save(shadow.color, ColorSaver, scope),
                save(shadow.offset, OffsetSaver, scope),
                shadow.blurRadius,
            )
        }
        10 -> ((value as TextAlign).value as Any?)
        11 -> ((value as TextDirection).value as Any?)
        12 -> ((value as Hyphens).value as Any?)
        13 -> ((value as FontStyle).value as Any?)
        14 -> ((value as FontSynthesis).value as Any?)
        15 -> {
            // Unspecified is saved as false rather than a list, so an unspecified unit and a real
            // [value, type] pair have different shapes.
            val unit = value as TextUnit?
            if (unit == TextUnit.Unspecified) false
            else arrayListOf(unit!!.value, save(unit.type, TextUnitTypeSaver, scope))
        }
        16 -> {
            val clickable = value as LinkAnnotationClickable
            arrayListOf(clickable.tag, save(clickable.styles, TextLinkStylesSaver, scope))
        }
        17 -> {
            val type = value as TextUnitType
            // Only two packed type values are recognised here: they map to 0 and 1, and any other
            // type is saved as false.
            when (type == TextUnitType(4294967296L)) {
                true -> 0
                false -> when (type == TextUnitType(8589934592L)) {
                    true -> 1
                    false -> false
                }
            }
        }
        18 -> {
            // An offset equal to the fixed packed value is saved as false. Otherwise x comes from
            // the high 32 bits and y from the low 32 bits, each reinterpreted as Float bits.
            val offset = value as Offset?
            if (offset == Offset(9205357640488583168L))
                false
            else arrayListOf(
                Float.fromBits((offset!!.packedValue shr 32).toInt()),
                Float.fromBits((0xffffffffL and offset.packedValue).toInt()),
            )
        }
        19 -> {
            val block = value as AnnotatedStringRange
            val v = block.item
            // The tag follows the item's runtime class, and an item of any other class throws
            // UnsupportedOperationException, so no unknown annotation is saved silently.
            val tag = when (v) {
                is ParagraphStyle -> AnnotationType.Paragraph
                is SpanStyle -> AnnotationType.Span
                is VerbatimTtsAnnotation -> AnnotationType.VerbatimTts
                is UrlAnnotation -> AnnotationType.Url
                is LinkAnnotationUrl -> AnnotationType.Link
                is LinkAnnotationClickable -> AnnotationType.Clickable
                is StringAnnotation -> AnnotationType.String
                else -> throw UnsupportedOperationException()
            }
            // Each tag's item goes through its own saver, except a StringAnnotation, whose value
            // is stored as is.
            val partial = when (tag) {
                AnnotationType.Paragraph -> save(v as ParagraphStyle, ParagraphStyleSaver, scope)
                AnnotationType.Span -> save(v as SpanStyle, SpanStyleSaver, scope)
                AnnotationType.VerbatimTts -> save(v as VerbatimTtsAnnotation, VerbatimTtsAnnotationSaver, scope)
                AnnotationType.Url -> save(v as UrlAnnotation, UrlAnnotationSaver, scope)
                AnnotationType.Link -> save(v as LinkAnnotationUrl, LinkSaver, scope)
                AnnotationType.Clickable -> save(v as LinkAnnotationClickable, ClickableSaver, scope)
                AnnotationType.String -> (v as StringAnnotation).value
            }
            // Five entries in fixed order: annotation type, saved item, start, end, and the
            // range's tag.
            arrayListOf(tag, partial, block.start, block.end, block.tag)
        }
        20 -> {
            val wrapper = value as LocaleList
            // Locales keep their list order, each saved through LocaleSaver, and an empty list
            // gives an empty list.
            wrapper.localeList.map { save(it, LocaleSaver, scope) }
        }
        21 -> ((value as Locale).platformLocale.toLanguageTag() as Any?)
        22 -> {
            val box = value as LineHeightStyle
            arrayListOf(
                save(box.alignment, LineHeightAlignmentSaver, scope),
                save(box.trim, LineHeightTrimSaver, scope),
                save(box.mode, LineHeightModeSaver, scope),
            )
        }
        23 -> ((value as LineHeightAlignment).topRatio as Any?)
        24 -> ((value as LineHeightTrim).value as Any?)
        25 -> ((value as LineHeightMode).value as Any?)
        26 -> ((value as VerbatimTtsAnnotation).verbatim as Any?)
        27 -> {
            val data = value as ParagraphStyle
            // Nine paragraph fields in fixed order, each through its own saver, so position
            // identifies the field.
            arrayListOf(
                save(data.textAlign, TextAlignSaver, scope),
                save(data.textDirection, TextDirectionSaver, scope),
                save(data.lineHeight, TextUnitSaver, scope),
                save(data.textIndent, TextIndentSaver, scope),
                save(data.platformStyle, PlatformParagraphStyleSaver, scope),
                save(data.lineHeightStyle, LineHeightStyleSaver, scope),
                save(data.lineBreak, LineBreakSaver, scope),
                save(data.hyphens, HyphensSaver, scope),
                save(data.textMotion, TextMotionSaver, scope),
            )
        }
        28 -> ((value as UrlAnnotation).url as Any?)
        else -> {
            val data = value as SpanStyle
            // The else branch takes every kind not listed above, including negatives, and saves a
            // SpanStyle as fourteen entries, with fontFeatureSettings stored unconverted.
            arrayListOf(
                save(data.textForegroundStyle.color, ColorSaver, scope),
                save(data.fontSize, TextUnitSaver, scope),
                save(data.fontWeight, FontWeightSaver, scope),
                save(data.fontStyle, FontStyleSaver, scope),
                save(data.fontSynthesis, FontSynthesisSaver, scope),
                -1, // fixed placeholder in this slot
                data.fontFeatureSettings,
                save(data.letterSpacing, TextUnitSaver, scope),
                save(data.baselineShift, BaselineShiftSaver, scope),
                save(data.textGeometricTransform, TextGeometricTransformSaver, scope),
                save(data.localeList, LocaleListSaver, scope),
                save(data.background, ColorSaver, scope),
                save(data.textDecoration, TextDecorationSaver, scope),
                save(data.shadow, ShadowSaver, scope),
            )
        }
    }
}
