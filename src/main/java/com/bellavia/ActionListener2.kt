/*
 * Click listener for link annotations that runs its stored action once per click. Every kind
 * value, including any outside 0 to 3, reaches a branch that calls that same action, and the
 * clicked annotation is never read.
 */
package com.bellavia

import androidx.compose.ui.text.LinkAnnotation as LinkAnnotationHolder
import androidx.compose.ui.text.LinkInteractionListener

class ActionListener2(
    val kind: Int,
    val action: () -> Unit,
) : LinkInteractionListener {
    override fun onClick(event: LinkAnnotationHolder) {
        when (kind) {
            0 -> {
                action()
            }

            1 -> {
                action()
            }

            2 -> {
                action()
            }

            3 -> {
                action()
            }

            else -> {
                action()
            }
        }
    }
}
