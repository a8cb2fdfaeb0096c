/*
 * Shows the offline screen, keeps the user from leaving it with back and starts a retry through
 * the payment view model. The view's listener is the view model itself. A fragment result can also
 * trigger a retry.
 */
package com.bellavia.ordering.ui.fragment.nonetwork

import android.os.Bundle
import android.view.View
import com.bellavia.NoNetworkBinding
import com.bellavia.PaymentViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel

class NoNetworkFragment : BaseViewBindingFragment<PaymentViewModel, NoNetworkBinding>() {

    /**
     * Ignores the argument and always reports back as handled, sending the whole task to the
     * background instead.
     */
    override fun shouldHandleBack(shouldHandle: Boolean): Boolean {
        activity?.moveTaskToBack(true)
        return true
    }

    override val viewModel: PaymentViewModel by viewModel()

    override val layoutId: Int
        get() = R.layout.fragment_no_network

    override val resultKey: String
        get() = "request_key_no_network"

    override fun onFragmentResult(result: Bundle) {
        // getBoolean gives false for a missing key, so a retry runs only when the flag is present
        // and true.
        if (result.getBoolean("result_key_finish_on_resume")) {
            viewModel.onRetry()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.noNetworkView.setListener(viewModel)

        FS.unmask(binding!!.root)
    }

}
