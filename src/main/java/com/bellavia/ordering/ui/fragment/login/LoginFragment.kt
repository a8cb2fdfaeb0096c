/*
 * Sign-in screen. The fragment builds its LoginViewModel through Koin from the navigation
 * arguments, and it also turns those same arguments back into a Bundle. The view model drives the
 * screen through LiveData and flows: submit events close the keyboard, request events are copied
 * into the base's resultEvents, and two flows emit destinations that the navigation controller
 * opens. When a child flow reports a successful authentication through onResult, the fragment
 * publishes that flag as its own result and finishes the flow.
 */
package com.bellavia.ordering.ui.fragment.login

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bellavia.LoginFragmentArgs
import com.bellavia.LoginFragmentBinding
import com.bellavia.LoginViewModel
import com.bellavia.PageInfo
import com.bellavia.ToolbarHeightPreference
import com.bellavia.applyWindowHeightInsets
import com.bellavia.consumeObserver
import androidx.core.os.bundleOf
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.ordering.util.UIUtil
import kotlinx.coroutines.launch
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LoginFragment : BaseViewBindingFragment<LoginViewModel, LoginFragmentBinding>() {

    override val layoutId = R.layout.fragment_log_in

    override val page: PageInfo
        get() = PageInfo(
            pageName = "sign-in",
            siteSection = "account",
        )

    override val fragmentArguments: Bundle?
        get() = argsViewModel.run {
            Bundle().apply {
                // The check runs at run time on ToolbarType's class, so the value is stored with
                // whichever put method its type supports. If the type is neither Parcelable nor
                // Serializable, no toolbarType entry is written.
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    putParcelable("toolbarType", toolbarType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    putSerializable("toolbarType", toolbarType as Serializable)
                }
                putString("fromAction", fromAction)
                putBoolean("fromDeepLink", fromDeepLink)
                putBoolean("launchForGroupOrder", launchForGroupOrder)
                putBoolean("navigateHomeOnLogin", navigateHomeOnLogin)
                // Bundle itself implements Parcelable, so this branch is always taken and the
                // Serializable branch below is never reached.
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                    putParcelable("resultBundle", resultBundle)
                } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                    putSerializable("resultBundle", resultBundle as Serializable?)
                }
            }
        }

    /**
     * The arguments are parsed lazily on first access, so they must not be read before the
     * fragment's arguments are attached.
     */
    private val argsViewModel by navArgs<LoginFragmentArgs>()

    // AppModule's definition reads (isLoading, isTopLevel, fromAction) by position and the request
    // Bundle by type.
    override val viewModel: LoginViewModel by viewModel {
        // Koin receives the four values in this order: launchForGroupOrder, navigateHomeOnLogin,
        // fromAction, resultBundle. The view model is only created on the first access of
        // viewModel.
        argsViewModel.run { parametersOf(launchForGroupOrder, navigateHomeOnLogin, fromAction, resultBundle) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model signs in itself on submit; the screen drops the keyboard.
        viewModel.shouldSubmit.observe(viewLifecycleOwner, consumeObserver<Unit> {
            UIUtil.closeKeyboard(activity, view.windowToken)
        })
        // The request key and bundle go back to the opener through the base's result observer.
        viewModel.requestEvents.observe(viewLifecycleOwner, consumeObserver { viewModel.resultEvents.value = it })

        // The flow is collected in the view lifecycle's scope, so collection stops when the view
        // is destroyed and starts again with the next view. Each emitted value is handed to
        // navigate as is.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.findAccountEmail.collect {
                findNavController().navigate(it)
            }
        }

        // A separate launch is needed because collect suspends for as long as its flow runs, so
        // the second flow could not be collected inside the first coroutine.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.openForgotPassword.collect {
                findNavController().navigate(it)
            }
        }
    }

    override fun setupWindow() {
        super.setupWindow()

        // Each time the window height insets are applied, their value overwrites
        // ToolbarHeightPreference.
        requireView().applyWindowHeightInsets { insets ->
            ToolbarHeightPreference = insets
        }
    }

    override fun onResult(result: Bundle) {
        with(viewModel) {
            // A missing key reads as false, so only an explicit true ends sign-in. The opener then
            // gets a fresh bundle holding just that flag, without the child's other extras.
            if (result.getBoolean("result_key_authenticated", false)) {
                resultEvents.value = bundleOf("result_key_authenticated" to true)
                finishFlow()
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
