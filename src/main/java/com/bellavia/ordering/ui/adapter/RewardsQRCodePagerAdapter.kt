package com.bellavia.ordering.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.bellavia.ordering.model.reward.QRCodeCard
import com.bellavia.ordering.model.reward.Reward
import com.bellavia.ordering.ui.feature.rewards.scanrewards.MemberQRCodeCardFragment
import com.bellavia.ordering.ui.feature.rewards.scanrewards.RewardQRCodeCardFragment
import com.bellavia.ordering.util.CollectionUtils

import kotlin.annotation.AnnotationRetention

class RewardsQRCodePagerAdapter(fm: FragmentManager, private val cardHeightPx: Int) : FragmentStatePagerAdapter(fm) {

    private val QRCodeCards = mutableListOf<QRCodeCard>()

    /**
     * Cards are appended without clearing, so calling this twice duplicates every card. The member
     * card comes first only when both memberId and memberName are non-empty.
     */
    fun populateQRCodeCardList(memberId: String?, memberName: String?, rewards: List<Reward>) {
        if (!memberId.isNullOrEmpty() && !memberName.isNullOrEmpty()) {
            val productCard = QRCodeCard()
            productCard.type = QRCodeType.MEMBER_CARD
            productCard.memberId = memberId
            productCard.memberName = memberName
            QRCodeCards.add(productCard)
        }
        for (reward in rewards) {
            val productCard = QRCodeCard()
            productCard.type = QRCodeType.REWARD_CARD
            productCard.reward = reward
            QRCodeCards.add(productCard)
        }
        // FragmentStatePagerAdapter keeps existing fragments on notify unless getItemPosition is
        // overridden, so pages that were already created are not rebuilt.
        notifyDataSetChanged()
    }

    /**
     * Return a new Fragment to be displayed by the ViewPager. The argument is a position
     * on the ViewPager.
     *
     * @param position the position P on the ViewPager
     * @return an instance of a Fragment subclass
     */
    override fun getItem(position: Int): Fragment {
        val qrCodeCard = QRCodeCards[position]
        // Any type other than MEMBER_CARD, including an unset one, is shown as a reward card.
        return if(qrCodeCard.type == QRCodeType.MEMBER_CARD) {
            MemberQRCodeCardFragment.newInstance(qrCodeCard, cardHeightPx)
        } else {
            RewardQRCodeCardFragment.newInstance(qrCodeCard, cardHeightPx)
        }
    }

    /**
     * Get the number of QR code cards
     *
     * @return the count of items in the collection
     */
    override fun getCount(): Int {
        return CollectionUtils.length(QRCodeCards)
    }

    object QRCodeType {

        const val MEMBER_CARD = 0
        const val REWARD_CARD = 1

        /**
         * A source-retention marker for the int constants above. It is not applied anywhere.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type
    }
}
