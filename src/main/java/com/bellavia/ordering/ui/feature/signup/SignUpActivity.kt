/*
 * Hosts the sign-up fragment and decides where the user goes once sign-up succeeds or login is
 * chosen. Callers describe the destination through the createIntent overloads, either as an
 * Activity class or as a ready Intent stored in the launching Intent's extras. The two private
 * getters read those extras back. The event handlers, registered on Bus only while the activity is
 * started, start the destination and finish this activity.
 */
package com.bellavia.ordering.ui.feature.signup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.ordering.model.event.Bus
import com.bellavia.ordering.model.event.signup.LoginSelectedEvent
import com.bellavia.ordering.model.event.signup.SignUpSuccessfulEvent
import com.bellavia.ordering.ui.feature.base.ParentBaseActivity
import com.bellavia.ordering.ui.feature.login.LoginActivity
import org.greenrobot.eventbus.Subscribe

class SignUpActivity : ParentBaseActivity() {

    companion object {

        /**
         * Keys are prefixed with the class's simple name, giving for example
         * SignUpActivity.EXTRA_POST_SIGN_UP_ACTIVITY.
         */
        private val EXTRA_POST_SIGN_UP_ACTIVITY = SignUpActivity::class.java.simpleName + ".EXTRA_POST_SIGN_UP_ACTIVITY"
        private val EXTRA_POST_SIGN_UP_INTENT = SignUpActivity::class.java.simpleName + ".EXTRA_POST_SIGN_UP_INTENT"

        fun createIntent(context: Context): Intent {
            return Intent(context, SignUpActivity::class.java)
        }

        fun createIntent(context: Context, cls: Class<out Activity>): Intent {
            val intent = Intent(context, SignUpActivity::class.java)
            // Class is Serializable, so it is stored as a Serializable extra and read back with
            // getSerializable in postSignUpActivityIntent.
            intent.putExtra(EXTRA_POST_SIGN_UP_ACTIVITY, cls)
            return intent
        }

        fun createIntent(context: Context, nextIntent: Intent): Intent {
            val intent = Intent(context, SignUpActivity::class.java)
            // Intent is Parcelable; postSignUpIntent reads it back with getParcelable.
            intent.putExtra(EXTRA_POST_SIGN_UP_INTENT, nextIntent)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on first create only; after recreation the restored fragment is reused.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, SignUpFragment.newInstance(), SignUpFragment.TAG)
                    .commit()
        }
    }

    override fun onStart() {
        super.onStart()
        // Pairs with unregister in onStop, so the @Subscribe handlers below get events only
        // between onStart and onStop.
        Bus.register(this)
    }

    override fun onStop() {
        super.onStop()
        Bus.unregister(this)
    }

    @Subscribe
    fun showSuccessfulSignUp(event: SignUpSuccessfulEvent) {

        // A forwarded Intent wins over a forwarded class when both extras are present; with
        // neither, the activity only finishes.
        val nextIntent = postSignUpIntent
        if (nextIntent != null) {
            // Assigning flags replaces any flags the caller set on the forwarded Intent with
            // FLAG_ACTIVITY_CLEAR_TOP alone.
            nextIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(nextIntent)
        } else if (postSignUpActivityIntent != null) {
            // The getter builds a new Intent on every read, so this is a different instance from
            // the one tested above.
            val nextActivityIntent = postSignUpActivityIntent
            if (nextActivityIntent != null) {
                nextActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(nextActivityIntent)
            }
        }

        finish()
    }

    @Subscribe
    fun showLogin(event: LoginSelectedEvent) {

        val nextIntent = postSignUpIntent
        // Passes the same destination, with the same precedence as showSuccessfulSignUp, to
        // LoginActivity.createIntent.
        val intent = when {
            nextIntent != null -> LoginActivity.createIntent(this, nextIntent)
            postSignUpActivityIntent != null -> LoginActivity.createIntent(this, postSignUpActivityIntent!!)
            else -> {
                LoginActivity.createIntent(this)
            }
        }

        startActivity(intent)
        finish()
    }

    @Suppress("UNCHECKED_CAST")
    private val postSignUpActivityIntent: Intent?
        get() {
            val bundle = intent?.extras

            return if (bundle != null && bundle.containsKey(EXTRA_POST_SIGN_UP_ACTIVITY)) {
                // The cast is unchecked because getSerializable returns a Serializable; a value
                // under this key that is not a Class throws here.
                val postSignUpActivity = bundle.getSerializable(EXTRA_POST_SIGN_UP_ACTIVITY) as Class<out Activity>
                Intent(this, postSignUpActivity)
            } else {
                null
            }
        }

    private val postSignUpIntent: Intent?
        get() {

            // The stored Parcelable is cast to Intent, which holds for values put there by
            // createIntent.
            return if (intent.extras != null && intent.extras!!.containsKey(EXTRA_POST_SIGN_UP_INTENT)) {
                intent.extras!!.getParcelable<Parcelable>(EXTRA_POST_SIGN_UP_INTENT) as Intent
            } else {
                null
            }
        }
}
