package com.bellavia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.fragment.app.Fragment
import com.bellavia.ordering.ui.base.BaseViewBindingActivity

/**
 * The compose toolbar slot of the host activity: the second ComposeView of the main activity's
 * layout. A screen puts its own toolbar content there (BaseFragment.setComposeContent), and each
 * screen's view resets it to the default content unless its arguments keep the toolbar. Hosts
 * without that layout (the intro and developer activities) have no such slot.
 */
object ToolbarHost {
    @JvmStatic
    fun setContent(fragment: Fragment, content: Function2<Composer, Int, Any?>) {
        val binding = (fragment.activity as? BaseViewBindingActivity<*, *>)?.binding as? ActivityMainBinding ?: return
        binding.composeView2.setContent { content(currentComposer, 0) }
    }
}
