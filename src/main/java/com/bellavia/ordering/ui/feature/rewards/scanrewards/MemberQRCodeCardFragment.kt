/*
 * Inflates the shared QR card layout, can force the card's height, and sets fixed title and info
 * text. It then draws the member id from the parcelled QRCodeCard as a QR bitmap. Everything comes
 * from the arguments newInstance writes, so the card is rebuilt the same way after recreation.
 */
package com.bellavia.ordering.ui.feature.rewards.scanrewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bellavia.ordering.R
import com.bellavia.ordering.model.reward.QRCodeCard
import com.bellavia.ordering.util.ViewUtility

import net.glxn.qrgen.android.QRCode

/**
 * Shows the member card in the rewards pager: the member id as a QR code, with the member's name
 * and id under it. Built only from its fragment arguments, like RewardQRCodeCardFragment.
 */
class MemberQRCodeCardFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_qrcode_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A height of 0 means keep the layout's own height. newInstance(card, 0) leaves the card
        // as inflated, while 400 forces it to 400 pixels.
        val desiredHeight = requireArguments().getInt(ARG_CARD_HEIGHT_PX)
        if (desiredHeight != 0) {
            val card = view.findViewById<CardView>(R.id.card)
            val params = card.layoutParams
            params.height = desiredHeight
            // Assigning layoutParams again is what makes the card take the new height and lay
            // itself out again.
            card.layoutParams = params
        }

        // The title and info are set before the early returns below, so they show even when there
        // is no card or no member id.
        view.findViewById<TextView>(R.id.cardTitle).setText(R.string.member_card)
        view.findViewById<TextView>(R.id.cardInfo).setText(R.string.scan_before_paying_and_get_points)

        // A missing card or a null member id stops here. That leaves no QR image, and the name and
        // id labels stay as the layout has them.
        val card: QRCodeCard = requireArguments().getParcelable(ARG_BARCODE_CARD) ?: return
        val memberId = card.memberId ?: return
        // Black on white so scanners see full contrast whatever the theme.
        view.findViewById<ImageView>(R.id.barCodeImage).setImageBitmap(
            QRCode.from(memberId)
                .withColor(
                    ContextCompat.getColor(requireContext(), android.R.color.black),
                    ContextCompat.getColor(requireContext(), android.R.color.white)
                )
                .bitmap()
        )
        ViewUtility.setText(card.memberName, view.findViewById(R.id.label))
        ViewUtility.setText(memberId, view.findViewById(R.id.subLabel))
    }

    companion object {

        private const val ARG_BARCODE_CARD = "ARG_BARCODE_CARD"
        private const val ARG_CARD_HEIGHT_PX = "ARG_CARD_HEIGHT_PX"

        fun newInstance(card: QRCodeCard, cardHeightPx: Int) =
            MemberQRCodeCardFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_BARCODE_CARD, card)
                    putInt(ARG_CARD_HEIGHT_PX, cardHeightPx)
                }
            }
    }
}
