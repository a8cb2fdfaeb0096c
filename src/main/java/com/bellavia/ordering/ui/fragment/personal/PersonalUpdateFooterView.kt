/*
 * A footer view that shows a header text containing a clickable "privacy" span. The header string
 * comes from the view's XML attributes. Each assignment of selectedCountry redraws that text, so
 * the privacy link opens the URL for the chosen country.
 */
package com.bellavia.ordering.ui.fragment.personal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.AddressFormatter
import com.bellavia.ButtonAttributes
import com.bellavia.AppCountry
import com.bellavia.ResourceProvider2
import com.bellavia.ErrorTextBinder
import androidx.databinding.DataBindingUtil
import com.bellavia.ViewPersonalPreferencesUpdateFooterBinding
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

class PersonalUpdateFooterView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet, 0) {

    /**
     * This stays null when the view is built without attributes. In that case the setter leaves
     * the footer text untouched.
     */
    private var headerResId: Int? = null
    /**
     * The initializer does not run the setter. For that reason init assigns the property to itself
     * once the binding and header id exist.
     */
    var selectedCountry: AppCountry? = AddressFormatter.defaultCountry
        set(value) {
            field = value
            val countryConfig = ResourceProvider2.forCountry(value)
            headerResId?.let { resId ->
                ErrorTextBinder.setAnnotatedTextWithClicks(
                    binding.tvPersonalPreferencesFooter,
                    StringResourceHolder(resId),
                    listOf(
                        "privacy" to {
                            // The privacy link opens the country's privacy policy page.
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(countryConfig.urls.privacyPolicyUrl)))
                        }
                    )
                )
            }
        }

    var binding: ViewPersonalPreferencesUpdateFooterBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<ViewPersonalPreferencesUpdateFooterBinding>(inflater, R.layout.view_personal_preferences_update_footer, this, true)
        
        attributeSet?.let {
            val obtainStyledAttrs = getContext().obtainStyledAttributes(it, ButtonAttributes.footerAttrs)
            // Falls back to personal_and_preferences_header when the attribute is absent. The
            // typed array is recycled right after it is read.
            headerResId = obtainStyledAttrs.getResourceId(0, R.string.personal_and_preferences_header)
            obtainStyledAttrs.recycle()
            // The self-assignment runs the setter once with the default country, so the footer
            // text is shown from the start.
            selectedCountry = selectedCountry
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
