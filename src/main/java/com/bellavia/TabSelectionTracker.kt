/*
 * Sends each bottom navigation tab's page event at most once per sign-in state. trackTabSelected
 * first asks the profile check whether the customer is signed in. It then reads that tab's seen
 * flag from TabSeenStore under the key for that state. Only while the flag is unset does it track
 * a BottomNavEvent and then set the flag. A tab seen as a guest is tracked again after sign-in,
 * because the signed-in state uses the other key.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import java.util.Locale

/**
 * The bottom navigation's tab tracking (CoroutineTask's case 2): a tab's page event is
 * sent once per tab for a signed-in customer and once for a guest.
 */
class TabSelectionTracker(
    private val tracker: AnalyticsTracker4,
    private val featureFlags: TabSeenStore,
    private val navigationController: ProfileCheckAction,
) {
    /**
     * Suspends while the profile check runs; each branch does the same read, track and set
     * sequence with its own flag name and extra key.
     */
    suspend fun trackTabSelected(tab: BottomNavTab) {
        val eventTracker = tracker
        val readyResult = navigationController.invoke(Unit)
        // False is the fallback handed to getOrDefault; isAuthed then selects the _logged_in or
        // _guest flag key.
        val isAuthed = ResponseUtils.getOrDefault(readyResult, false) as Boolean
        // Each tab's event is tracked only while its flag is still unset; the flag is set afterwards.
        when (tab) {
            BottomNavTab.HOME -> {
                val enabled = featureFlags.isEnabled(TabNames.home, isAuthed)
                if (!enabled) {
                    // Locale.ROOT keeps the page name independent of the device language, so HOME
                    // gives "home" everywhere.
                    val pageName = tab.name.lowercase(Locale.ROOT)
                    val extraKey = if (isAuthed) "home:logged-in" else "home:guest"
                    eventTracker.track(BottomNavEvent(pageName, extraKey, true))
                    // The flag is set only after tracking, so if track throws it stays unset and
                    // the next selection tries again; a later call finds it set and sends nothing.
                    featureFlags.setEnabled(TabNames.home, true, isAuthed)
                }
            }
            BottomNavTab.MENU -> {
                val enabled = featureFlags.isEnabled(TabNames.menu, isAuthed)
                if (!enabled) {
                    val pageName = tab.name.lowercase(Locale.ROOT)
                    // The extra key is the same whether signed in or not, yet the flag is still
                    // stored per state, so the menu event can be sent twice.
                    eventTracker.track(BottomNavEvent(pageName, "order:menu", true))
                    featureFlags.setEnabled(TabNames.menu, true, isAuthed)
                }
            }
            BottomNavTab.REORDER -> {
                val enabled = featureFlags.isEnabled(TabNames.reorder, isAuthed)
                if (!enabled) {
                    val pageName = tab.name.lowercase(Locale.ROOT)
                    val extraKey = if (isAuthed) "account:order-history" else "account:order-history:guest"
                    eventTracker.track(BottomNavEvent(pageName, extraKey, true))
                    featureFlags.setEnabled(TabNames.reorder, true, isAuthed)
                }
            }
            BottomNavTab.REWARDS -> {
                val enabled = featureFlags.isEnabled(TabNames.rewards, isAuthed)
                if (!enabled) {
                    val pageName = tab.name.lowercase(Locale.ROOT)
                    val extraKey = if (isAuthed) "rewards:logged-in" else "rewards:guest"
                    eventTracker.track(BottomNavEvent(pageName, extraKey, true))
                    featureFlags.setEnabled(TabNames.rewards, true, isAuthed)
                }
            }
            BottomNavTab.SCAN -> {
                val enabled = featureFlags.isEnabled(TabNames.scan, isAuthed)
                if (!enabled) {
                    val pageName = tab.name.lowercase(Locale.ROOT)
                    val extraKey = if (isAuthed) "rewards:scan:logged-in" else "rewards:scan:guest"
                    eventTracker.track(BottomNavEvent(pageName, extraKey, true))
                    featureFlags.setEnabled(TabNames.scan, true, isAuthed)
                }
            }
        }
    }
}
