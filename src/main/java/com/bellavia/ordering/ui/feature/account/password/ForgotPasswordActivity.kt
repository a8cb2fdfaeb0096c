/*
 * Runs the forgot-password and reset-password screens inside one fragment container. On first
 * creation it picks the starting fragment: the reset form when launched from a link carrying an
 * "id" token, otherwise the forgot-password form. After that, events posted on Bus swap the
 * visible fragment. The activity is registered only between onStart and onStop, so these events
 * are handled only while it is started. The confirmation screen is the only one put on the back
 * stack, which the back handling relies on.
 */
package com.bellavia.ordering.ui.feature.account.password

import android.os.Bundle
import com.bellavia.ordering.BaseApplication
import com.bellavia.ordering.R
import com.bellavia.ordering.model.event.Bus
import com.bellavia.ordering.model.event.account.password.ShowForgotPasswordConfirmationEvent
import com.bellavia.ordering.model.event.account.password.ShowForgotPasswordEvent
import com.bellavia.ordering.model.event.account.password.ShowResetPasswordConfirmationEvent
import com.bellavia.ordering.ui.feature.base.ParentBaseActivity
import org.greenrobot.eventbus.Subscribe

class ForgotPasswordActivity : ParentBaseActivity() {

    companion object {
        const val RESET_PASSWORD_QUERY_PARAM = "id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        (applicationContext as BaseApplication).managerComponent.apply {
            analyticsManager.trackDeepLink(this@ForgotPasswordActivity)
        }
        // Skipped on recreation because the fragment manager restores the current fragment itself;
        // replacing here would reset the flow.
        if (savedInstanceState == null) {
            if (intent?.data != null) {
                // A link without the "id" parameter gives null here, and the activity then closes
                // because there is nothing to reset.
                val token = intent.data?.getQueryParameter(RESET_PASSWORD_QUERY_PARAM)
                if (token != null) {
                    supportFragmentManager
                        .beginTransaction()
                        .replace(
                            R.id.fragment_container,
                            ResetPasswordFragment.newInstance(token),
                            ResetPasswordFragment.TAG
                        )
                        .commit()
                } else {
                    finish()
                }
            } else {
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.fragment_container,
                        ForgotPasswordFragment.newInstance(),
                        ForgotPasswordFragment.TAG
                    )
                    .commit()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Bus.register(this)
    }

    override fun onStop() {
        super.onStop()
        Bus.unregister(this)
    }

    /**
     * Back from the confirmation pops its back-stack entry and returns to the form; with no
     * entries the activity finishes normally.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    @Subscribe
    fun showForgotPassword(event: ShowForgotPasswordEvent) {
        // When retrying from the confirmation screen, its back-stack entry is popped first so that
        // Back does not return to the confirmation after the form is shown again.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container,
                ForgotPasswordFragment.newInstance(),
                ForgotPasswordFragment.TAG
            )
            .commit()
    }

    @Subscribe
    fun showForgotPasswordConfirmation(event: ShowForgotPasswordConfirmationEvent) {
        // Added to the back stack so that Back or the toolbar's up arrow returns to the form with
        // the email still entered.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container,
                ForgotPasswordConfirmationFragment.newInstance(event.emailAddress),
                ForgotPasswordConfirmationFragment.TAG
            )
            .addToBackStack(ForgotPasswordConfirmationFragment.TAG)
            .commit()
    }

    @Subscribe
    fun showResetPasswordConfirmation(event: ShowResetPasswordConfirmationEvent) {
        // Not added to the back stack, so Back from this screen leaves the activity.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container,
                ResetPasswordConfirmationFragment.newInstance(),
                ResetPasswordConfirmationFragment.TAG
            )
            .commit()
    }
}
