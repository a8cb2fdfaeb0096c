/*
 * Applies one callback value to the delivery address form, with kind choosing how the untyped
 * argument is cast and where it goes: a view model state, the zip field's input rules, the
 * progress indicator or the scroll view.
 */
package com.bellavia

import android.text.InputFilter
import android.text.InputType
import com.bellavia.ordering.ui.fragment.fac.delivery.DeliveryAddressFormFragment

/**
 * Any kind other than 0 to 4 falls to the AddressField branch, and an argument of the wrong type
 * for its kind throws ClassCastException.
 */
class AddressFormCallback(val fragment:DeliveryAddressFormFragment, val kind: Int):(Any?) -> Unit {
    override fun invoke(p1:Any?) {
        when(kind){
            0-> fragment.viewModel.nicknameState.updateState(null,p1 as Boolean)
            1-> with(fragment.viewModel){ val p=p1 as String
                // Text over 200 characters is dropped and the state keeps its old value; a string
                // of exactly 200 still passes.
                if (p.length<=200) addressLineState.updateState(null,p)}
            // Unlike kind 1, this stores the text with no length check.
            2-> fragment.viewModel.addressLineState.updateState(null,p1 as String)
            3->{
                val p=p1 as AppCountry
                // Outside Canada the zip field becomes numeric only and is capped at five
                // characters; Canada sets it back to plain text with no cap.
                if (p==CanadaRegionSettings){
                    (fragment.binding!! as DeliveryAddressFormBinding).etZip.inputType = InputType.TYPE_CLASS_TEXT
                    (fragment.binding!! as DeliveryAddressFormBinding).etZip.filters = arrayOf()
                }else {
                    (fragment.binding!! as DeliveryAddressFormBinding).etZip.inputType = InputType.TYPE_CLASS_NUMBER
                    (fragment.binding!! as DeliveryAddressFormBinding).etZip.filters= arrayOf(InputFilter.LengthFilter(5))
                }
            }
            4->fragment.setProgressVisible(p1 as Boolean)
            else->fragment.apply {
                val binding=binding!! as DeliveryAddressFormBinding
                // Each field passes the top offset of its own view to binding.scrollView.w.
                when (p1 as AddressField) {
                    AddressField.NICKNAME -> binding.scrollView.w(binding.nicknameView.top)
                    AddressField.NAME -> binding.scrollView.w(binding.nameView.top)
                    AddressField.PHONE -> binding.scrollView.w(binding.phoneView.top)
                    AddressField.ADDRESS -> binding.scrollView.w(binding.addressView.top)
                    AddressField.ZIP -> binding.scrollView.w(binding.zipView.top)
                    AddressField.CITY-> binding.scrollView.w(binding.cityView.top)
                }
            }
        }
    }
}
