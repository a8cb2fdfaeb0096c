/*
 * Hosts the login fragment, fills its fields from credentials saved with the Google Smart Lock
 * Credentials API, and decides where to go once a login or sign-up event arrives on the Bus. In
 * onStart the activity registers with the Bus and, if needed, builds an auto-managed
 * GoogleApiClient. When that client connects, onConnected requests credentials; onResult either
 * passes a credential straight to the fragment or starts a picker resolution, whose answer comes
 * back through onActivityResult under RC_READ. The post-login destination travels in one of two
 * intent extras written by the createIntent overloads, and a nested Intent wins over an Activity
 * class. onStop unregisters from the Bus and releases the client.
 */
package com.bellavia.ordering.ui.feature.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle

import com.bellavia.ordering.model.auth.LoginCredentials
import com.bellavia.ordering.model.event.Bus
import com.bellavia.ordering.model.event.login.LoginSuccessfulEvent
import com.bellavia.ordering.model.event.login.SignUpSelectedEvent
import com.bellavia.ordering.ui.feature.base.ParentBaseActivity
import com.bellavia.ordering.ui.feature.signup.SignUpActivity
import com.bellavia.ordering.util.ObjectUtils
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialRequestResult
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

/**
 * Wrapper Response Activity to launch [LoginFragment].
 */
