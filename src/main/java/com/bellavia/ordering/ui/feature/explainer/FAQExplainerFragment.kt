/*
 * Shows the rewards FAQ screen and routes its two actions: a link out to the web FAQ and a jump to
 * the retro-credit flow. initializeViewModel injects the fragment and gets FAQExplainerViewModel,
 * which onViewCreated then asks whether the missing-points section may be shown. Click handlers
 * are registered through the instrumentation callback wrapper, so each tap is both reported and
 * handled.
 */
package com.bellavia.ordering.ui.feature.explainer

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditActivity
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelFragment
import com.bellavia.ordering.ui.feature.base.Contract

import javax.inject.Inject

class FAQExplainerFragment : BaseViewModelFragment<Contract.View>(), Contract.View {

    /**
     * Set by managerComponent.inject in initializeViewModel, and it must be set before the
     * ViewModelProviders lookup there runs.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var faqViewModel: FAQExplainerViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_faq_explainer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads faqViewModel, so initializeViewModel must already have run, or the lateinit access
        // throws. Guests and users not in loyalty get GONE, which also frees the section's space.
        requireView().findViewById<LinearLayout>(R.id.missingPointsContainer).visibility =
                if (faqViewModel.canShowMissingPoints()) View.VISIBLE else View.GONE
        // ORs in the underline flag so any paint flags already on the link text are kept.
        requireView().findViewById<TextView>(R.id.moreFaq).paintFlags =
                requireView().findViewById<TextView>(R.id.moreFaq).paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<Contract.View> {
        managerComponent.inject(this)
        faqViewModel = ViewModelProviders.of(this, viewModelFactory)[FAQExplainerViewModel::class.java]
        return faqViewModel
    }

    override fun showErrors(errors: List<com.bellavia.ordering.network.model.Error>) {}

    override fun setOnClickListeners() {
        // Both views are found through requireView, so this only works once the fragment's view
        // exists.
        InstrumentationCallbacks.setOnClickListenerCalled(requireView().findViewById<TextView>(R.id.moreFaq), View.OnClickListener {
            onMoreFaqClicked()
        })
        InstrumentationCallbacks.setOnClickListenerCalled(requireView().findViewById<Button>(R.id.missingPoints), View.OnClickListener {
            onMissingPointsClicked()
        })
    }

    private fun onMoreFaqClicked() {
        // The FAQ address comes from a string resource and is opened with ACTION_VIEW by whichever
        // app handles it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_rewards_faq))))
    }

    private fun onMissingPointsClicked() {
        // The host activity is finished before the retro-credit screen starts, so going back from
        // there does not land on this screen.
        activity?.finish()
        startActivity(RetroCreditActivity.createIntent(context))
    }

    companion object {
        fun newInstance(): Fragment {
            return FAQExplainerFragment()
        }
    }
}
