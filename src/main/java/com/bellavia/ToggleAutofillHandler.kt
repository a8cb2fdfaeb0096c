package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import android.view.autofill.AutofillValue
import androidx.compose.ui.state.ToggleableState as ToggleState

// kind 0: marks the parent semantics node, applies its semantics to `target`
// and invalidates it; always returns false.
// Other kinds: applies an autofilled toggle value to `target`'s toggle state;
// returns true only when the value is a toggle.
class ToggleAutofillHandler(
    val target: SemanticsReceiver,
    val kind: Int
) : Function1<Any?, Any?> {

    public override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val node = p1 as SemanticsParentNode
                // The node is marked active before its semantics are applied to target, and the
                // invalidation afterwards makes the change take effect.
                node.active = true
                node.applySemantics.invoke(target)
                NodeUtils.invalidateSemantics(node)
                return false
            }
            else -> {
                val autofillValue: AutofillValue = (p1 as AutofillEvent).value
                // Non-toggle autofill values become null, so they leave the toggle state unchanged
                // and return false.
                val toggleState: Boolean? = if (autofillValue.isToggle) autofillValue.toggleValue else null
                return if (toggleState != null) {
                    SemanticsProps.setToggleState(
                        target,
                        if (toggleState) ToggleState.On else ToggleState.Off,
                    )
                    true
                } else false
            }
        }
    }
}
