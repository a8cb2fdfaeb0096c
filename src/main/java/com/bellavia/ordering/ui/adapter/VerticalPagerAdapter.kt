/*
 * Builds the pages of a vertical pager in a fixed order: an optional announcement page, then the
 * CTA page, then the category page. A shared POSITIONS list records each page's type at the same
 * index as its fragment, so callers can map a page type to an index and back. setFragments first
 * removes the old pages and their child fragments, then adds the new ones, notifies
 * AnnouncementBus and refreshes the pager.
 */
package com.bellavia.ordering.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.bellavia.ordering.model.event.announcement.AnnouncementBus
import com.bellavia.ordering.model.marketing.Announcement
import com.bellavia.ordering.ui.feature.announcement.AnnouncementFragment
import com.bellavia.ordering.ui.feature.home.MainFragment
import com.bellavia.ordering.ui.feature.home.MainMenuFragment

import kotlin.annotation.AnnotationRetention

import timber.log.Timber

class VerticalPagerAdapter(val fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    /**
     * Parallel to POSITIONS: index i in both lists describes the same page.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()

    fun setFragments(announcementId: String?, announcementTheme: Announcement.Theme) {
        clearNestedFragments()

        // With an announcement id, POSITIONS becomes [1, 2, 3]; without one it is [2, 3], so
        // getPosition(MENU_CTA_PAGE) gives 1 or 0.
        if (!announcementId.isNullOrEmpty()) {
            POSITIONS.add(PageType.MENU_ANNOUNCEMENT_PAGE)
            fragments.add(AnnouncementFragment.newInstance(announcementId, announcementTheme))
        }

        POSITIONS.add(PageType.MENU_CTA_PAGE)
        fragments.add(MainFragment.newInstance())

        POSITIONS.add(PageType.MENU_CATEGORY_PAGE)
        fragments.add(MainMenuFragment.newInstance())

        AnnouncementBus.verticalViewPagerPopulated()
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    private fun clearNestedFragments() {
        try {
            if (fragments.isNotEmpty()) {
                // A single parent transaction removes all old pages, while each page's child
                // fragments are removed in that page's own transaction.
                val transaction = fm.beginTransaction()

                for (fragment in fragments) {
                    try {
                        fragment.childFragmentManager.beginTransaction().apply {
                            val nestedFragments = fragment.childFragmentManager.fragments
                            for (nestedFragment in nestedFragments) {
                                remove(nestedFragment)
                            }
                            commit()
                        }

                    } catch (e: Exception) {
                        // A failure while clearing one page's children is only logged, and the
                        // page itself is still queued for removal.
                        Timber.w("Exception clearing vertical pager child fragments")
                        e.printStackTrace()
                    }

                    transaction.remove(fragment)
                }

                // commitAllowingStateLoss lets the removal go ahead even after the fragment
                // manager has saved its state.
                transaction.commitAllowingStateLoss()
            }

            POSITIONS.clear()
            fragments.clear()

        } catch (e: Exception) {
            Timber.w("Exception clearing vertical pager parent fragments")
            e.printStackTrace()
        }
    }

    /**
     * POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so the
     * rebuilt list replaces the old pages.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * These values are type tags, not page indexes; the real index comes from POSITIONS.
     */
    object PageType {
        const val MENU_ANNOUNCEMENT_PAGE = 1
        const val MENU_CATEGORY_PAGE = 3
        const val MENU_CTA_PAGE = 2

        @Retention(AnnotationRetention.SOURCE)
        annotation class Type
    }

    companion object {
        /**
         * Lives in the companion object, so one list is shared by every adapter instance and read
         * through the static lookups below.
         */
        private val POSITIONS: ArrayList<Int> = ArrayList()

        /**
         * Returns 0, the first page, when the type is not present.
         */
        fun getPosition(@PageType.Type type: Int): Int {
            return if (POSITIONS.contains(type)) {
                POSITIONS.indexOf(type)
            } else 0
        }

        @PageType.Type
        fun getPageType(currentItem: Int): Int {
            return if (POSITIONS.size > currentItem) {
                POSITIONS[currentItem]
            } else 0
        }
    }
}
