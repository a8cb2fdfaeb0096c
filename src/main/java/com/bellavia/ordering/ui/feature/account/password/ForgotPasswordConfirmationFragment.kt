/*
 * Shows which email address a reset message went to and offers two actions. Done closes the
 * hosting activity, and Retry calls AccountBus.forgotPasswordClicked(). The address travels in the
 * fragment's arguments, which newInstance fills. Setup waits until onViewCreated because each step
 * looks up views through requireView().
 */
package com.bellavia.ordering.ui.feature.account.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.bellavia.ordering.R
import com.bellavia.ordering.model.event.account.AccountBus

class ForgotPasswordConfirmationFragment : Fragment() {
    companion object {
        private const val FORGOT_PASSWORD_CONFIRMATION_EMAIL_ADDRESS = "forgot_password_confirmation_email_address"
        val TAG = ForgotPasswordConfirmationFragment::class.java.simpleName
        /**
         * Keeping the address in the arguments, not a field, means the framework restores it when
         * the fragment is recreated.
         */
        fun newInstance(emailAddress: String) =
            ForgotPasswordConfirmationFragment().withArgs {
                putString(FORGOT_PASSWORD_CONFIRMATION_EMAIL_ADDRESS, emailAddress)
            }

        // Builds a fresh arguments bundle and attaches it to the fragment
        private inline fun <T : Fragment> T.withArgs(argsBuilder: Bundle.() -> Unit): T {
            val bundle = Bundle()
            bundle.argsBuilder()
            arguments = bundle
            return this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onOptionsItemSelected would not receive the toolbar's up-arrow click.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forgot_password_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPasswordEmailAddress()
        setupToolbar()
        setClickListener()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow reuses the activity's back handling, so it pops this fragment's
                // back-stack entry just as the Back key does.
                activity?.onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setClickListener() {
        requireView().findViewById<Button>(R.id.btnDoneConfirmation).setOnClickListener {
            // Finishes the whole activity rather than popping, so the user leaves the password
            // flow entirely.
            activity?.finish()
        }
        requireView().findViewById<Button>(R.id.btnRetryConfirmation).setOnClickListener {
            AccountBus.forgotPasswordClicked()
        }
    }

    private fun setupToolbar() {
        if (activity != null) {
            (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            val appCompatActivity = activity as AppCompatActivity
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The default title is hidden because the layout's own toolbarTitle text view shows
            // the title instead.
            appCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
            requireView().findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.forgot_password_title)
        }
    }

    private fun setPasswordEmailAddress() {
        arguments?.let {
            // If the key is missing, the text view keeps whatever text the layout gives it.
            if (it.containsKey(FORGOT_PASSWORD_CONFIRMATION_EMAIL_ADDRESS)) {
                requireView().findViewById<TextView>(R.id.forgotPasswordConfirmationEmail).text = it.getString(FORGOT_PASSWORD_CONFIRMATION_EMAIL_ADDRESS)
            }
        }
    }
}
