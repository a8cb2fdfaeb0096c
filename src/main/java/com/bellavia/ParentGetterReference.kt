/*
 * Maps a ViewParent to its own parent, exposed as one shared function instance.
 */
package com.bellavia

import android.view.ViewParent

class ParentGetterReference : Function1<ViewParent, ViewParent?> {
    override fun invoke(viewParent: ViewParent): ViewParent? = viewParent.getParent()

    companion object {
        @JvmField
        val instance = ParentGetterReference()
    }
}
