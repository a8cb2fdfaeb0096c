/*
 * Provides suspend extensions on LoginFragment for two jobs. collectLoginState keeps the view
 * model's event flow collected while the fragment is at least STARTED. collectViewLifecycle reruns
 * loadCredentials each time the view lifecycle reaches STARTED. loadCredentials asks the platform
 * Credential Manager for a saved password; on success it fills the email and password fields and
 * submits them, and on a retrieval failure it restores the view model's login state.
 */
package com.bellavia

import androidx.lifecycle.Lifecycle.State as LifecycleStage
import androidx.lifecycle.repeatOnLifecycle
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bellavia.ordering.ui.fragment.login.LoginFragment
import com.bellavia.LoginFragmentBinding as LoginBinding
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest as CredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential as CredentialsInput
import androidx.credentials.exceptions.GetCredentialException as CredentialRetrievalException

internal suspend fun LoginFragment.collectEvents() {
    val eventFlow = viewModel.eventFlow
    // collect suspends until the surrounding coroutine is cancelled, handing each event to
    // SwitchingCollector kind 18.
    eventFlow.collect(SwitchingCollector(this, 18))
}

internal suspend fun LoginFragment.collectLoginState() {
    // Collection is cancelled when the fragment drops below STARTED and restarts from scratch when
    // it returns.
    repeatOnLifecycle(LifecycleStage.STARTED) { collectEvents() }
}

internal suspend fun LoginFragment.loadCredentials() {
    try {
        val allowedUserIds = emptySet<String>()
        val requestData = Bundle()
        requestData.putStringArrayList(
            "androidx.credentials.BUNDLE_KEY_ALLOWED_USER_IDS",
            ArrayList(allowedUserIds)
        )
        val candidateQueryData = Bundle()
        candidateQueryData.putStringArrayList(
            "androidx.credentials.BUNDLE_KEY_ALLOWED_USER_IDS",
            ArrayList(allowedUserIds)
        )
        val options = listOf(GetPasswordOption(allowedUserIds))
        val credentialRequest = CredentialRequest(options)
        val credentialManager = CredentialManager.create(requireContext())
        val activity: FragmentActivity = requireActivity()
        // getCredential suspends and needs an activity. Any failure to retrieve a credential
        // arrives as GetCredentialException and is handled by the catch below.
        val result = credentialManager.getCredential(activity, credentialRequest)
        val credential = result.credential
        // Only password credentials are used. Any other credential type is ignored without
        // restoring login state.
        if (credential is CredentialsInput) {
            val username = credential.id
            val password = credential.password
            (binding!! as LoginBinding).emailEditText.setText(username)
            (binding!! as LoginBinding).passwordEditText.setText(password)
            // The fields are filled before submitting, so the form shows the values that were
            // sent.
            viewModel.submitCredentials(username, password)
        }
    } catch (e: CredentialRetrievalException) {
        viewModel.restoreLoginState()
    }
}

internal suspend fun LoginFragment.collectViewLifecycle() {
    // Because this is tied to the view lifecycle, the credential prompt runs again each time the
    // view returns to STARTED.
    viewLifecycleOwner.repeatOnLifecycle(LifecycleStage.STARTED) { loadCredentials() }
}
