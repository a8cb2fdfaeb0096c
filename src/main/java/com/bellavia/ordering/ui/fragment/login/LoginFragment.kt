package com.bellavia.ordering.ui.fragment.login

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bellavia.LoginFragmentArgs
import com.bellavia.LoginFragmentBinding
import com.bellavia.LoginHolder
import com.bellavia.LoginViewModel
import com.bellavia.PageInfo
import com.bellavia.SignIn
import com.bellavia.ToolbarHeightPreference
import com.bellavia.applyWindowHeightInsets
import com.bellavia.consumeObserver
import com.bellavia.keyValueBundleOf
import com.bellavia.navigateBack
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import kotlinx.coroutines.launch
import java.io.Serializable

class LoginFragment : BaseViewBindingFragment<LoginViewModel, LoginFragmentBinding>() {

    override val layoutId = R.layout.fragment_log_in

    override val page: PageInfo
        get() = PageInfo(
            pageName = "sign-in",
            siteSection = "account",
        )

    /**
     * Rebuilds the navigation arguments from the args view model, so the keys here must match the
     * names LoginFragmentArgs reads back.
     */
    override val fragmentArguments: Bundle?
        get() = argsViewModel.run {
            Bundle().apply {
                // The type checks pick whichever Bundle writer ToolbarType supports; if it is
                // neither Parcelable nor Serializable the key is left out.
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    putParcelable("toolbarType", toolbarType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    putSerializable("toolbarType", toolbarType as Serializable)
                }
                putString("fromAction", fromAction)
                putBoolean("fromDeepLink", fromDeepLink)
                putBoolean("launchForGroupOrder", launchForGroupOrder)
                putBoolean("navigateHomeOnLogin", navigateHomeOnLogin)
                // Bundle is Parcelable, so this branch always runs and the Serializable branch
                // below never does.
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                    putParcelable("resultBundle", resultBundle)
                } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                    putSerializable("resultBundle", resultBundle as Serializable?)
                }
            }
        }

    private val argsViewModel by viewModelArgs<LoginFragmentArgs>()

    override val viewModel: LoginViewModel by fragmentScopedViewModel { bindings ->
        bindings.bind<LoginHolder>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.submitEvent.observe(viewLifecycleOwner, consumeObserver { login ->
            viewModel.setState(SignIn(email = login.email, password = login.password))
        })
        viewModel.passwordErrorFlow.observe(viewLifecycleOwner, consumeObserver { showFragmentError(it) })

        // Each flow gets its own coroutine because collect suspends until the flow completes;
        // collecting both in one launch would never reach the second.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.findAccountEmail.collect {
                navigate(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.openForgotPassword.collect {
                navigate(it)
            }
        }
    }

    override fun setupWindow() {
        super.setupWindow()

        requireView().applyWindowHeightInsets { insets ->
            ToolbarHeightPreference = insets
        }
    }

    override fun onResult(result: Bundle) {
        with(viewModel) {
            // Navigation is blocked before any result is handled, so a second tap cannot start
            // another move while this result is processed.
            uiState.value = uiState.value.withCanNavigate(false)

            // A missing key counts as not authenticated; only a true value emits the result and
            // pops this screen.
            if (result.getBoolean("result_key_authenticated", false)) {
                // The result is emitted before navigateBack so it is queued while the view model
                // is still alive.
                dialogChannel.emit(keyValueBundleOf("result_key_authenticated" to true))
                navigateBack()
            }
        }
    }

    companion object {
        /**
         * The request code is 0 here and in MealBuilderFragment.
         */
        const val REQUEST_CODE = 0
    }
}
