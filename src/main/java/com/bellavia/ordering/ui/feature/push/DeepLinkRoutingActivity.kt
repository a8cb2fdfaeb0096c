/*
 * Short-lived routing screen that reads the deep link from its intent and passes that intent to
 * AppsFlyer along with a listener that only logs. It then maps the link's path to a destination
 * and finishes itself. Most paths post events on the menu and home buses when the main screen is
 * already the visible current activity, and otherwise start an activity. Bonuses and rewards
 * always start one. Routing runs from both onCreate and onNewIntent.
 */
package com.bellavia.ordering.ui.feature.push

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.bellavia.ordering.ApplicationLifecycleManager
import com.bellavia.ordering.BaseApplication
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.model.event.home.HomeBus
import com.bellavia.ordering.model.event.menu.MenuBus
import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.ui.feature.account.bonus.BonusesActivity
import com.bellavia.ordering.ui.feature.base.ParentBaseActivity
import com.bellavia.ordering.ui.feature.home.MainActivity
import com.bellavia.ordering.ui.feature.login.LoginActivity
import com.bellavia.ordering.ui.feature.rewards.RewardsActivity

import timber.log.Timber

class DeepLinkRoutingActivity : ParentBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        executeIntent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        executeIntent()
    }

    /**
     * Runs on every routing pass with a non-null intent, so the conversion listener below is
     * registered again each time.
     */
    private fun initAppsFlyer() {
        val lib = AppsFlyerLib.getInstance()
        lib.performOnDeepLinking(intent, this)

        initAppsFlyerConversionListener()
    }

    /**
     * Each callback only writes to the Timber log: one debug line per key/value pair for
     * successes, one warning for failures. Nothing here affects routing.
     */
    private fun initAppsFlyerConversionListener() {
        AppsFlyerLib.getInstance()
            .registerConversionListener(this, object : AppsFlyerConversionListener {
                override fun onAppOpenAttribution(conversionData: Map<String, String>) {
                    for (attrKey in conversionData.keys) {
                        Timber.d(
                            "AppsFlyer-DeepLink - onAppOpenAttribution() conversionData - %s = %s",
                            attrKey, conversionData[attrKey]
                        )
                    }
                }

                override fun onAttributionFailure(errorMessage: String) {
                    Timber.w(
                        "AppsFlyer-DeepLink - onAttributionFailure() - errorMessage: %s",
                        errorMessage
                    )
                }

                override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                    for (attrKey in conversionData.keys) {
                        Timber.d(
                            "AppsFlyer-DeepLink - onInstallConversionDataLoaded() conversionData - %s = %s",
                            attrKey, conversionData[attrKey]
                        )
                    }
                }

                override fun onConversionDataFail(errorMessage: String) {
                    Timber.w(
                        "AppsFlyer-DeepLink - onInstallConversionFailure() - errorMessage: %s",
                        errorMessage
                    )
                }
            })
    }

    /**
     * Routing uses only the URI path. A null link or path becomes an empty string and falls to the
     * else branch, which behaves exactly like "/home". For "/rewards", a logged-in user goes
     * straight to RewardsActivity, and anyone else gets the intent built by
     * LoginActivity.createIntent with RewardsActivity as its argument.
     */
    private fun openDeepLink(deepLink: Uri?) {
        val path = (deepLink?.path ?: "")
        val application = applicationContext as BaseApplication
        val lifecycleManager: ApplicationLifecycleManager = application.lifecycleManager
        val currentActivity = lifecycleManager.getCurrentActivity()
        // This blank intent is shared by the branches that set a class on it. The other branches
        // build their own intent and leave it unused.
        val intent = Intent()

        when(path) {
            // Otherwise, MainActivity starts with the what's-new extra and CLEAR_TOP, so
            // activities above an existing MainActivity in the task are closed rather than another
            // being stacked.
            DEEP_LINK_WHATS_NEW -> {
                if (checkMainActivityIsVisible(lifecycleManager, currentActivity)) {
                    MenuBus.startNewOrder(true)
                    MenuBus.whatsNew()
                } else {
                    intent.setClass(this, MainActivity::class.java)
                    intent.putExtra(MainActivity.EXTRA_GOTO_WHATS_NEW, true)
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
            }
            DEEP_LINK_HOME -> {
                if (checkMainActivityIsVisible(lifecycleManager, currentActivity)) {
                    // Reset order to do it over again.
                    MenuBus.startNewOrder(true)
                    // Navigate to Home.
                    HomeBus.navigateHomeScreen()
                } else {
                    launchHomeScreen()
                }
            }
            DEEP_LINK_BONUSES -> {
                intent.setClass(this, BonusesActivity::class.java)
                startActivity(intent)
            }
            DEEP_LINK_REWARDS -> {
                // Login state is read from the application's manager component at the moment the
                // link is opened.
                val component: ManagerComponent = (applicationContext as BaseApplication).getManagerComponent()
                val accountRepository: AccountRepository = component.accountRepository
                if (accountRepository.isLoggedIn()) {
                    intent.setClass(this, RewardsActivity::class.java)
                    startActivity(intent)
                } else {
                    val rewardsIntent: Intent? = LoginActivity.createIntent(this, RewardsActivity::class.java)
                    startActivity(rewardsIntent)
                }
            }
            // Same visible-check pattern as home, but the bus target is the menu categories and
            // the fallback is MainActivity's main-menu intent.
            DEEP_LINK_LIFESTYLE_BOWLS -> {
                if (checkMainActivityIsVisible(lifecycleManager, currentActivity)) {
                    // Navigate to Menu.
                    MenuBus.startNewOrder(true)
                    MenuBus.navigateToMenuCategories()
                } else {
                    // Else launch the main menu.
                    startActivity(MainActivity.createIntentForMainMenu(this))
                }
            }
            else -> if (checkMainActivityIsVisible(lifecycleManager, currentActivity)) {
                // Reset order to do it over again.
                MenuBus.startNewOrder(true)
                // Navigate to Home.
                HomeBus.navigateHomeScreen()
            } else {
                launchHomeScreen()
            }
        }
    }

    /**
     * Used by "/home" and by every unmatched path when the main screen is not the visible current
     * activity.
     */
    private fun launchHomeScreen() {
        val intent = Intent()
        intent.setClass(this, MainActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * True only when the app is visible and the lifecycle manager's current activity is a
     * MainActivity.
     */
    private fun checkMainActivityIsVisible(lifecycleManager: ApplicationLifecycleManager, currentActivity: Activity?): Boolean {
        return lifecycleManager.isAppVisible() && currentActivity != null && currentActivity is MainActivity
    }

    /**
     * finish() runs even when no intent is present, so this screen never stays open after routing.
     */
    private fun executeIntent() {
        val intent: Intent? = getIntent()
        if (intent != null) {
            initAppsFlyer()

            val deepLink = intent.data

            openDeepLink(deepLink)
        }
        finish()
    }

    /**
     * Compared exactly against Uri.path, leading slash included. Matching is case-sensitive and
     * ignores host and query.
     */
    companion object {
        private const val DEEP_LINK_WHATS_NEW = "/whats-new"
        private const val DEEP_LINK_HOME = "/home"
        private const val DEEP_LINK_BONUSES = "/bonuses"
        private const val DEEP_LINK_REWARDS = "/rewards"
        private const val DEEP_LINK_LIFESTYLE_BOWLS = "/lifestylebowls"
    }
}
