package com.bellavia

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The home screen's vertical pager adapter: one page per item of the home nav state's pages,
 * each item building its page fragment.
 */
class VerticalPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private var generation = 0L

    var items: List<() -> Fragment> = emptyList()
        set(value) {
            field = value
            generation++
            notifyDataSetChanged()
        }

    override fun getItemId(position: Int): Long = (generation shl 32) or position.toLong()

    override fun containsItem(itemId: Long): Boolean =
        (itemId ushr 32) == generation && (itemId and 0xFFFFFFFFL) < items.size

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = items[position]()
}
