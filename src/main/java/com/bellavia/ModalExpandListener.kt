package com.bellavia

import android.view.View
import com.bellavia.ordering.ui.view.RewardsCelebrationView

/**
 * The end of the rewards celebration modal's height animation (HomeFragmentAction 5), chosen by
 * [kind]: 9, once [container] has grown to the modal's initial [height], expands the celebration
 * content as the view's own step does (RewardsCelebrationClickListener 2).
 */
class ModalExpandListener(
    val container: View,
    val height: Int,
    val view: RewardsCelebrationView,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            9 -> RewardsCelebrationClickListener(view, 2).invoke()
        }
        return Unit
    }
}
