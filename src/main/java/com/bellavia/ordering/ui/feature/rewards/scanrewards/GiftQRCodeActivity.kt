package com.bellavia.ordering.ui.feature.rewards.scanrewards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bellavia.ordering.R
import com.bellavia.ordering.ui.feature.base.ParentBaseActivity
import com.bellavia.ordering.util.ViewUtility

import net.glxn.qrgen.android.QRCode

/**
 * Shows a gift card's number as a QR code for scanning at the register, with the number printed
 * under it.
 */
class GiftQRCodeActivity : ParentBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift_qr_code)

        val giftCardNumber = intent.getStringExtra(EXTRA_GIFT_CARD_NUMBER).orEmpty()
        // Black on white so scanners see full contrast whatever the theme.
        findViewById<ImageView>(R.id.barCodeImage).setImageBitmap(
            QRCode.from(giftCardNumber)
                .withColor(
                    ContextCompat.getColor(this, android.R.color.black),
                    ContextCompat.getColor(this, android.R.color.white)
                )
                .bitmap()
        )
        ViewUtility.setText(giftCardNumber, findViewById<TextView>(R.id.subLabel))
    }

    companion object {
        private val EXTRA_GIFT_CARD_NUMBER = GiftQRCodeActivity::class.java.simpleName + ".EXTRA_GIFT_CARD_NUMBER"

        fun createIntent(context: Context, giftCardNumber: String?): Intent {
            return Intent(context, GiftQRCodeActivity::class.java)
                .putExtra(EXTRA_GIFT_CARD_NUMBER, giftCardNumber)
        }
    }
}
