/*
 * Builds a row of tabs from a string-array resource and tracks which tab is selected. setTabs
 * reads the titles and then posts a rebuild. The rebuild creates one TabItemView per title,
 * restores the selection, and lays the tabs out in a ConstraintSet chain. selectTab and
 * deselectAllExcept keep exactly one tab marked as selected, and TabClickListener objects are
 * given this control together with each tab's index.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bellavia.TabClickListener
import com.bellavia.TabItemView
import com.bellavia.ordering.R

class TabControl(context: Context, set: AttributeSet?) : ConstraintLayout(context, set, 0) {

    interface TabSelectListener {
        fun onTabSelected(position: Int)
    }

    /**
     * The rebuild reads this index, so a value set before setTabs runs is the one applied.
     */
    var selectedTab = 0
    internal var tabSelectListener : TabSelectListener? = null
    var tabTitles = arrayOf<String>()

    init {
        setBackgroundResource(R.drawable.bg_tab_layout)
    }

    val tabViews = mutableListOf<TabItemView>()

    fun selectTab(position: Int) {
        // An index beyond the built tabs is ignored, and so is any index before the posted rebuild
        // has run.
        if(tabViews.size <= position) return

        // Selecting the tab that is already selected does nothing.
        if(selectedTab != position) {
            selectedTab = position
            tabViews[position].setItemSelected(true)
            deselectAllExcept(position)
        }
    }

    fun setTabSelectListener(tabSelectListener: TabSelectListener) {
        this.tabSelectListener = tabSelectListener
    }

    fun setTabs(tabsResource: Int?) {
        // A null resource is treated like an empty array, and then nothing is rebuilt.
        tabTitles = tabsResource?.let { resources.getStringArray(it) } ?: arrayOf()
        if(tabTitles.isEmpty()) return

        // The rebuild runs later, on the view's message queue, and reads tabTitles at that time,
        // not at the time of the call.
        post {
            tabViews.clear()
            removeAllViews()

            tabTitles.forEachIndexed { index, tab ->
                val tabItemView = TabItemView(context)
                tabItemView.id = ViewGroup.generateViewId()
                // A height of 0 combined with the top and bottom constraints below makes each tab
                // fill the control's height.
                val params = LayoutParams(LayoutParams.WRAP_CONTENT, 0)
                val padding = context.resources.getDimension(R.dimen.spacing_standard).toInt()
                // This sets the padding of the control itself, not of the tab, and applies the
                // same value again on each pass through the loop.
                setPadding(padding, 0, padding, 0)
                tabItemView.layoutParams = params
                tabItemView.setItemSelected(false)
                tabItemView.setItemTitle(tab)
                tabItemView.setTabClickListener(TabClickListener(this, index, tabItemView))
                tabViews.add(tabItemView)
                addView(tabItemView)
            }

            if (tabViews.isNotEmpty()) {
                // If the stored index is past the new tab count, no tab is marked as selected.
                if(selectedTab == 0) {
                    tabViews[0].setItemSelected(true)
                } else if(tabViews.size > selectedTab) {
                    tabViews[selectedTab].setItemSelected(true)
                }
            }

            val set = ConstraintSet()
            set.clone(this)

            var lastView: TabItemView? = null

            tabViews.forEachIndexed { index, tabItemView ->
                val isFirst = (lastView == null)
                val isLast = (index == tabViews.lastIndex)
                when {
                    isFirst -> {
                        set.connect(tabItemView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    }
                    isLast -> {
                        set.connect(tabItemView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        // lastView is set on every earlier pass, so it is non-null for every tab
                        // after the first.
                        set.connect(tabItemView.id, ConstraintSet.START, lastView!!.id, ConstraintSet.END, resources.getDimension(R.dimen.spacing_xxxx_large).toInt())
                    }
                    else -> {
                        set.connect(tabItemView.id, ConstraintSet.START, lastView!!.id, ConstraintSet.END, resources.getDimension(R.dimen.spacing_xxxx_large).toInt())

                    }
                }
                set.connect(tabItemView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                set.connect(tabItemView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                lastView = tabItemView
            }

            val widthControllingViews = tabViews.map { it.id }.toIntArray()
            // CHAIN_SPREAD_INSIDE pins the first and last tabs to the edges and spaces the other
            // tabs evenly between them. Passing null means the tabs get no weights.
            set.createHorizontalChain(ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    widthControllingViews,
                    null,
                    ConstraintSet.CHAIN_SPREAD_INSIDE)
            set.applyTo(this)
        }
    }

    fun deselectAllExcept(position: Int) {
        tabViews.forEachIndexed { index, _ ->
            if(position != index) {
                tabViews[index].setItemSelected(false)
            }
        }
    }
}
