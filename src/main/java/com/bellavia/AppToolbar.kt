package com.bellavia

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bellavia.ordering.ui.activity.developer.DeveloperActivity
import com.bellavia.ordering.ui.activity.intro.IntroActivity
import com.bellavia.ordering.ui.activity.main.MainActivity
import com.bellavia.ordering.ui.base.BaseActivity

/**
 * The toolbar of an activity's layout. hostType tells which activity's binding holds the included
 * toolbar layout: 0 the developer activity, 1 the intro activity, any other the main activity.
 */
class AppToolbar(@JvmField val host: BaseActivity, @JvmField val hostType: Int) {

    val toolbar: Toolbar
        get() = toolbar()

    fun toolbar(): Toolbar = toolbarLayout().toolbar

    fun titleView(): TextView = toolbarLayout().titleView

    // The binding must already be set by the activity's onCreate, or the non-null assertion throws.
    private fun toolbarLayout(): IncludeLayoutBinding = when (hostType) {
        0 -> ((host as DeveloperActivity).binding!! as ActivityDeveloperBinding).contentState
        1 -> ((host as IntroActivity).binding!! as IntroBinding).toolbarLayout
        else -> ((host as MainActivity).binding!! as ActivityMainBinding).toolbarLayout
    }
}
