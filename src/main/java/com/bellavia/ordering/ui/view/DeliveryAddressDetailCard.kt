/*
 * A card that inflates a data-bound delivery address layout into itself and fills it from a
 * DeliveryAddressState. setDeliveryAddress passes the state to the binding, then turns its minutes
 * into a clock time counted from now. The binding then gets an EtaInfo holding that time, the eta
 * label and the AM/PM marker.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.bellavia.DeliveryAddressDetailBinding
import com.bellavia.DeliveryAddressDetailCardListener
import com.bellavia.DeliveryAddressState
import com.bellavia.EtaInfo
import com.bellavia.applyCardDefaults
import androidx.databinding.DataBindingUtil
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class DeliveryAddressDetailCard @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(mContext, attrs, 0) {

    private val binding: DeliveryAddressDetailBinding

    init {
        binding = DataBindingUtil.inflate(
            (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater), 
            R.layout.view_delivery_address_detail_card, this, true
        )
        binding.cardView.applyCardDefaults()
    }

    fun setDeliveryAddress(deliveryAddressState: DeliveryAddressState) {
        binding.setEtaState(deliveryAddressState)

        val minutes = deliveryAddressState.minutes 
        val sysTime = Date().getTime() + TimeUnit.MINUTES.toMillis(minutes.toLong())
        val etaTime: String =
            SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(sysTime))

        // Example: at 14:05 with 20 minutes, "hh:mm a" gives "02:25 PM", which splits into "02:25"
        // and "PM". Any other number of pieces, such as when the locale's marker contains a space,
        // leaves the UI model null.
        val eta = etaTime.split(" ").let {
            if (it.size == 2) {
                EtaInfo(
                    StringResourceHolder(it[0].toString()),
                    StringResourceHolder(R.string.eta),
                    StringResourceHolder(it[1].toString())
                )
            } else null
        }

        binding.setUiModel(eta)
    }

    fun setDeliveryAddressDetailCardListener(deliveryAddressDetailCardListener: DeliveryAddressDetailCardListener) {
        binding.setPresenter(deliveryAddressDetailCardListener)
    }
}
