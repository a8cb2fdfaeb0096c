package com.bellavia.ordering.ui.feature.error

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.bellavia.ordering.R
import com.bellavia.ordering.network.model.deprecation.VersionUpgradeInfo
import com.bellavia.ordering.ui.feature.base.ParentBaseActivity

class AppDeprecatedActivity : ParentBaseActivity() {

    /**
     * Set in onCreate before bindFields and the click handlers, which read it at bind time and at
     * click time.
     */
    private lateinit var versionUpgradeInfo: VersionUpgradeInfo


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_deprecated)

        versionUpgradeInfo = intent.getParcelableExtra(EXTRA_UPGRADE_INFO)
        bindFields()//Populate titles
        setOnClickListeners()
    }

    /**************************************************************************************************
     * PRIVATE API
     *************************************************************************************************/
    
    private fun setOnClickListeners() {
        InstrumentationCallbacks.setOnClickListenerCalled(findViewById<Button>(R.id.appDeprecatedButton), object: View.OnClickListener {
            override fun onClick(view: View?) {
                    // The link is parsed on each click, not once at setup.
                    val uri = Uri.parse(versionUpgradeInfo.buttonLink)
                    openMarketUri(uri)
                }
            }
        )


        InstrumentationCallbacks.setOnClickListenerCalled(findViewById<TextView>(R.id.appDeprecatedAltLink), object: View.OnClickListener {
            override fun onClick(view: View?) {
                    val uri = Uri.parse(versionUpgradeInfo.altLink)
                    openMarketUri(uri)
                }
            }
        )
    }

    private fun bindFields() {
        val header = findViewById<TextView>(R.id.appDeprecatedHeader)
        header.text = versionUpgradeInfo.heading
        val subheader = findViewById<TextView>(R.id.appDeprecatedSubheader)
        subheader.text = versionUpgradeInfo.body
        val button = findViewById<Button>(R.id.appDeprecatedButton)
        button.text = versionUpgradeInfo.buttonTitle
        val altLink = findViewById<TextView>(R.id.appDeprecatedAltLink)
        altLink.text = versionUpgradeInfo.altTitle
    }

    private fun openMarketUri(uri: Uri) {
        // The scheme check ignores case, so "MARKET" passes straight through; a null scheme takes
        // the rebuild branch.
        if (!"market".equals(uri.scheme, ignoreCase = true)) {
            // Rebuild the link as a market://details link with the same query parameters,
            // falling back to the original link if no app can handle it.
            try {
                val marketUri = Uri.Builder().scheme("market").authority("details")
                for (queryParamName in uri.queryParameterNames) {
                    marketUri.appendQueryParameter(queryParamName, uri.getQueryParameter(queryParamName))
                }
                startActivity(Intent(Intent.ACTION_VIEW, marketUri.build()))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }

        } else {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**************************************************************************************************
     * PUBLIC API
     *************************************************************************************************/
    companion object {

        private val EXTRA_UPGRADE_INFO = "${AppDeprecatedActivity::class.java.simpleName}.EXTRA_UPGRADE_INFO"

        /**
         * Create an intent to start [AppDeprecatedActivity].
         * @param context the ui [Context] in which the intent is deployed.
         * @return the intent.
         */
        fun createIntent(context: Context, versionUpgradeInfo: VersionUpgradeInfo): Intent {
            return Intent(context, AppDeprecatedActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK empties the existing task so this screen becomes its
                // only activity, and lets the intent be started from a non-activity context.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(EXTRA_UPGRADE_INFO, versionUpgradeInfo)
            }
        }
    }
}
