package com.bellavia.ordering.ui.fragment.sessionexpired

import com.bellavia.AvocadoDudeBinding
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The screen shown when an account call answers 401 (SessionExpiryInterceptor, CartViewModel2):
 * its view model signs the user out when it starts; the binding's buttons sign in again or go home.
 */
class SessionExpiredFragment : BaseViewBindingFragment<SessionExpiredViewModel, AvocadoDudeBinding>() {

    private val sessionExpiredViewModel: SessionExpiredViewModel by viewModel()

    override val layoutId get() = R.layout.fragment_session_expired

    override val viewModel get() = sessionExpiredViewModel
}
