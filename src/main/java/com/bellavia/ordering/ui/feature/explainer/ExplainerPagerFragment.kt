/*
 * Hosts the explainer pages in a swipeable ViewPager with matching tab dots. It shows a swipe hint
 * only while the first page is selected. onViewCreated sets up the adapter and the tabs, and
 * registers this fragment as the page listener.
 */
package com.bellavia.ordering.ui.feature.explainer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.bellavia.ordering.R
import com.bellavia.ordering.ui.adapter.ExplainerPagerAdapter
import com.google.android.material.tabs.TabLayout

class ExplainerPagerFragment : Fragment(), ViewPager.OnPageChangeListener {

    private val swipeText: TextView get() = requireView().findViewById(R.id.swipeText)
    private val viewPager: ViewPager get() = requireView().findViewById(R.id.viewPager)
    private val tabLayout: TabLayout get() = requireView().findViewById(R.id.tabLayout)

    companion object {
        fun newInstance(): Fragment {
            return ExplainerPagerFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_explainer_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Do nothing
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Do nothing
    }

    override fun onPageSelected(position: Int) {
        // INVISIBLE hides the hint but keeps its space in the layout.
        swipeText.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
    }

    private fun initViewPager() {
        // The pages are nested fragments, so the child fragment manager owns them.
        viewPager.adapter = ExplainerPagerAdapter(childFragmentManager)
        viewPager.currentItem = 0
        viewPager.offscreenPageLimit = 5
        // The listener is added after currentItem is set, so no onPageSelected call comes for the
        // first page. The hint's first visibility therefore comes from the layout.
        viewPager.addOnPageChangeListener(this)

        tabLayout.setupWithViewPager(viewPager, true)
        // Gives the fifth tab its own icon. getTabAt returns null when there are fewer than five
        // pages, and then the call is skipped.
        tabLayout.getTabAt(4)?.setIcon(R.drawable.selector_tab_info_dot)
    }
}
