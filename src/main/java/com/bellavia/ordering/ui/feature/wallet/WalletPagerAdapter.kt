/*
 * Supplies the wallet ViewPager with two pages: a credit card list at position PAYMENT and a gift
 * card list at position GIFT_CARDS. FragmentStatePagerAdapter creates pages through getItem and
 * can destroy and restore them as the user swipes. instantiateItem records a weak reference to
 * each page, keyed by position, in a companion-level SparseArray that all adapter instances share.
 */
package com.bellavia.ordering.ui.feature.wallet

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup

import androidx.annotation.IntDef
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.bellavia.ordering.R

import java.lang.ref.WeakReference

class WalletPagerAdapter(val context: Context, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {

    /**
     * The positions double as page indexes and as the values WalletActivity reads from its
     * selected tab extra.
     */
    object TabType {
        const val PAYMENT = 0
        const val GIFT_CARDS = 1

        @IntDef(PAYMENT, GIFT_CARDS)
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Type
    }

    companion object {
        private const val NUM_PAGES = 2
        /**
         * Weak references let page fragments be collected when the pager drops them. Being in the
         * companion, the map outlives any single adapter.
         */
        private var fragmentReferences = SparseArray<WeakReference<Fragment>>()
    }

    /**
     * Only positions 0 and 1 are valid. Because getCount returns NUM_PAGES, the pager never asks
     * for any other position.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            TabType.PAYMENT -> CreditCardsFragment.newInstance()
            TabType.GIFT_CARDS -> GiftCardsFragment.newInstance()
            else -> {
                throw IllegalArgumentException("Invalid position")
            }
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may hand back a restored fragment rather than a new getItem result, so the
        // reference is refreshed on every call.
        val fragment = super.instantiateItem(container, position) as Fragment
        fragmentReferences.put(position, WeakReference(fragment))
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            TabType.PAYMENT -> context.getString(R.string.payment)
            TabType.GIFT_CARDS -> context.getString(R.string.gift_card)
            else -> null
        }
    }

    override fun getCount(): Int {
        return NUM_PAGES
    }
}
