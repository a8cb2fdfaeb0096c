/*
 * Shows one reward card: a default title and hint line and, when the card argument holds a reward,
 * a black-on-white QR code of its reward code with its name, expiry date and code text.
 * newInstance packs the card and a pixel height into the arguments. onViewCreated first applies
 * that height to the card view and then fills in the text and image, and both steps read those
 * same arguments back. A fragment created without newInstance has no arguments bundle, so
 * setCardHeight throws through requireArguments as soon as the view is created.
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
import com.bellavia.ordering.util.DateUtil
import com.bellavia.ordering.util.ViewUtility

import net.glxn.qrgen.android.QRCode

class RewardQRCodeCardFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_qrcode_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setCardHeight runs before showRewardCardData; both look views up through requireView,
        // which only works from this callback on.
        setCardHeight()
        showRewardCardData()
    }

    private fun setCardHeight() {
        // getInt gives 0 when the key is absent, so 0 means the card keeps the height from its
        // layout.
        val desiredHeight = requireArguments().getInt(ARG_CARD_HEIGHT_PX)
        if (desiredHeight != 0) {
            // The params are changed and then set back, so the card view takes the new height on
            // its next layout pass.
            val params = requireView().findViewById<CardView>(R.id.card).layoutParams
            params.height = desiredHeight
            requireView().findViewById<CardView>(R.id.card).layoutParams = params
        }
    }

    private fun showRewardCardData() {
        // Static title and hint; when a reward is present, the title is overwritten with the
        // reward's name further down.
        requireView().findViewById<TextView>(
            R.id.cardTitle
        ).setText(R.string.member_card)
        requireView().findViewById<TextView>(
            R.id.cardInfo
        ).setText(R.string.scan_before_paying_and_get_points)

        // A missing arguments bundle gives null here, which leaves only the static texts and no QR
        // image.
        val rewardCardData = getRewardCardData()
        val validReward = rewardCardData?.reward
        if (validReward != null) {
            val barcodeImage = requireView().findViewById<ImageView>(
                R.id.barCodeImage
            )
            barcodeImage.run {
                // The bitmap is drawn with fixed black and white colours, so it does not depend on
                // the app theme.
                val qrCode = QRCode.from(validReward.rewardCode)
                val foregroundColor = ContextCompat.getColor(
                    requireContext(),
                    android.R.color.black
                )
                val backgroundColor = ContextCompat.getColor(
                    requireContext(),
                    android.R.color.white
                )
                setImageBitmap(
                    qrCode
                        .withColor(foregroundColor, backgroundColor)
                        .bitmap()
                )
            }

            ViewUtility.setText(
                validReward.name,
                requireView().findViewById(R.id.cardTitle)
            )

            // Parses the expiry with the pattern yyyy-MM-dd'T'HH:mm:ss and prints it as
            // month/day/two-digit year without zero padding, after the localized expires word and
            // one space.
            ViewUtility.setText(
                getString(R.string.expires) +
                    " " +
                    DateUtil.formatDate(
                        "yyyy-MM-dd'T'HH:mm:ss",
                        validReward.expirationDate,
                        "M/d/yy"
                    ),
                requireView().findViewById(R.id.label)
            )

            ViewUtility.setText(
                validReward.rewardCode,
                requireView().findViewById(R.id.subLabel)
            )
        }
    }

    /**
     * Returns null only when there is no arguments bundle; a bundle without the card key throws
     * instead.
     */
    private fun getRewardCardData(): QRCodeCard? {
        val arguments = arguments ?: return null

        return when {
            arguments.containsKey(ARG_BARCODE_CARD) -> {
                arguments.getParcelable(ARG_BARCODE_CARD)
            }
            else -> throw IllegalStateException("$ARG_BARCODE_CARD argument not present.")
        }
    }

    companion object {

        private const val ARG_BARCODE_CARD = "ARG_BARCODE_CARD"
        private const val ARG_CARD_HEIGHT_PX = "ARG_CARD_HEIGHT_PX"

        /**
         * The height is stored under the card-height key and read back by setCardHeight; passing 0
         * keeps the layout height.
         */
        fun newInstance(card: QRCodeCard, screenHeightPx: Int) =
            RewardQRCodeCardFragment().apply {
                val args = Bundle()
                args.putParcelable(ARG_BARCODE_CARD, card)
                args.putInt(ARG_CARD_HEIGHT_PX, screenHeightPx)
                arguments = args
            }
    }
}