class LoginActivity : ParentBaseActivity(), GoogleApiClient.ConnectionCallbacks,
        ResultCallback<CredentialRequestResult>, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Null until the first onStart builds it in initSmartLock; onStop stops auto-management and
     * disconnects it.
     */
    private var googleApiClient: GoogleApiClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the existing LoginFragment, so adding it
        // again would stack a second fragment under the same tag.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content,
                    LoginFragment.newInstance(), LoginFragment.TAG).commit()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop, so the two @Subscribe handlers only run while
        // the activity is started.
        Bus.register(this)

        // A new client is built when none exists, or when the previous one is neither connecting
        // nor connected, for example after onStop disconnected it.
        if (googleApiClient == null || (!googleApiClient!!.isConnecting &&
                        !googleApiClient!!.isConnected)) {
            initSmartLock()
        }
    }

    override fun onStop() {
        super.onStop()
        Bus.unregister(this)

        // Auto-management is stopped before disconnecting so the client built on the next onStart
        // can enable auto-manage on this activity again.
        googleApiClient?.stopAutoManage(this)
        googleApiClient?.disconnect()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the read resolution is handled here; a result carrying RC_SAVE falls through with
        // no action.
        if (requestCode == RC_READ) {
            if (resultCode == Activity.RESULT_OK) {
                // The credential the user picked in the resolution comes back under
                // Credential.EXTRA_KEY.
                onCredentialRetrieved(data?.getParcelableExtra(Credential.EXTRA_KEY))
            } else {
                Timber.d("Credential Read: NOT OK")
            }
        }
    }

    override fun onConnected(connectionHint: Bundle?) {
        // The credential request is sent only after connecting, because it needs the connected
        // googleApiClient.
        requestCredentials()
    }

    override fun onResult(credentialRequestResult: CredentialRequestResult) {
        val status: Status = credentialRequestResult.status
        if (status.isSuccess) {
            onCredentialRetrieved(credentialRequestResult.credential)
        } else {
            // RESOLUTION_REQUIRED means the user has to pick or confirm a credential, and that
            // answer returns under RC_READ; any other failure is dropped.
            if (status.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    status.startResolutionForResult(this, RC_READ)
                } catch (e: IntentSender.SendIntentException) {
                    Timber.e(e, "Failed to send resolution.")
                }
            }
        }
    }

    override fun onConnectionFailed(result: ConnectionResult) {

    }

    override fun onConnectionSuspended(cause: Int) {
    }

    /**
     * Each read builds a new Intent for the Activity class stored by createIntent(context, cls),
     * or yields null when that extra is absent.
     */
    private val postLoginActivityIntent: Intent?
        get() {
            var activityIntent: Intent? = null
            val intent = intent
            val bundle = intent?.extras
            if (bundle != null && bundle.containsKey(EXTRA_POST_LOGIN_ACTIVITY)) {
                val postLoginActivity = bundle
                        .getSerializable(EXTRA_POST_LOGIN_ACTIVITY) as Class<out Activity>
                activityIntent = Intent(this, postLoginActivity)
            }

            return activityIntent
        }

    /**
     * Yields the Intent stored by createIntent(context, nextIntent), or null when that extra is
     * absent.
     */
    private val postLoginIntent: Intent?
        get() {
            var nestedIntent: Intent? = null
            val intent = intent
            val bundle = intent?.extras
            if (bundle != null && bundle.containsKey(EXTRA_POST_LOGIN_INTENT)) {
                nestedIntent = bundle.getParcelable(EXTRA_POST_LOGIN_INTENT)
            }

            return nestedIntent
        }

    @Subscribe
    fun showSuccessfulLogin(event: LoginSuccessfulEvent) {
        // If the activity was started with createIntent(ctx, nextIntent), nextIntent is started.
        // If it was started with createIntent(ctx), nothing is started and the activity only
        // finishes.
        val startIntent = postLoginIntent ?: postLoginActivityIntent

        if (startIntent != null) {
            // Assigning flags replaces any flags the stored intent already had with
            // FLAG_ACTIVITY_CLEAR_TOP alone.
            startIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(startIntent)
        }

        // The activity finishes in every case, so without a destination the user returns to
        // whatever screen was underneath.
        finish()
    }

    @Subscribe
    fun showSignUp(event: SignUpSelectedEvent) {
        val intent: Intent
        // The same precedence as in showSuccessfulLogin is applied, so the destination is passed
        // on to SignUpActivity.
        if (postLoginIntent != null) {
            intent = SignUpActivity.createIntent(this, postLoginIntent!!)
        } else if (postLoginActivityIntent != null) {
            intent = SignUpActivity.createIntent(this, postLoginActivityIntent!!)
        } else {
            intent = SignUpActivity.createIntent(this)
        }

        startActivity(intent)
        finish()
    }

    /**
     * Asks Smart Lock to store the user name and password with the save prompt forced on; a null
     * credentials object or user name stores nothing.
     */
    fun saveCredentials(loginCredentials: LoginCredentials?) {
        // With no credentials or no user name there is nothing to save, so the method returns
        // early.
        val userName = loginCredentials?.userName ?: return
        val credential = Credential.Builder(userName)
                .setPassword(loginCredentials?.password).build()

        // forceEnableSaveDialog asks Smart Lock to show its save prompt even where it might
        // otherwise skip it.
        val credentialsOptions = CredentialsOptions.Builder().forceEnableSaveDialog().build()
        Credentials.getClient(this as Activity, credentialsOptions).save(credential)
                .addOnCompleteListener(object : OnCompleteListener<Void>{
                    override fun onComplete(task: Task<Void>) {
                        if (task.isSuccessful) {
                            return
                        }
                        // Only a resolvable failure leads to a prompt for the user, whose result
                        // arrives under RC_SAVE; other failures end silently.
                        val e = ObjectUtils.asOptionalType(task.exception, ResolvableApiException::class.java)
                        if (e != null) {
                            try {
                                e.startResolutionForResult(this@LoginActivity, RC_SAVE)
                            } catch (e1: IntentSender.SendIntentException) {
                                Timber.e(e1, "Failed to send resolution.")
                            }
                        }
                    }
                })
    }

    private fun initSmartLock() {
        // enableAutoManage ties connect and disconnect to this activity's lifecycle and reports
        // unresolved errors to onConnectionFailed.
        googleApiClient = GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(Auth.CREDENTIALS_API)
                .enableAutoManage(this, this)
                .build()
    }

    private fun requestCredentials() {
        val request =
                CredentialRequest.Builder()
                        .setPasswordLoginSupported(true)
                        .setAccountTypes(IdentityProviders.GOOGLE)
                        .setIdTokenRequested(true).build()

        // The activity is the ResultCallback, so the answer arrives in onResult.
        Auth.CredentialsApi.request(googleApiClient!!, request).setResultCallback(this)
    }

    private fun onCredentialRetrieved(credential: Credential?) {
        if (credential != null) {
            val accountType = credential.accountType
            // The credential is delivered only if the LoginFragment added in onCreate is still
            // attached under its tag; otherwise nothing is filled.
            val loginFragment: LoginFragment? = supportFragmentManager.findFragmentByTag(LoginFragment.TAG) as LoginFragment?
            loginFragment?.fillCredentials(credential.id, credential.password)
        }
    }

    companion object {
        val EXTRA_POST_LOGIN_ACTIVITY =
            LoginActivity::class.java.simpleName + ".EXTRA_POST_LOGIN_ACTIVITY"
        val EXTRA_POST_LOGIN_INTENT =
            LoginActivity::class.java.simpleName + ".EXTRA_POST_LOGIN_INTENT"
        /**
         * These request codes tell onActivityResult whether a read resolution or a save resolution
         * returned.
         */
        private const val RC_READ = 2
        private const val RC_SAVE = 1

        fun createIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }

        fun createIntent(context: Context, cls: Class<out Activity>): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(EXTRA_POST_LOGIN_ACTIVITY, cls)
            return intent
        }

        fun createIntent(context: Context, nextIntent: Intent): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(EXTRA_POST_LOGIN_INTENT, nextIntent)
            return intent
        }
    }
}
