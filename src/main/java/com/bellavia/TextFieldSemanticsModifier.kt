/*
 * Compose node element that carries a core text field's semantics inputs into a
 * TextFieldSemanticsNode. create builds the node and points the selection manager's callback at
 * it. update copies new values into an existing node, invalidating semantics or rebinding the
 * manager only when needed. equals and hashCode cover the same eight inputs, so the framework can
 * tell when an update is due.
 */
package com.bellavia

import androidx.compose.ui.text.input.ImeOptions

class TextFieldSemanticsModifier(
    @JvmField val transformedText: TransformedTextData,
    @JvmField val value: FieldValue,
    @JvmField val state: FieldState,
    @JvmField val enabled: Boolean,
    @JvmField val offsetMapping: OffsetMapper,
    @JvmField val manager: SelectionManager,
    @JvmField val imeOptions: ImeOptions,
    @JvmField val focusRequester: FocusHandle
) : NodeElement<TextFieldSemanticsNode>() {

    override fun create(): TextFieldSemanticsNode {
        val sM = TextFieldSemanticsNode()
        sM.transformedText = transformedText
        sM.value = value
        sM.state = state
        sM.enabled = enabled
        sM.offsetMapping = offsetMapping
        val nodeManager = manager
        sM.manager = nodeManager
        sM.imeOptions = imeOptions
        sM.focusRequester = focusRequester
        // The manager's callback is bound to the new node so the manager can reach it.
        nodeManager.callback = LayoutNodeAction2(sM, 4)
        return sM
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldSemanticsModifier) return false
        if (transformedText != other.transformedText) return false
        if (value != other.value) return false
        if (state != other.state) return false
        if (enabled != other.enabled) return false
        if (offsetMapping != other.offsetMapping) return false
        if (manager != other.manager) return false
        if (imeOptions != other.imeOptions) return false
        if (focusRequester != other.focusRequester) return false
        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with a factor of 31, in the same order equals compares them, so
        // equal modifiers hash alike.
        var result = transformedText.hashCode() * 31
        result = (value.hashCode() + result) * 31
        // readOnly and isPassword are always false
        result = HashCodes.combine(
            HashCodes.combine(HashCodes.combine((state.hashCode() + result) * 31, 31, false), 31, enabled),
            31,
            false
        )
        result = (offsetMapping.hashCode() + result) * 31
        result = (manager.hashCode() + result) * 31
        result = (imeOptions.hashCode() + result) * 31
        return focusRequester.hashCode() + result
    }

    override fun update(node: TextFieldSemanticsNode) {
        // The old values are captured before they are overwritten. They decide invalidation and
        // rebinding below.
        val oldEnabled = node.enabled
        val oldImeOptions = node.imeOptions
        val oldManager = node.manager
        node.transformedText = transformedText
        node.value = value
        node.state = state
        node.enabled = enabled
        node.offsetMapping = offsetMapping
        val newManager = manager
        node.manager = newManager
        val newImeOptions = imeOptions
        node.imeOptions = newImeOptions
        node.focusRequester = focusRequester

        // Semantics are invalidated when enabled or IME options change, or when the selection is
        // not collapsed. Example: selection 3..3 with nothing else changed skips this; selection
        // 2..5 always invalidates.
        if (enabled != oldEnabled || enabled != oldEnabled ||
            newImeOptions != oldImeOptions || !TextRanges.isCollapsed(value.selection)) {
            NodeUtils.invalidateSemantics(node)
        }

        // Only a different manager gets a callback bound to this node. The same manager keeps the
        // callback it already has.
        if (newManager != oldManager) {
            newManager.callback = LayoutNodeAction2(node, 0)
        }
    }

    override fun toString(): String {
        return "CoreTextFieldSemanticsModifier(" +
                "transformedText=$transformedText, " +
                "value=$value, " +
                "state=$state, " +
                "readOnly=false, " +
                "enabled=$enabled, " +
                "isPassword=false, " +
                "offsetMapping=$offsetMapping, " +
                "manager=$manager, " +
                "imeOptions=$imeOptions, " +
                "focusRequester=$focusRequester)"
    }
}
