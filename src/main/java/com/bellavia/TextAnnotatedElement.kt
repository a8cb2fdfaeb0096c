/*
 * Describes annotated-text modifier nodes for Compose. create copies every parameter into a new
 * TextAnnotatedNode. update diffs the new parameters against an existing node to decide whether to
 * invalidate semantics, measurement or drawing, and rebuilds the node's layout cache when text,
 * layout parameters or callbacks change. equals and hashCode cover the same twelve fields, so
 * Compose skips update when none of them differ.
 */
package com.bellavia

import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.text.TextStyle as TextStyleCopier
import androidx.compose.ui.Modifier.Node as ModifierNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.node.ModifierNodeElement

class TextAnnotatedElement(
    val text: AnnotatedString,
    val style: TextStyleCopier,
    val fontFamilyResolver: FontFamilyResolver,
    val onTextLayout: Function1<Any?, Any?>?,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val placeholders: List<*>?,
    val onPlaceholderLayout: Function1<Any?, Any?>?,
    val selectionController: SelectionColors?,
    val color: Function1<Any?, Any?>?
) : ModifierNodeElement<ModifierNode>() {

    /**
     * Every field is passed through unchanged; unlike update, nothing here touches the layout
     * cache.
     */
    override fun create(): ModifierNode {
        val node = TextAnnotatedNode()
        node.text = text
        node.style = style
        node.fontFamilyResolver = fontFamilyResolver
        node.onTextLayout = onTextLayout
        node.overflow = overflow
        node.softWrap = softWrap
        node.maxLines = maxLines
        node.minLines = minLines
        node.placeholders = placeholders
        node.onPlaceholderLayout = onPlaceholderLayout
        node.selectionController = selectionController
        node.color = color
        return node
    }

    override fun equals(other: Any?): Boolean {
        val self = this
        if (self === other) {
            return true
        } else if (other !is TextAnnotatedElement) {
            return false
        }
        // The three callbacks compare by identity and every other field by equals, so a new lambda
        // instance alone makes elements unequal and triggers update.
        return self.selectionController == other.selectionController &&
                self.text == other.text &&
                self.style == other.style &&
                self.placeholders == other.placeholders &&
                self.fontFamilyResolver == other.fontFamilyResolver &&
                self.onTextLayout === other.onTextLayout &&
                self.color === other.color &&
                self.overflow == other.overflow &&
                self.softWrap == other.softWrap &&
                self.maxLines == other.maxLines &&
                self.minLines == other.minLines &&
                self.onPlaceholderLayout === other.onPlaceholderLayout
    }

    override fun update(node: ModifierNode) {
        // The node must be one made by create; any other type throws ClassCastException.
        val textNode: TextAnnotatedNode = node as TextAnnotatedNode
        // The controller is compared before it is overwritten, and a different controller forces a
        // redraw whatever the style says.
        val sameSelection: Boolean = this.selectionController == textNode.selectionController
        textNode.selectionController = this.selectionController
        val drawChanged: Boolean
        if (sameSelection) {
            val previousStyle: TextStyleCopier = textNode.style
            // With the same controller, drawing changes only when the style object differs and its
            // span style has other draw attributes; the same style instance skips the check.
            drawChanged = if (this.style !== previousStyle) {
                !this.style.spanStyle.hasSameDrawAttributes(previousStyle.spanStyle)
            } else false
        } else {
            drawChanged = true
        }

        // Characters and annotations are compared separately: either difference replaces the text,
        // but only a change in characters clears textSubstitution, so an annotation-only change
        // keeps it.
        val sameChars: Boolean = textNode.text.text == this.text.text
        val sameAnnotations: Boolean = textNode.text.annotations == this.text.annotations
        val textChanged: Boolean = !(sameChars && sameAnnotations)
        if (textChanged) {
            textNode.text = this.text
        }
        if (!sameChars) {
            textNode.textSubstitution = null
        }

        // Layout attributes are checked against the old style before it is replaced; the style is
        // assigned even when nothing changed.
        var layoutChanged: Boolean = !textNode.style.hasSameLayoutAttributes(this.style)
        textNode.style = this.style
        // Each layout parameter is copied only when it differs, and any difference sets
        // layoutChanged.
        if (textNode.placeholders != this.placeholders) {
            textNode.placeholders = this.placeholders
            layoutChanged = true
        }
        if (textNode.minLines != this.minLines) {
            textNode.minLines = this.minLines
            layoutChanged = true
        }
        if (textNode.maxLines != this.maxLines) {
            textNode.maxLines = this.maxLines
            layoutChanged = true
        }
        if (textNode.softWrap != this.softWrap) {
            textNode.softWrap = this.softWrap
            layoutChanged = true
        }
        if (textNode.fontFamilyResolver != this.fontFamilyResolver) {
            textNode.fontFamilyResolver = this.fontFamilyResolver
            layoutChanged = true
        }
        if (textNode.overflow != this.overflow) {
            textNode.overflow = this.overflow
            layoutChanged = true
        }

        // Callbacks are compared by identity, matching equals.
        var callbacksChanged: Boolean = false
        if (textNode.onTextLayout !== this.onTextLayout) {
            textNode.onTextLayout = this.onTextLayout
            callbacksChanged = true
        }
        if (textNode.onPlaceholderLayout !== this.onPlaceholderLayout) {
            textNode.onPlaceholderLayout = this.onPlaceholderLayout
            callbacksChanged = true
        }
        if (textNode.color !== this.color) {
            textNode.color = this.color
            callbacksChanged = true
        }

        // The cache is rebuilt from the node's already-updated values.
        if (textChanged || layoutChanged || callbacksChanged) {
            val cache: TextLayoutHolder = textNode.getLayoutCache()
            val newText: AnnotatedString = textNode.text
            val newStyle: TextStyleCopier = textNode.style
            val newResolver: FontFamilyResolver = textNode.fontFamilyResolver
            val newOverflow: Int = textNode.overflow
            val newSoftWrap: Boolean = textNode.softWrap
            val newMaxLines: Int = textNode.maxLines
            val newMinLines: Int = textNode.minLines
            val newPlaceholders: List<*>? = textNode.placeholders
            cache.text = newText
            // cache.style is compared before assignment; a layout difference pushes an extra 00
            // entry and clears the measurements an extra time.
            val sameLayout: Boolean = newStyle.hasSameLayoutAttributes(cache.style)
            cache.style = newStyle
            if (!sameLayout) {
                // Push a reset marker into the history and drop cached measurements.
                cache.invalidationHistory = cache.invalidationHistory shl 2
                cache.cachedParagraph = null
                cache.cachedLayout = null
                cache.cachedWidth = -1
                cache.cachedHeight = -1
            }
            cache.fontFamilyResolver = newResolver
            cache.overflow = newOverflow
            cache.softWrap = newSoftWrap
            cache.maxLines = newMaxLines
            cache.minLines = newMinLines
            cache.placeholders = newPlaceholders
            // Each rebuild appends the two-bit entry 2: a history of 0b10 becomes 0b1010, or
            // 0b100010 when the 00 marker was pushed first. As a Long, it holds only the latest 32
            // entries, and older ones shift out.
            cache.invalidationHistory = (cache.invalidationHistory shl 2) or 2L
            // Cached paragraph and layout are cleared, and the cached width and height are reset
            // to -1, on every rebuild.
            cache.cachedParagraph = null
            cache.cachedLayout = null
            cache.cachedWidth = -1
            cache.cachedHeight = -1
        }

        // Invalidations are requested only while the node is attached; a detached node just keeps
        // the new values.
        if (textNode.isAttached) {
            // && binds tighter than ||, so semantics are invalidated on any text change, or on a
            // draw change only if a semantics layout result already exists.
            if (textChanged || drawChanged && textNode.semanticsLayoutResult != null) {
                SemanticsNodes.invalidateSemantics(textNode)
            }

            // A measurement change also requests a draw, so when drawChanged is true as well,
            // invalidateDraw is called twice.
            if (textChanged || layoutChanged || callbacksChanged) {
                textNode.invalidateMeasurement()
                AccessibilityHelper.invalidateDraw(textNode)
            }

            if (drawChanged) {
                AccessibilityHelper.invalidateDraw(textNode)
            }
        }
    }

    override fun hashCode(): Int {
        // All twelve fields are folded with multiplier 31 in a fixed order, and null fields add 0.
        val styleHash: Int = ReflectionAndParcelHelpers.hashObjectCombined(this.text.hashCode() * 31, 31, this.style)
        var result: Int = (this.fontFamilyResolver.hashCode() + styleHash) * 31
        result = (result + (this.onTextLayout?.hashCode() ?: 0)) * 31
        result = ((HashUtils.combineBoolean(FloatUtil.combineIntHash(this.overflow, result, 31), 31, this.softWrap) +
                this.maxLines) * 31 + this.minLines) * 31
        result = (result + (this.placeholders?.hashCode() ?: 0)) * 31
        // 961 is 31 times 31.
        result = (result + (this.onPlaceholderLayout?.hashCode() ?: 0)) * 961
        result = (result + (this.selectionController?.hashCode() ?: 0)) * 31
        return result + (this.color?.hashCode() ?: 0)
    }
}
