/*
 * Runs the stored action when a link annotation is clicked; both branches of the mode switch call
 * the same action.
 */
package com.bellavia

import androidx.compose.ui.text.LinkAnnotation as LinkAnnotationHolder
import androidx.compose.ui.text.LinkInteractionListener

class ActionListener(
    val mode: Int,
    val action: () -> Unit
) :
    LinkInteractionListener {
    override fun onClick(holder: LinkAnnotationHolder) {
        when (this.mode) {
            0 -> action()
            else -> action()
        }
    }
}
