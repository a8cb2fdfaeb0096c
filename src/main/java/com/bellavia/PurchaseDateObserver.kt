package com.bellavia

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.bellavia.ordering.R

/** Keeps the order-details step's et_purchase_date field showing the state's value (the text is set only when it differs, so typing is not disturbed). */
class PurchaseDateObserver(private val fragment: Fragment) : (String) -> Unit {
    override fun invoke(value: String) {
        val field = fragment.view?.findViewById<EditText>(R.id.et_purchase_date) ?: return
        if (field.text?.toString() != value) field.setText(value)
    }
}
