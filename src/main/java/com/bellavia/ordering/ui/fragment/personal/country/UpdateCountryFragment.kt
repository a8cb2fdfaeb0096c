/*
 * Fragment for the "country" page of the "account" section, driven by a Koin-provided
 * OrderViewModel2. On view creation it launches a MultiStateLambda over the view model's state,
 * with itself as the MultiStateTarget. It then builds a flagged label for every country in
 * AddressFormatter.allCountries and writes that map into the view model's store. Values reaching
 * onStateValue switch the submit button's loading state.
 */
package com.bellavia.ordering.ui.fragment.personal.country

import android.os.Bundle
import android.view.View
import com.bellavia.AddressFormatter
import com.bellavia.BaseViewModel
import com.bellavia.FragmentUpdateCountryBinding
import com.bellavia.TopInsetMarginHandler
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.MultiStateLambda
import com.bellavia.MultiStateTarget
import com.bellavia.OrderViewModel2
import com.bellavia.PageInfo
import com.bellavia.ResourceProvider2
import com.bellavia.TextAndDateUtils
import com.bellavia.ViewInsetsUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Update Country Fragment
 */
class UpdateCountryFragment : BaseViewBindingFragment<OrderViewModel2, FragmentUpdateCountryBinding>(), MultiStateTarget {

    val viewModelLazy = viewModel<OrderViewModel2>()

    override val page: PageInfo get() {
        return PageInfo(pageName = "country", siteSection = "account")
    }

    override val viewModel: OrderViewModel2 get() = viewModelLazy.value as OrderViewModel2

    override val layoutId: Int get() = R.layout.fragment_update_country

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collect the country code flow while the view is resumed
        val countryCodeData = (viewModelLazy.value as OrderViewModel2).state
        val state = LifecycleState.RESUMED
        // The coroutine runs in viewLifecycleOwner's scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = MultiStateLambda(this, state, countryCodeData, null, this, 20))

        // Unmask the root view for Full Story session replays
        FS.unmask(binding!!.root)

        // Map each country code to its display text
        val viewModel = viewModelLazy.value as OrderViewModel2
        // associate keys each label by countryCode, and if two countries shared a code the later
        // one would win; requireActivity throws if the fragment is not attached.
        val countries = AddressFormatter.allCountries.associate { country ->
            val info = ResourceProvider2.forCountry(country)
            val name = info.country.name.resolve(requireActivity())
            val image = info.flag.rectangle
            country.countryCode to TextAndDateUtils.appendImage(name, image.loadDrawable(requireActivity()))
        }
        // copy replaces only countryLabels and keeps every other field of the stored value.
        viewModel.store.update { it.copy(countryLabels = countries) }
    }

    /** The submit button's loading state, while the country update runs (the form's progress). */
    fun setLoading(loading: Boolean) {
        // The ?. chain makes this a no-op once binding is null, such as after the view is
        // destroyed.
        binding?.submitButton?.setLoading(loading)
    }

    /** MultiStateLambda kind 20: the form's progress. */
    override fun onStateValue(kind: Int, value: Any?) {
        // The cast needs a non-null Boolean; any other value makes it throw.
        setLoading(value as Boolean)
    }

    override fun setupWindow() {
        super.setupWindow()
        // requireView throws unless the view exists, so this runs only after onCreateView.
        ViewInsetsUtils.applyInsets(requireView(), TopInsetMarginHandler(17))
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
